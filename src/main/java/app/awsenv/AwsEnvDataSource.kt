package app.awsenv

import base.ResponseMapper
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService

/** Requests to the AWS-env (jwt) service, mapped with the response mapper. */
class AwsEnvDataSource(val awsEnvService: IRestAwsEnvService) : ResponseMapper()
