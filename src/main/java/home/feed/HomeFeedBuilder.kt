/*
 * Turns a home tile response into the ordered rows of the home screen: carousel,
 * must-read/onboarding, recommended/popular, latest, then events. When `persist` is true, each
 * mapped list is also stored, either through the `HomeDataWriter` under its section key or, for
 * the carousel, through the home DAO. `readCarousal` fetches the carousel on its own. For the home
 * it stores the fetched items, and when the fetch fails it falls back to the stored rows. It
 * inherits `restService` and the save helpers from `AppDataRepository`.
 */
package home.feed

import app.application.BaseApplication
import app.feed.AppUtils
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.model.home.model.ListOfItemsItem
import com.oblalin.aurora.sfcore.home.model.HomeFixTileResponse
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeCarousalData
import kotlinx.coroutines.a0_2
import mapping.ItemListMapper
import resource.Resource
import resource.Success
import com.oblalin.aurora.sfcore.home.model.ui_model.ContentSection
import com.oblalin.aurora.sfcore.home.model.ui_model.ListSection
import com.oblalin.aurora.sfcore.home.model.ui_model.RecommendationSection
import session.SessionManager
import util.ListUtils

class HomeFeedBuilder : AppDataRepository() {

    /**
     * Always returns Success, possibly with an empty list. A section is appended only when its
     * data passes the checks below, so the order of the rows is fixed but any row may be absent.
     */
    suspend fun buildHomeFeed(
        response: HomeFixTileResponse?,
        writer: HomeDataWriter,
        persist: Boolean,
        shouldAddCarousel: Boolean,
        isSearchEmpty: Boolean
    ): Resource<List<Any>> {
        val adapterList = ArrayList<Any>()

        // CAROUSEL
        if (ListUtils.isNotNullOrEmpty(response?.carouselData?.listOfItems)) {
            val carousalItemList =
                a0_2.H(ItemListMapper(5), response?.carouselData) as List<ListOfItemsItem>?
            if (persist) {
                // The carousel is stored even when `isSearchEmpty` is false and the row is not
                // shown.
                saveCarouselData(carousalItemList)
            }

            // Without a layout the tablet keeps the standard carousel
            val layout =
                when {
                    // On a tablet, a null layout gives `null != false`, which is true, so the
                    // result is "Standard". For example, a layout of "Showcase" makes `contains`
                    // false, which picks "Showcase". A phone always gets "Mobile".
                    AppUtils.isTablet() ->
                        if (
                            response
                                ?.carouselData
                                ?.layout
                                ?.contains("Standard") != false
                        ) {
                            "Standard"
                        } else {
                            "Showcase"
                        }

                    else -> "Mobile"
                }
            val carouselData = HomeCarousalData(layout,
                carousalItemList, if (shouldAddCarousel) 5 else 2)
            if (isSearchEmpty) adapterList.add(carouselData)
        }

        // MUST READ / ON BOARDING
        val mustReadList = response?.mustReadContentList
        val onBoardingList = response?.onBoardingContentList
        // The section is built when either list has items, so one of the two lists may be mapped
        // from null or empty input.
        if (ListUtils.isNotNullOrEmpty(mustReadList) || ListUtils.isNotNullOrEmpty(onBoardingList)) {
            val mustreadItem = ContentSection(itemType = 2, nextPageToken = null)
            val tmpMustRead =
                ItemListMapper(2).transformList("must_read", mustReadList)

            if (persist) {
                writer.saveSectionItems(tmpMustRead, "must_read")
            }
            mustreadItem.mustRead = tmpMustRead

            // With onboarding disabled, the onboarding list is neither mapped nor stored, and
            // `onBoarding` keeps the value `ContentSection` starts with.
            if (SessionManager.isOnboardingEnabled()) {
                val tmplist =
                    ItemListMapper(2).transformList(
                        "on_boarding",
                        onBoardingList
                    )
                if (persist) {
                    writer.saveSectionItems(tmplist, "on_boarding")
                }
                mustreadItem.onBoarding = tmplist
            }
            if (mustreadItem.mustRead != null || mustreadItem.onBoarding != null) {
                mustreadItem.let { adapterList.add(it) }
            }
        }

        // RECOMMENDED / POPULAR
        val recommendedList = response?.recommendedContentList
        val popularList = response?.popularContentList
        // As with must-read, both lists are mapped and stored when only one of them has items.
        if (ListUtils.isNotNullOrEmpty(recommendedList) || ListUtils.isNotNullOrEmpty(popularList)) {
            val recommendedItem = RecommendationSection(itemType = 3, nextPageToken = null)
            val tmpRecommendedList =
                ItemListMapper(2).transformList("recommended", recommendedList)
            if (persist) {
                writer.saveSectionItems(tmpRecommendedList, "recommended")
            }
            recommendedItem.recommended = (tmpRecommendedList)

            val tmpPopularList =
                ItemListMapper(2).transformList("popular", popularList)
            if (persist) {
                writer.saveSectionItems(tmpPopularList, "popular")
            }
            recommendedItem.popular = (tmpPopularList)

            if (recommendedItem.recommended != null || recommendedItem.popular != null) {
                recommendedItem.let { adapterList.add(it) }
            }
        }

        // LATEST
        val tmp =
            ItemListMapper(2).transformList(
                "recently_published",
                response?.latestContentList
            )
        // The latest list is stored before `hasData` is checked, so a stored result can exist
        // while no row is shown; the events section below follows the same order.
        if (persist) {
            writer.saveSectionItems(tmp, "recently_published")
        }
        if (ListUtils.hasData(tmp)) {
            tmp?.let {
                adapterList.add(ListSection(it, itemType = 4, nextPageToken = null))
            }
        }

        // EVENTS
        val tmp_event =
            ItemListMapper(2).transformList(
                "upcoming_events",
                response?.upcommingEventList
            )
        if (persist) {
            writer.saveSectionItems(tmp_event, "upcoming_events")
        }
        if (ListUtils.hasData(tmp_event)) {
            tmp_event?.let {
                adapterList.add(ListSection(it, itemType = 5, nextPageToken = null))
            }
        }

        return Success(adapterList, null)
    }

