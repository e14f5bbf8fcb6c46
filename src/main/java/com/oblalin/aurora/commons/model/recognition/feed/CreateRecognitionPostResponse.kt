/*
 * Gson reply carrying the id of the created recognition post.
 */
package com.oblalin.aurora.commons.model.recognition.feed

import com.google.gson.annotations.SerializedName

class CreateRecognitionPostResponse(@SerializedName("id") var id: String? = null)
