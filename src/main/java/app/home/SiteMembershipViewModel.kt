/*
 * Drives a site's follow/membership button and its "membership requested" label.
 * updateMembershipViews picks the button's text, background and padding from the user's role, the
 * site's access setting and the screen variant, then wires a click handler. A click dispatches on
 * the button's current text to handleBecomeMember or requestMembership. Those call the
 * repository's REST endpoints on the io scheduler, update the shared SiteDetails2 object, and
 * redraw on the ui scheduler. The two GradientDrawable fields and siteViewSource are assigned in
 * updateMembershipViews and read by every styling helper, so that method must run before any of
 * them.
 */
package app.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.application.BaseApplication
import app.events.SiteUpdateEvent
import app.feed.AppUtils
import app.feed.FeedDialogs
import app.feed.ViewUtils
import fonts.FontCache as FontHelper
import app.model.SiteDetails2
import membership.SiteMembershipRepository
import app.response.SiteApiResponse
import com.google.firebase.iid.f0_2 as AppSchedulerProvider
import session.SessionManager
import q1.b_2 as ResponseMapper
import app.ui.Variant
import base.BaseViewModel
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import okio.v
import org.json.JSONArray
import org.json.JSONObject
import streams.SubjectFunction
import java.util.WeakHashMap

/**
 * The repository is used both by BaseViewModel and directly for REST calls; the scheduler argument
 * is kept in schedulerProvider for io() and ui().
 */
