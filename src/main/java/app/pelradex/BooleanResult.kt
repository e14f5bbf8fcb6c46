package app.pelradex

import app.application.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase

/** After the answers of [contentId]'s awareness check are taken: drops the progress saved for it, so a new check starts afresh. */
class BooleanResult(private val viewModel: PelraDexViewModel, private val contentId: String) {
    suspend fun run() {
        AppDatabase.getDatabase(BaseApplication.instance).pelraDexDao().deleteAwarenessData(contentId)
    }
}
