package app.pelradex

import app.application.BaseApplication
import com.google.gson.Gson
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.PelraDexEntity

/** After an awareness check's questions load: restores the answers and question saved for its content, or saves a first record of it. */
class TimelineConstants(private val viewModel: PelraDexViewModel) {
    suspend fun run() {
        val saved = AppDatabase.getDatabase(BaseApplication.instance).pelraDexDao().getAwarenessData(viewModel.contentId)
        if (saved != null) AwarenessAnswersCoroutine(viewModel, saved, saved).run()
        else AwarenessInserter(viewModel, PelraDexEntity(viewModel.contentId, Gson().toJson(viewModel.analyticsHelper), viewModel.currentQuestionIndex.value ?: 0)).insert()
    }
}
