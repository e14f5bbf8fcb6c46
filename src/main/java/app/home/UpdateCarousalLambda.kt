/*
 * Writes the given carousal entity back through the home DAO of the app-wide database, suspending
 * until the update call returns.
 */
package app.home

import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import app.application.BaseApplication

class UpdateCarousalLambda(
    val viewModel: HomeViewModel,
    val updatedModel: HomeCarousalEntity,
) {
    suspend fun invoke() {
        AppDatabase.getDatabase(
            BaseApplication.instance,
        ).homeDao().updateCarousalEntity(updatedModel)
    }
}
