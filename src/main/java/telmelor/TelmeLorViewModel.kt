/*
 * Holds site LiveData for a screen and loads its member, manager or follower lists through RxJava
 * on the repository. Results are passed to SiteDataConsumer. Errors reach SiteDataLambda's
 * clearing case, which sets the matching list to null.
 */
package telmelor

import androidx.lifecycle.MutableLiveData
import callbacks.SiteDataConsumer
import repository.SiteAboutRepository
import app.settings.SettingsStore
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import callbacks.FunctionConsumer
import subscriptions.SiteAboutSubscription
import request.OrgChartRequest
import io.reactivex.Observable
import base.BaseViewModel
import siteinfo.SiteMembersInfo

class TelmeLorViewModel(private val siteAboutRepository: SiteAboutRepository, scheduler: f0_2):BaseViewModel(siteAboutRepository){

    /**
     * The constructor's scheduler is stored as a BaseSchedulerProvider, which supplies the io and
     * ui schedulers used below.
     */
    private val schedulers: BaseSchedulerProvider = scheduler
    val siteData = MutableLiveData<Latest?>()
    val managers = MutableLiveData<SiteMembersInfo?>()
    val members = MutableLiveData<SiteMembersInfo?>()
    val followers = MutableLiveData<SiteMembersInfo?>()

    fun loadSiteData(siteId: String, type: String, siteData: Latest){
        val orgChartRequest = OrgChartRequest()
        orgChartRequest.size = SettingsStore.getListingCount()
        // Token 0 requests the first page, sized by SettingsStore's listing count.
        orgChartRequest.nextPageToken = 0
        orgChartRequest.type = type
        val observable = Observable.create(SiteAboutSubscription(5, siteAboutRepository, siteId, orgChartRequest))
        // Subscribing on io and observing on ui keeps the request off the callback thread;
        // addToDisposable registers the subscription with BaseViewModel.
        addToDisposable(observable.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe(FunctionConsumer(8, SiteDataConsumer(6, type, siteData, this)),
                FunctionConsumer(9, SiteDataLambda(type, this))
            ))
    }

}
