/*
 * Fetches the company value and expertise config for companyId through the repository's service,
 * then emits one mapped Resource per call.
 */
package app.award

import base.ResponseMapper
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class CompanyConfigFlow(val awardRepository: CompanyConfigRepository, val companyId:String) {

    suspend fun emitResource(flowCollector: FlowCollector<Resource<*>>) {
        val result = awardRepository.awsEnvService.checkForCompanyValueAndExpertiseConfig(companyId)
         flowCollector.emit(ResponseMapper.map(result))
    }
}
