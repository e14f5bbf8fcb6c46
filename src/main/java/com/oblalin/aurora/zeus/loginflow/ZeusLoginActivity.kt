package com.oblalin.aurora.zeus.loginflow

import app.settings.SettingsStore
import com.oblalin.aurora.sfcore.loginflow.LoginActivity

/** The b2 sign-in screen: LoginActivity's browser sign-in against the b2 identity endpoints. */
class ZeusLoginActivity : LoginActivity() {
    override fun tokenUrl(): String = SettingsStore.getBaseUrl() + "v1/identity/oauth/token"

    override fun authorizeUrl(): String = SettingsStore.getOrgSfOauthUrl()
}
