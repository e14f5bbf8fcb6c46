package serialization

import devicelogs.SessionInfo
import org.json.JSONObject

/** Writes a logging session as the JSON object sent with each uploaded log line. */
object SessionSerializer {
    @JvmStatic
    fun toJson(session: SessionInfo, pretty: Boolean): String {
        val json = JSONObject()
        json.put("session_id", session.sessionId)
        json.put("started_at", session.startedAt)
        return if (pretty) json.toString(2) else json.toString()
    }
}
