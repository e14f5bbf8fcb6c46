package filelisting

import cloudfiles.CloudFileStore

/** The b2 Crm file listing. */
class CrmListingRepository(repository: CloudFileStore?) : CloudListing(repository)
