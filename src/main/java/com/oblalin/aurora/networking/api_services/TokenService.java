package com.oblalin.aurora.networking.api_services;

import com.oblalin.aurora.commons.model.base.BaseResponse;
import com.oblalin.aurora.commons.model.question.SimpplrJwtResponse;
import com.oblalin.aurora.commons.model.token.AuthTokenResponse;
import com.oblalin.aurora.commons.model.token.SentimentToken;
import com.oblalin.aurora.commons.model.token.TokenRequest;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** The token calls made synchronously off the main thread. */
public interface TokenService {
    @POST("apex/DataServerRO?target=UtilityDataServer&action=getListenerSuiteJwt")
    Call<BaseResponse<SentimentToken>> getSentimentTokenSynchronized();

    @POST("apex/DataServerRO?target=UtilityDataServer&action=getJWTToken")
    Call<BaseResponse<SimpplrJwtResponse>> getQuesAnsTokenSynchronized(@Query("_") String timeStamp);

    /** The OAuth refresh of the access token at [url]. */
    @FormUrlEncoded
    @POST
    Call<AuthTokenResponse> getRefreshToken(@Url String url, @FieldMap Map<String, String> params);

    /** The token refresh of backend type 2, as its login asks for the token. */
    @POST("v1/identity/oauth/token")
    Call<AuthTokenResponse> getRefreshToken(@Body TokenRequest request);
}
