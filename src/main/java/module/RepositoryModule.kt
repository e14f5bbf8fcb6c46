/*
 * Keeps one instance of each shared store behind a Kotlin lazy delegate. Each store is built the
 * first time its property is read, and the same object is returned after that.
 */
package module

import app.userdata.UserInfoLoader
import feedback.HelpFeedbackStore
import organizer.OrganizerStore
import reply.ReplyRepository
import shared.SharedStore
import site.SiteListStore
import socialstore.LinkedInStore
import socialstore.SocialCampaignStore

/** The b2 repositories' shared sources, each made once on first use. */
object RepositoryModule {
    @JvmStatic
    val helpFeedbackDataSource: HelpFeedbackStore by lazy { HelpFeedbackStore() }

    @JvmStatic
    val linkedInSource: LinkedInStore by lazy { LinkedInStore() }

    @JvmStatic
    val organizerStore: OrganizerStore by lazy { OrganizerStore() }

    @JvmStatic
    val profileDataSource: UserInfoLoader by lazy { UserInfoLoader() }

    @JvmStatic
    val replyRepository: ReplyRepository by lazy { ReplyRepository() }

    @JvmStatic
    val sharedStore: SharedStore by lazy { SharedStore() }

    @JvmStatic
    val siteListStore: SiteListStore by lazy { SiteListStore() }

    @JvmStatic
    val socialCampaignSource: SocialCampaignStore by lazy { SocialCampaignStore() }
}
