/*
 * Turns one list of HomeBaseModel items into the rows of a home-screen RecyclerView, giving each
 * item a numeric view type, inflating a matching holder and filling it. getItemViewType picks the
 * number from typeOfData and, for HomeSectionModel items with typeOfData 6, from their type and
 * variant strings. onCreateViewHolder and onBindViewHolder each switch on that same number, so all
 * three must agree for a row to render. Many bind branches create a nested adapter once per
 * holder, keep it on the holder for later binds, then push a capped slice of the section's items
 * into it. setData replaces the whole list, updateItem replaces one row, and getItemCount reads
 * the same list.
 */
package home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.BaseApplication
import carousel.CarouselAdapter
import categories.CategoryAdapter
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import app.pelradex.MediaLoader
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.database.zeus.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.home.view_holders.LatestViewHolderLayoutManager
import com.oblalin.aurora.zeus.home.view_holders.TilesContentLayoutManager
import com.oblalin.aurora.zeus.home.view_holders.TilesLinkLayoutManager
import com.oblalin.aurora.zeus.home.view_holders.UpcomingLayoutManager
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan
import common.BlankViewHolder
import common.ImageLoadCallback
import files.FilesAdapter
import app.dralelor.ui.FragmentClickListener
import holders.CarouselViewHolder
import holders.GroupedTimelineViewHolder
import holders.LatestViewHolder
import holders.MediaViewHolder
import holders.MustReadTabViewHolder
import holders.NewHireCelebrationViewHolder
import holders.PageCategoriesViewHolder
import holders.PeopleViewHolder
import holders.RecommendedTabViewHolder
import holders.SiteAboutViewHolder
import holders.SiteCategoriesViewHolder
import holders.SiteListViewHolder
import holders.TilesContentViewHolder
import holders.TilesLinkViewHolder
import holders.UpcomingEventsViewHolder
import actions.FollowClickListener
import bindings.CarouselBinding
import bindings.LatestTagBinding
import bindings.ListItemHomeBlankBinding
import bindings.ListItemHomeContentBinding
import bindings.ListItemHomeContentTabBinding
import bindings.ListItemHomePeopleBinding
import bindings.ListItemSiteAboutBinding
import bindings.TileMediaBinding
import java.util.Locale
import kotlinx.coroutines.a0_2
import latest.LatestContentAdapter
import lists.ListUtils
import models.CarouselModel
import models.ContentListModel
import models.HomeSectionModel
import models.MustReadTabModel
import models.NewHireCelebrationModel
import models.RecommendedTabModel
import models.ShowAllData
import models.SiteResultModel
import app.navigation.drawer.CarouselTouchClickListener
import sitefollow.SiteFollowListener
import strings.StringUtils
import tiles.TileContentAdapter
import utils.AppUtils
import app.ui.Variant
import views.ViewUtils

/**
 * Each constructor argument is handed to specific holders in onCreateViewHolder. mCallBack goes to
 * most holders, but not LatestViewHolder or BlankViewHolder. sharedSpanClickInterface goes only to
 * CarouselViewHolder, followListener only to LatestViewHolder, and constraintLayout only to
 * MediaViewHolder. The adapter also fills BindableAdapter through setData, so a binding layer can
 * push a new list without knowing the row types.
 */
