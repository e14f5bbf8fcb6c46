package com.oblalin.aurora.commons.model.people

import com.google.gson.annotations.SerializedName

/** Body of the people-by-ids request (b2). */
class PeopleIdList(@SerializedName("ids") var ids: ArrayList<String> = arrayListOf())
