/*
 * Declares Retrofit calls to outside file-preview and content services, each with a full URL, so
 * the client's base URL is ignored for them. Authorization is passed per call as a header where
 * needed.
 */
package com.oblalin.aurora.sfcore.network

import filepreview.DropBoxPreviewResponse
import filepreview.SharePointPreviewResponse

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface IRestExternalApiService {


    /**
     * This is a POST with no body; fileId and rootDirectory bind by name into the path.
     */
    @POST("https://graph.microsoft.com/beta/drives/{rootDirectory}/items/{fileId}/preview")
    suspend fun getSharePointPreview(
        @Path("fileId") fileId: String?,
        @Path("rootDirectory") rootDirectory: String?,
        @Header("Authorization") auth: String
    ): Response<SharePointPreviewResponse>

    /**
     * Fields are form-encoded, and a null drat or path is omitted from the form.
     */
    @POST("https://services.vendor.example/upload/dropbox/get_preview.php")
    @FormUrlEncoded
    suspend fun getDropBoxPreview(
        @Field("drat") drat: String?,
        @Field("path") path: String?
    ): Response<DropBoxPreviewResponse>

    @GET("https://www.googleapis.com/drive/v3/files/{fileId}?alt=media&supportsAllDrives=true")
    suspend fun getGoogleDrivePreview(
        @Path("fileId") fileId: String?,
        @Header("Authorization") auth: String
    ): Response<ResponseBody>

    /**
     * This asks the service to export the file as PDF, whereas getGoogleDrivePreview fetches the
     * stored bytes.
     */
    @GET("https://www.googleapis.com/drive/v3/files/{fileId}/export?mimeType=application/pdf&alt=media&supportsAllDrives=true")
    suspend fun getGoogleDrivePreviewMime(
        @Path("fileId") fileId: String?,
        @Header("Authorization") auth: String
    ): Response<ResponseBody>

    @GET
    suspend fun getCoveoHtml(
        @Url url: String
    ): Response<ResponseBody>

    /**
     * This is not suspend: it returns a Call that the caller must execute or enqueue, and close
     * the body afterwards.
     */
    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String?): Call<ResponseBody>?

}
