package app.repository

import com.oblalin.aurora.sfcore.network.IRestAwsEnvService

/** Source of a person's profile data for the people view model: the b1 recognition server. */
class PeopleRepository @JvmOverloads constructor(val awsEnvService: IRestAwsEnvService? = null)
