package repository

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.networking.api_services.RecognitionService
import data.BaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** Company values search (recognition/dorlaZa/search). */
class DorlaZaRepository(val apiService: RecognitionService) : BaseRepository(1) {

    /** One resource per query: the CompanyValueResponse, or the mapped error. */
    fun getDorlaZa(query: String): Flow<Resource<*>> =
        flow { emit(parseResponse(apiService.getDorlaZaList(query))) }.catch { emit(handleError(it)) }
}
