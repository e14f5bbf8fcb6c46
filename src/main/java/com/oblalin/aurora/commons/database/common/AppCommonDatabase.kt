package com.oblalin.aurora.commons.database.common

import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.common.dao.SurveyAlertDao

/** The encrypted database shared by all sessions; AppUiHelper.getAppCommonDatabase opens it once. */
abstract class AppCommonDatabase : RoomDatabase() {

    abstract fun surveyAlertDao(): SurveyAlertDao

    companion object {
        @JvmField
        val holder = Any()

        @JvmField
        @Volatile
        var instance: AppCommonDatabase? = null
    }
}
