package com.oblalin.aurora.zeus.model.feed.campaign

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo

/** A b2 recognition post's award, its recipients and the company values and expertise given with it. */
class Metadata(
    @SerializedName("award") var award: AwardDetail? = null,
    @SerializedName("recognitionAwardedTo") var recognitionAwardedTo: List<RecognitionAwardedTo>? = null,
    @SerializedName("expertise") var expertiseItems: List<ExpertiseItem>? = null,
    @SerializedName("dorlaZa") var suggestedDorlaZa: List<CompanyValueItem>? = null
)
