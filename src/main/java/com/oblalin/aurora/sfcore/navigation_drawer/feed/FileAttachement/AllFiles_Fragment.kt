package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement

import app.files.FileSearchItem
import app.files.RecentFileSearchesFragment
import app.home.FileSearchTask

/** The b1 file picker's search page, with the searches kept in the core cache. */
class AllFiles_Fragment : RecentFileSearchesFragment<FileSearchItem>() {
    override fun nameOf(item: FileSearchItem): String? = item.name

    override fun newLoadTask() = FileSearchTask(this)
}
