package sitedetail

import app.model.SiteDetails2
import com.google.gson.annotations.SerializedName

/** The b1 site detail reply: the site with the user's role in it. */
class SiteDetailResponse(@SerializedName("result") var result: SiteDetails2? = null)
