/*
 * Renders the home screen's sections in one RecyclerView, with each row built from one
 * HomeBaseModel in itemList. setData replaces the list and refreshes everything, while updateItem
 * swaps a single row. getItemViewType turns a model's type-of-data code into an integer, and for
 * tiles it also uses the type and variant strings. onCreateViewHolder uses that integer to pick a
 * layout and holder class, and onBindViewHolder recomputes it for each position to fill the
 * holder. Most holders keep a nested adapter that is built on their first bind and only fed fresh,
 * often capped, item lists after that. A new section type needs matching cases in all three
 * methods.
 */
package home.adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.e
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.BaseApplication
import app.feed.AppUtils
import app.feed.ViewUtils
import app.home.SiteMembershipViewModel
import calsalin.NominationAdapter
import calsalin.RecentActivityAdapter
import bindings.BlankViewBinding
import bindings.CarouselBinding
import bindings.ContentItemBinding
import bindings.ContentTabBinding
import bindings.SfLatestTagLayoutBinding as LatestTagBinding
import bindings.MediaTileBinding
import bindings.MediaTileBindingImpl
import bindings.PeopleContentBinding
import bindings.SiteAboutBinding
import carousel.CarousalAdapter
import categories.CategoryAdapter
import clicks.HolderClickListener
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import app.pelradex.MediaLoader
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeCarousalData
import com.oblalin.aurora.sfcore.home.view_holders.LatestLayoutManager
import com.oblalin.aurora.sfcore.home.view_holders.NominationLayoutManager
import com.oblalin.aurora.sfcore.home.view_holders.RecentActivityLayoutManager
import com.oblalin.aurora.sfcore.home.view_holders.TilesContentLayoutManager
import com.oblalin.aurora.sfcore.home.view_holders.UpcomingEventsLayoutManager
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import contentlist.ContentListAdapter
import display.DisplayUtils
import util.ListUtils as CollectionUtils
import homeholders.BlankViewHolder
import homeholders.CarouselViewHolder
import homeholders.ContentTabViewHolder
import homeholders.GroupedTimelineViewHolder
import homeholders.ImageLoadCallback
import homeholders.LatestTagViewHolder
import homeholders.MediaTileViewHolder
import homeholders.NewHireViewHolder
import homeholders.PageCategoriesViewHolder
import homeholders.PeopleContentViewHolder
import homeholders.RecognitionNominationViewHolder
import homeholders.RecognitionRecentActivityViewHolder
import homeholders.SiteAboutViewHolder
import homeholders.SiteCategoriesViewHolder
import homeholders.SiteLinksViewHolder
import homeholders.SiteListViewHolder
import homeholders.TilesContentViewHolder
import homeholders.TopPicksViewHolder
import homeholders.UpcomingEventsViewHolder
import com.oblalin.aurora.sfcore.home.model.ui_model.ContentSection
import homemodels.HomeNewHireAndCelebration
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeSiteResult
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import homemodels.HomeTileHeader
import com.oblalin.aurora.sfcore.home.model.ui_model.ListSection
import com.oblalin.aurora.sfcore.home.model.ui_model.RecommendationSection
import kotlinx.coroutines.a0_2
import listeners.PositionClickListener
import listeners.SiteClickListener
import snap.StartSnapHelper
import textutils.StringUtils
import tiles.TileContentAdapter
import app.ui.Variant
import java.util.Locale

/**
 * The constructor arguments are handed on to the holders. mCallBack goes to every holder except
 * the latest-tag and blank ones. sharedSpanClickInterface goes only to the carousel holder.
 * siteActions goes only to the latest-tag holder, where null skips the membership views.
 * constraintLayout goes only to the media tile holder. setData is the BindableAdapter entry point
 * and receives the new list as Any?.
 */
