package standin

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Sign-in on the stand-in backend: the work e-mail check, which returns the org's settings
 * encrypted; the organisation's authorization page (b1 services/oauth2,
 * b2 v1/identity/oauth), which signs in the user named by login_hint, else the first user, and
 * sends the browser back to the app's redirect with a one-time code; and the token endpoints,
 * which trade that code, or a refresh token, for an access token and the user's identity address
 * (ending in the user id, which the app stores); and the b2 signed-in user's profile.
 */
internal fun StandInBackend.loginRoutes() {
    val codes = HashMap<String, String>()
    val authorize = { call: StandInBackend.Call ->
        val users = data.getAsJsonArray("users").map { it.asJsonObject }
        val user = users.firstOrNull { it["email"].asString == call.query["login_hint"] } ?: users.first()
        val code = UUID.randomUUID().toString()
        codes[code] = user["id"].asString
        val redirect = call.query["redirect_uri"] ?: error("no redirect_uri")
        StandInBackend.Reply(302, JsonObject(), mapOf("Location" to "$redirect?code=$code"))
    }
    val token = { call: StandInBackend.Call ->
        val fields = call.query + call.form
        val user = when (fields["grant_type"]) {
            "authorization_code" -> codes.remove(fields["code"])
            "refresh_token" -> refreshTokens[fields["refresh_token"]]
            else -> null
        }
        if (user == null) StandInBackend.Reply(400, StandInBackend.error("invalid_grant"))
        else {
            val access = issueToken(user)
            val again = UUID.randomUUID().toString()
            refreshTokens[again] = user
            StandInBackend.Reply(200, JsonObject().apply {
                addProperty("access_token", access)
                addProperty("refresh_token", again)
                addProperty("instance_url", baseUrl.trimEnd('/'))
                addProperty("id", "${baseUrl}id/$user")
                addProperty("token_type", "Bearer")
            })
        }
    }
    // The work e-mail check: the org of the e-mail's domain, its sign-in settings encrypted as the app
    // opens them (Base64 of a random IV and AES/CBC/PKCS5 under SHA-256 of the auth key followed by
    // the org id's last six characters).
    route("mobile/verify-domain") { call ->
        val domain = call.json["email"]?.asString?.substringAfter('@', "")
        val org = data.getAsJsonArray("orgs").map { it.asJsonObject }.firstOrNull { it["domain"].asString == domain }
        if (org == null) StandInBackend.Reply(200, StandInBackend.error("no organisation for this e-mail"))
        else {
            val orgId = org["org_id"].asString
            val base = baseUrl.trimEnd('/')
            val info = org.deepCopy().apply {
                remove("domain")
                listOf("simpplr_home_url", "simpplr_base_url", "org_sf_oauth_url", "org_sf_instance_url", "redirect_url").forEach { addProperty(it, base) }
                addProperty("simpplr_rest_services_base_url", baseUrl)
            }
            val key = MessageDigest.getInstance("SHA-256").digest((call.header("x-simpplr-auth-key").orEmpty() + orgId.takeLast(6)).toByteArray())
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
            val sealed = Base64.getEncoder().encodeToString(iv + cipher.doFinal(info.toString().toByteArray()))
            StandInBackend.Reply(200, JsonObject().apply {
                addProperty("status", "success")
                add("result", JsonObject().apply { addProperty("orgInfo", sealed); addProperty("orgId", orgId) })
            })
        }
    }
    route("services/oauth2/authorize", authorize)
    route("v1/identity/oauth/authorize", authorize)
    route("services/oauth2/token", token)
    route("v1/identity/oauth/token", token)
    // The b2 signed-in user's profile, which the splash loads before home.
    route("v1/identity/accounts/users/profile") { call ->
        user(call)?.let { StandInBackend.Reply(200, it) } ?: StandInBackend.Reply(401, StandInBackend.error("not signed in"))
    }
    // The b1 config sync at sign-in: the org's stored settings with the caller's department and counts, the org's custom fields, the caller's profile.
    route("v1/account/config") { call ->
        val caller = user(call) ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        val config = data.getAsJsonObject("appConfig").deepCopy().apply {
            add("department", caller["department"])
            addProperty("peopleCount", data.getAsJsonArray("users").size())
            addProperty("notificationCount", data.getAsJsonArray("notifications")?.count {
                it.asJsonObject["recipient"].asString == caller["id"].asString && !it.asJsonObject["hasRead"].asBoolean } ?: 0)
        }
        StandInBackend.Reply(200, JsonObject().apply { addProperty("status", 200); add("result", config) })
    }
    route("v1/account/custom-fields") { StandInBackend.Reply(200, JsonObject().apply { add("result", data.getAsJsonArray("customFields")) }) }
    route("v1/account/profile") { call ->
        val profile = user(call)?.deepCopy() ?: return@route StandInBackend.Reply(401, StandInBackend.error("not signed in"))
        data.getAsJsonObject("profileDefaults").entrySet().forEach { (key, value) -> if (!profile.has(key)) profile.add(key, value) }
        // the social accounts the user connected (the campaigns' connect step): the app asks to connect only the others
        val connected = data.getAsJsonObject("socialConnections")?.getAsJsonObject(profile["id"].asString)
        profile.addProperty("hasConnectedTwitterAccount", connected?.has("twitter") == true)
        profile.addProperty("hasConnectedLinkedInAccount", connected?.has("linkedin") == true)
        StandInBackend.Reply(200, profile)
    }
}
