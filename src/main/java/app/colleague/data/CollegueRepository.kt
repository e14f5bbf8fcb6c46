package app.colleague.data

import base.ResponseMapper
import com.oblalin.aurora.sfcore.network.IRestApiService

/** b1 colleague requests; flows call restService and map with this class. */
class CollegueRepository(val restService: IRestApiService) : ResponseMapper()
