package app.confluence

import androidx.lifecycle.ViewModel

/** The Confluence files search: [searchText] is the text last searched for. */
class ConfluenceFilesViewModel : ViewModel() {
    var searchText: String? = null
}
