package app.mappers

import app.application.BaseApplication
import com.google.gson.Gson

/** Keeps the org's enterprise search sources from the config sync. */
object ItemListMapper {
    @JvmStatic
    fun saveEnterpriseSearchList(list: List<Any?>?) {
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
            .putString("enterpriseSearchList", Gson().toJson(list ?: emptyList<Any?>())).apply()
        // An org that lists an enterprise search source has the enterprise search on.
        app.session.SessionPrefs.setEnterpriseSearch(!list.isNullOrEmpty())
    }
}
