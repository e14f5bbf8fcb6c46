/*
 * Plugs the Dropbox listing repository, its "dropboxFileListing" key and a refresh listener bound
 * to this fragment into the shared cloud listing.
 */
package com.oblalin.aurora.zeus.global_search_files

import filelisting.DropboxListingRepository
import files.listing.DropBoxRefreshListener

/** The b2 DropBox files of a folder. */
class DropBoxFilesListingFragment : CloudFilesListingFragment<DropboxListingRepository>("dropboxFileListing", DropboxListingRepository::class.java) {
    override fun refreshListener() = DropBoxRefreshListener(this)
}
