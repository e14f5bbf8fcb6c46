package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Pulse surveys on the stand-in backend (the same paths for b1 and b2): the signed-in user's open
 * surveys (window open, not answered), each flagged once its alert is dismissed, dismissing alerts, a survey instance
 * with its questions, and the submission, which checks the required questions and the option ids
 * and stores the answers per user, so the survey is no longer open to that user.
 */
internal fun StandInBackend.surveyRoutes() {
    fun surveys() = data.getAsJsonArray("surveys").map { it.asJsonObject }
    fun perUser(key: String, user: String): JsonObject =
        data.getAsJsonObject(key).getAsJsonObject(user) ?: JsonObject().also { data.getAsJsonObject(key).add(user, it) }
    fun who(call: StandInBackend.Call) = sessions[call.token] ?: ""
    fun isOpen(survey: JsonObject, user: String) = survey["closed"]?.asBoolean != true &&
        !perUser("surveyAnswers", user).has(survey["id"].asString)
    fun listing(user: String): JsonObject {
        val dismissed = perUser("surveyDismissed", user)
        val list = JsonArray()
        surveys().filter { isOpen(it, user) }.forEach { s ->
            list.add(JsonObject().apply {
                listOf("id", "name", "introMessage", "scheduledFor", "windowClosesAt", "completionTime").forEach { add(it, s[it]) }
                addProperty("hasDismissedNotification", dismissed.has(s["id"].asString))
            })
        }
        return JsonObject().apply { add("surveys", list) }
    }
    fun failure(code: Int, message: String) = StandInBackend.Reply(code, JsonObject().apply {
        addProperty("errorCode", code); addProperty("msg", message)
    })

    route("GET v1/my-surveys") { call -> StandInBackend.Reply(200, listing(who(call))) }
    route("POST v1/my-surveys/dismiss") { call ->
        val user = who(call)
        call.json.getAsJsonArray("surveyIds")?.forEach { perUser("surveyDismissed", user).addProperty(it.asString, true) }
        StandInBackend.Reply(200, listing(user))
    }
    surveys().forEach { survey ->
        val id = survey["id"].asString
        route("GET v1/surveys/participation/$id") { call ->
            val user = who(call)
            if (perUser("surveyAnswers", user).has(id)) return@route failure(400, "You have already answered this survey.")
            StandInBackend.Reply(200, JsonObject().apply {
                addProperty("id", id)
                add("surveyName", survey["name"])
                addProperty("isParticipationWindowOpen", isOpen(survey, user))
                add("windowClosesAt", survey["windowClosesAt"])
                add("completionTime", survey["completionTime"])
                survey["endSurveyTitle"]?.let { add("endSurveyTitle", it) }
                add("surveyQuestions", survey["questions"])
            })
        }
        route("POST v1/surveys/participation/$id") { call ->
            val user = who(call)
            if (!isOpen(survey, user)) return@route failure(400, "This survey is not open.")
            val answers = call.json.getAsJsonObject("answers") ?: JsonObject()
            for (question in survey.getAsJsonArray("questions").map { it.asJsonObject }) {
                val chosen = answers.getAsJsonArray(question["id"].asString)?.map { it.asString }.orEmpty()
                val valid = question.getAsJsonArray("options").map { it.asJsonObject["id"].asString }
                if (question["isRequired"].asBoolean && chosen.isEmpty()) return@route failure(400, "Question ${question["id"].asString} needs an answer.")
                if (!valid.containsAll(chosen)) return@route failure(400, "Unknown option for question ${question["id"].asString}.")
                if (question["type"].asString != "multiple_choice" && chosen.size > 1) return@route failure(400, "Question ${question["id"].asString} takes one answer.")
            }
            perUser("surveyAnswers", user).add(id, answers)
            StandInBackend.Reply(200, JsonObject().apply { addProperty("success", true) })
        }
    }
}
