/*
 * Calls the skip-award API for one award and emits the mapped response as one Resource; awardType
 * picks the table name sent.
 */
package app.award

import base.ResponseMapper
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class SkipAwardFlow(val awardType: String?, val awardRepository: AwardRepository, val awardId: String) {

    suspend fun emitResource(flowCollector: FlowCollector<Resource<*>>) {
        // Direct awards and nominations are skipped on different instance types
        val userTableName = if (awardType?.contains("DIRECT") == true) "directAwardInstance" else "nominationInstance"
        val response = awardRepository.awsEnvService.callSkipAwardApi(awardId, userTableName)
        flowCollector.emit(ResponseMapper.map(response))
    }
}
