package com.oblalin.aurora.sfcore.update.model

/** An upload under way, at the given step. */
class InProgress(val step: Any) : MediaUploadState()
