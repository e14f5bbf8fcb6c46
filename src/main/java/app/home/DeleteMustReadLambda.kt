/*
 * Deletes the stored content whose id is contentId under the "must_read" key, through the app-wide
 * database DAO.
 */
package app.home

import com.oblalin.aurora.commons.database.core.AppDatabase
import app.application.BaseApplication

class DeleteMustReadLambda(
    val viewModel: HomeViewModel,
    val contentId: String,
) {
    suspend fun invoke() {
        AppDatabase.getDatabase(BaseApplication.instance).appDao().deleteContentWithIdData("must_read", contentId)
    }
}
