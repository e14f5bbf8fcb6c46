/*
 * Gives expertise flows the recognition API service, passing 1 to BaseRepository.
 */
package app.expertise

import com.oblalin.aurora.networking.api_services.RecognitionService
import data.BaseRepository

class ExpertiseRepository(
    val apiService: RecognitionService
) : BaseRepository(1) {

}
