package tasks

import app.application.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import database.DatabaseHolder
import io.reactivex.Scheduler

/** Opens the stores the first screens read (kind 0 backend 1: the settings and the app database; kind 1 backend 2: the settings) on the given scheduler, off the main thread. */
class BackendStartupTask(private val kind: Int) : (Scheduler) -> Unit {
    override fun invoke(scheduler: Scheduler) {
        scheduler.scheduleDirect {
            DatabaseHolder.getDatabase().writableDatabase
            if (kind == 0) AppDatabase.getDatabase(BaseApplication.instance).openHelper.writableDatabase
        }
    }
}
