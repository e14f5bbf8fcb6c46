package xo

/** Progress of expiring or deleting a campaign. */
class CampaignExpiryEvent {
    @JvmField var started = false
    @JvmField var finished = false
    @JvmField var campaignId: String? = null
}