class SiteMembershipViewModel(
    private val siteMembershipRepository: SiteMembershipRepository,
    scheduler: AppSchedulerProvider
) : BaseViewModel(siteMembershipRepository) {

    /**
     * Unfilled drawable with a brand-colored border, used for the member and following states. It
     * stays null until updateMembershipViews runs, so the !! reads in styleFollowingButton depend
     * on that call coming first.
     */
    private var outlineBackground: GradientDrawable? = null
    /**
     * One drawable shared by the follow, request membership and become member states. Each helper
     * restyles it to a brand-filled rounded rectangle before assigning it, because
     * updateMembershipViews creates it with no styling.
     */
    private var filledBackground: GradientDrawable? = null
    /**
     * lateinit, assigned from isFromSiteList in updateMembershipViews; reading it earlier, as
     * handleButtonState does, throws UninitializedPropertyAccessException.
     */
    lateinit var siteViewSource: ResponseMapper
    private val schedulerProvider: BaseSchedulerProvider = scheduler
    /**
     * Receives the session brand color on every updateMembershipViews call.
     */
    private val textColorData = MutableLiveData<Int>()
    private val membershipStatusData = MutableLiveData<Any>()
    private val followStatusData = MutableLiveData<Any>()
    private val requestStatusData = MutableLiveData<Any>()
    private val errorMessageData = MutableLiveData<Any>()

    /**
     * Built on first access, with an OkHttp3 downloader over the cached client from AppUtils.
     */
    private val picasso: Picasso by lazy {
        Picasso.Builder(BaseApplication.instance)
            .downloader(OkHttp3Downloader(AppUtils.createCachedHttpClient()))
            .build()
    }

    /**
     * Role flags are checked in order: owner, then manager, then mandatory, then everyone else via
     * handleButtonState. Example: a user who is neither owner nor manager, on a non-mandatory site
     * with access "PUBLIC" and isFollower true, falls to handleButtonState and gets an outlined
     * "following" button.
     */
    fun updateMembershipViews(
        membershipRequested: TextView,
        btnFollow: TextView,
        context: Context,
        resultData: SiteDetails2,
        screenName: String,
        isFromSiteList: ResponseMapper
    ) {
        // Reset to hidden first; only handleButtonState's branches may show it again.
        membershipRequested.visibility = View.GONE
        // Must be assigned before handleButtonState below, which compares it with
        // Variant.VARIANT_THREE.
        siteViewSource = isFromSiteList

        // Set theme and text color
        textColorData.setValue(SessionManager.getBrandColor())

        // Left unstyled here; each helper that uses it sets its fill, stroke and corners.
        filledBackground = GradientDrawable()

        outlineBackground = GradientDrawable().apply {
            gradientType = GradientDrawable.RECTANGLE
            setStroke(AppUtils.dpToPx(1F), SessionManager.getBrandColor())
            cornerRadius = AppUtils.dpToPxFloat(4F)
            shape = GradientDrawable.RECTANGLE
        }

        btnFollow.setTextColor(SessionManager.getBrandColor())

        // An owner who is also a manager or on a mandatory site stays in this branch, so the owner
        // label wins.
        if (resultData.isOwner) {
            // On VARIANT_THREE an owner sees the mandatory label only for mandatory sites;
            // otherwise the button is hidden.
            if(siteViewSource != Variant.VARIANT_THREE) {
                // On the about screen the button's whole parent container is hidden, yet the
                // button below is still restyled.
                if(screenName == "site_about"){
                    ViewUtils.hide((btnFollow.parent as View))
                }
                btnFollow.typeface = FontHelper.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_owner)
                btnFollow.setTextColor(context.getColor(R.color.black_60))
                // false clears padding to 0 because the button has no background here.
                applyButtonPadding(context, btnFollow, false, screenName)
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else if (siteViewSource == Variant.VARIANT_THREE && resultData.isMandatory) {
                if(screenName == "site_about"){
                    ViewUtils.hide((btnFollow.parent as View))
                }
                btnFollow.typeface = FontHelper.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_mandatory)
                btnFollow.setTextColor(context.getColor(R.color.black_60))
                applyButtonPadding(context, btnFollow, false, screenName)
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }else {
                btnFollow.visibility = View.GONE
            }
        } else if (resultData.isManager) {
            if(siteViewSource != Variant.VARIANT_THREE) {
                if(screenName == "site_about"){
                    ViewUtils.hide((btnFollow.parent as View))
                }
                btnFollow.typeface = FontHelper.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_manager)
                btnFollow.setTextColor(context.getColor(R.color.black_60))
                applyButtonPadding(context, btnFollow, false, screenName)
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else if(siteViewSource == Variant.VARIANT_THREE &&  resultData.isMandatory){
                if(screenName == "site_about"){
                    ViewUtils.hide((btnFollow.parent as View))
                }
                btnFollow.typeface = FontHelper.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_mandatory)
                btnFollow.setTextColor(context.getColor(R.color.black_60))
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                applyButtonPadding(context, btnFollow, false, screenName)
            } else {
                btnFollow.visibility = View.GONE
            }
        } else if (resultData.isMandatory) {
            // For plain users on a mandatory site the label shows only on VARIANT_TWO and
            // VARIANT_THREE.
            if(siteViewSource == Variant.VARIANT_THREE || siteViewSource == Variant.VARIANT_TWO) {
                ViewUtils.show(btnFollow)
                btnFollow.typeface = FontHelper.getInstance(btnFollow.context).getTypeface("Roboto-Regular.ttf")
                btnFollow.background = null
                btnFollow.text = context.getString(R.string.site_mandatory)
                btnFollow.setTextColor(context.getColor(R.color.black_60))
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                applyButtonPadding(context, btnFollow, false, screenName)
            } else {
                ViewUtils.hide(btnFollow)
            }
        } else {
            if (SessionManager.isAppManager()) {
                handleButtonState(membershipRequested,btnFollow, context, resultData, screenName)
            } else {
                handleButtonState(membershipRequested,btnFollow, context, resultData, screenName)
            }
        }
        // VARIANT_THREE buttons get no click listener from this method.
        if(siteViewSource != Variant.VARIANT_THREE){
            btnFollow.setOnClickListener {
                // Acts on the action the button currently offers
                when (btnFollow.text.toString()) {
                    // Texts other than these two, such as following, member or follow, make the
                    // click do nothing.
                    context.getString(R.string.site_user_role_become_member) ->
                        handleBecomeMember(btnFollow, membershipRequested, btnFollow, resultData, context, screenName)
                    context.getString(R.string.site_user_role_request_membership) ->
                        requestMembership(btnFollow, membershipRequested, btnFollow, resultData, context)
                }
            }
        }
        // Runs last, so it overrides any label visibility set by the branches above.
        if (screenName == "site_about") {
            ViewUtils.hide(membershipRequested)
        }
    }

    /**
     * Reached only from handleButtonState on VARIANT_THREE, for private sites where access has not
     * been requested yet.
     */
    private fun styleRequestMembershipButton(button: TextView,context: Context, screenName: String) {
        filledBackground!!.gradientType = GradientDrawable.RECTANGLE
        filledBackground!!.setStroke(AppUtils.dpToPx(1F), SessionManager.getBrandColor())
        filledBackground!!.setColor(SessionManager.getBrandColor())
        filledBackground!!.cornerRadius = AppUtils.dpToPxFloat(4F)
        filledBackground!!.shape = GradientDrawable.RECTANGLE
        button.background = filledBackground
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        button.text = context.getString(R.string.site_user_role_request_membership)
        button.setTextColor(Color.WHITE)
        button.visibility = View.VISIBLE
        applyButtonPadding(context, button, true, screenName)
    }

    /**
     * Unlike styleFollowingButton, this uses the non-brand arrow icon, since the text is white on
     * a brand-filled background.
     */
    fun styleFollowButton(btnFollow: TextView, context: Context, screenName: String) {
        filledBackground!!.gradientType = GradientDrawable.RECTANGLE
        filledBackground!!.setStroke(AppUtils.dpToPx(1F), SessionManager.getBrandColor())
        filledBackground!!.setColor(SessionManager.getBrandColor())
        filledBackground!!.cornerRadius = AppUtils.dpToPxFloat(4F)
        filledBackground!!.shape = GradientDrawable.RECTANGLE
        btnFollow.visibility = View.VISIBLE
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getArrowDownIcon(context), null)
        btnFollow.compoundDrawablePadding = AppUtils.dpToPx(5F)
        btnFollow.visibility = View.VISIBLE
        btnFollow.text = context.getString(R.string.profile_follow)
        btnFollow.background = filledBackground
        btnFollow.setTextColor(Color.WHITE)
        applyButtonPadding(context, btnFollow, true, screenName)
    }

    // Dashboard and about screens keep their own layout padding
    private fun applyButtonPadding(context: Context, button: TextView, hasBackground: Boolean, screenName: String) {
        if(screenName == "site_dashbaord" || screenName == "site_about")
            return
        val paddingHorizontal = context.resources.getDimension(R.dimen.margin_end_follow)
        val paddingVertical = context.resources.getDimension(R.dimen.margin_top_follow)
        // Example: screenName "site_list" with hasBackground true takes the margin_end_follow and
        // margin_top_follow dimensions as left/right and top/bottom padding.
        if (hasBackground) {
            button.setPadding(paddingHorizontal.toInt(), paddingVertical.toInt(), paddingHorizontal.toInt(), paddingVertical.toInt())
        } else {
            button.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Chooses the button state for users with no owner, manager or mandatory status, and redraws
     * after membership requests or leaving a site succeed or fail. Example: access "Unlisted", not
     * a member or follower, and not an app or site manager, hides both views. The same case with
     * access "private" on VARIANT_THREE and no pending request shows the request membership
     * button.
     */
    private fun handleButtonState(
        membershipRequested: TextView,
        btnFollow: TextView,
        context: Context,
        resultData: SiteDetails2,
        screenName: String
    ) {
        // Shown before the access checks; the member branches hide it again.
        if(resultData.isAccessRequested){
            membershipRequested.visibility = View.VISIBLE
        }
        // Prepares the filled drawable, but only the become member branch and the called helpers
        // assign it to the button.
        filledBackground!!.gradientType = GradientDrawable.RECTANGLE
        filledBackground!!.setStroke(AppUtils.dpToPx(1F), SessionManager.getBrandColor())
        filledBackground!!.setColor(SessionManager.getBrandColor())
        filledBackground!!.cornerRadius = AppUtils.dpToPxFloat(4F)
        filledBackground!!.shape = GradientDrawable.RECTANGLE
        btnFollow.visibility = View.VISIBLE
        // The brand arrow set here stays on member and following states; the become member and
        // request membership paths remove it.
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getArrowDownIconBrand(context), null)
        btnFollow.compoundDrawablePadding = AppUtils.dpToPx(5F)

        // A null access fails this comparison and the next null check, so it ends in the final
        // else, which hides the button.
        if ("Public".equals(resultData.access, ignoreCase = true)) {
            if (resultData.isMember) {
                btnFollow.visibility = View.VISIBLE
                btnFollow.text = context.getString(R.string.site_user_role_member)
                btnFollow.background = outlineBackground
                btnFollow.setTextColor(SessionManager.getBrandColor())
                membershipRequested.visibility = View.GONE
                applyButtonPadding(context, btnFollow, true, screenName)
            } else if (resultData.isFollower) {
                btnFollow.visibility = View.VISIBLE
                btnFollow.text = context.getString(R.string.sites_following)
                btnFollow.background = outlineBackground
                btnFollow.setTextColor(SessionManager.getBrandColor())
                applyButtonPadding(context, btnFollow, true, screenName)
            } else {
                styleFollowButton(btnFollow, context, screenName)
            }
        } else if (resultData.access != null &&
            ("private".equals(resultData.access, ignoreCase = true) ||
                    "Unlisted".equals(resultData.access, ignoreCase = true))) {

            if (resultData.isMember) {
                btnFollow.visibility = View.VISIBLE
                btnFollow.text = context.getString(R.string.site_user_role_member)
                btnFollow.background = outlineBackground
                btnFollow.setTextColor(SessionManager.getBrandColor())
                membershipRequested.visibility = View.GONE
                applyButtonPadding(context, btnFollow, true, screenName)
            } else if (resultData.isFollower) {
                btnFollow.visibility = View.VISIBLE
                btnFollow.text = context.getString(R.string.sites_following)
                btnFollow.background = outlineBackground
                btnFollow.setTextColor(SessionManager.getBrandColor())
                applyButtonPadding(context, btnFollow, true, screenName)
            } else {
                // App managers and site managers can join a private or unlisted site directly, so
                // they get become member instead of request membership.
                if (SessionManager.isAppManager() || resultData.isManager) {
                    filledBackground!!.gradientType = GradientDrawable.RECTANGLE
                    filledBackground!!.setStroke(AppUtils.dpToPx(1F), SessionManager.getBrandColor())
                    filledBackground!!.setColor(SessionManager.getBrandColor())
                    filledBackground!!.cornerRadius = AppUtils.dpToPxFloat(4F)
                    filledBackground!!.shape = GradientDrawable.RECTANGLE
                    btnFollow.background = filledBackground
                    btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    btnFollow.text = context.getString(R.string.site_user_role_become_member)
                    btnFollow.setTextColor(Color.WHITE)
                    btnFollow.visibility = View.VISIBLE
                    applyButtonPadding(context, btnFollow, true, screenName)
                } else {
                    // Other users cannot see or request an unlisted site, so both views are
                    // hidden.
                    if ("Unlisted".equals(resultData.access, ignoreCase = true)) {
                        btnFollow.visibility = View.GONE
                        membershipRequested.visibility = View.GONE
                    } else if(siteViewSource == Variant.VARIANT_THREE){
                        if(resultData.isAccessRequested){
                            btnFollow.visibility = View.GONE
                            membershipRequested.visibility = View.VISIBLE
                        } else {
                            styleRequestMembershipButton(btnFollow, context, screenName)
                        }
                    } else {
                        // Private sites outside VARIANT_THREE show no button to other users.
                        btnFollow.visibility = View.GONE
                    }
                }
            }
        } else {
            // Any access value other than public, private or unlisted (case ignored) hides the
            // button.
            btnFollow.visibility = View.GONE
        }
    }

    /**
     * Builds the analytics properties from the three strings; if a put throws, the event is still
     * logged with whatever keys were added.
     */
    private fun trackSiteAction(analyticsEvent: AnalyticsEvent, siteName: String, action: String, actionSource: String) {
        val properties = JSONObject()
        try {
            properties.put("site_name", siteName)
            properties.put("action", action)
            properties.put("action_source", actionSource)
        } catch (e: Exception) {
            e.printStackTrace()
            v.G(e)
        }
        AnalyticsLogger.logEvent(analyticsEvent, properties)
    }

    /**
     * Sends the join request, marks the site as member immediately, publishes an update event, and
     * shows the member state with a confirmation dialog. Only the error callback reverts, by
     * clearing isMember and redrawing through handleButtonState.
     */
    fun handleBecomeMember(
        btnFollow: TextView,
        membershipRequested: TextView,
        requestMembershipButton: TextView,
        resultData: SiteDetails2,
        context: Context,
        screenName:String
    ) {
        // Compared ignoring case with the become member text, so only a button in that state sends
        // a request.
        if (requestMembershipButton.text.toString().equals(context.getString(R.string.site_user_role_become_member),
                true
            )) {

            // map holds query parameters; map2 is serialized to JSON as the request body.
            var map = WeakHashMap<String, Any>()
            val map2 = WeakHashMap<String, Any>()
            // A follower is already linked to the site, so the call changes their permission to
            // member instead of adding them.
            if (resultData.isFollower) {
                map["siteId"] = resultData.siteId
                map["sfUserId"] = SessionManager.currentSfUserId()
                map["action"] = "setPeoplePermission"

                map2["siteId"] = resultData.siteId
                map2["sfUserId"] = SessionManager.currentSfUserId()
                map2["permission"] = "member"
                // Sent as an empty string, not left out.
                map2["provider"] = ""
                // The site is marked as member before the response arrives; the error callback
                // changes it back.
                resultData.setIsMember(true)
            } else {
                // A non-follower is added with a one-element userDetail array holding their user
                // id and membershipType "member".
                map["siteId"] = resultData.siteId
                map["action"] = "addPeople"
                map2["siteId"] = resultData.siteId
                val user = WeakHashMap<String, Any>()
                user["sfUserId"] = SessionManager.currentSfUserId()
                user["membershipType"] = "member"

                val userDetailJsonArray = JSONArray()
                // JSONObject(user) turns the map into a nested object in the array.
                userDetailJsonArray.put(JSONObject(user))

                map2["userDetail"] = userDetailJsonArray
                resultData.setIsMember(true)
            }
            // The success callback does nothing because the UI was already changed below; only
            // failure needs handling.
            addToDisposable(
                siteMembershipRepository.restApi.becomeMember(map, JSONObject(map2).toString())
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        { res: SiteApiResponse -> },
                        { throwable: Throwable ->
                            resultData.setIsMember(false)
                            handleButtonState(membershipRequested, btnFollow, context, resultData, screenName)
                        }
                    )
            )

            // Published right after subscribing, before the server responds, so listeners learn of
            // the join even if it later fails.
            val eventSite = SiteUpdateEvent()
            eventSite.siteId = resultData.siteId
            eventSite.action = "becomemember"
            SubjectFunction.getInstance().publish(eventSite)
        }
        // These lines run whether or not the text check above passed.
        btnFollow.setVisibility(View.VISIBLE)
        btnFollow.text = context.getString(R.string.site_user_role_member)
        btnFollow.background = outlineBackground
        // Sets the outline drawable, brand arrow and padding; it keeps the member text set just
        // above.
        styleFollowingButton(btnFollow, context, screenName)
        btnFollow.setTextColor(SessionManager.getBrandColor())
        membershipRequested.setVisibility(View.GONE)
        // 0 is passed as the dialog's first resource argument; the title is the member alert
        // string.
        FeedDialogs().showResourceMessageDialog(context, 0, R.string.site_user_role_member_alert_title)
        applyButtonPadding(context, btnFollow, true, screenName)
    }

    /**
     * Unlike handleBecomeMember, the UI changes only after the server confirms: success clears
     * isMember and redraws; failure just hides the requested label.
     */
    fun leaveSite(
        resultData: SiteDetails2,
        hashMap: WeakHashMap<String, Any>,
        membershipRequested: TextView,
        btnFollow: TextView,
        context: Context,
        screenName: String
    ){
        // The same map is passed as query parameters and, serialized to JSON, as the body.
        addToDisposable(
            siteMembershipRepository.restApi.leaveSite(hashMap, JSONObject(hashMap).toString())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { res: SiteApiResponse ->
                        resultData.setIsMember(false)
                        handleButtonState(membershipRequested, btnFollow, context, resultData, screenName)
                    },
                    { throwable: Throwable ->
                        membershipRequested.visibility = View.GONE
                    }
                )
        )
    }

    /**
     * Optimistic: the requested label shows and the button hides before the call returns. On
     * failure only the label is hidden, so the button stays hidden until the next
     * updateMembershipViews. btnFollow1 is not read.
     */
    fun requestMembership(btnFollow: TextView, membershipRequested: TextView, btnFollow1: TextView, resultData: SiteDetails2, context: Context) {
        membershipRequested.visibility = View.VISIBLE
        btnFollow.visibility = View.GONE
        val map = WeakHashMap<String, Any>()
        // The repository expects the site id under the key "data".
        map["data"] = resultData.siteId
        addToDisposable(
            siteMembershipRepository
                .requestMembership(map)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { membershipRequested.visibility = View.VISIBLE },
                    { membershipRequested.visibility = View.GONE }
                )
        )
    }

    /**
     * Same request as requestMembership, but from a bare site id and with no change to the button
     * before the response.
     */
    fun requestMembershipBySiteId(membershipRequested: TextView, siteId: String) {
        val map = WeakHashMap<String, Any>()
        map["data"] = siteId
        addToDisposable(
            siteMembershipRepository.requestMembership(map)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { membershipRequested.visibility = View.VISIBLE },
                    { membershipRequested.visibility = View.GONE }
                )
        )
    }

    /**
     * Restyles the shared outline drawable and brand colors without changing the button text, so
     * callers set the text first.
     */
    fun styleFollowingButton(btnFollow: TextView, context: Context, screenName: String) {
        outlineBackground!!.gradientType = GradientDrawable.RECTANGLE
        outlineBackground!!.setStroke(AppUtils.dpToPx(1F), SessionManager.getBrandColor())
        outlineBackground!!.cornerRadius = AppUtils.dpToPxFloat(4F)
        outlineBackground!!.shape = GradientDrawable.RECTANGLE
        btnFollow.visibility = View.VISIBLE
        btnFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, AppUtils.getArrowDownIconBrand(context), null)
        btnFollow.compoundDrawablePadding = AppUtils.dpToPx(5F)
        btnFollow.visibility = View.VISIBLE
        btnFollow.background = outlineBackground
        btnFollow.setTextColor(SessionManager.getBrandColor())
        applyButtonPadding(context, btnFollow, true, screenName);
    }

}
