package com.oblalin.aurora.sfcore.update.model

/** Upload step: asking for an upload token. */
object FetchingToken
