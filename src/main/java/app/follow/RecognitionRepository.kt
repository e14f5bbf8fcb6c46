/*
 * Holds two RecognitionService instances and passes 1 to BaseRepository's constructor.
 */
package app.follow

import com.oblalin.aurora.networking.api_services.RecognitionService
import data.BaseRepository

class RecognitionRepository(
    val apiService: RecognitionService,
    val jwtRestService: RecognitionService,
) : BaseRepository(1)
