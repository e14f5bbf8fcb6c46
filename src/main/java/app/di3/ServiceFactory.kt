/*
 * Builds Retrofit service instances for dependency injection, with one factory class serving
 * several bindings chosen by the kind value. Each get call reads a holder object from the
 * provider, casts it to the holder type that kind expects, asks it to create the matching
 * interface and passes the result through Dagger's non-null check. The provider must supply the
 * holder type tied to kind, or the cast throws ClassCastException. get dispatches on kind, and the
 * two helper methods branch on kind again to pick the holder.
 */
package app.di3

import dagger.internal.Preconditions
import app.di2.AlternateApiRetrofit
import app.di2.ExternalApiRetrofit
import app.di2.FallbackApiRetrofit
import app.di2.ListenerSuitRetrofit
import app.di2.NormalApiService
import com.oblalin.aurora.zeus.network.IListenerSuitService
import com.oblalin.aurora.zeus.network.IRestApiService
import com.oblalin.aurora.zeus.network.IRestExternalApiService
import com.oblalin.aurora.zeus.network.RestAPIInterface
import dagger.internal.Factory
import javax.inject.Provider

class ServiceFactory(val kind: Int, val retrofit: retrofit2.a_2, val provider: Provider<*>) : Factory<Any> {

  override fun get() : Any {
      // Mapping: kinds 0 and 5 give RestAPIInterface, 1 the listener-suit service, 2 the external
      // service, and 3 and 4 IRestApiService.
      when(kind) {
        0-> return provideRestApiInterface()
        1-> {
          val service = (provider.get() as ListenerSuitRetrofit).retrofit.create(IListenerSuitService::class.java)
          Preconditions.checkNotNullFromProvides(service)
          return service
        }
        2-> {
          val service = (provider.get() as ExternalApiRetrofit).retrofit.create(IRestExternalApiService::class.java)
          Preconditions.checkNotNullFromProvides(service)
          return service
        }
        3-> return provideRestApi()
        4-> return provideRestApi()
        5-> return provideRestApiInterface()
      }
      // Any other kind falls through to the fallback holder's RestAPIInterface.
      return provideRestApiInterface()
    }

        fun provideRestApiInterface() : RestAPIInterface {
      if(kind == 0) {
        val service = (provider.get() as NormalApiService).create(RestAPIInterface::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
      }
      else if(kind == 5) {
        val service = (provider.get() as AlternateApiRetrofit).retrofit.create(RestAPIInterface::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
      }
      val service = (provider.get() as FallbackApiRetrofit).retrofit.create(RestAPIInterface::class.java)
      Preconditions.checkNotNullFromProvides(service)
      return service
    }

   fun provideRestApi() : IRestApiService {
      if(kind == 3) {
        val service = (provider.get() as NormalApiService).create(IRestApiService::class.java)
        Preconditions.checkNotNullFromProvides(service)
        return service
      }
      val service = (provider.get() as AlternateApiRetrofit).retrofit.create(IRestApiService::class.java)
      Preconditions.checkNotNullFromProvides(service)
      return service
   }
  }
