package app.award

import base.ResponseMapper
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService

/** b1 award requests (giving, skipping, nominations); flows call awsEnvService and map with this class. */
class AwardRepository(val awsEnvService: IRestAwsEnvService) : ResponseMapper()
