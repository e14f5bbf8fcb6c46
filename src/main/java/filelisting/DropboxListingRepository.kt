package filelisting

import cloudfiles.CloudFileStore

/** The b2 Dropbox file listing. */
class DropboxListingRepository(repository: CloudFileStore?) : CloudListing(repository)
