package app.pelradex

import io.reactivex.functions.Consumer
import sitedetail.SiteDetailResponse

/** The detail of the shown content's site ([kind] 0), with the user's role in it, kept on the view model. */
class SiteDetailHandler(private val viewModel: ContentDetailViewModel, private val kind: Int) : Consumer<SiteDetailResponse> {
    override fun accept(reply: SiteDetailResponse) {
        if (kind == 0) viewModel.siteDetail.value = reply.result
    }
}
