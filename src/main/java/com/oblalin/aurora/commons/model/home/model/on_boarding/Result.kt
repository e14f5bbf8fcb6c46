package com.oblalin.aurora.commons.model.home.model.on_boarding

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.tables.ContentEntity

/** The onboarding contents reply (getOnBoardingData): the user's onboarding contents. */
class Result(@SerializedName("listOfItems") var listOfItems: List<ContentEntity>? = null)