class HomeAdapter(
    private val mCallBack: IRecyclerViewClickListener,
    private val sharedSpanClickInterface: SharedPostSpan.SharedSpanClickInterface,
    private val followListener: SiteFollowListener?,
    private val constraintLayout: ConstraintLayout
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter<ArrayList<HomeBaseModel>> {

    /**
     * Assigned once in init. It is then passed into the UpcomingEvents, Media, People and
     * NewHireCelebration holders, so those holders share one instance.
     */
    private val picasso: Picasso

    /**
     * The app's shared Picasso, on its OkHttp client, serves every holder this adapter creates, so
     * image loading is not tied to one activity.
     */
    init {
        picasso = MediaLoader.picasso
    }

    /**
     * The adapter's own copy of the rows. setData copies references into it, so adding to or
     * removing from the caller's list later does not change the rows. Several bind branches write
     * a default title or carousel type back into the models held here, so those changes persist
     * across rebinds.
     */
    private val itemList = arrayListOf<HomeBaseModel>()

    /**
     * The result is computed fresh from the model on every call. Media sections are caught first.
     * Then other typeOfData 6 section models with data are resolved by type string. Everything
     * else returns its own typeOfData, or -1 when it has no data. Example: a HomeSectionModel with
     * typeOfData 6, type "People", variant "CELEBRATIONS" and isDataAvailable true gives 23. The
     * same item with variant "managers" gives 8.
     */
    override fun getItemViewType(position: Int): Int {
        val data = itemList[position]

        // This test comes before the data-availability check. A media section therefore gets type
        // 9 even when isDataAvailable is false.
        val assignedVisibility =
            (data.typeOfData == 6) && (data is HomeSectionModel) && data.type.equals("media", ignoreCase = true)

        if (assignedVisibility) {
            return 9
        }
        // Sections of type 6 are resolved to a concrete tile type from their type and variant
        var isData = (data.typeOfData == 6)
                && data is HomeSectionModel

        // A section without isDataAvailable still counts as having data when its
        // new-hire/celebration holder carries a non-empty celebration list. Example:
        // isDataAvailable false with two celebration entries lets a type "people" section resolve
        // to 8, 22 or 23 instead of -1.
        if (isData) {
            isData = if (data.isDataAvailable) {
                true
            } else {
                ListUtils.isNotEmpty((data as HomeSectionModel).homeNewHireAndCelebration?.celebrationData)
            }
        }
        if (isData) {
            data as HomeSectionModel
            // Every type and variant comparison ignores case, so "Content" and "CONTENT" both give
            // 7.
            if (data.type.equals("content", ignoreCase = true)) {
                return 7
            } else if (data.type.equals("people", ignoreCase = true)) {
                return if (data.variant.equals("new_hires", ignoreCase = true)) {
                        22
                    } else if (data.variant.equals("celebrations", ignoreCase = true)) {
                        23
                    } else {
                        8
                    }
            } else if (data.type.equals("links", ignoreCase = true)) {
                return 10
            } else if (data.type.equals("site_categories", ignoreCase = true)) {
                return 11
            } else if (data.type.equals("sites", ignoreCase = true)) {
                return 12
            } else if (data.type.equals("site_about", ignoreCase = true)) {
                return 18
            } else if (data.type.equals("page_categories", ignoreCase = true)) {
                return 19
            }
        } else {
            // typeOfData 0 is returned even without data, and the type 0 bind branch then hides
            // the empty carousel itself. A typeOfData 6 item that is not a HomeSectionModel also
            // lands here. It returns 6 when isDataAvailable is true, which onBindViewHolder
            // handles as a NewHireCelebrationModel.
            return if (data.typeOfData == 0 || data.isDataAvailable) {
                data.typeOfData
            } else {
                -1
            }
        }

        // Reached only for a typeOfData 6 section that has data but whose type string matched none
        // of the names above. -1 makes onCreateViewHolder build a BlankViewHolder, and
        // onBindViewHolder does nothing for it.
        return -1
    }

    /**
     * Recomputes the view type from the model at position rather than reading holder.itemViewType,
     * so it relies on that model still mapping to the type the holder was created for. Each branch
     * checks the model with is and returns without changes on a mismatch. Most branches then cast
     * the holder with as, which throws if onCreateViewHolder built a different holder for that
     * number. Every branch ends in return, so nothing runs after the when.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = itemList[position]
        when (getItemViewType(position)) {
            // Type 1 binds a SiteResultModel into LatestViewHolder. Nothing is bound when
            // siteResultData is null.
            1 -> {
                if (data is SiteResultModel) {
                    val siteFollowHolder = holder as LatestViewHolder
                    val item = data
                    val _data = item.siteResultData
                    if (_data != null) {
                        app.dialogs.AppUtils.tintGrey1(
                            R.drawable.favourites_profile_unselected,
                            BaseApplication.instance
                        )
                        if (_data.isFavorited) {
                            // Tag and background are set together in both branches, so the tag
                            // always mirrors which favourite drawable is showing.
                            siteFollowHolder.binding.imgFavourite.tag = "enabled"
                            siteFollowHolder.binding.imgFavourite.setBackgroundResource(R.drawable.favourite_colour_28)
                        } else {
                            siteFollowHolder.binding.imgFavourite.tag = "disabled"
                            siteFollowHolder.binding.imgFavourite.setBackgroundResource(R.drawable.favourites_profile_unselected)
                        }
                        // A new FollowClickListener is attached on every bind. It carries the
                        // current site data, so a recycled holder never keeps the previous row's
                        // data on its click.
                        siteFollowHolder.binding.layoutFavourite.setOnClickListener(
                            FollowClickListener(
                                24, siteFollowHolder, _data
                            )
                        )
                        // Skipped when the holder's followListener is null. The follow button and
                        // membership-requested view are then left as the layout or a previous bind
                        // set them.
                        siteFollowHolder.followListener?.setFollowState(
                            siteFollowHolder.binding.membershipRequested,
                            siteFollowHolder.binding.btnFollow,
                            siteFollowHolder.callback,
                            _data,
                            "site_dashbaord",
                            Variant.VARIANT_TWO
                        )
                    }
                }
                return
            }
            // Types 22 and 23 share one holder class. Binding happens only when the section's
            // homeNewHireAndCelebration is non-null.
            22,
            23 -> {
                if (data is HomeSectionModel) {
                    val siteNewHirePeopleHolder = holder as NewHireCelebrationViewHolder
                    data.homeNewHireAndCelebration?.let {
                        siteNewHirePeopleHolder.bind(it)
                    }
                }
                return
            }
            // Reached for typeOfData 6 items that are not section models. Both the model and the
            // holder are checked with is, so a mismatch leaves the row unbound instead of
            // throwing.
            6 -> {
                if (data is NewHireCelebrationModel && holder is NewHireCelebrationViewHolder) {
                    holder.bind(data)
                }
                return
            }
            // Type 2 is the must-read/onboarding tile, with a fixed tab count of 3. The inner
            // TileContentAdapter is created only on the holder's first bind, and orientation 1 is
            // RecyclerView.VERTICAL. Later binds reuse that adapter and only change tabs and
            // content.
            2 -> {
                if (data is MustReadTabModel) {
                    val mustReadTabHolder = holder as MustReadTabViewHolder
                    val item = data
                    var tileCount: Int
                    tileCount = 3
                    val binding = mustReadTabHolder.binding
                    binding.setTabCount(tileCount)
                    if (mustReadTabHolder.adapter == null) {
                        binding.setCallback(mustReadTabHolder.callback)
                        binding.recyclerView.layoutManager = LinearLayoutManager(
                            binding.root.context, 1,  /*reverseLayout=*/false
                        )
                        val adapter =
                            TileContentAdapter(mustReadTabHolder.callback, 0)
                        mustReadTabHolder.adapter = adapter
                        binding.recyclerView.adapter = adapter
                    }
                    // The click listeners are attached before performClick so that the
                    // programmatic click runs onTabClick and selects initial content. Example:
                    // mustRead empty and onBoarding with two items hides tab1 and selects tab2
                    // through onTabClick(item, 1). The onBoarding check runs after the click, so
                    // an empty onBoarding list hides tab2 even when tab2 was just clicked.
                    if (item.needToShowTab()) {
                        ViewUtils.show(binding.tab1)
                        ViewUtils.show(binding.tab2)
                        a0_2.e(binding.txtTab2, false)
                        binding.setTabTitle(
                            binding.root.context.getString(R.string.home_tile_title_assigned_to_you)
                        )
                        binding.txtTab1.text = binding.root.context.getString(R.string.navigation_must_reads)
                        binding.txtTab2.text = binding.root.context.getString(R.string.navigation_onboarding)
                        binding.tab1.setOnClickListener { mustReadTabHolder.onTabClick(item, 0) }
                        binding.tab2.setOnClickListener { mustReadTabHolder.onTabClick(item, 1) }
                        if (item.mustRead.isNullOrEmpty()) {
                            ViewUtils.hide(binding.tab1)
                            binding.tab2.performClick()
                        } else {
                            binding.tab1.performClick()
                        }
                        if (item.onBoarding.isNullOrEmpty()) {
                            ViewUtils.hide(binding.tab2)
                        }
                    } else {
                        // Without tabs, must-read content wins whenever it is non-empty, and
                        // onboarding is bound otherwise. A null sectionId is passed as an empty
                        // string.
                        ViewUtils.hide(binding.tab1)
                        ViewUtils.hide(binding.tab2)
                        if (ListUtils.isNotEmpty(item.mustRead)) {
                            binding.setTabTitle(
                                binding.root.context.getString(R.string.navigation_must_reads)
                            )
                            mustReadTabHolder.bindContent(
                                binding.sectionId ?: "",
                                14,
                                item.mustRead
                            )
                        } else {
                            binding.setTabTitle(
                                binding.root.context.getString(R.string.navigation_onboarding)
                            )
                            mustReadTabHolder.bindContent(
                                binding.sectionId ?: "",
                                16,
                                item.onBoarding
                            )
                        }
                    }
                }
                return
            }
            // Type 3 mirrors type 2 with recommended and popular lists and a tab count of 11.
            // Unlike type 2, no inner adapter or layout manager is created here. Tab selection and
            // bindContent are left to RecommendedTabViewHolder.
            3 -> {
                if (data is RecommendedTabModel) {
                    val recommendedTabHolder = holder as RecommendedTabViewHolder
                    val item = data
                    var tileCount: Int
                    tileCount = 11
                    val recommendedTabCount = tileCount
                    val binding = recommendedTabHolder.binding
                    binding.setTabCount(recommendedTabCount)
                    if (item.needToShowTab()) {
                        ViewUtils.show(binding.tab1)
                        ViewUtils.show(binding.tab2)
                        a0_2.e(binding.txtTab2, false)
                        binding.setTabTitle(
                            binding.root.context.getString(R.string.home_tile_title_top_picks)
                        )
                        binding.txtTab1.text = binding.root.context.getString(R.string.home_tile_title_recommended)
                        binding.txtTab2.text = binding.root.context.getString(R.string.common_popular_searches)
                        binding.tab1.setOnClickListener { recommendedTabHolder.onTabClick(item, 0) }
                        binding.tab2.setOnClickListener { recommendedTabHolder.onTabClick(item, 1) }
                        // As in type 2, listeners come first so performClick reaches onTabClick.
                        // An empty popular list hides tab2 after the click has already run.
                        if (item.recommended.isNullOrEmpty()) {
                            ViewUtils.hide(binding.tab1)
                            binding.tab2.performClick()
                        } else {
                            binding.tab1.performClick()
                        }
                        if (item.popular.isNullOrEmpty()) {
                            ViewUtils.hide(binding.tab2)
                        }
                    } else {
                        ViewUtils.hide(binding.tab1)
                        ViewUtils.hide(binding.tab2)
                        // The Boolean and the number passed to bindContent differ by list: true
                        // with 17 for recommended, false with 15 for popular.
                        if (ListUtils.isNotEmpty(item.recommended)) {
                            binding.setTabTitle(
                                binding.root.context.getString(R.string.home_tile_title_recommended)
                            )
                            recommendedTabHolder.bindContent(
                                item, true, 17,
                                binding.sectionId ?: ""
                            )
                        } else {
                            binding.setTabTitle(
                                binding.root.context.getString(R.string.common_popular_searches)
                            )
                            recommendedTabHolder.bindContent(
                                item, false, 15,
                                binding.sectionId ?: ""
                            )
                        }
                    }
                }
                return
            }
            // Type 0 binds a CarouselModel. Both the model and the holder are checked with is, so
            // a mismatch does nothing.
            0 -> {
                if (data is CarouselModel && holder is CarouselViewHolder) {
                    val carouselHolder = holder
                    val carouselModel = data
                    var showCarousel = false
                    // showCarousel is true here only when items is null or empty. In that case the
                    // recycler and both arrows are hidden, and the divider is set to 10 pixels,
                    // because layout params heights are in pixels.
                    if (carouselModel.items.isNullOrEmpty()) {
                        showCarousel = true
                    }
                    val binding = carouselHolder.binding
                    if (showCarousel) {
                        ViewUtils.hide(binding.recyclerViewCarousal)
                        ViewUtils.hide(binding.arrowLeft)
                        ViewUtils.hide(binding.arrowRight)
                        val layoutParams =
                            binding.carousalDivider.layoutParams
                        layoutParams.height = 10
                    } else {
                        ViewUtils.show(binding.recyclerViewCarousal)
                        ViewUtils.show(binding.arrowLeft)
                        ViewUtils.show(binding.arrowRight)
                        val layoutParams =
                            binding.carousalDivider.layoutParams
                        // getDimension returns pixels as a float. toInt truncates it, so a dp_1 of
                        // 2.625 px becomes a 2 px divider.
                        val height = binding.carousalLayout.context
                            .resources
                            .getDimension(R.dimen.dp_1)

                        layoutParams.height = height.toInt()
                        val carouselItems = carouselModel.items
                        if (carouselItems != null) {
                            val size = carouselItems.size
                            val type = carouselModel.type
                            // At this point showCarousel is false, so it becomes true only for a
                            // "Showcase" carousel with exactly one item. That carousel's type is
                            // then rewritten to "Standard" in the model itself, so later binds of
                            // the same item also see "Standard".
                            if (size == 1 && type != null && type.equals("Showcase", ignoreCase = true)) {
                                showCarousel = true
                            }
                            if (showCarousel) {
                                carouselModel.type = "Standard"
                            }
                            // Lowercasing with Locale.ROOT keeps the comparison independent of the
                            // device language. Any casing of "standard" or "showcase" matches, and
                            // every other or null type falls to the default adapter.
                            val carouselType = carouselModel.type?.lowercase(Locale.ROOT)
                            val carouselRecyclerView = binding.recyclerViewCarousal
                            val state = carouselModel.state
                            if ("Standard".lowercase(Locale.ROOT) == carouselType) {
                                // The holder keeps one adapter per carousel style, created on
                                // first need with mode 2, 1 or 0. configureRecycler and the
                                // recycler's adapter assignment run only at that creation, using
                                // the item count of that first bind. Later binds only call
                                // setItems with the current state and items.
                                if (carouselHolder.standardAdapter == null) {
                                    carouselHolder.standardAdapter =
                                        CarouselAdapter(
                                            carouselHolder.callback,
                                            carouselHolder.sharedSpanListener, 2
                                        )
                                    carouselHolder.configureRecycler(
                                        binding.recyclerViewCarousal,
                                        carouselItems.size
                                    )
                                    binding.recyclerViewCarousal.adapter =
                                        carouselHolder.standardAdapter
                                }
                                carouselHolder.standardAdapter?.setItems(state, carouselItems)
                            } else if ("Showcase".lowercase(Locale.ROOT) == carouselType) {
                                if (carouselHolder.showcaseAdapter == null) {
                                    carouselHolder.showcaseAdapter =
                                        CarouselAdapter(
                                            carouselHolder.callback,
                                            carouselHolder.sharedSpanListener, 1
                                        )
                                    carouselHolder.configureRecycler(
                                        binding.recyclerViewCarousal,
                                        carouselItems.size
                                    )
                                    binding.recyclerViewCarousal.adapter =
                                        carouselHolder.showcaseAdapter
                                }
                                carouselHolder.showcaseAdapter?.setItems(state, carouselItems)
                            } else {
                                if (carouselHolder.defaultAdapter == null) {
                                    carouselHolder.defaultAdapter =
                                        CarouselAdapter(
                                            carouselHolder.callback,
                                            carouselHolder.sharedSpanListener, 0
                                        )
                                    carouselHolder.configureRecycler(
                                        binding.recyclerViewCarousal,
                                        carouselItems.size
                                    )
                                    binding.recyclerViewCarousal.adapter =
                                        carouselHolder.defaultAdapter
                                }
                                carouselHolder.defaultAdapter?.setItems(state, carouselItems)
                            }
                            // With state 5 the carousel is scrolled back to its first item after
                            // the new items are set.
                            if (state == 5) {
                                carouselRecyclerView.scrollToPosition(0)
                            }
                            // These arrow rules apply only when touch exploration is on. Otherwise
                            // both arrows are set to GONE, overriding the show calls made earlier
                            // in this branch. The cast throws unless the carousel's layout manager
                            // is a LinearLayoutManager or a subclass.
                            val am =
                                carouselHolder.context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                                        as AccessibilityManager
                            if (am.isTouchExplorationEnabled) {
                                val carouselSize = carouselItems.size
                                carouselHolder.firstVisibleItem =
                                    (carouselRecyclerView.layoutManager as LinearLayoutManager)
                                        .findFirstVisibleItemPosition()
                                val rightArrow = binding.arrowRight
                                // findFirstVisibleItemPosition returns -1
                                // (RecyclerView.NO_POSITION) before layout. That is still below
                                // the item count, so the right arrow is shown. Example: 5 items
                                // with position 4 first visible also shows it.
                                if (carouselHolder.firstVisibleItem < carouselSize) {
                                    rightArrow.visibility = View.VISIBLE
                                }
                                rightArrow.setOnClickListener(
                                    CarouselTouchClickListener(carouselHolder, carouselSize, 13)
                                )
                                binding.arrowLeft.setOnClickListener(
                                    FragmentClickListener(carouselHolder, 13)
                                )
                            } else {
                                binding.arrowRight.visibility = View.GONE
                                binding.arrowLeft.visibility = View.GONE
                            }
                        }
                    }
                }
                return
            }
            // Type 4 is the grouped timeline. ShowAllData takes its title from the binding right
            // after setTitle, falling back to an empty string when the binding title is null.
            4 -> {
                if (data is ContentListModel) {
                    val groupedTimeline = holder as GroupedTimelineViewHolder
                    val timelineModel = data
                    val binding = groupedTimeline.binding
                    binding.setTitle(
                        binding.root.context.getString(R.string.site_feed_grouped_timeline_title)
                    )

                    val showAllData =
                        ShowAllData(4, title = binding.title?:"")
                    binding.setShowAllData(showAllData)
                    binding.setCallback(groupedTimeline.callback)
                    // The count capped at 3 is used only to build the layout manager. The
                    // binding's item count gets the full list size.
                    var itemCount = timelineModel.items?.size ?: 0
                    if (itemCount > 3) {
                        itemCount = 3
                    }
                    binding.setItemCount(timelineModel.items?.size ?: 0)
                    binding.setSpanCount(11)
                    // The layout manager and adapter are built only on this holder's first bind.
                    // Later binds keep the layout manager made from the first bind's capped count
                    // and model.
                    if (groupedTimeline.adapter == null) {
                        binding.recyclerView.layoutManager = LatestViewHolderLayoutManager(
                            itemCount, timelineModel, groupedTimeline
                        )
                        val adapter = LatestContentAdapter(
                            groupedTimeline.callback, showAllData
                        )
                        groupedTimeline.adapter = adapter
                        binding.recyclerView.adapter = adapter
                    }
                    timelineModel.items?.let {
                        // At most 12 entries reach the adapter, copied into a new ArrayList.
                        // Example: 20 items bind the first 12, and a 5-item list is copied whole.
                        if (it.size > 12) {
                            val adapter = groupedTimeline.adapter
                            val subList = it.subList(
                                0,
                                12
                            )
                            adapter?.setItems(
                                ArrayList(subList),
                                showAllData
                            )
                        } else {
                            groupedTimeline.adapter?.setItems(
                                ArrayList(it), showAllData
                            )
                        }
                    }
                }
                return
            }
            // Type 5 is upcoming events, with a span count of 8. The layout manager and
            // TileContentAdapter in mode 1 are created on the holder's first bind only.
            5 -> {
                if (data is ContentListModel) {
                    val upComingEventHolder = holder as UpcomingEventsViewHolder
                    val item = data
                    val binding = upComingEventHolder.binding
                    binding.setTitle(
                        binding.root.context.getString(R.string.home_tile_title_upcoming_events)
                    )
                    binding.setItemCount(item.items?.size)
                    binding.setShowAllData(
                        ShowAllData(5)
                    )
                    binding.setCallback(upComingEventHolder.callback)
                    binding.setSpanCount(8)

                    if (upComingEventHolder.adapter == null) {
                        binding.recyclerView.layoutManager = UpcomingLayoutManager(upComingEventHolder, item)
                        val adapter = TileContentAdapter(
                            upComingEventHolder.callback, 1
                        )
                        upComingEventHolder.adapter = adapter
                        binding.recyclerView.adapter = adapter
                    }
                    // Items are bound only when the list is an ArrayList at runtime. Any other
                    // List implementation leaves the adapter's previous items in place.
                    item.items?.let {
                        if (it is ArrayList<ContentEntity>) {
                            it
                        } else {
                            null
                        }
                    }?.let {
                        // Above 8 items, the first 7 are copied into a new list and one extra
                        // ContentEntity is added, giving exactly 8 entries. Example: 10 items bind
                        // items 0 to 6 plus the extra entry. A list of exactly 8 is bound
                        // unchanged. The copy keeps the add below from changing the model's list.
                        if (it.size > 8) {
                            val subList = ArrayList(
                                it.subList(
                                    0,
                                    7
                                )
                            )
                            // Extra entry appended after the truncated list
                            subList.add(
                                ContentEntity(
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    0, true, null, -1, 11
                                )
                            )
                            upComingEventHolder.adapter?.setItems(subList)
                        } else {
                            upComingEventHolder.adapter?.setItems(it)
                        }
                    }
                }
                return
            }
            // Type 7 is content tiles. A blank title is replaced in the model itself. The
            // replacement depends on variant matching "from_category" exactly, case included, so
            // the default text survives later binds.
            7 -> {
                if (data is HomeSectionModel) {
                    val sitePages = holder as TilesContentViewHolder
                    val sitePagesData = data
                    val title = sitePagesData.title
                    val context = sitePages.binding.root.context
                    if (title.isBlank()) {
                        if (sitePagesData.variant=="from_category") {
                            sitePagesData.title = context.getString(R.string.site_tile_title_pages_from_category)
                        } else {
                            sitePagesData.title = context.getString(R.string.common_content)
                        }
                    }
                    sitePages.binding.setTitle(sitePagesData.title)
                    val data = sitePagesData.items
                    // The ShowAllData variant field is given the section's type, not its variant.
                    val showAllData = ShowAllData(7, data = data, title = sitePagesData.title, id=sitePagesData.id, variant=sitePagesData.type)
                    sitePages.binding.setShowAllData(showAllData)
                    sitePages.binding.setCallback(sitePages.callback)
                    // Example: 5 items give itemCount 3 for the layout manager, while setItemCount
                    // still receives 5.
                    val itemCount1 = sitePagesData.items?.size?:0
                    var itemCount = if (itemCount1 > 3) {
                        3
                    } else {
                        itemCount1
                    }
                    sitePages.binding.setItemCount(sitePagesData.items?.size?:0)
                    sitePages.binding.setSpanCount(11)
                    // Unlike the adapter, the layout manager is replaced on every bind. It always
                    // reflects the current model and capped count.
                    sitePages.binding.recyclerView.layoutManager = TilesContentLayoutManager(itemCount, sitePagesData, sitePages)

                    if (sitePages.adapter == null) {
                        val adapter = LatestContentAdapter(
                            sitePages.callback, showAllData
                        )
                        sitePages.adapter = adapter
                        sitePages.binding.recyclerView.adapter = adapter
                    }
                    (sitePagesData.items as List<Any>?)?.let {
                        // Only ArrayList item lists are bound. Over 12 items, the adapter receives
                        // subList(0, 12), a view over the model's list rather than a copy.
                        if (it is ArrayList<Any>) {
                            it
                        } else {
                            null
                        }
                    }?.let {
                        if (it.size > 12) {
                            val adapter = sitePages.adapter
                            if (adapter != null) {
                                val subList = it.subList(
                                    0,
                                    12
                                )
                                adapter.setItems(
                                    subList,
                                    showAllData
                                )
                            }
                        } else {
                            sitePages.adapter?.setItems(
                                it, showAllData
                            )
                        }
                    }
                }
                return
            }
            // Types 8, 12 and 18 hand the whole section to the holder's bind after is checks on
            // both sides. Type 12 also passes the adapter position.
            8 -> {
                if (data is HomeSectionModel && holder is PeopleViewHolder) {
                    holder.bind(data)
                }
                return
            }
            12 -> {
                if (data is HomeSectionModel && holder is SiteListViewHolder) {
                    holder.bind(data, position)
                }
                return
            }
            // Type 10 is links. Unlike most other branches, a new FilesAdapter and layout manager
            // are created on every bind, and showAllData is set on the adapter before items are
            // pushed.
            10 -> {
                    if (data is HomeSectionModel && holder is TilesLinkViewHolder) {
                    val siteLinks = holder
                    val sitePagesData = data
                    val title = sitePagesData.title
                    val context = siteLinks.binding.root.context
                    if (title.isBlank()) {
                        sitePagesData.title = context.getString(R.string.navigation_links)
                    }
                    siteLinks.binding.setTitle(sitePagesData.title)
                    // A null item list becomes an empty list inside ShowAllData, while
                    // setItemCount gets 0.
                    val data = sitePagesData.items ?: arrayListOf()
                    val showAllData = ShowAllData(10, data = data, title = sitePagesData.title, id=sitePagesData.id, layoutType=sitePagesData.layoutType, variant=sitePagesData.type)
                    siteLinks.binding.setShowAllData(showAllData)
                    siteLinks.binding.setCallback(siteLinks.callback)
                    siteLinks.binding.setItemCount(sitePagesData.items?.size ?: 0)
                    var layoutManager = false
                    // A null layoutType counts as "Standard", giving a vertical list with span
                    // count 4 and a cap of 4. Any other value uses TilesLinkLayoutManager with
                    // span count 8, and the Boolean layoutManager flag switches to true.
                    val layoutType =
                        sitePagesData.layoutType ?: "Standard"
                    if (layoutType.equals("Standard", ignoreCase = true)) {
                        siteLinks.binding.setSpanCount(4)
                        siteLinks.binding.recyclerView.layoutManager =
                            LinearLayoutManager(
                                siteLinks.binding.root.context,
                                RecyclerView.VERTICAL, false
                            )
                    } else {
                        siteLinks.binding.setSpanCount(8)
                        layoutManager = true
                        siteLinks.binding.recyclerView.layoutManager =
                            TilesLinkLayoutManager(siteLinks, sitePagesData)
                    }

                    val adapter = FilesAdapter(
                        siteLinks.callback, layoutManager
                    )
                    adapter.showAllData = showAllData
                    siteLinks.binding.recyclerView.adapter = adapter
                    val max_items_for_tile =
                        if (layoutManager) 8 else 4

                    (sitePagesData.items as List<Any>?)?.let {
                        if (it is ArrayList<Any>) {
                            it
                        } else {
                            null
                        }
                    }?.let {
                        // Standard layout with 10 items binds subList(0, 4), a view over the
                        // model's list. The other layout with 10 items copies items 0 to 6 and
                        // appends one extra entry, making 8. The copy keeps that add off the
                        // model's list. Lists at or under the cap are bound whole.
                        if (it.size > max_items_for_tile) {
                            val subList: MutableList<Any> = if (layoutManager) {
                                val subArrayList = ArrayList(
                                    it.subList(
                                        0,
                                        max_items_for_tile - 1
                                    )
                                )
                                subArrayList
                            } else {
                                val subArrayList = it.subList(
                                    0,
                                    max_items_for_tile
                                )
                                subArrayList
                            }

                            if (layoutManager) {
                                // Extra entry appended after the truncated list
                                subList.add(
                                    ContentEntity(
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null,
                                        0, true, null, -1, 11
                                    )
                                )
                            }
                            adapter.setItems(
                                subList
                            )
                        } else {
                            adapter.setItems(
                                it
                            )
                        }
                    }
                }
                return
            }
            // Type 11 is site categories. Only an empty title is replaced; a title of spaces is
            // kept, unlike the isBlank checks used by types 7, 10 and 19.
            11 -> {
                if (data is HomeSectionModel) {
                    val siteCategories = holder as SiteCategoriesViewHolder
                    val sitePagesData = data
                    val title = sitePagesData.title
                    val context = siteCategories.binding.root.context
                    if (title.isEmpty()) {
                        sitePagesData.title = context.getString(R.string.site_categories)
                    }
                    siteCategories.binding.setTitle(sitePagesData.title)
                    val data = sitePagesData.items
                    val showAllData = ShowAllData(11, data = data, title = sitePagesData.title, id=sitePagesData.id, variant=sitePagesData.type)
                    siteCategories.binding.setShowAllData(showAllData)
                    siteCategories.binding.setCallback(siteCategories.callback)
                    siteCategories.binding.setItemCount(sitePagesData.items?.size ?: 0)
                    siteCategories.binding.setSpanCount(4)

                    // The vertical layout manager and CategoryAdapter in mode 2 are created only
                    // on this holder's first bind.
                    if (siteCategories.adapter == null) {
                        siteCategories.binding.recyclerView.layoutManager =
                            LinearLayoutManager(
                                siteCategories.binding.root.context,
                                RecyclerView.VERTICAL, false
                            )

                        val adapter = CategoryAdapter(
                            siteCategories.callback, 2
                        )
                        siteCategories.adapter = adapter
                        siteCategories.binding.recyclerView.adapter = adapter
                    }
                    // The bottom show-all text is hidden in both branches. view1 is shown only
                    // when there are more than 4 categories. A null item list leaves both views as
                    // they were.
                    sitePagesData.items?.let {
                        if (it.size > 4) {
                            ViewUtils.hide(siteCategories.binding.txtShowAllBottom)
                            ViewUtils.show(siteCategories.binding.view1)
                        } else {
                            ViewUtils.hide(siteCategories.binding.txtShowAllBottom)
                            ViewUtils.hide(siteCategories.binding.view1)
                        }
                    }

                    (sitePagesData.items as List<Any>?)?.let {
                        if (it is ArrayList<Any>) {
                            it
                        } else {
                            null
                        }
                    }?.let {
                        // At most 4 categories are bound, through subList(0, 4) over the model's
                        // list. Non-ArrayList lists leave the adapter's previous items.
                        if (it.size > 4) {
                            siteCategories.adapter?.setItems(
                                it.subList(0, 4)
                            )
                        } else {
                            siteCategories.adapter?.setItems(
                                it
                            )
                        }
                    }
                }
                return
            }
            // Type 9 is a media tile. The binding's media and callback are set before any sizing
            // so the layout can read them.
            9 -> {
                if (data is HomeSectionModel) {
                    val mediaHolder = holder as MediaViewHolder
                    val mediaData = data

                    mediaHolder.binding.media = mediaData.mediaData
                    mediaHolder.binding.setCallback(mediaHolder.callback)

                    val context = mediaHolder.binding.root.context
                    // The width is the screen width minus the dp_20 dimension in pixels, truncated
                    // to Int.
                    val widthInPx =
                        (AppUtils.getScreenWidth(context) - mediaHolder.binding.root.context.resources.getDimension(
                            R.dimen.dp_20
                        )).toInt()
                    // Only an explicit isImage of false takes the 16:9 path. Null media data or a
                    // null flag falls to the holder's imageHeight. Example: a width of 1000 px
                    // gives 1000 * 9 / 16 = 562 with integer division.
                    if (mediaData.mediaData?.isImage == false) {
                        val heightInPx = widthInPx * 9 / 16
                        mediaHolder.binding.imgMedia.layoutParams.height = heightInPx
                        mediaHolder.binding.imgMedia.layoutParams.width = widthInPx
                        mediaHolder.binding.imgMedia.scaleType = ImageView.ScaleType.FIT_XY
                        mediaHolder.binding.imgMedia.requestLayout()
                    } else {
                        mediaHolder.binding.imgMedia.layoutParams.height =
                            mediaHolder.imageHeight
                        mediaHolder.binding.imgMedia.requestLayout()
                    }

                    // clipToOutline makes the card's children clip to its outline shape.
                    mediaHolder.binding.mediaCard.clipToOutline = true

                    mediaHolder.binding.mediaCard.requestLayout()

                    // The play button is hidden at the start of every bind, so a recycled holder
                    // never keeps it from a previous row.
                    ViewUtils.hide(mediaHolder.binding.videoPlayButton)

                    // With a thumbnail URL, Picasso's fetch downloads into its cache without a
                    // target, and ImageLoadCallback handles the result. Without one, the image is
                    // cleared to transparent and bindMedia runs straight away.
                    if (StringUtils.isNotBlankString(mediaData.mediaData?.imgThumb)) {
                        mediaHolder.picasso.load(
                            mediaData.mediaData?.imgThumb
                        )
                            .fetch(ImageLoadCallback(mediaHolder, data, 2))
                    } else {
                        mediaHolder.binding.imgMedia.setImageResource(
                            android.R.color.transparent
                        )
                        mediaHolder.bindMedia(mediaData.mediaData?.isImage)
                    }
                }
                return
            }
            18 -> {
                if (data is HomeSectionModel && holder is SiteAboutViewHolder) {
                    holder.bind(data)
                }
                return
            }
            // Type 19 is page categories. It follows the type 11 pattern with CategoryAdapter in
            // mode 1, replaces a blank rather than an empty title, and has no show-all view
            // toggling.
            19 -> {
                if (data is HomeSectionModel) {
                    val followCategory = holder as PageCategoriesViewHolder
                    val sitePagesData = data
                    val title = sitePagesData.title
                    val context = followCategory.binding.root.context
                    if (title.isBlank()) {
                        sitePagesData.title = context.getString(R.string.site_tile_title_page_categories)
                    }
                    followCategory.binding.setTitle(sitePagesData.title)
                    val data = sitePagesData.items
                    val showAllData = ShowAllData(19, data = data, title = sitePagesData.title, id=sitePagesData.id, variant=sitePagesData.type)
                    followCategory.binding.setShowAllData(showAllData)
                    followCategory.binding.setCallback(followCategory.callback)
                    followCategory.binding.setItemCount(sitePagesData.items?.size ?: 0)
                    followCategory.binding.setSpanCount(4)

                    if (followCategory.adapter == null) {
                        followCategory.binding.recyclerView.layoutManager =
                            LinearLayoutManager(
                                followCategory.binding.root.context,
                                RecyclerView.VERTICAL, false
                            )

                        val adapter = CategoryAdapter(
                            followCategory.callback, 1
                        )
                        followCategory.adapter = adapter
                        followCategory.binding.recyclerView.adapter = adapter
                    }

                    (sitePagesData.items as List<Any>?)?.let {
                        if (it is ArrayList<Any>) {
                            it
                        } else {
                            null
                        }
                    }?.let {
                        // At most 4 entries are bound, through subList(0, 4), a view over the
                        // model's list.
                        if (it.size > 4) {
                            followCategory.adapter?.setItems(
                                it.subList(0, 4)
                            )
                        } else {
                            followCategory.adapter?.setItems(
                                it
                            )
                        }
                    }
                }
                return
            }
            else -> {
                return
            }
        }
    }

    /**
     * Every layout is inflated with attachToRoot false, because the RecyclerView attaches the view
     * itself. Several types share list_item_home_content but get different holders, and any number
     * not listed here, including -1, yields a BlankViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val binding = DataBindingUtil.inflate<LatestTagBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.latest_tag_layout,
                    parent,
                    false
                )
                return LatestViewHolder(
                    binding, parent.context, followListener
                )
            }

            0 -> {
                val binding = DataBindingUtil.inflate<CarouselBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.carousal_recycler_view,
                    parent,
                    false
                )
                return CarouselViewHolder(
                    binding, mCallBack, parent.context, sharedSpanClickInterface
                )
            }

            4 -> {
                val binding =
                    DataBindingUtil.inflate<ListItemHomeContentBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.list_item_home_content,
                        parent,
                        false
                    )
                return GroupedTimelineViewHolder(binding, mCallBack)
            }

            // Types 3 and 2 inflate the same tab layout. They differ only in the holder class that
            // drives it.
            3 -> {
                val binding = DataBindingUtil.inflate<ListItemHomeContentTabBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_content_tab,
                    parent,
                    false
                )
                return RecommendedTabViewHolder(binding, mCallBack)
            }

            2 -> {
                val binding = DataBindingUtil.inflate<ListItemHomeContentTabBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_content_tab,
                    parent,
                    false
                )
                return MustReadTabViewHolder(binding, mCallBack)
            }

            5 -> {
                val binding = DataBindingUtil.inflate<ListItemHomeContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_content,
                    parent,
                    false
                )
                return UpcomingEventsViewHolder(
                    picasso, mCallBack, binding
                )
            }

            9 -> {
                val mediaBinding = DataBindingUtil.inflate<TileMediaBinding>(LayoutInflater.from(parent.context), R.layout.list_item_tile_media, parent, false)
                return MediaViewHolder(mediaBinding, mCallBack, picasso, constraintLayout)
            }

            8 -> {
                val binding = DataBindingUtil.inflate<ListItemHomePeopleBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_people_content,
                    parent,
                    false
                )
                return PeopleViewHolder(binding, mCallBack, picasso, parent.context)
            }

            // Typeof-data 6 models and new-hire/celebration sections (22 and 23) share one holder
            // class, which is why both bind branches call its bind.
            6, 22, 23 -> {
                val binding = DataBindingUtil.inflate<ListItemHomeContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_content,
                    parent,
                    false
                )
                return NewHireCelebrationViewHolder(binding, mCallBack, parent.context, picasso)
            }

            7 -> {
                val binding = DataBindingUtil.inflate<ListItemHomeContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_content,
                    parent,
                    false
                )
                return TilesContentViewHolder(binding, mCallBack)
            }

            10 -> {
                val binding = DataBindingUtil.inflate<ListItemHomeContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_content,
                    parent,
                    false
                )
                return TilesLinkViewHolder(mCallBack, binding)
            }

            11 -> {
                val binding = DataBindingUtil.inflate<ListItemHomeContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_content,
                    parent,
                    false,
                )
                return SiteCategoriesViewHolder(mCallBack, binding)
            }

            12 -> {
                val binding = DataBindingUtil.inflate<ListItemHomeContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_content,
                    parent,
                    false
                )
                return SiteListViewHolder(mCallBack, binding)
            }

            19 -> {
                val binding = DataBindingUtil.inflate<ListItemHomeContentBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_content,
                    parent,
                    false
                )
                return PageCategoriesViewHolder(binding, mCallBack)
            }

            18 -> {
                val binding = DataBindingUtil.inflate<ListItemSiteAboutBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_site_about,
                    parent,
                    false
                )
                return SiteAboutViewHolder(binding, mCallBack)
            }

            else -> {
                val binding = DataBindingUtil.inflate<ListItemHomeBlankBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_item_home_blank_view,
                    parent,
                    false
                )
                return BlankViewHolder(binding)
            }
        }
    }

    /**
     * Positions at or past the end are ignored silently. A negative position throws from
     * ArrayList.set. The item is passed as a payload, and because only the two-argument
     * onBindViewHolder is overridden, RecyclerView's default payload handling runs the full bind
     * for that row.
     */
    fun updateItem(position: Int, item: HomeBaseModel) {
        if (position < itemList.size) {
            itemList[position] = item
            notifyItemChanged(position, item)
        }
    }

    /**
     * Clears and refills the same itemList instance, then has every visible row rebound. Holders
     * keep their nested adapters across this, so only item data is pushed again.
     */
    override fun setData(data: ArrayList<HomeBaseModel>) {
        val modelList = data
        itemList.clear()
        itemList.addAll(modelList)
        notifyDataSetChanged()
    }

    /**
     * Follows itemList, so it changes only through setData. updateItem replaces a row without
     * changing the count.
     */
    override fun getItemCount(): Int {
        return itemList.size
    }

}