class HomeAdapter(
    val mCallBack: IRecyclerViewClickListener,
    val sharedSpanClickInterface: SharedPostSpan.SharedSpanClickInterface,
    val siteActions: SiteMembershipViewModel?,
    val constraintLayout: ConstraintLayout
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter<Any?> {

    /**
     * This list sets the row order: adapter position n shows itemList[n]. The list is public and
     * mutable, but only setData and updateItem tell the RecyclerView about changes. Edits made
     * directly to the list show up only after a later notify.
     */
    val itemList = ArrayList<HomeBaseModel>()
    val picasso: Picasso

    /**
     * Picasso is the app's shared one, on its HTTP client and the application context, so it holds
     * no Activity. BaseApplication.instance must be set before the adapter is
     * created, or construction fails with IllegalArgumentException.
     */
    init {
        val context: Context = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        // The app's shared loader, handed to the upcoming-event, people, media and new-hire holders.
        picasso = MediaLoader.picasso
    }

    /**
     * Replaces one row and rebinds it. A position equal to or past the end is ignored silently,
     * while a negative position passes the check and makes ArrayList.set throw. The item is also
     * sent as a change payload. Only the two-argument onBindViewHolder is overridden, so
     * RecyclerView's default three-argument version drops the payload and the whole row is bound
     * again through the view-type switch.
     */
    fun updateItem(position: Int, item: HomeBaseModel) {
        if (position < itemList.size) {
            itemList[position] = item
            notifyItemChanged(position, item)
        }
    }

    /**
     * Returns -1 when no rule matches; onCreateViewHolder turns -1 into the blank holder and
     * onBindViewHolder leaves it unbound. Example: a HomeTileData with type of data 6, type
     * "People", variant "NEW_HIRES" and data available yields 22, because every string test here
     * ignores case. The same tile with variant "spotlight" yields 8.
     */
    override fun getItemViewType(position: Int): Int {
        val homeBaseResultData = itemList[position]
        var viewType = -1
        // type of data 6 marks a home tile; its view type depends on the tile type and variant
        if (homeBaseResultData.getTypeOfData() == 6
            && (homeBaseResultData is HomeTileData)
            && homeBaseResultData.type.equals("media", true)
        ) {
            // The media test runs first and does not look at isDataAvailable, so a media tile gets
            // 9 even when it has no data.
            viewType = 9
        } else if (homeBaseResultData.getTypeOfData() == 6
            && (homeBaseResultData is HomeTileData)
            && ((homeBaseResultData.isDataAvailable) || CollectionUtils.isNotNullOrEmpty(homeBaseResultData.homeNewHireAndCelebration?.celebrationData))
        ) {
            // Reached by a tile that has data, or by a tile with no data that carries non-empty
            // celebration data in homeNewHireAndCelebration, so a celebrations tile is still
            // shown. A type that matches none of these cases leaves -1, and the tile gets a blank
            // row.
            when {
                homeBaseResultData.type.equals("content", true) -> {
                    viewType = 7
                }
                homeBaseResultData.type.equals("people", true) -> {
                    // For people tiles the variant picks the holder. "new_hires" gives 22 and
                    // "celebrations" gives 23, both bound by NewHireViewHolder. Any other variant
                    // gives 8, which is bound by PeopleContentViewHolder.
                    viewType = if (homeBaseResultData.variant.equals("new_hires", true))
                        22
                    else if (homeBaseResultData.variant.equals("celebrations", true))
                        23 else
                        8
                }

                homeBaseResultData.type.equals("links", true) -> {
                    viewType = 10
                }

                homeBaseResultData.type.equals("site_categories", true) -> {
                    viewType = 11
                }

                homeBaseResultData.type.equals("sites", true) -> {
                    viewType = 12
                }

                homeBaseResultData.type.equals("site_about", true) -> {
                    viewType = 18
                }

                homeBaseResultData.type.equals("page_categories", true) -> {
                    viewType = 19
                }
                homeBaseResultData.type.equals("recognition", true) -> {
                    // For a recognition tile, "nominations" gives 25 (the nomination holder) and
                    // any other variant gives 24 (the recent activity holder).
                    viewType = if (homeBaseResultData.variant.equals("nominations", true))
                        25
                    else
                        24

                }
            }
        } else {
            // Non-tile models and tiles without data land here and use their type-of-data code
            // directly as the view type. Code 0 (the carousel) is kept even without data, because
            // the carousel bind hides its list when items are empty. Any other code needs
            // isDataAvailable: a ListSection with code 4 and no data becomes -1 and shows as a
            // blank row. A non-tile model with code 6 and data becomes view type 6, the new-hire
            // holder.
            if (homeBaseResultData.getTypeOfData() == 0)
                viewType = homeBaseResultData.getTypeOfData()
            else if (homeBaseResultData.isDataAvailable)
                viewType = homeBaseResultData.getTypeOfData()
        }
        return viewType
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * Each branch casts the binding made for a layout to its matching binding class, so pairing a
     * layout with the wrong class throws ClassCastException at creation. sf_list_item_home_content
     * backs types 4, 5, 6, 7, 10, 11, 12, 19, 22, 23, 24 and 25, and types 2 and 3 share the
     * content tab layout. Holders that share a layout differ only in how they bind. Any type not
     * listed, including -1, gets the blank view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listener = mCallBack

        // Types 18 and 19 are tested before the when, but each still maps to one layout and one
        // holder, just like the when branches.
        if (viewType == 18) {
            val siteAboutBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_site_about, parent, false, null, "inflate(\n               \u2026lse\n                    )") as SiteAboutBinding
            return SiteAboutViewHolder(siteAboutBinding, listener)
        } else if (viewType == 19) {
            val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
            return PageCategoriesViewHolder(contentItemBinding, listener)
        } else
            return when (viewType) {
                0 -> {
                    // The carousel holder is the only one given sharedSpanClickInterface. It also
                    // keeps the parent's context, which the bind step uses for its accessibility
                    // check.
                    val carousalBinding = parent.e<ViewDataBinding>(R.layout.sf_carousal_recycler_view, parent, false, null, "inflate(\n               \u2026lse\n                    )") as CarouselBinding
                    val context = parent.context
                    CarouselViewHolder(carousalBinding, listener, context, sharedSpanClickInterface)
                }

                1 -> {
                    // The latest-tag holder gets no click listener here, only the context and the
                    // nullable membership view model. Its favourite click is wired at bind time.
                    val latestTagBinding = parent.e<ViewDataBinding>(R.layout.sf_latest_tag_layout, parent, false, null, "inflate(\n               \u2026lse\n                    )") as LatestTagBinding
                    val context = parent.context
                    LatestTagViewHolder(latestTagBinding, context, siteActions)
                }

                2 -> {
                    val contentTabBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content_tab, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentTabBinding
                    ContentTabViewHolder(contentTabBinding, listener)
                }

                3 -> {
                    val contentTabBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content_tab, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentTabBinding
                    TopPicksViewHolder(contentTabBinding, listener)
                }

                4 -> {
                    val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
                    GroupedTimelineViewHolder(contentItemBinding, listener)
                }

                5 -> {
                    val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
                    UpcomingEventsViewHolder(picasso, contentItemBinding, listener)
                }

                8 -> {
                    val peopleContentBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_people_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as PeopleContentBinding
                    val context = parent.context
                    PeopleContentViewHolder(peopleContentBinding, listener, picasso, context)
                }

                9 -> {
                    val mediaTileBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_tile_media, parent, false, null, "inflate(\n               \u2026lse\n                    )") as MediaTileBinding
                    // Only the media holder receives the constructor's constraintLayout.
                    MediaTileViewHolder(mediaTileBinding, listener, picasso, constraintLayout)
                }

                7 -> {
                    val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
                    TilesContentViewHolder(contentItemBinding, listener)
                }

                10 -> {
                    val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
                    SiteLinksViewHolder(contentItemBinding, listener)
                }

                12 -> {
                    val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
                    SiteListViewHolder(contentItemBinding, listener)
                }

                11 -> {
                    val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
                    SiteCategoriesViewHolder(contentItemBinding, listener)
                }

                // Three view types share NewHireViewHolder. For type 6 the row's model is itself a
                // HomeNewHireAndCelebration; for 22 and 23 it is a HomeTileData, and its
                // homeNewHireAndCelebration is what gets bound.
                6, 22, 23 -> {
                    val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
                    val context = parent.context
                    NewHireViewHolder(contentItemBinding, listener, context, picasso)
                }

                24 -> {
                    val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
                    RecognitionRecentActivityViewHolder(contentItemBinding, listener)
                }
                25 -> {
                    val contentItemBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_content, parent, false, null, "inflate(\n               \u2026lse\n                    )") as ContentItemBinding
                    RecognitionNominationViewHolder(contentItemBinding, listener)
                }

                else -> {
                    // Unknown types, and -1, get a blank row that is never bound, because
                    // onBindViewHolder has no branch for them.
                    val blankBinding = parent.e<ViewDataBinding>(R.layout.sf_list_item_home_blank_view, parent, false, null, "inflate(\n               \u2026lse\n                    )") as BlankViewBinding
                    BlankViewHolder(blankBinding)
                }
            }
    }


    /**
     * The view type is computed again from the current model instead of read from
     * holder.itemViewType, so the branch always follows itemList as it is now. Each branch first
     * checks the model's class and skips binding on a mismatch, leaving whatever the recycled
     * holder showed before. Branches that cast the holder with as assume it was created for the
     * same view type, and they throw otherwise. Most nested adapters and layout managers are
     * created only when the holder's field is null, so a recycled holder reuses them and later
     * binds only push new items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val homeBaseResultData = itemList[position]
        when (getItemViewType(position)) {
            0 -> {
                if (homeBaseResultData is HomeCarousalData && holder is CarouselViewHolder) {
                    val binding = holder.binding
                    // A null or empty item list hides the carousel and both arrows, and sets the
                    // divider height to 10. Layout params take pixels, so that is 10 pixels. The
                    // other path restores the divider to the dp_1 dimension, converted to pixels.
                    if (homeBaseResultData.items.isNullOrEmpty()) {
                        ViewUtils.hide(binding.recyclerViewCarousal)
                        ViewUtils.hide(binding.arrowLeft)
                        ViewUtils.hide(binding.arrowRight)
                        binding.carousalDivider.layoutParams.height = 10
                    } else {
                        ViewUtils.show(binding.recyclerViewCarousal)
                        ViewUtils.show(binding.arrowLeft)
                        ViewUtils.show(binding.arrowRight)
                        binding.carousalDivider.layoutParams.height =
                            binding.container.context.resources.getDimension(R.dimen.dp_1).toInt()
                        val carousalItems = homeBaseResultData.items
                        if (carousalItems != null) {
                            // a single showcase item is shown as a standard carousel
                            if (carousalItems.size == 1) {
                                val type = homeBaseResultData.type
                                if (type != null && type.equals("Showcase", true)) {
                                    // This writes into the model held by itemList, so later binds
                                    // of the same model keep "Standard". Example: one item with
                                    // type "SHOWCASE" becomes "Standard" and takes the standard
                                    // adapter below.
                                    homeBaseResultData.type = "Standard"
                                }
                            }
                            val type = homeBaseResultData.type
                            val recyclerView = binding.recyclerViewCarousal
                            val state = homeBaseResultData.state
                            val lowerType = type?.lowercase(Locale.ROOT)
                            val spanClickInterface = holder.sharedSpanClickInterface
                            val callback = holder.listener
                            // Both sides are lowercased with Locale.ROOT, so the match ignores
                            // case and does not depend on the device language. A null type falls
                            // through to the default adapter.
                            if ("Standard".lowercase(Locale.ROOT) == lowerType) {
                                // The holder keeps one CarousalAdapter per style. Each one is
                                // built only the first time its style is shown in this holder, and
                                // the layout manager is set up with that bind's item count. The
                                // RecyclerView's adapter is also assigned only at that moment.
                                // Later binds just pass state and items to the existing adapter.
                                if (holder.standardAdapter == null) {
                                    holder.standardAdapter = CarousalAdapter(callback, spanClickInterface, 2)
                                    holder.setupLayoutManager(binding.recyclerViewCarousal, carousalItems.size)
                                    recyclerView.adapter = holder.standardAdapter
                                }
                                holder.standardAdapter?.setCarousalItems(state, carousalItems)
                            } else if ("Showcase".lowercase(Locale.ROOT) == lowerType) {
                                if (holder.showcaseAdapter == null) {
                                    holder.showcaseAdapter = CarousalAdapter(callback, spanClickInterface, 1)
                                    holder.setupLayoutManager(binding.recyclerViewCarousal, carousalItems.size)
                                    recyclerView.adapter = holder.showcaseAdapter
                                }
                                holder.showcaseAdapter?.setCarousalItems(state, carousalItems)
                            } else {
                                if (holder.defaultAdapter == null) {
                                    holder.defaultAdapter = CarousalAdapter(callback, spanClickInterface, 0)
                                    holder.setupLayoutManager(binding.recyclerViewCarousal, carousalItems.size)
                                    recyclerView.adapter = holder.defaultAdapter
                                }
                                holder.defaultAdapter?.setCarousalItems(state, carousalItems)
                            }
                            // When state equals 5, the carousel scrolls back to its first item
                            // after the new items are set.
                            if (state == 5) {
                                binding.recyclerViewCarousal.scrollToPosition(0)
                            }
                            // "accessibility" is the system service name for AccessibilityManager.
                            // With touch exploration on, the arrows stay available for stepping
                            // through items. With it off, both arrows are set to GONE, overriding
                            // the show calls above.
                            val accessibilityManager =
                                holder.context.getSystemService("accessibility") as AccessibilityManager
                            if (accessibilityManager.isTouchExplorationEnabled) {
                                val size = carousalItems.size
                                // The !! and the cast throw if the carousel list has no
                                // LinearLayoutManager. The last visible position is stored on the
                                // holder before the arrow listeners are created.
                                val lastVisible =
                                    (binding.recyclerViewCarousal.layoutManager!! as LinearLayoutManager).findLastVisibleItemPosition()
                                holder.lastVisiblePosition = lastVisible
                                val arrowRight: View = binding.arrowRight
                                if (lastVisible < size) {
                                    arrowRight.visibility = View.VISIBLE
                                }
                                // New listeners are made on each bind, so they carry the current
                                // item count.
                                arrowRight.setOnClickListener(PositionClickListener(holder, size, 6))
                                binding.arrowLeft.setOnClickListener(HolderClickListener(holder, 12))
                            } else {
                                binding.arrowRight.visibility = View.GONE
                                binding.arrowLeft.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            1 -> {
                if (homeBaseResultData is HomeSiteResult) {
                    // A HomeSiteResult with null siteResultData leaves the row unbound.
                    val latestTagHolder = holder as LatestTagViewHolder
                    val siteResultData = homeBaseResultData.siteResultData
                    if (siteResultData != null) {
                        util.DrawableLoader.getDrawable(BaseApplication.instance, R.drawable.favourites_profile_unselected)
                        val binding = latestTagHolder.binding
                        // The icon's tag records the state it shows, "enabled" or "disabled", next
                        // to the matching background, so the tag and background must change
                        // together.
                        if (siteResultData.isFavorited) {
                            binding.favouriteIcon.tag = "enabled"
                            binding.favouriteIcon.setBackgroundResource(R.drawable.favourite_colour_28)
                        } else {
                            binding.favouriteIcon.tag = "disabled"
                            binding.favouriteIcon.setBackgroundResource(R.drawable.favourites_profile_unselected)
                        }
                        // This listener is replaced on every bind that has a non-null site, so the
                        // click acts on this row's siteResultData.
                        binding.favouriteLayout.setOnClickListener(SiteClickListener(14, siteResultData, latestTagHolder))
                        val membershipViewModel = latestTagHolder.siteActions
                        // With no membership view model, the requested and follow views stay as
                        // the layout or an earlier bind left them.
                        if (membershipViewModel != null) {
                            membershipViewModel.updateMembershipViews(
                                binding.membershipRequested,
                                binding.btnFollow,
                                latestTagHolder.context,
                                siteResultData,
                                "site_dashbaord",
                                Variant.VARIANT_TWO
                            )
                        }
                    }
                }
            }
            2 -> {
                if (homeBaseResultData is ContentSection) {
                    val contentTabHolder = holder as ContentTabViewHolder
                    val binding = contentTabHolder.binding
                    binding.setViewType(3)
                    // The layout manager and the ContentListAdapter are set up once per holder,
                    // and the callback is set on the binding only at that same moment.
                    if (contentTabHolder.contentAdapter == null) {
                        val callback = contentTabHolder.listener
                        binding.setCallback(callback)
                        binding.root.context
                        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
                        contentTabHolder.contentAdapter = ContentListAdapter(callback, 0)
                        binding.recyclerView.adapter = contentTabHolder.contentAdapter
                    }
                    // With tabs shown, both tab listeners are attached before the programmatic
                    // click, so the click runs this section's listener and loads its list. Must
                    // reads opens first unless it is empty; then its tab is hidden and onboarding
                    // is clicked instead. Example: no must reads and three onboarding items leaves
                    // only the onboarding tab visible and selected. If both lists are empty, both
                    // tabs end up hidden after the onboarding click.
                    if (homeBaseResultData.needToShowTab()) {
                        ViewUtils.show(binding.tab1)
                        ViewUtils.show(binding.tab2)
                        a0_2.e(binding.txtTab2, false)
                        binding.setTitle(binding.root.context.getString(R.string.home_tile_title_assigned_to_you))
                        binding.txtTab1.text = binding.root.context.getString(R.string.navigation_must_reads)
                        binding.txtTab2.text = binding.root.context.getString(R.string.navigation_onboarding)
                        binding.tab1.setOnClickListener(ContentTabClickListener(contentTabHolder, homeBaseResultData, 0))
                        binding.tab2.setOnClickListener(ContentTabClickListener(contentTabHolder, homeBaseResultData, 1))
                        if (homeBaseResultData.mustRead.isNullOrEmpty()) {
                            ViewUtils.hide(binding.tab1)
                            binding.tab2.performClick()
                        } else {
                            binding.tab1.performClick()
                        }
                        if (homeBaseResultData.onBoarding.isNullOrEmpty()) {
                            ViewUtils.hide(binding.tab2)
                        }
                    } else {
                        ViewUtils.hide(binding.tab1)
                        ViewUtils.hide(binding.tab2)
                        // Without tabs, a single list is shown: must reads when it is non-empty,
                        // otherwise onboarding, even if that is empty too. The title is read back
                        // from binding.mTitle right after setTitle, falling back to an empty
                        // string.
                        if (CollectionUtils.isNotNullOrEmpty(homeBaseResultData.mustRead)) {
                            binding.setTitle(binding.root.context.getString(R.string.navigation_must_reads))
                            contentTabHolder.showContent(binding.mTitle ?: "", 14, homeBaseResultData.mustRead)
                        } else {
                            binding.setTitle(binding.root.context.getString(R.string.navigation_onboarding))
                            contentTabHolder.showContent(binding.mTitle ?: "", 16, homeBaseResultData.onBoarding)
                        }
                    }
                }
            }

            3 -> {
                if (homeBaseResultData is RecommendationSection) {
                    val topPicksHolder = holder as TopPicksViewHolder
                    val binding = topPicksHolder.binding
                    binding.setViewType(11)
                    // This uses the same tab scheme as the content section, with recommended on
                    // the first tab and popular on the second. The listeners are again attached
                    // before performClick, so the click loads this section's list.
                    if (homeBaseResultData.needToShowTab()) {
                        ViewUtils.show(binding.tab1)
                        ViewUtils.show(binding.tab2)
                        a0_2.e(binding.txtTab2, false)
                        binding.setTitle(binding.root.context.getString(R.string.home_tile_title_top_picks))
                        binding.txtTab1.text = binding.root.context.getString(R.string.home_tile_title_recommended)
                        binding.txtTab2.text = binding.root.context.getString(R.string.common_popular_searches)
                        binding.tab1.setOnClickListener(TopPicksTabClickListener(topPicksHolder, homeBaseResultData, 0))
                        binding.tab2.setOnClickListener(TopPicksTabClickListener(topPicksHolder, homeBaseResultData, 1))
                        if (homeBaseResultData.recommended.isNullOrEmpty()) {
                            ViewUtils.hide(binding.tab1)
                            binding.tab2.performClick()
                        } else {
                            binding.tab1.performClick()
                        }
                        if (homeBaseResultData.popular.isNullOrEmpty()) {
                            ViewUtils.hide(binding.tab2)
                        }
                    } else {
                        ViewUtils.hide(binding.tab1)
                        ViewUtils.hide(binding.tab2)
                        // Without tabs, showList gets true for the recommended list and false for
                        // popular. Popular is used whenever recommended is null or empty.
                        if (CollectionUtils.isNotNullOrEmpty(homeBaseResultData.recommended)) {
                            binding.setTitle(binding.root.context.getString(R.string.home_tile_title_recommended))
                            topPicksHolder.showList(homeBaseResultData, true, 17, binding.mTitle ?: "")
                        } else {
                            binding.setTitle(binding.root.context.getString(R.string.common_popular_searches))
                            topPicksHolder.showList(homeBaseResultData, false, 15, binding.mTitle ?: "")
                        }
                    }
                }
            }
            4 -> {
                if (homeBaseResultData is ListSection) {
                    val groupedTimelineHolder = holder as GroupedTimelineViewHolder
                    val binding = groupedTimelineHolder.binding
                    binding.setTitle(binding.root.context.getString(R.string.site_feed_grouped_timeline_title))
                    val title = binding.mTitle ?: ""
                    val header = HomeTileHeader(viewType = 4, title = title)
                    binding.setHeader(header)
                    val callback = groupedTimelineHolder.listener
                    binding.setCallback(callback)
                    // The span count is the item count capped at 3: 2 items give 2, 5 items give
                    // 3, and null or empty items give 0. It only reaches LatestLayoutManager on
                    // the holder's first bind, because that manager is built just once.
                    var spanCount = 3
                    if ((homeBaseResultData.items?.size ?: 0) <= 3) {
                        spanCount = homeBaseResultData.items?.size ?: 0
                    }
                    // The item count reports the full size, even though at most 12 items are
                    // handed to the adapter below.
                    binding.setItemCount(homeBaseResultData.items?.size ?: 0)
                    binding.setMaxCount(11)
                    if (groupedTimelineHolder.contentAdapter == null) {
                        binding.root.context
                        binding.recyclerView.layoutManager =
                            LatestLayoutManager(spanCount, homeBaseResultData, groupedTimelineHolder)
                        groupedTimelineHolder.contentAdapter = TileContentAdapter(callback, header)
                        binding.recyclerView.adapter = groupedTimelineHolder.contentAdapter
                    }
                    // Items are copied with toMutableList, so the adapter gets its own list rather
                    // than a view over the model's list. Example: 15 items send items 0 to 11.
                    val items = homeBaseResultData.items
                    if (items != null) {
                        if (items.size > 12) {
                            groupedTimelineHolder.contentAdapter?.setItems(items.subList(0, 12).toMutableList(), header)
                        } else {
                            groupedTimelineHolder.contentAdapter?.setItems(items.toMutableList(), header)
                        }
                    }
                }
            }
            5 -> {
                if (homeBaseResultData is ListSection) {
                    val upcomingEventHolder = holder as UpcomingEventsViewHolder
                    val binding = upcomingEventHolder.binding
                    binding.setTitle(binding.root.context.getString(R.string.home_tile_title_upcoming_events))
                    // setItemCount receives null when items is null.
                    binding.setItemCount(homeBaseResultData.items?.size)
                    binding.setHeader(HomeTileHeader(viewType = 5))
                    val callback = upcomingEventHolder.listener
                    binding.setCallback(callback)
                    binding.setMaxCount(8)
                    if (upcomingEventHolder.contentAdapter == null) {
                        binding.root.context
                        binding.recyclerView.layoutManager =
                            UpcomingEventsLayoutManager(upcomingEventHolder, homeBaseResultData)
                        upcomingEventHolder.contentAdapter = ContentListAdapter(callback, 1)
                        binding.recyclerView.adapter = upcomingEventHolder.contentAdapter
                    }
                    val items = homeBaseResultData.items
                    if (items != null) {
                        // The as? check can only test for ArrayList, because the element type is
                        // erased. A model holding another List type gets no update here, so the
                        // adapter keeps its previous list.
                        val list = items as? ArrayList<ContentEntity>
                        if (list != null) {
                            // More than 8 events shows the first 7 plus a placeholder, 8 rows in
                            // all. Exactly 8 events are shown as they are. Example: 10 events give
                            // events 0 to 6 followed by the placeholder.
                            if (list.size > 8) {
                                val shownEvents = ArrayList(list.subList(0, 7))
                                // trailing placeholder entry after the first seven events
                                shownEvents.add(
                                    ContentEntity(
                                        null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, 0, true, null, -1, 5
                                    )
                                )
                                upcomingEventHolder.contentAdapter?.setContentList(shownEvents)
                            } else {
                                upcomingEventHolder.contentAdapter?.setContentList(list)
                            }
                        }
                    }
                }
            }
            6 -> {
                // The holder check uses is, so a row of type 6 whose model is not a
                // HomeNewHireAndCelebration is left unbound.
                if (homeBaseResultData is HomeNewHireAndCelebration && holder is NewHireViewHolder) {
                    holder.bind(homeBaseResultData)
                }
            }
            7 -> {
                if (homeBaseResultData is HomeTileData) {
                    val tilesContentViewHolder = holder as TilesContentViewHolder
                    val binding = tilesContentViewHolder.binding
                    // A blank title is replaced with a default and written back into the model, so
                    // later binds keep it. The variant test here uses == and is case-sensitive,
                    // unlike the string checks in getItemViewType.
                    if (homeBaseResultData.title.isBlank()) {
                        if (homeBaseResultData.variant == "from_category") {
                            homeBaseResultData.title =
                                binding.root.context.getString(R.string.site_tile_title_pages_from_category)
                        } else {
                            homeBaseResultData.title = binding.root.context.getString(R.string.common_content)
                        }
                    }
                    binding.setTitle(homeBaseResultData.title)
                    // The same header object goes to the binding, to the TileContentAdapter
                    // constructor on the first bind, and again with every setItems call.
                    val header = HomeTileHeader(
                        viewType = 7,
                        items = homeBaseResultData.items,
                        title = homeBaseResultData.title,
                        id = homeBaseResultData.id,
                        type = homeBaseResultData.type
                    )
                    binding.setHeader(header)
                    val callback = tilesContentViewHolder.listener
                    binding.setCallback(callback)
                    // The span count is min(item count, 3), as in the grouped timeline. Unlike
                    // there, a new TilesContentLayoutManager is installed on every bind, so the
                    // span count follows the current items even in a recycled holder.
                    var spanCount = 3
                    if ((homeBaseResultData.items?.size ?: 0) <= 3) {
                        spanCount = homeBaseResultData.items?.size ?: 0
                    }
                    binding.setItemCount(homeBaseResultData.items?.size ?: 0)
                    binding.setMaxCount(11)
                    binding.root.context
                    binding.recyclerView.layoutManager =
                        TilesContentLayoutManager(spanCount, homeBaseResultData, tilesContentViewHolder)
                    if (tilesContentViewHolder.contentAdapter == null) {
                        tilesContentViewHolder.contentAdapter = TileContentAdapter(callback, header)
                        binding.recyclerView.adapter = tilesContentViewHolder.contentAdapter
                    }
                    val items = homeBaseResultData.items
                    if (items != null) {
                        val list = items as? ArrayList<Any>
                        if (list != null) {
                            // At most 12 items are shown. The subList passed is a view backed by
                            // the model's list, not a copy.
                            if (list.size > 12) {
                                tilesContentViewHolder.contentAdapter?.setItems(list.subList(0, 12), header)
                            } else {
                                tilesContentViewHolder.contentAdapter?.setItems(list, header)
                            }
                        }
                    }
                }
            }
            8 -> {
                if (homeBaseResultData is HomeTileData && holder is PeopleContentViewHolder) {
                    holder.bind(homeBaseResultData)
                }
            }
            9 -> {
                if (homeBaseResultData is HomeTileData) {
                    val mediaTileViewHolder = holder as MediaTileViewHolder
                    val binding = mediaTileViewHolder.binding
                    // data-binding setter for the media data, written out
                    val bindingImpl = binding as MediaTileBindingImpl
                    bindingImpl.mMediaData = homeBaseResultData.mediaData
                    // The dirty bit is set while holding the binding's own monitor. requestRebind
                    // then schedules the views to be re-evaluated with the new mMediaData.
                    synchronized(bindingImpl) {
                        bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 1L
                    }
                    bindingImpl.notifyPropertyChanged(116)
                    bindingImpl.requestRebind()
                    binding.setCallback(mediaTileViewHolder.listener)
                    val context = binding.root.context
                    // The width is the screen width minus the dp_20 dimension, both in pixels.
                    // Example: a 1080 px screen with dp_20 at 60 px gives 1020, and for a video
                    // 1020 * 9 / 16 = 573 after integer division.
                    val width = (utils.AppUtils.getScreenWidth(context)
                            - binding.root.context.resources.getDimension(R.dimen.dp_20)).toInt()
                    // Only an explicit false counts as a video. A null mediaData or a null isImage
                    // takes the image path with the holder's defaultImageHeight, leaving the width
                    // and scale type as they were.
                    if (homeBaseResultData.mediaData?.isImage == false) {
                        // videos use a 16:9 frame
                        val height = width * 9 / 16
                        binding.mediaImage.layoutParams.height = height
                        binding.mediaImage.layoutParams.width = width
                        binding.mediaImage.scaleType = ImageView.ScaleType.FIT_XY
                        binding.mediaImage.requestLayout()
                    } else {
                        binding.mediaImage.layoutParams.height = mediaTileViewHolder.defaultImageHeight
                        binding.mediaImage.requestLayout()
                    }
                    binding.mediaContainer.clipToOutline = true
                    binding.mediaContainer.requestLayout()
                    // The play button starts hidden on every bind. The thumbnail load result goes
                    // to ImageLoadCallback, which is given the holder and the model, rather than
                    // straight into the image view.
                    ViewUtils.hide(binding.videoPlayButton)
                    if (StringUtils.isNotNullOrEmpty(homeBaseResultData.mediaData?.imgThumb)) {
                        mediaTileViewHolder.picasso.load(homeBaseResultData.mediaData?.imgThumb)
                            .into(ImageLoadCallback(mediaTileViewHolder, homeBaseResultData, 0))
                    } else {
                        // With no thumbnail URL the image is cleared to transparent, so a recycled
                        // holder shows no old picture. The holder then sets a placeholder based on
                        // isImage.
                        binding.mediaImage.setImageResource(android.R.color.transparent)
                        mediaTileViewHolder.setPlaceholder(homeBaseResultData.mediaData?.isImage)
                    }
                }
            }
            10 -> {
                if (homeBaseResultData is HomeTileData && holder is SiteLinksViewHolder) {
                    holder.bind(homeBaseResultData)
                }
            }
            11 -> {
                if (homeBaseResultData is HomeTileData) {
                    val siteCategoriesHolder = holder as SiteCategoriesViewHolder
                    val binding = siteCategoriesHolder.binding
                    // Only an empty title is replaced here. A title of only spaces is kept, unlike
                    // the page categories branch, which uses isBlank.
                    if (homeBaseResultData.title.length == 0) {
                        homeBaseResultData.title = binding.root.context.getString(R.string.site_categories)
                    }
                    binding.setTitle(homeBaseResultData.title)
                    binding.setHeader(
                        HomeTileHeader(
                            viewType = 11,
                            items = homeBaseResultData.items,
                            title = homeBaseResultData.title,
                            id = homeBaseResultData.id,
                            type = homeBaseResultData.type
                        )
                    )
                    val callback = siteCategoriesHolder.listener
                    binding.setCallback(callback)
                    binding.setItemCount(homeBaseResultData.items?.size ?: 0)
                    binding.setMaxCount(4)
                    // The CategoryAdapter is built once per holder, with 2 as its second argument;
                    // page categories pass 1.
                    if (siteCategoriesHolder.categoryAdapter == null) {
                        binding.root.context
                        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
                        siteCategoriesHolder.categoryAdapter = CategoryAdapter(callback, 2)
                        binding.recyclerView.adapter = siteCategoriesHolder.categoryAdapter
                    }
                    val items = homeBaseResultData.items
                    if (items != null) {
                        // txtShowAllBottom is hidden either way, and view1 is shown only when
                        // there are more than 4 categories. Example: 6 categories show view1 and
                        // send the first 4 to the adapter.
                        if (items.size > 4) {
                            ViewUtils.hide(binding.txtShowAllBottom)
                            ViewUtils.show(binding.view1)
                        } else {
                            ViewUtils.hide(binding.txtShowAllBottom)
                            ViewUtils.hide(binding.view1)
                        }
                        val list = items as? ArrayList<Any>
                        if (list != null) {
                            if (list.size > 4) {
                                siteCategoriesHolder.categoryAdapter?.setCategories(list.subList(0, 4))
                            } else {
                                siteCategoriesHolder.categoryAdapter?.setCategories(list)
                            }
                        }
                    }
                }
            }
            12 -> {
                // The site list holder is the only one that is also given the adapter position.
                if (homeBaseResultData is HomeTileData && holder is SiteListViewHolder) {
                    holder.bind(homeBaseResultData, position)
                }
            }
            18 -> {
                if (homeBaseResultData is HomeTileData && holder is SiteAboutViewHolder) {
                    holder.bind(homeBaseResultData)
                }
            }
            19 -> {
                if (homeBaseResultData is HomeTileData) {
                    val pageCategoriesHolder = holder as PageCategoriesViewHolder
                    val binding = pageCategoriesHolder.binding
                    // A blank title, including one of only spaces, becomes the page categories
                    // default and is stored in the model.
                    if (homeBaseResultData.title.isBlank()) {
                        homeBaseResultData.title =
                            binding.root.context.getString(R.string.site_tile_title_page_categories)
                    }
                    binding.setTitle(homeBaseResultData.title)
                    binding.setHeader(
                        HomeTileHeader(
                            viewType = 19,
                            items = homeBaseResultData.items,
                            title = homeBaseResultData.title,
                            id = homeBaseResultData.id,
                            type = homeBaseResultData.type
                        )
                    )
                    val callback = pageCategoriesHolder.listener
                    binding.setCallback(callback)
                    binding.setItemCount(homeBaseResultData.items?.size ?: 0)
                    binding.setMaxCount(4)
                    if (pageCategoriesHolder.categoryAdapter == null) {
                        binding.root.context
                        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
                        pageCategoriesHolder.categoryAdapter = CategoryAdapter(callback, 1)
                        binding.recyclerView.adapter = pageCategoriesHolder.categoryAdapter
                    }
                    val items = homeBaseResultData.items
                    if (items != null) {
                        val list = items as? ArrayList<Any>
                        if (list != null) {
                            // At most 4 page categories are passed, as a subList view over the
                            // model's list.
                            if (list.size > 4) {
                                pageCategoriesHolder.categoryAdapter?.setCategories(list.subList(0, 4))
                            } else {
                                pageCategoriesHolder.categoryAdapter?.setCategories(list)
                            }
                        }
                    }
                }
            }
            22, 23 -> {
                if (homeBaseResultData is HomeTileData) {
                    val newHireViewHolder = holder as NewHireViewHolder
                    // For types 22 and 23 the new-hire data sits inside the tile. When it is null,
                    // the row is not bound.
                    val homeNewHireAndCelebration = homeBaseResultData.homeNewHireAndCelebration
                    if (homeNewHireAndCelebration != null) {
                        newHireViewHolder.bind(homeNewHireAndCelebration)
                    }
                }
            }
            24 -> {
                if (homeBaseResultData is HomeTileData) {
                    val recentActivityHolder = holder as RecognitionRecentActivityViewHolder
                    val binding = recentActivityHolder.binding
                    val header = HomeTileHeader(
                        viewType = 24,
                        items = homeBaseResultData.items,
                        title = homeBaseResultData.title,
                        id = homeBaseResultData.id,
                        type = homeBaseResultData.type
                    )
                    binding.setHeader(header)
                    binding.setMaxCount(6)
                    binding.setCallback(recentActivityHolder.listener)
                    // items must be an ArrayList here. This hard cast throws when items is null or
                    // another list type, where the other branches use as? and skip instead.
                    val list = homeBaseResultData.items as ArrayList<Any?>
                    binding.setItemCount(list.size)
                    // The holder's context may be null; with ?. a null context passes a null title
                    // to setTitle.
                    val context = recentActivityHolder.context
                    if (StringUtils.isNotNullOrBlank(homeBaseResultData.title)) {
                        binding.setTitle(homeBaseResultData.title)
                    } else {
                        binding.setTitle(context?.getString(R.string.home_recognition_activity))
                    }
                    ViewUtils.show(binding.view1)
                    val margin = binding.root.context.resources.getDimension(R.dimen.dp_10).toInt()
                    a0_2.Q(binding.parentLayout, binding.view1, margin)
                    // The adapter is built once, but a RecentActivityLayoutManager for the current
                    // list is installed on every bind. Up to 6 activities are passed, copied into
                    // a new ArrayList. Example: 9 activities send the first 6.
                    if (recentActivityHolder.activityAdapter == null) {
                        recentActivityHolder.activityAdapter =
                            RecentActivityAdapter(null, true, recentActivityHolder.listener, 1)
                        binding.recyclerView.adapter = recentActivityHolder.activityAdapter
                    }
                    if (list.size > 6) {
                        recentActivityHolder.activityAdapter?.setActivities(ArrayList(list.subList(0, 6)))
                    } else {
                        recentActivityHolder.activityAdapter?.setActivities(list)
                    }
                    binding.recyclerView.layoutManager = RecentActivityLayoutManager(list)
                    val snapHelper = StartSnapHelper(0)
                    val recyclerView = binding.recyclerView
                    // SnapHelper.attachToRecyclerView throws IllegalStateException if the
                    // RecyclerView already has an OnFlingListener, and the snap helper from a
                    // previous bind left one. Clearing it first lets a fresh StartSnapHelper
                    // attach on each bind.
                    recyclerView.onFlingListener = null
                    snapHelper.attachToRecyclerView(recyclerView)
                }
            }
            25 -> {
                if (homeBaseResultData is HomeTileData) {
                    val nominationHolder = holder as RecognitionNominationViewHolder
                    val binding = nominationHolder.binding
                    val context = binding.root.context
                    binding.setHeader(
                        HomeTileHeader(
                            viewType = 25,
                            items = homeBaseResultData.items,
                            title = homeBaseResultData.title,
                            id = homeBaseResultData.id,
                            type = homeBaseResultData.type
                        )
                    )
                    binding.setMaxCount(6)
                    binding.setCallback(nominationHolder.listener)
                    // This is the same hard cast as in the recent activity branch. The whole list
                    // goes to setNominations with no cap in this adapter, and the item count
                    // reports its full size.
                    val list = homeBaseResultData.items as ArrayList<Any?>
                    binding.setItemCount(list.size)
                    if (StringUtils.isNotNullOrBlank(homeBaseResultData.title)) {
                        binding.setTitle(homeBaseResultData.title)
                    } else {
                        binding.setTitle(context.getString(R.string.navigation_recognition_hub_nominate_colleagues))
                    }
                    ViewUtils.show(binding.view1)
                    val margin = binding.root.context.resources.getDimension(R.dimen.dp_10).toInt()
                    a0_2.Q(binding.parentLayout, binding.view1, margin)
                    // The adapter is built once with the binding's context. The layout manager and
                    // snap helper are renewed on every bind, with the fling listener cleared
                    // first, as in the recent activity branch.
                    if (nominationHolder.nominationAdapter == null) {
                        nominationHolder.nominationAdapter =
                            NominationAdapter(context, null, nominationHolder.listener, false, true, 6, 2)
                        binding.recyclerView.adapter = nominationHolder.nominationAdapter
                    }
                    nominationHolder.nominationAdapter?.setNominations(list)
                    binding.recyclerView.layoutManager = NominationLayoutManager(list)
                    val snapHelper = StartSnapHelper(0)
                    binding.recyclerView.onFlingListener = null
                    snapHelper.attachToRecyclerView(binding.recyclerView)
                }
            }
        }
    }

    /**
     * Replaces every row. The argument must be an ArrayList, so null or any other type throws on
     * the cast. The element type is not checked, so wrong elements only fail later when a row is
     * read. Elements are copied into itemList, so later changes to the caller's list are not seen.
     * notifyDataSetChanged then makes every visible holder rebind.
     */
    override fun setData(t: Any?) {
        val values = t as ArrayList<HomeBaseModel>
        itemList.clear()
        itemList.addAll(values)
        notifyDataSetChanged()
    }
}
