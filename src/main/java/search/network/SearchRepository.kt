package search.network

import com.oblalin.aurora.sfcore.network.IRestApiService

/** Source of the global search calls (b1) that GlobalSearchFlow and SearchResponseCallback serve. */
class SearchRepository(val apiService: IRestApiService)
