package com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement

import app.files.RecentFileSearchesFragment
import app.filesearch.FileSearchItemZeus
import app.home.FileSearchTask

/** The b2 file picker's search page, with the searches kept in the b2 store. */
class AllFiles_Fragment : RecentFileSearchesFragment<FileSearchItemZeus>() {
    override fun nameOf(item: FileSearchItemZeus): String? = item.name

    override fun newLoadTask() = FileSearchTask(this)
}
