/*
 * Drives home screen loading in four batches plus tiles, placing models into the shared models
 * list and telling observers through LiveData events keyed by list position. loadBatch fetches one
 * batch on the IO dispatcher, records it in batchedModels and passes it to handleBatchData, which
 * holds later batches back until earlier ones arrive. finishLoading shows the content and, on its
 * first call only, requests batches SECOND to FOURTH. refresh clears the batch map and requests
 * all four batches together.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.batch.HomeBatch
import app.coroutines.launchOn
import network.NetworkUtils
import home.feed.HomeDataWriter
import home.feed.HomeFeedBuilder
import app.feed.TilesRepository
import app.ui.QueuedLiveData as LiveEvent
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData as Resource
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeSiteResult as SiteModel
import app.model.SiteDetails2 as SiteResult
import app.text.StringChecks
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import kotlinx.coroutines.Dispatchers
import kotlin.Pair

class HomeViewModel ( val carousalRepo: HomeFeedBuilder, val contentRepository: HomeDataWriter, val tilesRepository: TilesRepository): BaseViewModel(null) {

    var isFirstLoad = true



    var siteResult: SiteResult? = null




    val models = ArrayList<HomeBaseModel>()




    /**
     * Each event pairs a position in models with its data; firstUpdates carries the starting
     * position for a tile list.
     */
    val firstUpdates = LiveEvent<Pair<Int, List<Resource>>>()
    val modelUpdates = LiveEvent<Pair<Int, HomeBaseModel>>()

    val listSizeUpdates = LiveEvent<Pair<Int, List<Resource>>>()

    val loadingState = LiveEvent<Boolean>()


    var fetchInProgress:Boolean = false
    var hasData:Boolean = false
    var tilesLoaded:Boolean = false

    var siteId:String = ""




    /**
     * Posted with 1 each time the FIRST batch is requested.
     */
    val firstBatchTrigger = MutableLiveData<Int>()
    fun loadBatch(refresh:Boolean = false, withDelay:Boolean = false, batch:HomeBatch = HomeBatch.FIRST){
        if(batch == HomeBatch.FIRST)
            firstBatchTrigger.postValue(1)

        // The read is forced only when this is not a refresh and siteId is set; for example,
        // refresh = false with a non-empty siteId gives force = true.
        val force = !refresh && !StringChecks.isEmpty(siteId)
        viewModelScope.launchOn(Dispatchers.IO){
            val data: List<HomeBaseModel> = when(batch){
                HomeBatch.FIRST -> carousalRepo.readCarousal(siteId, force)

                // listOfNotNull drops sources that returned null, so a batch list can be shorter
                // than its number of calls, or empty.
                HomeBatch.SECOND -> listOfNotNull(
                    contentRepository.sites(siteId, false),
                    contentRepository.tabs(siteId, withDelay, refresh),
                    contentRepository.quickLinks(siteId, withDelay, refresh),
                    contentRepository.mediaScribbles(siteId, withDelay, refresh),
                    contentRepository.links(siteId, withDelay, refresh),
                )
                HomeBatch.THIRD -> listOfNotNull(
                    contentRepository.fetchNews(siteId, withDelay, refresh),
                )
                HomeBatch.FOURTH -> listOfNotNull(
                    contentRepository.trainingCourses(siteId, withDelay, refresh),
                )
            }

            // The batch is stored before handling, so the containsKey checks in handleBatchData
            // already see it. A size of 4 means every batch has returned since the last refresh.
            synchronized(batchedModels) {
                batchedModels[batch] = data
                handleBatchData(data, refresh, batch)
            }
        }
    }

    suspend fun processTiles(data: List<Resource>) {

        // Models without data are removed first, so tile positions start right after the models
        // that remain: with 3 left, tile 2 is posted at position 5.
        models.removeAll { !it.isDataAvailable() }
        val size = models.size

        firstUpdates.postValue(size to data)

        data.forEachIndexed {i, tile ->
            if(tile.type == "recognition"){
                if(tile.variant == "nominations") {
                    tilesRepository.nominations(siteId = siteId, tile).collect(){
                        if (it.isDataAvailable()) {
                            modelUpdates.postValue(size + i to it)
                            hasData = true
                        }
                    }
                }
                else if(tile.variant == "recent_activity"){
                    tilesRepository.recentActivity(siteId = siteId, tile).collect(){
                        if (it.isDataAvailable()) {
                            modelUpdates.postValue(size + i to it)
                            hasData = true
                        }
                    }
                }
            } else{
                tilesRepository.tiles(siteId = siteId, tile).collect() {
                    if (it.isDataAvailable()) {
                        modelUpdates.postValue(size + i to it)
                        hasData = true
                    }
                }
            }
        }
    }

    var refreshRequested = false

    /**
     * Maps each returned batch to its models; loadBatch and refresh touch it only while holding
     * its lock, and handleBatchData runs under that lock.
     */
    val batchedModels = HashMap<HomeBatch, List<HomeBaseModel>>()

    var loadedOnce = false
    /**
     * With forCache set, hasData is reset and the loading state is raised before any model is
     * looked at.
     */
    fun handleBatchData(data: List<HomeBaseModel>, forCache: Boolean, batch: HomeBatch){
        if(forCache){
            hasData = false
            loadingState.postValue(true)
        }

        // later batches are only published once the batches before them are in
        data.forEach {
            // Once any model reports data, hasData stays true until the next forCache reset.
            if(!hasData) hasData = it.isDataAvailable()
            if(it.isDataAvailable())
                when(batch){
                    HomeBatch.FIRST ->
                        publishModel(it)

                    HomeBatch.SECOND ->
                        publishModel(it).also {
                            if(batchedModels.containsKey(HomeBatch.THIRD)) publishBatch(HomeBatch.THIRD)
                            if(batchedModels.containsKey(HomeBatch.FOURTH)) publishBatch(HomeBatch.FOURTH)
                        }
                    HomeBatch.THIRD ->
                        if(batchedModels.containsKey(HomeBatch.SECOND)) publishModel(it).also{
                            if(batchedModels.containsKey(HomeBatch.FOURTH)) publishBatch(HomeBatch.FOURTH)
                        }
                    // If either is not in yet, FOURTH is flushed later by SECOND, or by THIRD once
                    // SECOND is in.
                    HomeBatch.FOURTH ->
                        if(batchedModels.containsKey(HomeBatch.SECOND) &&
                            batchedModels.containsKey(HomeBatch.THIRD)) publishModel(it)
                }
        }

        // When a site result is held, the first SiteModel in models receives it and is posted
        // again at position 1, whatever its actual index.
        siteResult?.let { siteResult1 ->
            (models.firstOrNull{it is SiteModel} as? SiteModel)?.let {
                it.setSiteResultData(siteResult1)
                modelUpdates.postValue(1 to it)
            }
        }

        // Offline, or with a siteId set, loading finishes at once; otherwise content is shown as
        // soon as any data exists, and loading finishes only when all four batches are in.
        if(!NetworkUtils.isNetworkAvailable() || !StringChecks.isEmpty(siteId))
            finishLoading()
        else
            if(hasData || batchedModels.size == 4){
                progressVisible.postValue(false)
                contentVisible.postValue(true)
                if(batchedModels.size == 4) finishLoading()
            }
    }

    fun finishLoading(){
        progressVisible.postValue(false)
        contentVisible.postValue(true)
        // loadedOnce limits the follow-up request for the remaining batches to the first call.
        if(!loadedOnce){
            loadedOnce=true
            viewModelScope.launchOn(Dispatchers.IO){
                loadRemainingBatches()
            }
        }
    }

    fun publishBatch(batch: HomeBatch){
        batchedModels.get(batch)?.forEach {
            // getTypeOfData() is used as the slot index in models, so models must already have an
            // entry at that index or set throws.
            models[it.getTypeOfData()] = it
            modelUpdates.postValue(it.getTypeOfData() to it)
        }
    }

    fun publishModel(model: HomeBaseModel){
        models[model.getTypeOfData()] = model
        modelUpdates.postValue(model.getTypeOfData() to model)
    }


    fun refresh(forCache: Boolean) {
        // Clearing under the lock means the size check in handleBatchData cannot reach 4 again
        // until all four new batches are in.
        synchronized(batchedModels) { batchedModels.clear() }
        loadBatch(forCache, withDelay = false, HomeBatch.FIRST)
        loadBatch(forCache, withDelay = false, HomeBatch.SECOND)
        loadBatch(forCache, withDelay = false, HomeBatch.THIRD)
        loadBatch(forCache, withDelay = false, HomeBatch.FOURTH)
    }

    fun loadRemainingBatches(){
        // refresh is false here, so each batch may read with force when siteId is set, and
        // handleBatchData skips its forCache reset.
        loadBatch(false, false, HomeBatch.SECOND)
        loadBatch(false, false, HomeBatch.THIRD)
        loadBatch(false, false, HomeBatch.FOURTH)
    }

    /** Loads the home's dashboard rows (with the carousel on the first load or a refresh), then with [loadTiles] its tiles. */
    fun fetchHome(forceRefresh: Boolean, loadTiles: Boolean) {
        // The carousel flag is kept in a mutable BooleanRef passed to FetchHomeTilesLambda; it
        // starts true on the first load or on a forced refresh.
        val withCarousel = kotlin.jvm.internal.Ref.BooleanRef().apply { element = isFirstLoad || forceRefresh }
        viewModelScope.launchOn(Dispatchers.IO) {
            FetchHomeTilesLambda(this@HomeViewModel, withCarousel, forceRefresh, app.request.HomeFeedRequest(), loadTiles).invoke()
        }
    }
}
