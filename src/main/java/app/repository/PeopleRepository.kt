package app.repository

import com.oblalin.aurora.sfcore.network.IRestAwsEnvService

/** Source of a person's profile data for the people view model. */
class PeopleRepository() {
    /** The AWS-env service when the network component builds it (kind 4 of its award provider factory). */
    var awsEnvService: IRestAwsEnvService? = null

    constructor(awsEnvService: IRestAwsEnvService) : this() {
        this.awsEnvService = awsEnvService
    }
}
