/*
 * Wraps the service CompanyConfigFlow calls; declares nothing beyond what ResponseMapper provides.
 */
package app.award

import base.ResponseMapper
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService

class CompanyConfigRepository(val awsEnvService: IRestAwsEnvService):ResponseMapper() {
}
