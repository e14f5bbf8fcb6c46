package app.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.simpplr.cb.softbanksbgi.R
import app.pelradex.MediaLoader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.notification.handlers.NavigationOnClick

import app.application.BaseApplication
import app.click.ClickHandler
import app.dialogs.AppUtils as DialogAppUtils
import app.feed.AppUtils
import app.feed.PrettyTimeFormatter
import app.feed.ViewUtils
import fonts.FontCache as FontHelper
import app.holder.CustomTypefaceSpan
import app.holder.ProgressBarViewHolder
import logging.ErrorReporter as ViewModelScopes
import app.notification.model.NotificationHeaderModel
import app.notification.model.NotificationItem
import app.notification.model2.NotificationEntry
import app.notification.model2.NotificationSectionHeader
import app.notification.view.NotificationHeaderViewHolder
import app.notification.view.NotificationRowViewHolder
import app.notification.view.NotificationViewModel
import app.notification.view2.NotificationItemViewHolder
import app.notification.view2.NotificationSectionViewHolder
import app.notification.view2.NotificationViewModelV2
import app.people.holder.PeopleCountHolder
import app.people.holder.PeopleListHolder
import resources.DrawableLoader as ResourceHelper
import app.settings.SettingsStore as SessionManager
import utils.AppUtils as StringUtils
import app.settings.SettingsStore as ThemeHelper
import app.util2.LocaleHelper
import holder.LoadingProgressViewHolder

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import okio.v

import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Millisecond

/**
 * One adapter serves four lists. The constructor fixes `type`, and every override branches on it.
 * View types are shared numbers: 0 is a row, headerType (1) a header and loadingType (2) a loading
 * row. Which holder class a view type means depends on `type`, so a view type only has meaning
 * together with the mode.
 */
class PeopleNotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private val peopleTabListing: ArrayList<*>
    private val context: Context?
    val onClickHandler: Any
    /**
     * Only these four values are ever assigned to `type`, so each `else` branch below stands for
     * notificationSDKType.
     */
    private val peopleTabType = 0
    private val notificationType = 1
    private val peopleTabSDKType = 2
    private val notificationSDKType = 3
    /**
     * Every constructor sets this to 1 and loadingType to 2. The row type is the literal 0.
     */
    private val headerType: Int
    private val loadingType: Int
    private val type: Int
    private val picasso: Picasso

    /**
     * Core people-tab mode. The fragment also serves as the click handler. `context` may be null
     * here, but binding dereferences it with !!, so a null context fails on the first bind rather
     * than at construction.
     */
    constructor(parentFragment: PeopleTabFragment, context: Context?, peopleTabListing: ArrayList<*>) : super() {
        this.type = peopleTabType
        this.onClickHandler = parentFragment
        this.context = context
        this.peopleTabListing = peopleTabListing
        headerType = 1
        loadingType = 2

        // Image loading uses the app's shared loader, not the context passed in.
        // requireNotNull throws IllegalArgumentException when BaseApplication.instance is null.
        val application = BaseApplication.instance
        requireNotNull(application) { "Context must not be null." }
        picasso = MediaLoader.picasso
    }

    /**
     * SDK people-tab mode. It matches the first constructor except for the fragment type.
     */
    constructor(parentFragment: com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment, context: Context?, peopleTabListing: ArrayList<*>) : super() {
        this.type = peopleTabSDKType
        this.onClickHandler = parentFragment
        this.context = context
        this.peopleTabListing = peopleTabListing
        headerType = 1
        loadingType = 2

        val application = BaseApplication.instance
        requireNotNull(application) { "Context must not be null." }
        picasso = MediaLoader.picasso
    }

    /**
     * Core notification mode. The list holds NotificationItem rows and NotificationHeaderModel
     * headers.
     */
    constructor(notificationList: ArrayList<*>, context: Context, navigationOnClick: NavigationOnClick) : super() {
        this.type = notificationType
        this.peopleTabListing = notificationList
        this.context = context
        this.onClickHandler = navigationOnClick
        headerType = 1
        loadingType = 2

        val application = BaseApplication.instance
        requireNotNull(application) { "Context must not be null." }
        picasso = MediaLoader.picasso
    }

    /**
     * SDK notification mode (3). The `else` branch of every when below handles it.
     */
    constructor(notificationList: ArrayList<*>, context: Context, navigationOnClick: com.oblalin.aurora.zeus.notification.handlers.NavigationOnClick) : super() {
        this.type = notificationSDKType
        this.peopleTabListing = notificationList
        this.context = context
        this.onClickHandler = navigationOnClick
        headerType = 1
        loadingType = 2

        val application = BaseApplication.instance
        requireNotNull(application) { "Context must not be null." }
        picasso = MediaLoader.picasso
    }

    /**
     * Headers and loading rows are list elements too, so every mode counts exactly the list size.
     */
    override fun getItemCount(): Int {
        return when (type) {
            peopleTabType -> peopleTabListing.size
            notificationType -> peopleTabListing.size
            peopleTabSDKType -> peopleTabListing.size
            else -> peopleTabListing.size
        }
    }

    /**
     * Items are classified per mode. People lists use the model's `type` string, and notification
     * lists use the element class. Anything unrecognised becomes loadingType, so it gets a
     * progress-bar holder rather than an exception.
     */
    override fun getItemViewType(position: Int): Int {
        return when (type) {
            peopleTabType -> {
                // A wrong element class or an out-of-range position is caught here, logged, and
                // turned into -1. onCreateViewHolder then builds a progress-bar holder for -1, and
                // onBindViewHolder matches no branch for it, so that row stays empty.
                try {
                    if (peopleTabListing.isNotEmpty()) {
                        return when ((peopleTabListing[position] as com.oblalin.aurora.commons.database.core.tables.PeopleTabModel).type) {
                            "peopleList" -> 0
                            "peopleCount" -> headerType
                            else -> loadingType
                        }
                    } else {
                        return loadingType
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    v.G(e)
                }
                // Returned when the item could not be read
                -1
            }
            notificationType -> {
                // This branch has no try. An element of any class maps to some view type, but an
                // out-of-range position still throws.
                return when (peopleTabListing[position]) {
                    is NotificationItem -> 0
                    is NotificationHeaderModel -> headerType
                    else -> loadingType
                }
            }
            // Same rules as the core people branch: a failure is logged through
            // ViewModelScopes.logException and the method returns -1.
            peopleTabSDKType -> {
                try {
                    if (peopleTabListing.isNotEmpty()) {
                        return when ((peopleTabListing[position] as com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel).type) {
                            "peopleList" -> 0
                            "peopleCount" -> headerType
                            else -> loadingType
                        }
                    } else {
                        return loadingType
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ViewModelScopes.logError(e)
                }
                // Returned when the item could not be read
                -1
            }
            else -> {
                return when (peopleTabListing[position]) {
                    is NotificationEntry -> 0
                    is NotificationSectionHeader -> headerType
                    else -> loadingType
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            peopleTabType -> {
                when (holder.itemViewType) {
                    headerType -> {
                        (holder as PeopleCountViewHolder).apply {
                            // The count always comes from element 0, not from `position`, so the
                            // count header must be the first list element. A count of -1 selects
                            // the recent-searches title, 1 selects the singular string, and every
                            // other value, 0 included, selects the plural one. A count of 5
                            // renders peopleListing_people_count with "5".
                            val name = peopleTabListing[0] as com.oblalin.aurora.commons.database.core.tables.PeopleTabModel
                            val count = name.count
                            val countText = countText
                            when {
                                count == -1 -> countText.text = context!!.getString(R.string.common_recent_searches)
                                (peopleTabListing[0] as com.oblalin.aurora.commons.database.core.tables.PeopleTabModel).count == 1 ->
                                    countText.text = context!!.getString(
                                        R.string.peopleListing_people_count_single,
                                        (peopleTabListing[0] as com.oblalin.aurora.commons.database.core.tables.PeopleTabModel).count.toString()
                                    )
                                else -> countText.text = context!!.getString(
                                    R.string.peopleListing_people_count,
                                    (peopleTabListing[0] as com.oblalin.aurora.commons.database.core.tables.PeopleTabModel).count.toString()
                                )
                            }
                        }
                    }
                    0 -> {
                        (holder as PeopleViewHolder).apply {
                            val model = peopleTabListing[position] as com.oblalin.aurora.commons.database.core.tables.PeopleTabModel
                            val imageurl = model.getImageUrl()
                            AppUtils.loadProfileImage(imageurl, context!!, avatar, picasso)
                            val displayname = model.getDisplayName()
                            nameText.text = displayname

                            val hasJobTitle = AppUtils.hasValue(model.getJobTitle())
                            val jobTitle = jobTitleText
                            // When there is no title the view is hidden, so stale text left from a
                            // recycled row is never visible.
                            if (hasJobTitle) {
                                jobTitle.text = model.getJobTitle()
                                jobTitle.visibility = View.VISIBLE
                            } else {
                                jobTitle.visibility = View.GONE
                            }

                            // There are four outcomes. Department and location together give
                            // StringUtils.joinWithDash(department, location). Department alone
                            // gives the department, location alone gives the location, and neither
                            // hides the view. Every branch sets visibility explicitly because a
                            // recycled holder keeps the previous row's state.
                            val hasDepartment = AppUtils.hasValue(model.getDepartment())
                            val departmentInfo = departmentText
                            if (hasDepartment) {
                                departmentInfo.text = model.getDepartment()
                                departmentInfo.visibility = View.VISIBLE
                                val hasLocation = AppUtils.hasValue(model.getLocation())
                                if (hasLocation) {
                                    val department = model.getDepartment()
                                    val location = if (department != null) model.getLocation() else null
                                    departmentInfo.text =
                                        if (department != null && location != null) StringUtils.joinWithDash(department, location) else null
                                }
                            } else {
                                val hasLocation = AppUtils.hasValue(model.getLocation())
                                if (hasLocation) {
                                    departmentInfo.visibility = View.VISIBLE
                                    departmentInfo.text = model.getLocation()
                                } else {
                                    departmentInfo.visibility = View.GONE
                                }
                            }
                        }
                    }
                    // Only a ProgressBarViewHolder is bound here. A loading-type holder of any
                    // other class is left as inflated.
                    loadingType -> {
                        if (holder is ProgressBarViewHolder) {
                            // Offline, the loading row stays in the list with its progress bar
                            // hidden.
                            if (AppUtils.isNetworkAvailable()) {
                                holder.progressBar.visibility = View.VISIBLE
                                holder.progressBar.isIndeterminate = true
                            } else {
                                holder.progressBar.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            notificationType -> {
                val item = peopleTabListing[position]
                val context = this.context!!

                // Dispatch is on the holder class, not on itemViewType. The `as?` casts return
                // early, so a holder paired with an item of another class is left unbound instead
                // of throwing. Progress-bar holders fall to the else branch and are never bound in
                // this mode.
                when (holder) {
                    is NotificationHeaderViewHolder -> {
                        val header = item as? NotificationHeaderModel ?: return
                        val vh = holder as? NotificationHeaderViewHolder ?: return

                        vh.title.text = header.title
                        // Only the header at position 0 loses its top margin and can show the
                        // unread badge. Every later header hides the badge.
                        if (position == 0) {
                            val layoutParams = vh.headerLayout.layoutParams
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams.topMargin = 0
                            }

                            // The badge shows only for a positive number. Its content description
                            // carries the same count for screen readers.
                            if (header.badgeNumber > 0) {
                                vh.badge.visibility = View.VISIBLE
                                vh.badge.text = header.badgeNumber.toString()
                                val desc = context.getString(R.string.accessibility_unread_count, header.badgeNumber.toString())
                                vh.badge.contentDescription = desc
                            } else {
                                vh.badge.visibility = View.GONE
                            }
                        } else {
                            vh.badge.visibility = View.GONE
                        }
                    }
                    is NotificationRowViewHolder -> {
                        val vh = holder as? NotificationRowViewHolder ?: return
                        // Hidden at the start of every bind. Only the onboarding branch below
                        // shows it again, so a recycled holder never keeps the onboarding layout.
                        ViewUtils.hideView(vh.rowContainer)
                        val notificationItem = item as? NotificationItem ?: return

                        run {
                            // Determine profile image URL — prefer user.img, then listOfUser[0].img
                            val imageUrl: String? =
                                notificationItem.user?.img
                                    ?: notificationItem.listOfUser?.getOrNull(0)?.img

                            var messageText: String? = notificationItem.text
                            val userName = notificationItem.user?.name
                            val listOfUser = notificationItem.listOfUser
                            var hasHtml = false
                            var styledMessage: Spanned?

                            // Build message with bold placeholders
                            if (!listOfUser.isNullOrEmpty()) {
                                var index = 0
                                for (u in listOfUser) {
                                    index++
                                    val placeholder = "{{fullName$index}}"
                                    if (messageText?.contains(placeholder) == true) {
                                        messageText = messageText.replace(placeholder, "<b>${u.name}</b>")
                                        hasHtml = true
                                    }
                                }
                                styledMessage = Html.fromHtml(messageText.toString())
                            } else if (!userName.isNullOrEmpty()) {
                                styledMessage = if (messageText?.contains("{{fullName}}") == true) {
                                    hasHtml = true
                                    Html.fromHtml(messageText.replace("{{fullName}}", "<b>$userName</b>"))
                                } else {
                                    SpannableString(messageText.toString())
                                }
                            } else if (!messageText.isNullOrEmpty()) {
                                val typefaceMedium = FontHelper.getInstance(context).getTypeface("Roboto-Medium.ttf")
                                styledMessage = SpannableString("" + messageText).apply {
                                    setSpan(CustomTypefaceSpan(typefaceMedium, 0), 0, messageText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            } else {
                                styledMessage = null
                            }

                            // Build view state
                            val model = when {
                                !imageUrl.isNullOrEmpty() ->
                                    NotificationViewModel(null, styledMessage, imageUrl, hasHtml, 2)
                                !userName.isNullOrEmpty() -> {
                                    val placeholder = ResourceHelper.getDrawable(context, R.drawable.profile_redesign_placeholder)
                                    NotificationViewModel(placeholder, styledMessage, null, hasHtml, 8)
                                }
                                !listOfUser.isNullOrEmpty() ->
                                    NotificationViewModel(null, styledMessage, null, hasHtml, 10)
                                else ->
                                    NotificationViewModel(null, styledMessage, null, hasHtml, 11)
                            }

                            // Apply avatar visibility
                            vh.avatarContainer.visibility = model.avatarVisibility

                            // Load images or hide/show content accordingly
                            if (model.hasHtml) {
                                val profileImg = notificationItem.user?.profileImg
                                if (!profileImg.isNullOrEmpty()) {
                                    AppUtils.loadProfileImage(imageUrl, context, vh.profileImage, picasso)
                                } else if (!model.imageUrl.isNullOrEmpty()) {
                                    AppUtils.loadProfileImage(imageUrl, context, vh.profileImage, picasso)
                                } else {
                                    AppUtils.loadProfileImage("https://intranet.example", context, vh.profileImage, picasso)
                                }
                            } else {
                                // An onboarding item with no profile image has contentType
                                // "NewSiteOnboarding" and category "New_Site_Onboarding_Content".
                                // It hides the avatar, shows rowContainer and tints the onboarding
                                // icon, and every other item loads an avatar.
                                val profileImg = notificationItem.user?.profileImg
                                if (!profileImg.isNullOrEmpty()) {
                                    AppUtils.loadProfileImage(imageUrl, context, vh.profileImage, picasso)
                                } else if ((notificationItem.contentType != null) &&
                                    notificationItem.contentType == "NewSiteOnboarding" &&
                                    notificationItem.category == "New_Site_Onboarding_Content") {
                                    ViewUtils.hideView(vh.avatarContainer)
                                    ViewUtils.showView(vh.rowContainer)
                                    AppUtils.setTintedIconBackground(context, vh.onboardingImage, R.drawable.onboarding)
                                } else {
                                    AppUtils.loadProfileImage("https://intranet.example", context, vh.profileImage, picasso)
                                }
                            }

                            // Message text
                            if (!model.message.isNullOrEmpty()) {
                                vh.message.visibility = View.VISIBLE
                                vh.message.text = model.message
                            } else {
                                vh.message.visibility = View.GONE
                            }

                            // Read/unread state
                            if (!notificationItem.hasRead) {
                                // SRC_IN keeps the dot drawable's shape and replaces its colour
                                // with the session colour.
                                vh.unreadDot.background?.setColorFilter(SessionManager.getBrandColor(), PorterDuff.Mode.SRC_IN)
                                vh.rowBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                                vh.unreadDot.visibility = View.VISIBLE
                                vh.unreadDot.contentDescription = context.getString(R.string.accessibility_notification_unread)
                            } else {
                                vh.rowBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.systemgrey6))
                                vh.unreadDot.visibility = View.INVISIBLE
                                vh.unreadDot.contentDescription = null
                            }

                            // Time ago
                            val createdAt = notificationItem.createdAt
                            if (!createdAt.isNullOrEmpty()) {
                                vh.time.visibility = View.VISIBLE
                                try {
                                    // The unquoted Z pattern expects a numeric offset such as
                                    // +0000 or -0530 after the milliseconds. A value that doesn't
                                    // match throws, and the catch below handles it. A new
                                    // SimpleDateFormat is made on each bind, so no instance is
                                    // shared between binds.
                                    val date: Date? = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", LocaleHelper.getLocale(BaseApplication.instance))
                                        .parse(createdAt)
                                    val now = Calendar.getInstance()
                                    val formatter = PrettyTimeFormatter(0)
                                    formatter.addUnit(JustNow())
                                    formatter.addUnit(Millisecond())
                                    formatter.setLocale(LocaleHelper.getLocale(BaseApplication.instance))
                                    formatter.reference = date
                                    val timeAgo: String? = if (now == null) formatter.format(formatter.now()) else formatter.formatAgo(formatter.toDate(now.time))
                                    vh.time.text = context.getString(R.string.notification_time_ago, timeAgo)
                                } catch (e: Exception) {
                                    v.G(e)
                                    // A parse or format failure leaves the time view visible. The
                                    // time-ago string is then filled with an empty argument.
                                    vh.time.text = context.getString(R.string.notification_time_ago, "")
                                }
                            } else {
                                vh.time.visibility = View.GONE
                            }

                            // Stamp / actionable
                            if (notificationItem.isActionable) {
                                // The stamp shows only for an actionable item that has a non-empty
                                // stamp. Both other paths hide it, so a recycled row never keeps
                                // an old stamp.
                                val stamp = notificationItem.stamp
                                if (!stamp.isNullOrEmpty()) {
                                    vh.stamp.visibility = View.VISIBLE
                                    vh.stamp.text = stamp
                                } else {
                                    vh.stamp.visibility = View.GONE
                                }
                            } else {
                                vh.stamp.visibility = View.GONE
                            }

                            // Click
                            vh.rowBackground.setOnClickListener(ClickHandler(holder, this@PeopleNotificationAdapter, notificationItem, position, 2))
                        }
                    }
                    else -> Unit
                }
            }

            peopleTabSDKType -> {
                when (holder.itemViewType) {
                    headerType -> {
                        (holder as PeopleCountHolder).apply {
                            val name = peopleTabListing[0] as com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel
                            val count = name.count
                            val countText = countText
                            when {
                                // Same count rules as the core header: element 0 only, -1 for
                                // recent searches, 1 for the singular string, and the plural
                                // string otherwise.
                                count == -1 -> countText.text = context!!.getString(R.string.common_recent_searches)
                                (peopleTabListing[0] as com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel).count == 1 ->
                                    countText.text = context!!.getString(
                                        R.string.peopleListing_people_count_single,
                                        (peopleTabListing[0] as com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel).count.toString()
                                    )
                                else -> countText.text = context!!.getString(
                                    R.string.peopleListing_people_count,
                                    (peopleTabListing[0] as com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel).count.toString()
                                )
                            }
                        }
                    }
                    0 -> {
                        (holder as PeopleListHolder).apply {
                            val model = peopleTabListing[position] as com.oblalin.aurora.commons.database.zeus.tables.PeopleTabModel
                            val imageurl = model.getImageUrl()
                            DialogAppUtils.loadProfileImage(imageurl, context!!, avatar, picasso)
                            val displayname = model.getDisplayName()
                            nameText.text = displayname

                            val hasJobTitle = DialogAppUtils.isNonEmpty(model.getJobTitle())
                            val jobTitle = jobTitleText
                            if (hasJobTitle) {
                                jobTitle.text = model.getJobTitle()
                                jobTitle.visibility = View.VISIBLE
                            } else {
                                jobTitle.visibility = View.GONE
                            }

                            val hasDepartment = DialogAppUtils.isNonEmpty(model.getDepartment())
                            val departmentInfo = departmentText
                            // Same department and location rules as the core row, with
                            // DialogAppUtils.isNonEmpty deciding presence.
                            if (hasDepartment) {
                                departmentInfo.text = model.getDepartment()
                                departmentInfo.visibility = View.VISIBLE
                                val hasLocation = DialogAppUtils.isNonEmpty(model.getLocation())
                                if (hasLocation) {
                                    val department = model.getDepartment()
                                    val location = if (department != null) model.getLocation() else null
                                    departmentInfo.text =
                                        if (department != null && location != null) StringUtils.joinWithDash(department, location) else null
                                }
                            } else {
                                val hasLocation = DialogAppUtils.isNonEmpty(model.getLocation())
                                if (hasLocation) {
                                    departmentInfo.visibility = View.VISIBLE
                                    departmentInfo.text = model.getLocation()
                                } else {
                                    departmentInfo.visibility = View.GONE
                                }
                            }
                        }
                    }
                    loadingType -> {
                        if (holder is LoadingProgressViewHolder) {
                            if (DialogAppUtils.isNetworkAvailable()) {
                                holder.progressBar.visibility = View.VISIBLE
                                holder.progressBar.isIndeterminate = true
                            } else {
                                holder.progressBar.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            else -> {
                val item = peopleTabListing[position]
                val context = this.context!!

                when (holder) {
                    is NotificationSectionViewHolder -> {
                        val header = item as? NotificationSectionHeader ?: return
                        val vh = holder as? NotificationSectionViewHolder ?: return

                        vh.title.text = header.title
                        // Same header rules as the core notification header: position 0 gets a
                        // zero top margin and the only badge.
                        if (position == 0) {
                            val layoutParams = vh.headerLayout.layoutParams
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams.topMargin = 0
                            }

                            if (header.badgeNumber > 0) {
                                vh.badge.visibility = View.VISIBLE
                                vh.badge.text = header.badgeNumber.toString()
                                val desc = context.getString(R.string.accessibility_unread_count, header.badgeNumber.toString())
                                vh.badge.contentDescription = desc
                            } else {
                                vh.badge.visibility = View.GONE
                            }
                        } else {
                            vh.badge.visibility = View.GONE
                        }
                    }
                    is NotificationItemViewHolder -> {
                        val notificationItem = item as? NotificationEntry ?: return
                        val vh = holder as? NotificationItemViewHolder ?: return

                        run {
                            // Determine profile image URL — prefer user.img, then listOfUser[0].img
                            val imageUrl: String? =
                                notificationItem.user?.img
                                    ?: notificationItem.listOfUser?.getOrNull(0)?.img

                            var messageText: String? = notificationItem.text
                            val userName = notificationItem.user?.name
                            val listOfUser = notificationItem.listOfUser
                            var hasHtml = false
                            var styledMessage: Spanned?

                            // Build message with bold placeholders
                            if (!listOfUser.isNullOrEmpty()) {
                                var index = 0
                                for (u in listOfUser) {
                                    index++
                                    val placeholder = "{{fullName$index}}"
                                    if (messageText?.contains(placeholder) == true) {
                                        messageText = messageText.replace(placeholder, "<b>${u.name}</b>")
                                        hasHtml = true
                                    }
                                }
                                styledMessage = Html.fromHtml(messageText.toString())
                            } else if (!userName.isNullOrEmpty()) {
                                if (messageText?.contains("{{fullName}}") == true) {
                                    styledMessage = Html.fromHtml(messageText.replace("{{fullName}}", "<b>$userName</b>"))
                                    hasHtml = true
                                } else {
                                    styledMessage = SpannableString(messageText.toString())
                                }
                            } else if (!messageText.isNullOrEmpty()) {
                                val tf = FontHelper.getInstance(context).getTypeface("Roboto-Medium.ttf")
                                styledMessage = SpannableString("" + messageText).apply {
                                    setSpan(CustomTypefaceSpan(tf, 1), 0, messageText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            } else {
                                styledMessage = null
                            }

                            // Build view state
                            val model = when {
                                !imageUrl.isNullOrEmpty() ->
                                    NotificationViewModelV2(null, styledMessage, imageUrl, hasHtml, 2)
                                !userName.isNullOrEmpty() -> {
                                    val placeholder = ResourceHelper.getDrawable(context, R.drawable.profile_redesign_placeholder)
                                    NotificationViewModelV2(placeholder, styledMessage, null, hasHtml, 8)
                                }
                                !listOfUser.isNullOrEmpty() ->
                                    NotificationViewModelV2(null, styledMessage, null, hasHtml, 10)
                                else ->
                                    NotificationViewModelV2(null, styledMessage, null, hasHtml, 11)
                            }

                            // Apply avatar visibility
                            vh.avatarContainer.visibility = model.avatarVisibility

                            // Load images or hide/show content accordingly
                            if (model.hasHtml) {
                                val userImg = notificationItem.user?.img
                                // This checks user.img, the same field imageUrl prefers, so a
                                // non-empty value loads that URL.
                                if (!userImg.isNullOrEmpty()) {
                                    DialogAppUtils.loadProfileImage(imageUrl, context, vh.profileImage, picasso)
                                } else if (!model.imageUrl.isNullOrEmpty()) {
                                    DialogAppUtils.loadProfileImage(imageUrl, context, vh.profileImage, picasso)
                                } else {
                                    DialogAppUtils.loadProfileImage("https://intranet.example", context, vh.profileImage, picasso)
                                }
                            } else {
                                val userImg = notificationItem.user?.img
                                if (!userImg.isNullOrEmpty()) {
                                    DialogAppUtils.loadProfileImage(imageUrl, context, vh.profileImage, picasso)
                                } else {
                                    DialogAppUtils.loadProfileImage("https://intranet.example", context, vh.profileImage, picasso)
                                }
                            }

                            // Message text
                            if (!model.message.isNullOrEmpty()) {
                                vh.message.visibility = View.VISIBLE
                                vh.message.text = model.message
                            } else {
                                vh.message.visibility = View.GONE
                            }

                            // Read/unread state
                            if (!notificationItem.hasRead) {
                                vh.unreadDot.background?.setColorFilter(ThemeHelper.getBrandColor(), PorterDuff.Mode.SRC_IN)
                                vh.rowBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                                vh.unreadDot.visibility = View.VISIBLE
                                vh.unreadDot.contentDescription = context.getString(R.string.accessibility_notification_unread)
                            } else {
                                vh.rowBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.systemgrey6))
                                // In this mode a read item hides the unread dot entirely.
                                vh.unreadDot.visibility = View.GONE
                            }

                            // Time ago
                            val createdAt = notificationItem.createdAt
                            if (!createdAt.isNullOrEmpty()) {
                                vh.time.visibility = View.VISIBLE
                                try {
                                    // Here 'Z' is quoted, so it is matched as a literal character
                                    // and no offset is read from the text. The UTC zone set below
                                    // makes the parse read the time as UTC, so "T12:00:00.000Z" is
                                    // noon UTC.
                                    val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleHelper.getLocale(BaseApplication.instance))
                                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                                    val date = sdf.parse(createdAt)
                                    val cal = Calendar.getInstance()
                                    val formatter = PrettyTimeFormatter(1)
                                    formatter.addUnit(JustNow())
                                    formatter.addUnit(Millisecond())
                                    formatter.updateLocale(LocaleHelper.getLocale(BaseApplication.instance))
                                    formatter.reference = cal.time
                                    val timeAgo = formatter.format(date)
                                    vh.time.text = context.getString(R.string.notification_time_ago, timeAgo)
                                } catch (e: Exception) {
                                    ViewModelScopes.logError(e)
                                    vh.time.text = context.getString(R.string.notification_time_ago, "")
                                }
                            } else {
                                vh.time.visibility = View.GONE
                            }

                            // Stamp / actionable
                            if (notificationItem.isActionable) {
                                val stamp = notificationItem.stamp
                                if (!stamp.isNullOrEmpty()) {
                                    vh.stamp.visibility = View.VISIBLE
                                    vh.stamp.text = stamp
                                } else {
                                    vh.stamp.visibility = View.GONE
                                }
                            } else {
                                vh.stamp.visibility = View.GONE
                            }

                            // Click
                            vh.rowBackground.setOnClickListener(ClickHandler(holder, this@PeopleNotificationAdapter, notificationItem, position, 9))
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Unknown view types fall to each mode's else branch and get a progress-bar holder, so
     * creation never throws for an unexpected type. This includes -1 from a failed people-row
     * lookup. Views are inflated with attachToRoot false because RecyclerView attaches them
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (type) {
            peopleTabType -> {
                return when (viewType) {
                    headerType -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.sf_people_tab_peoplecount, parent, false)
                        PeopleCountViewHolder(view)
                    }
                    0 -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.sf_people_tab_people_adapter, parent, false)
                        // The row holder receives the adapter itself as well as the view.
                        PeopleViewHolder(this, view)
                    }
                    loadingType -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.sf_item_progress_bar, parent, false)
                        ProgressBarViewHolder(view)
                    }
                    else -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.sf_item_progress_bar, parent, false)
                        ProgressBarViewHolder(view)
                    }
                }
            }
            notificationType -> {
                return when (viewType) {
                    0 -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.sf_notification_row, parent, false)
                        NotificationRowViewHolder(view)
                    }
                    headerType -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.sf_notification_header, parent, false)
                        NotificationHeaderViewHolder(view)
                    }
                    else -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.sf_item_progress_bar, parent, false)
                        ProgressBarViewHolder(view)
                    }
                }
            }
            peopleTabSDKType -> {
                return when (viewType) {
                    headerType -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.people_tab_peoplecount, parent, false)
                        PeopleCountHolder(view)
                    }
                    0 -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.people_tab_people_adapter, parent, false)
                        PeopleListHolder(this, view)
                    }
                    loadingType -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false)
                        LoadingProgressViewHolder(view)
                    }
                    else -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false)
                        LoadingProgressViewHolder(view)
                    }
                }
            }
            else -> {
                return when (viewType) {
                    0 -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_row, parent, false)
                        NotificationItemViewHolder(view)
                    }
                    headerType -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_header, parent, false)
                        NotificationSectionViewHolder(view)
                    }
                    else -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_progress_bar, parent, false)
                        LoadingProgressViewHolder(view)
                    }
                }
            }
        }
    }
}
