package filelisting

import cloudfiles.CloudFileStore

/** The b2 Box file listing. */
class BoxListingRepository(repository: CloudFileStore?) : CloudListing(repository)
