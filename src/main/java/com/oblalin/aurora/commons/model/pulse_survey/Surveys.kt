/*
 * Gson wrapper for a list of surveys, null when the key is absent.
 */
package com.oblalin.aurora.commons.model.pulse_survey

import com.google.gson.annotations.SerializedName

class Surveys(@SerializedName("surveys") var surveys: ArrayList<Survey>? = null)
