package login

import api.ApiClient
import okio.v
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The outcome of a login-domain check: the organisation settings returned for [email] are kept in [result]. */
class VerifyDomainCallback(
    @JvmField val client: ApiClient,
    @JvmField val token: String?,
    @JvmField val force: Boolean,
    @JvmField val email: String?,
) : Callback<LoginDomainResult> {
    override fun onResponse(call: Call<LoginDomainResult>, response: Response<LoginDomainResult>) {
        if (response.isSuccessful) {
            result = response.body()
            v.E("Login", "Verify domain for $email -> ${response.code()}")
        } else {
            v.E("Login", "Verify domain for $email failed -> ${response.code()}")
        }
    }

    override fun onFailure(call: Call<LoginDomainResult>, t: Throwable) {
        v.G(t)
    }

    companion object {
        /** The settings of the last domain check that succeeded. */
        @JvmField @Volatile var result: LoginDomainResult? = null
    }
}
