/*
 * Gives LoginActivity the token and authorize URLs and the org check it calls during browser
 * sign-in.
 */
package com.oblalin.aurora.zeus.loginflow

import app.api.ContentRepository
import app.settings.SettingsStore
import config.EnvironmentConfig
import com.oblalin.aurora.sfcore.loginflow.LoginActivity

/** The b2 sign-in screen: LoginActivity's browser sign-in against the b2 identity endpoints. */
class ZeusLoginActivity : LoginActivity() {
    /**
     * The path has no leading slash, so the base URL must end with one.
     */
    override fun tokenUrl(): String = SettingsStore.getBaseUrl() + "v1/identity/oauth/token"

    /**
     * Unlike the token URL, this adds its own slash after the org OAuth URL.
     */
    override fun authorizeUrl(): String = SettingsStore.getOrgSfOauthUrl() + "/v1/identity/oauth/authorize"

    override fun checkOrg(email: String) = ContentRepository.getInstance().getOrgInfo(email, EnvironmentConfig.getVerifyDomainKey())
}
