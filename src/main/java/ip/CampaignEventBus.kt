package ip

import io.reactivex.subjects.PublishSubject

/** Campaign expiry and deletion progress, for the campaign screens. */
class CampaignEventBus {
    @JvmField val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val instance = CampaignEventBus()
        @JvmStatic fun getInstance(): CampaignEventBus = instance
    }
}
