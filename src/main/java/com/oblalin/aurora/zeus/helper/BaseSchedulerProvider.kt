package com.oblalin.aurora.zeus.helper

import io.reactivex.Scheduler

/** Schedulers for background work and for delivering results on the UI thread. */
interface BaseSchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
