/*
 * Writes the given PelraDexEntity as awareness data through the pelraDexDao of the database got
 * from the application instance; insert must be called from a coroutine.
 */
package app.pelradex

import app.application.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.PelraDexEntity

class AwarenessInserter(
    private val viewModel: PelraDexViewModel,
    private val entity: PelraDexEntity,
) {
    suspend fun insert() {
        AppDatabase.getDatabase(BaseApplication.instance).pelraDexDao().insertAwarenessData(entity)
    }
}
