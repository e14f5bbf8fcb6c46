package com.oblalin.aurora.zeus.modelnew.home

import app.zeuspeople.PeopleInfoWrapper

/** One part of a person's profile page (b2) as its loader delivers it; the flag says it answers the profile call. */
class HomeUserInfoResponseZeus {
    var userInfoResult: PeopleInfoWrapper? = null
    var isForGetUserApi: Boolean = false
    /** The person's endorsed expertise (b2), when this part answers the endorsement call. */
    var userEndrosementResult: com.oblalin.aurora.zeus.model.base.BaseResponse<com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse>? = null
}
