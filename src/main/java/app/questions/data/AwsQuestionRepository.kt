package app.questions.data

import base.ResponseMapper
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService

/** Question requests to the AWS-env (jwt) service; flows call awsEnvService and map with this class. */
class AwsQuestionRepository(val awsEnvService: IRestAwsEnvService) : ResponseMapper()
