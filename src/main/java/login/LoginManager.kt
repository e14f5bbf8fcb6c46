/*
 * A single shared instance starts the domain check: verifyDomain builds the request parameters and
 * queues the call, and the VerifyDomainCallback it creates receives the reply later and keeps the
 * settings.
 */
package login

import api.ApiClient
import config.EnvironmentConfig
import java.util.WeakHashMap

/** Runs the login-domain check for backend type 1. */
class LoginManager private constructor() {
    fun verifyDomain(email: String?, token: String?, force: Boolean) {
        val client = ApiClient.getInstance()
        val params = WeakHashMap<String, String>()
        // A null email leaves the map empty, so the request goes out without an email parameter.
        email?.let { params["email"] = it }
        // A null token is sent as the text "null", since it is joined into a string; enqueue
        // returns at once.
        client.service.verifyLoginDomain(EnvironmentConfig.getVerifyDomainUrl(), params, "" + token)
            .enqueue(VerifyDomainCallback(client, token, force, email))
    }

    companion object {
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
