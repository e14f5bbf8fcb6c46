package com.oblalin.aurora.sfcore.update.model

/** Upload step: the video entry exists on the video service. */
object EntryCreated
