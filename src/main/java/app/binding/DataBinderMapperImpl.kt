/*
 * Resolves a layout's binding from the tag on its inflated root view. Each tag names a layout
 * resource id and a constructor that takes the component and the root. getDataBinder builds the
 * binding only when the tag is known and its layout id matches the one asked for, and getLayoutId
 * turns a tag back into its id. Bindings that span several root views, and variable names, are not
 * supplied.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.simpplr.cb.softbanksbgi.R

/**
 * Binds the recognition hub's layouts whose binding classes are written (the give-award, nomination,
 * personalize and manage-awards screens, their tabs, toolbar, award blocks, toast, company-value rows
 * and the attachment dialog) and a content's sentiment result row, while the commons mapper that lists them waits for the bindings of
 * other areas' layouts; found by name from androidx.databinding.DataBinderMapperImpl.
 */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Keyed by root tag rather than by layout id, because one id can carry several tags: the phone
     * and layout-sw600dp attachment menus share R.layout.attachement_dialog_layout but build
     * different classes. Several layouts also share one class; empty_view and sf_empty_view both
     * build EmptyViewBinding. A layout with no entry here gets no binding from this mapper.
     */
    private val layouts: Map<String, Pair<Int, (DataBindingComponent?, View) -> ViewDataBinding>> = mapOf(
        "layout/navigation_drawer_profile_0" to (R.layout.navigation_drawer_profile to ::NavigationDrawerProfileBinding),
        "layout/sf_navigation_drawer_profile_0" to (R.layout.sf_navigation_drawer_profile to ::NavigationDrawerProfileBinding),
        "layout/list_view_item_row_0" to (R.layout.list_view_item_row to ::ListViewItemRowBinding),
        "layout/sf_list_view_item_row_0" to (R.layout.sf_list_view_item_row to ::ListViewItemRowBinding),
        "layout/navigation_drawer_footer_0" to (R.layout.navigation_drawer_footer to ::NavigationDrawerFooterBinding),
        "layout/sf_navigation_drawer_footer_0" to (R.layout.sf_navigation_drawer_footer to ::NavigationDrawerFooterBinding),
        "layout/empty_view_0" to (R.layout.empty_view to ::EmptyViewBinding),
        "layout/sf_empty_view_0" to (R.layout.sf_empty_view to ::EmptyViewBinding),
        "layout/navigation_drawer_footer_app_version_0" to (R.layout.navigation_drawer_footer_app_version to ::NavigationDrawerFooterAppVersionBinding),
        "layout/sf_navigation_drawer_footer_app_version_0" to (R.layout.sf_navigation_drawer_footer_app_version to ::NavigationDrawerFooterAppVersionBinding),
        "layout/recognize_user_single_selection_list_item_0" to (R.layout.recognize_user_single_selection_list_item to ::RecognizeUserSingleSelectionListItemBinding),
        "layout/item_progress_bar_common_0" to (R.layout.item_progress_bar_common to ::ItemProgressBarCommonBinding),
        "layout/activity_collegue_nomination_0" to (R.layout.activity_collegue_nomination to ::ActivityCollegueNominationBindingImpl),
        "layout/activity_give_recognition_award_0" to (R.layout.activity_give_recognition_award to ::ActivityGiveRecognitionAwardBindingImpl),
        "layout/attachement_dialog_layout_0" to (R.layout.attachement_dialog_layout to ::AttachementDialogLayoutBindingImpl),
        "layout-sw600dp/attachement_dialog_layout_0" to (R.layout.attachement_dialog_layout to ::AttachementDialogLayoutBindingSw600dpImpl),
        "layout/award_comments_row_0" to (R.layout.award_comments_row to ::CommentItemBinding),
        "layout/award_post_toast_0" to (R.layout.award_post_toast to ::AwardPostToastBindingImpl),
        "layout/base_toolbar_layout_0" to (R.layout.base_toolbar_layout to ::BaseToolbarLayoutBindingImpl),
        "layout/experties_company_values_item_0" to (R.layout.experties_company_values_item to ::ExpertiesDorlaZaItemBindingImpl),
        "layout/fragment_manage_award_list_show_all_0" to (R.layout.fragment_manage_award_list_show_all to ::FragmentManageAwardListShowAllBindingImpl),
        "layout/fragment_nominate_colleague_0" to (R.layout.fragment_nominate_colleague to ::FragmentNominateColleagueBindingImpl),
        "layout/fragment_nomination_colleague_show_all_0" to (R.layout.fragment_nomination_colleague_show_all to ::FragmentNominationColleagueShowAllBindingImpl),
        "layout/fragment_personalize_award_0" to (R.layout.fragment_personalize_award to ::FragmentPersonalizeAwardBindingImpl),
        "layout/fragment_profile_recognition_award_0" to (R.layout.fragment_profile_recognition_award to ::FragmentProfileRecognitionAwardBindingImpl),
        "layout/fragment_recognition_hub_give_award_fragment_0" to (R.layout.fragment_recognition_hub_give_award_fragment to ::FragmentDraleLorGiveAwardFragmentBindingImpl),
        "layout/people_bottom_layout_0" to (R.layout.people_bottom_layout to ::PeopleBottomLayoutBindingImpl),
        "layout/recognition_hub_award_details_layout_0" to (R.layout.recognition_hub_award_details_layout to ::DraleLorAwardDetailsLayoutBindingImpl),
        "layout/recognition_hub_award_layout_0" to (R.layout.recognition_hub_award_layout to ::DraleLorAwardLayoutBindingImpl),
        "layout/recognition_hub_manage_award_item_0" to (R.layout.recognition_hub_manage_award_item to ::DelegateItemBinding),
        "layout/recognition_hub_tab_layout_0" to (R.layout.recognition_hub_tab_layout to ::DraleLorTabLayoutBindingImpl),
        "layout/sentiment_feedback_result_view_0" to (R.layout.sentiment_feedback_result_view to ::SentimentFeedbackResultViewBindingImpl)
    )

    /**
     * Looks up the root's tag and checks its layout id before calling the constructor; an untagged
     * root, an unknown tag or a tag for another layout returns null. A root tagged
     * "layout/base_toolbar_layout_0" asked for R.layout.base_toolbar_layout yields a
     * BaseToolbarLayoutBindingImpl, while the same root asked for R.layout.award_post_toast yields
     * null.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        layouts[view.tag]?.takeIf { it.first == layoutId }?.second?.invoke(component, view)

    /**
     * Layouts whose binding spans several root views are never built here; null is returned for
     * every id.
     */
    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * Reverse lookup by tag: a null or unknown tag returns 0, which callers read as no layout.
     */
    override fun getLayoutId(tag: String?): Int = layouts[tag]?.first ?: 0

    /**
     * No variable ids are named here, so every id gives null.
     */
    override fun convertBrIdToString(localId: Int): String? = null
}
