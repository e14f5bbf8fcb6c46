/*
 * Declares Retrofit suspend calls that take their full endpoint address at call time through @Url:
 * one verifies a login domain and one resolves a deep link. Each returns the raw Response wrapping
 * a BaseResponse.
 */
package com.oblalin.aurora.network

import app.deeplink.DeepLinkUrlBody
import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.commons.model.base.BaseResponse
import login.LoginDomainResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface IRestApiService {
    /**
     * Retrofit leaves the x-simpplr-auth-key header out when authKey is null.
     */
    @POST
    suspend fun verifyLoginDomain(
        @Url url: String?,
        @Body requestBody: Map<String, String>,
        @Header("x-simpplr-auth-key") authKey: String?,
    ): Response<BaseResponse<LoginDomainResult>>


    @Headers("Content-Type: application/json")
    @POST
    suspend fun getDeepLinkParsedURLForCore(
        @Url url: String?,
        @Body body: DeepLinkUrlBody
    ): Response<BaseResponse<LinkJson>>
}
