package com.oblalin.aurora.commons.database.common.dao

import androidx.room.Dao
import androidx.room.Query

/** The survey alerts kept in the common database. */
@Dao
interface SurveyAlertDao {
    @Query("DELETE FROM survey_status WHERE surveyId = :surveyId")
    suspend fun deleteSurveyStatus(surveyId: String?)
}
