/*
 * Base for repositories that use the app's REST services. On construction it builds an injection
 * component with a scheduler provider and injects the four lateinit service fields. The base init
 * runs before subclass initializers, so subclasses can use these services from their own init
 * blocks.
 */
package app.remote

import com.oblalin.aurora.sfcore.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import com.oblalin.aurora.sfcore.network.IRestExternalApiService
import q1.ResponseMapper
import com.google.firebase.iid.f0_2 as AppSchedulerProvider
import injection.ComponentBuilder
import javax.inject.Inject

abstract class BaseRestRepository : ResponseMapper() {
    @Inject
    lateinit var restService: IRestApiService

    @Inject
    lateinit var externalRestService: IRestExternalApiService

    @Inject
    lateinit var externalRestServiceAws: IRestAwsEnvService

    @Inject
    lateinit var simpplrJwtRestService: IRestAwsEnvService

    init {
        val builder = ComponentBuilder.builder()
        builder.schedulerProvider = AppSchedulerProvider()
        builder.build().inject(this)
    }
}
