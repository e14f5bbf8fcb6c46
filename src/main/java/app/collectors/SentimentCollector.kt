package app.collectors

import app.pelradex.ErrorReportCoroutine
import app.pelradex.MediaUploadResultHandler
import app.pelradex.MediaUploadViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem
import kotlinx.coroutines.flow.FlowCollector

/** Collects one album upload's results ([kind] the flow it serves): each updates the upload's state, and an error is reported. */
class SentimentCollector(private val kind: Int, private val viewModel: MediaUploadViewModel, private val item: MediaFileItem) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        MediaUploadResultHandler(value, viewModel, item).handle()
        if (value is Resource.Error<*>) ErrorReportCoroutine(value, viewModel).run()
    }
}
