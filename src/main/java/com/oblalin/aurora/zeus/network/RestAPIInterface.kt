package com.oblalin.aurora.zeus.network

import app.content.ContentListing
import favorite.FavoriteDataResponse
import request.OrgChartRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import searchmodel.SearchResponse
import retrofit2.http.Path
import sitemembersmodel.TelmeLorResponse

/** Backend type 2 calls made with Retrofit Calls. */
interface RestAPIInterface {
    @POST("v1/content/favorite")
    fun favoriteContent(@Body request: OrgChartRequest): Call<FavoriteDataResponse>

    @POST("v1/content/search")
    fun getSearchContent(@Body request: OrgChartRequest): Call<ContentListing>

    @POST("v1/content/favorite/list")
    fun getFavriouteData_Content(@Body request: OrgChartRequest): Call<SearchResponse>

    /** One page of a site's members, managers or followers (request.type). */
    @POST("v1/content/sites/{siteId}/people")
    fun getSiteMembers(@Path("siteId") siteId: String, @Body request: OrgChartRequest): Call<TelmeLorResponse>
}
