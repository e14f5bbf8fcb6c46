/*
 * Feeds a RecyclerView in one of three modes fixed by the constructor: a navigation drawer list
 * (mode 0), a second drawer list built from the Sf-prefixed bindings and holders (mode 2), or a
 * selectable people list with a loading row (mode 1). getItemViewType maps each entry of the
 * shared items list to a view type. onCreateViewHolder inflates the binding for that type and
 * mode, and onBindViewHolder fills it and attaches click listeners that are given this adapter.
 * setData replaces the list contents in place and lets DiffUtil report the changes. The companion
 * builds drawer rows from a Menu and lays a RecyclerView with an adapter over a navigation view.
 */
package app.navigation.drawer

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.ViewDataBinding

import app.activitylist.NavigationItemClickListener
import app.activitylist.ProgressBarViewHolder
import app.activitylist.RecognizeUserClickListener
import app.activitylist.RecognizeUserViewHolder
import app.application.BaseApplication
import app.binding.EmptyViewBinding
import app.binding.ItemProgressBarCommonBinding
import app.binding.ListViewItemRowBinding
import app.binding.NavigationDrawerFooterAppVersionBinding
import app.binding.NavigationDrawerFooterBinding
import app.binding.NavigationDrawerProfileBinding
import app.binding.RecognizeUserSingleSelectionListItemBinding
import app.common.CommonUtils
import app.common.ViewUtils
import app.diff.RecognizeUserDiffUtilCallback
import app.feed.AppUtils
import app.home.ResponseUtils
import app.navigation.model.NavigationAppVersion
import app.navigation.model.NavigationDrawerItem
import app.navigation.model.NavigationFooterView
import app.navigation.model.NavigationSpacer
import app.navigation.model.ProfileModel
import app.recognition.RecognizeUserCallback
import session.SessionManager
import app.sfcore.binding.SfEmptyViewBinding
import app.sfcore.binding.SfListViewItemRowBinding
import app.sfcore.binding.SfNavigationDrawerFooterAppVersionBinding
import app.sfcore.binding.SfNavigationDrawerFooterBinding
import app.sfcore.binding.SfNavigationDrawerProfileBinding
import app.sfcore.drawer.SfAppVersionViewHolder
import app.sfcore.drawer.SfEmptyViewHolder
import app.sfcore.drawer.SfFooterViewHolder
import app.sfcore.drawer.SfListRowViewHolder
import app.sfcore.drawer.SfProfileClickListener
import app.sfcore.drawer.SfProfileViewHolder
import app.style.ListUtils
import app.theme.ThemeUtils
import app.ui.Dimens

import com.simpplr.cb.softbanksbgi.R
import app.pelradex.MediaLoader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner

/**
 * Has no primary constructor. Each secondary constructor sets screenid, and every override
 * branches on it, so an instance keeps one mode for its whole life.
 */
class NavigationDrawerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode switch: 0 from the NavigateListner constructor, 2 from the A_Home NavigateListner
     * constructor and 1 from the people constructor. Any value other than 0 or 1 takes the else
     * branches.
     */
    private var screenid :Int = 0
    /**
     * Rows in display order. Entries are model objects or, in mode 1, null for the loading row.
     * The drawer constructors keep the caller's list object itself, so setData's clear and addAll
     * also change that caller's list.
     */
    private var items: ArrayList<Any?> = arrayListOf()
    /**
     * Holds a Context in the drawer modes, and binding casts it back with as Context. The people
     * constructor stores the RecognizeUserCallback here instead, and mode 1 binding never casts
     * it.
     */
    var context: Any? = null
    /**
     * People already nominated, keyed by peopleId. Only the people constructor sets it, and mode 1
     * binding dereferences it with !!, so that mode depends on this constructor.
     */
    private var map: HashMap<String, PeopleItem>? = null
    /**
     * Image loader passed to the row bindings. When it is null, the profile rows skip the session
     * photo URL and use the fixed fallback URL.
     */
    private var picasso: Picasso? = null
    var m_layout: DrawerLayout? = null
    /**
     * Stored untyped because the two drawer constructors take two different NavigateListner types.
     */
    var navigateListener: Any? = null

    /**
     * View type ids for the drawer modes. Mode 1 uses the raw values 0 and 1 instead, which share
     * numbers with TYPE_PROFILE and TYPE_LIST_ROW but mean a person row and a loading row.
     */
    private val TYPE_LIST_ROW = 1
    private val TYPE_FOOTER = 2


    private val TYPE_PROFILE = 0
    private val TYPE_SPACER = 4
    private val TYPE_APPVERSION = 3

    /**
     * Drawer mode 0: the list, image loader and listener are kept as given, not copied.
     */
    constructor(layout: DrawerLayout?, context: Context, data: ArrayList<Any?>, picasso: Picasso, navigateListner: NavigateListner){
        screenid = 0
        this.m_layout = layout
        this.context = context
        this.items = data
        this.picasso = picasso
        this.navigateListener = navigateListner
    }

    /**
     * Drawer mode 2: same fields as mode 0, but with the A_Home listener type, which selects the
     * Sf layouts and holders.
     */
    constructor(layout: DrawerLayout?, context: Context, data: ArrayList<Any?>, picasso: Picasso, navigateListner: com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner){
        screenid = 2
        this.m_layout = layout
        this.context = context
        this.items = data
        this.picasso = picasso
        this.navigateListener = navigateListner
    }

    /**
     * Starts with an empty item list and uses the app's shared image loader instead of taking one.
     */
    constructor(alreadyNominate: HashMap<String, PeopleItem>, mCallback: RecognizeUserCallback) {
        // People mode. items stays empty until setData supplies rows.
        screenid = 1
        this.map = alreadyNominate
        this.context = mCallback

        // Throws IllegalArgumentException with this message when the application instance is null,
        // before the shared loader is read.
        requireNotNull(BaseApplication.instance) { "Context must not be null." }

        // The app's shared loader, on the application context, so it does not hold on to an Activity.
        picasso = MediaLoader.picasso

    }

    /**
     * All three branches count the same list, so the result is items.size whatever screenid holds.
     */
    override fun getItemCount(): Int {
        when (screenid) {
            0 -> return items.size
            1 -> return items.size
            else -> return items.size
        }
    }

    /**
     * In both drawer modes the entry's class decides the type. For example, [ProfileModel, three
     * NavigationDrawerItem, NavigationSpacer, NavigationAppVersion] gives 0,1,1,1,4,3. A
     * NavigationFooterView, a null entry or any other class gives TYPE_FOOTER.
     */
    override fun getItemViewType(position: Int): Int {
        when (screenid) {
            0 -> {
                if (items[position] is NavigationDrawerItem) return TYPE_LIST_ROW else if (items[position] is NavigationSpacer) return TYPE_SPACER else if (items[position] is NavigationAppVersion) return TYPE_APPVERSION else if (items[position] is ProfileModel) return TYPE_PROFILE else return TYPE_FOOTER
            }
            1 -> {
                // a null entry stands for the progress bar row
                return if (items[position] == null) {
                    // Loading row. onCreateViewHolder sends every type other than 0 to the
                    // progress bar layout.
                    1
                } else {
                    0
                }
            }
            else -> {
                if (items[position] is NavigationDrawerItem) return TYPE_LIST_ROW else if (items[position] is NavigationSpacer) return TYPE_SPACER else if (items[position] is NavigationAppVersion) return TYPE_APPVERSION else if (items[position] is ProfileModel) return TYPE_PROFILE else return TYPE_FOOTER
            }
        }
    }

    /**
     * Fills a holder from items[position]. Each drawer branch needs both the holder class and the
     * entry class to match, so a pair that does not match falls through every branch and the
     * recycled view keeps its old content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (screenid) {
            0 -> {
                val navItem = items[position]

                if (holder is ListRowViewHolder && navItem is NavigationDrawerItem) {

                    val name: String = navItem.name
                    val resID: Int = navItem.resId

                    // The row's click handler is built from this adapter and the row's image
                    // resource id.
                    holder.binding.rowLayout.setOnClickListener(CarouselTouchClickListener(this, resID, 0));
                    holder.binding.titleText.text = name
                    holder.binding.imageviewPlaceHolder.setImageResource(resID)
                    val context = context as Context

                    // The row name is compared with four localized titles. Those rows use the
                    // light-background helper and all others use the dark one, so renaming one of
                    // these string resources moves a row to the other branch.
                    if(name == context.getString(R.string.navigation_questions) || name == context.getString(R.string.adhoc_survey_title) || name == context.getString(R.string.navigation_events) || name == context.getString(R.string.navigation_must_reads)) {
                        AppUtils.setBackgroundIfLight(context, holder.binding.imageviewPlaceHolder, resID)
                    } else {
                        AppUtils.setBackgroundIfDark(context, holder.binding.imageviewPlaceHolder, resID)
                    }

                } else if (holder is FooterViewHolder && navItem is NavigationFooterView) {
                    holder.binding.footerText.text = navItem.name
                    holder.binding.footerText.setOnClickListener(FooterClickListener(0, this, navItem))
                } else if(holder is EmptyViewHolder && navItem is NavigationSpacer){
                    // The spacer's height value is used directly as the row height in pixels, and
                    // the width wraps content.
                    holder.binding.emptySpace.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, navItem.height)
                } else if(holder is AppVersionViewHolder && navItem is NavigationAppVersion){
                    // Formats the version name and code into one string resource, with the code
                    // passed as a String.
                    holder.binding.versionText.text = (context as Context).getString(R.string.navigation_appversion, navItem.versionName, navItem.versionCode.toString())
                } else if (holder is ProfileViewHolder && navItem is ProfileModel) {
                    holder.binding.nameText.text = navItem.name
                    holder.binding.imageView.contentDescription = (context as Context).getString(R.string.accessibility_profile_image_of_user, navItem.name)

                    // Uses the theme's small photo URL only when a loader exists and the URL
                    // passes isValidString. Otherwise the fixed fallback URL is passed along with
                    // the same, possibly null, loader.
                    AppUtils.loadProfileImageRedesign(if(picasso != null && AppUtils.isValidString(ThemeUtils.getSmallPhotoUrl())) ThemeUtils.getSmallPhotoUrl() else "https://intranet.example", (context as Context), holder.binding.imageView,picasso)
                    val fontColor: Int = ListUtils.getFontColor()
                    holder.binding.designationText.setTextColor(fontColor)

                    // The four touch targets share one listener class and are told apart by the
                    // index 0 to 3 together with this adapter.
                    holder.binding.profileRow.setOnClickListener(ProfileClickListener(this, 0))
                    holder.binding.designationText.setOnClickListener(ProfileClickListener(this, 1))
                    holder.binding.nameText.setOnClickListener(ProfileClickListener(this, 2))
                    holder.binding.actionButton.setOnClickListener(ProfileClickListener(this, 3))
                }
                return
            }

            1 -> {
                // Switches on the holder's own view type, which came from getItemViewType: 0 for a
                // person and 1 for the loading row.
                when (holder.itemViewType) {
                    0 -> {
                        if (holder is RecognizeUserViewHolder) {
                            // The cast throws ClassCastException if a non-null entry is not a
                            // PeopleItem. A null item skips the nomination flag and is bound as
                            // unselected.
                            val item = items[position] as PeopleItem?
                            item?.isAlreadyNominated = map!!.containsKey(item.peopleId)
                            // The binding gets the same model object, so the flag written just
                            // above is visible to the layout.
                            holder.binding.people = item
                            holder.binding.setImageLoader(picasso)
                            // update the item selection status
                            Dimens.DEFAULT_SPEC.updateRadioCheckbox(holder.binding.layCheckbox, holder.binding.imgRadioFill,
                                item?.isSelected?:false )
                            // People already nominated stay in the list but are drawn at half
                            // opacity. The else branch resets full opacity, which recycled holders
                            // need.
                            if(item != null && item.isAlreadyNominated)
                                holder.binding.rowLayout.alpha = (0.5).toFloat()
                            else holder.binding.rowLayout.alpha = (1.0).toFloat()

                            // The listener receives the item, this adapter and the holder, so it
                            // can act on this row's selection.
                            holder.binding.rowLayout.setOnClickListener(
                                RecognizeUserClickListener(
                                    0,
                                    item,
                                    this,
                                    holder
                                )
                            )
                        }
                    }

                    1 -> {
                        if (holder is ProgressBarViewHolder) {
                            // The spinner shows and spins only while a network is connected.
                            // Offline, the loading row stays in the list but its bar is hidden.
                            if(AppUtils.isNetworkConnected()) {
                                ViewUtils.show(holder.binding.progressBar)
                                holder.binding.progressBar.isIndeterminate = true
                            } else{
                                ViewUtils.hide(holder.binding.progressBar)
                            }
                        }
                    }
                }
                return
            }

            else -> {
                // Mirrors mode 0 with the Sf holders, the CommonUtils image helpers,
                // SessionManager for the photo URL and its own listener arguments.
                val navItem = items[position]

                if (holder is SfListRowViewHolder && navItem is NavigationDrawerItem) {

                    val name: String = navItem.name
                    val resID: Int = navItem.resId

                    // Unlike mode 0, this listener also receives the row name.
                    holder.binding.rowLayout.setOnClickListener(NavigationItemClickListener(name, this, resID, 14));
                    holder.binding.titleText.text = name
                    holder.binding.imageviewPlaceHolder.setImageResource(resID)
                    val context = context as Context

                    // Same four title checks as mode 0. Those rows use the tinted-image helper and
                    // all others use the tinted-background helper.
                    if(name == context.getString(R.string.navigation_questions) || name == context.getString(R.string.adhoc_survey_title) || name == context.getString(R.string.navigation_events) || name == context.getString(R.string.navigation_must_reads)) {
                        CommonUtils.setTintedImageBackground(context, holder.binding.imageviewPlaceHolder, resID)
                    } else {
                        CommonUtils.setTintedBackground(context, holder.binding.imageviewPlaceHolder, resID)
                    }

                } else if (holder is SfFooterViewHolder && navItem is NavigationFooterView) {
                    holder.binding.footerText.text = navItem.name
                    holder.binding.footerText.setOnClickListener(FooterClickListener(15, this, navItem))
                } else if(holder is SfEmptyViewHolder && navItem is NavigationSpacer){
                    holder.binding.emptySpace.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, navItem.height)
                } else if(holder is SfAppVersionViewHolder && navItem is NavigationAppVersion){
                    holder.binding.versionText.text = (context as Context).getString(R.string.navigation_appversion, navItem.versionName, navItem.versionCode.toString())
                } else if (holder is SfProfileViewHolder && navItem is ProfileModel) {
                    holder.binding.nameText.text = navItem.name
                    holder.binding.imageView.contentDescription = (context as Context).getString(R.string.accessibility_profile_image_of_user, navItem.name)

                    // Uses SessionManager's small photo URL when a loader exists and
                    // CommonUtils.hasValue accepts it. Otherwise the fixed fallback URL is used.
                    CommonUtils.loadProfileImage(if(picasso !=null && CommonUtils.hasValue(SessionManager.getSmallPhotoUrl())) SessionManager.getSmallPhotoUrl() else "https://intranet.example", (context as Context), holder.binding.imageView,picasso)
                    val fontColor: Int = ListUtils.getFontColor()

                    holder.binding.designationText.setTextColor(fontColor)

                    holder.binding.profileRow.setOnClickListener(SfProfileClickListener(this, 0))
                    holder.binding.designationText.setOnClickListener(SfProfileClickListener(this, 1))
                    holder.binding.nameText.setOnClickListener(SfProfileClickListener(this, 2))
                    holder.binding.actionButton.setOnClickListener(SfProfileClickListener(this, 3))
                }
                return
            }

        }
    }

    /**
     * Each mode and type inflates one layout through ResponseUtils.inflate and casts the result to
     * that layout's binding class. If a layout and a cast do not match, the cast throws here, when
     * the holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup,type: Int): RecyclerView.ViewHolder {
        when (screenid) {
            0 -> {
                when (type) {
                    TYPE_PROFILE -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.navigation_drawer_profile, parent, false, null) as NavigationDrawerProfileBinding
                        return ProfileViewHolder(binding)
                    }

                    TYPE_LIST_ROW -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.list_view_item_row, parent, false, null) as ListViewItemRowBinding
                        return ListRowViewHolder(binding)
                    }

                    TYPE_FOOTER -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.navigation_drawer_footer, parent, false, null) as NavigationDrawerFooterBinding
                        return FooterViewHolder(binding)
                    }
                    TYPE_SPACER -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.empty_view, parent, false, null) as EmptyViewBinding
                        return EmptyViewHolder(binding)
                    }
                    TYPE_APPVERSION -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.navigation_drawer_footer_app_version, parent, false, null) as NavigationDrawerFooterAppVersionBinding
                        return AppVersionViewHolder(binding)
                    }
                    else -> {
                        // Unknown type ids fall back to the footer layout, the same default that
                        // getItemViewType uses.
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.navigation_drawer_footer, parent, false, null) as NavigationDrawerFooterBinding
                        return FooterViewHolder(binding)
                    }
                }
            }

            1 -> {
                when (type) {
                    0 -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(
                                parent,
                                R.layout.recognize_user_single_selection_list_item,
                                parent,
                                false,
                                null
                            ) as RecognizeUserSingleSelectionListItemBinding
                        return RecognizeUserViewHolder(binding)
                    }

                    else -> {
                        // Any type other than 0, which in practice is 1 for a null entry, becomes
                        // the loading row.
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.item_progress_bar_common, parent, false, null) as ItemProgressBarCommonBinding
                        return ProgressBarViewHolder(binding)
                    }
                }
            }

            else -> {
                when (type) {
                    TYPE_PROFILE -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.sf_navigation_drawer_profile, parent, false, null) as SfNavigationDrawerProfileBinding
                        return SfProfileViewHolder(binding)
                    }

                    TYPE_LIST_ROW -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.sf_list_view_item_row, parent, false, null) as SfListViewItemRowBinding
                        return SfListRowViewHolder(binding)
                    }

                    TYPE_FOOTER -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.sf_navigation_drawer_footer, parent, false, null) as SfNavigationDrawerFooterBinding
                        return SfFooterViewHolder(binding)
                    }

                    TYPE_SPACER -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.sf_empty_view, parent, false, null) as SfEmptyViewBinding
                        return SfEmptyViewHolder(binding)
                    }

                    TYPE_APPVERSION -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.sf_navigation_drawer_footer_app_version, parent, false, null) as SfNavigationDrawerFooterAppVersionBinding
                        return SfAppVersionViewHolder(binding)
                    }

                    else -> {
                        val binding =
                            ResponseUtils.inflate<ViewDataBinding>(parent, R.layout.sf_navigation_drawer_footer, parent, false, null) as SfNavigationDrawerFooterBinding
                        return SfFooterViewHolder(binding)
                    }
                }
            }
        }
    }

    /**
     * Replaces the rows and notifies the RecyclerView of only the inserted, removed, moved or
     * changed positions, instead of redrawing the whole list.
     */
    fun setData(data: ArrayList<Any?>){
        val list: ArrayList<Any?> = items
        // calculateDiff runs at once on the calling thread and finishes before items is touched.
        // list is the same object as items, so diffing after the clear would compare against an
        // empty list.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(RecognizeUserDiffUtilCallback(list,  data, 12))
        items.clear()
        items.addAll(data)
        // Dispatched after items holds the new contents, because the adapter must already show the
        // new data when the change notifications arrive.
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        /** The drawer's rows over [menu]: the user's name and photo, each of the menu's screens, a gap and the app's version. */
        @JvmStatic
        fun drawerRows(context: android.content.Context, menu: android.view.Menu): ArrayList<Any?> {
            val rows = ArrayList<Any?>()
            // The user name falls back to an empty string. The photo URL is passed through as
            // SettingsStore returns it.
            rows.add(app.navigation.model.ProfileModel(app.settings.SettingsStore.getUserName() ?: "", app.settings.SettingsStore.getSmallPhotoUrl()))
            // One row per menu item in menu order, built from the item's title text and its item
            // id.
            for (i in 0 until menu.size()) rows.add(app.navigation.model.NavigationDrawerItem(menu.getItem(i).title.toString(), menu.getItem(i).itemId))
            // 24 dp is converted to pixels and truncated: at density 2.75 that gives 66 px, and at
            // 1.5 it gives 36 px.
            rows.add(app.navigation.model.NavigationSpacer((24 * context.resources.displayMetrics.density).toInt()))
            // Reads this app's own package info, using flags of 0.
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // longVersionCode is narrowed with toInt, which keeps only the low 32 bits of a larger
            // code.
            rows.add(app.navigation.model.NavigationAppVersion(info.versionName ?: "", info.longVersionCode.toInt()))
            return rows
        }

        /** Lays [adapter]'s list over [navigationView]'s menu. */
        @JvmStatic
        fun showOver(navigationView: android.view.ViewGroup, adapter: NavigationDrawerAdapter) {
            // Creates a new list on every call, so calling this twice on the same view stacks two
            // lists.
            val list = RecyclerView(navigationView.context)
            // The default LinearLayoutManager lays rows out vertically, top to bottom.
            list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(navigationView.context)
            // The list is added last, so it is drawn after the view's existing children, and its
            // opaque white background keeps them from showing through.
            list.setBackgroundColor(android.graphics.Color.WHITE)
            list.adapter = adapter
            // Adds the list so that it fills the navigation view in both directions.
            navigationView.addView(list, android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT))
        }
    }
}
