/*
 * Fetches raw file bytes from outside services, using an authorization header the caller supplies.
 */
package com.oblalin.aurora.zeus.network

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Url

interface IRestExternalApiService {
    /**
     * alt=media makes Drive return the file content instead of its metadata.
     */
    @GET("drive/v3/files/{fileId}?alt=media&supportsAllDrives=true")
    suspend fun getGoogleDrivePreview(
        @Path("fileId") fileId: String?,
        @Header("Authorization") auth: String
    ): Response<ResponseBody?>

    /**
     * Exports the file as PDF, for documents that must be converted before preview.
     */
    @GET("drive/v3/files/{fileId}/export?mimeType=application/pdf&alt=media&supportsAllDrives=true")
    suspend fun getGoogleDrivePreviewMime(
        @Path("fileId") fileId: String?,
        @Header("Authorization") auth: String
    ): Response<ResponseBody?>

    /**
     * The caller supplies the whole address. The lowercase header name works because header names
     * ignore case.
     */
    @GET
    suspend fun getFileUrl(
        @Url url: String?,
        @Header("authorization") auth: String
    ): Response<ResponseBody?>
}
