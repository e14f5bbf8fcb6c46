/*
 * Holds the REST service the flows call and inherits the response mappings they apply.
 */
package app.recognition.network

import com.oblalin.aurora.zeus.network.IRestApiService
import response.ResponseMapper

class RecognitionRepository(val restService: IRestApiService) : ResponseMapper()
