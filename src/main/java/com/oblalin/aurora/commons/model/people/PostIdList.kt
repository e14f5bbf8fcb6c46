package com.oblalin.aurora.commons.model.people

import com.google.gson.annotations.SerializedName

/** Body of the posts-by-ids request. */
class PostIdList(@SerializedName("ids") var ids: ArrayList<String> = arrayListOf())
