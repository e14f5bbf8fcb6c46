package com.oblalin.aurora.zeus.model.ContentDetails.File

/** Reply of the b2 video languages call. No first-commit code reads its fields yet. */
class TimelineConstants