    /**
     * A null list is a no-op. The DAO receives the list as given, including any null entries.
     */
    suspend fun saveCarouselData(carousalItemList: List<ListOfItemsItem?>?) {
        val db = AppDatabase.getDatabase(BaseApplication.instance)
        carousalItemList?.let { db.homeDao().insertAndDeleteHomeCarousalData(it) }
    }

    /**
     * The carousel row of the home (or of site [siteId]), fetched and, for the home, stored. When the fetch
     * fails the home shows the stored carousel, unless [force] asks for fetched data only.
     */
    suspend fun readCarousal(siteId: String, force: Boolean): List<com.oblalin.aurora.commons.model.home.model.HomeBaseModel> {
        // With an empty `siteId` the body is `{}` and the request is for the home carousel;
        // otherwise the body carries the site id.
        val data = com.google.gson.JsonObject().apply { if (siteId.isNotEmpty()) addProperty("siteId", siteId) }
        // Only IOException and JsonParseException turn into a null reply; any other exception
        // propagates to the caller.
        val reply = try { restService.getHomeCarousalData(data.toString())?.body()?.result } catch (e: java.io.IOException) { null } catch (e: com.google.gson.JsonParseException) { null }
        // There are three cases. A reply is mapped, and it is stored only for the home. For the
        // home without `force`, the stored carousel rows are read. Otherwise, a failed fetch for a
        // site or a forced home gives null items.
        val items = when {
            reply != null -> (a0_2.H(ItemListMapper(5), reply) as List<ListOfItemsItem>?).also { if (siteId.isEmpty()) saveCarouselData(it) }
            siteId.isEmpty() && !force ->
                AppDatabase.getDatabase(BaseApplication.instance).homeDao().getAllHomeCarousalData()
                    .filterIsInstance<com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity>()
            else -> null
        }
        // When there is no reply, the layout comes from the first stored row. With no rows it is
        // null, which falls through to "Standard" on a tablet.
        val layout = reply?.layout ?: items?.firstOrNull()?.layout
        val type = if (!AppUtils.isTablet()) "Mobile" else if (layout?.contains("Standard") != false) "Standard" else "Showcase"
        // The result is always a one-element list, even when `items` is null.
        return listOf(HomeCarousalData(type, items, 2))
    }
}
