package com.oblalin.aurora.commons.model.report

/** The toxicity check of a text: whether it is toxic and the reasons given. */
class ToxicityResult(val isToxic: Boolean = false, val reasons: List<String>? = null)
