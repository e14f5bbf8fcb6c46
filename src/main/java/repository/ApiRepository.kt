/*
 * Bundles three REST service interfaces in one object that also extends ResponseMapper, so each
 * flow class can call a service and convert its response through one reference.
 */
package repository

import com.oblalin.aurora.sfcore.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService
import q1.ResponseMapper

class ApiRepository(
            iRestAwsEnvService: IRestAwsEnvService,
            apiService: IRestApiService,
            external: IRestExternalApiService
        ) : ResponseMapper() {
    private val awsEnvService: IRestAwsEnvService = iRestAwsEnvService
    /**
     * Holds the same instance as awsEnvService; CoveoTokenFlow reads this public property instead
     * of calling getAwsEnvService().
     */
    val awsEnvServiceAlias: IRestAwsEnvService = iRestAwsEnvService
    private val apiService: IRestApiService = apiService
    val externalApiService = external

    fun getAwsEnvService(): IRestAwsEnvService {
        return awsEnvService
    }

    fun getApiService(): IRestApiService {
        return apiService
    }


}
