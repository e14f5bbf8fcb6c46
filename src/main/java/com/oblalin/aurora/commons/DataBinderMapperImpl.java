/*
 * Creates data binding objects for the layouts of this module, so the Android data binding library
 * can get a typed binding for an inflated root view. A static table gives each of 75 R.layout ids
 * a local number from 1 to 75, in alphabetical order of layout name. getDataBinder looks up that
 * number, checks that the root view's tag is the exact string expected for that layout, and
 * constructs the matching binding class from the given component and view. getLayoutId goes the
 * other way: it turns a tag string back into a layout id by reflection on R.layout, and answers
 * only for layouts that are in the table. A null from either getDataBinder means "not mine", and
 * collectDependencies supplies two further mappers that the library's merged mapper also asks. The
 * table is filled once by the static initializer before any method can read it, and no method in
 * this class writes to it afterwards.
 */
package com.oblalin.aurora.commons;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.softbanksbgi.R;

import app.binding.ActivityCollegueNominationBindingImpl;
import app.binding.ActivityGiveRecognitionAwardBindingImpl;
import app.binding.ActivityDraleLorTabLayoutBindingImpl;
import app.binding.ActivityRecognitionShowAllBindingImpl;
import app.binding.AttachementDialogLayoutBindingImpl;
import app.binding.AttachementDialogLayoutBindingSw600dpImpl;
import app.binding.CalsaLinRowBindingImpl;
import app.binding.AwardPostToastBindingImpl;
import app.binding.PelraDexAnswerLayoutBindingImpl;
import app.binding.PelraDexSingleAnswerLayoutBindingImpl;
import app.binding.BaseToolbarLayoutBindingImpl;
import app.binding.BottomSheetLayoutBindingImpl;
import app.binding.BottomSheetListItemBindingImpl;
import app.binding.CommonErrorLayoutBindingImpl;
import app.binding.CommonSearchBarLayoutBindingImpl;
import app.binding.DorlaZaListItemBindingImpl;
import app.binding.DepartmentDetailBottomSheetLayoutBindingImpl;
import app.binding.EmptyViewBindingImpl;
import app.binding.ExpertiesDorlaZaItemBindingImpl;
import app.binding.ExpertiesDorlaZaSheetBindingImpl;
import app.binding.FeedTypeListItemBindingImpl;
import app.binding.FragmentEnterpriseSearchBindingImpl;
import app.binding.FragmentFeedTypeSelectionBindingImpl;
import app.binding.FragmentManageAwardListShowAllBindingImpl;
import app.binding.FragmentNominateColleagueBindingImpl;
import app.binding.FragmentNominationColleagueShowAllBindingImpl;
import app.binding.FragmentPersonalizeAwardBindingImpl;
import app.binding.FragmentProfileRecognitionAwardBindingImpl;
import app.binding.FragmentDraleLorGiveAwardFragmentBindingImpl;
import app.binding.ItemProgressBarCommonBindingImpl;
import app.binding.ListAwardsRecogntionHubBindingImpl;
import app.binding.ListItemAwardsDraleLorDashboardBindingImpl;
import app.binding.ListItemBlankViewBindingImpl;
import app.binding.ListItemRecentAwardWinnerBindingImpl;
import app.binding.ListItemShowAllAwardsBindingImpl;
import app.binding.ListViewItemRowBindingImpl;
import app.binding.ManageAwardParentLayoutBindingImpl;
import app.binding.NavigationDrawerFooterAppVersionBindingImpl;
import app.binding.NavigationDrawerFooterBindingImpl;
import app.binding.NavigationDrawerProfileBindingImpl;
import app.binding.NoNotificationScreenLayoutBindingImpl;
import app.binding.NotificationChangeDescriptivePopupLayoutBindingImpl;
import app.binding.PeopleBottomLayoutBindingImpl;
import app.binding.PeopleListItemBottomSheetCommonBindingImpl;
import app.binding.PeoplePeerToPeerAwardListItemBindingImpl;
import app.binding.ProfileAwardFilterListBindingImpl;
import app.binding.ProfileRecognitionDorlaZaFilterBindingImpl;
import app.binding.ProfileRecurringAwardListItemBindingImpl;
import app.binding.QnaContentInfoLayoutBindingImpl;
import app.binding.RecognitionDashboardSkeletonBindingImpl;
import app.binding.RecognitionDetailSkeletonBindingImpl;
import app.binding.DraleLorActivityItemBindingImpl;
import app.binding.DraleLorAwardDetailsLayoutBindingImpl;
import app.binding.DraleLorAwardLayoutBindingImpl;
import app.binding.DraleLorDashboardNominationsListItemBindingImpl;
import app.binding.DraleLorDashboardPeerBindingImpl;
import app.binding.DraleLorDashboardRecentWinnersBindingImpl;
import app.binding.DraleLorDashboardTeammateBindingImpl;
import app.binding.DraleLorManageAwardItemBindingImpl;
import app.binding.DraleLorShowAllBindingImpl;
import app.binding.DraleLorShowAllColleaguesListItemBindingImpl;
import app.binding.DraleLorShowAllListItemBindingImpl;
import app.binding.DraleLorTabLayoutBindingImpl;
import app.binding.DraleLorTeammateListItemBindingImpl;
import app.binding.DraleLorTeammateShowallItemBindingImpl;
import app.binding.RecognizeUserSingleSelectionListItemBindingImpl;
import app.binding.RhActivityErrorLayoutBindingImpl;
import app.binding.SentimentFeedbackResultViewBindingImpl;
import app.binding.SentimentLeaveFeedbackBottomsheetBindingImpl;
import app.binding.SentimentListItemBindingImpl;
import app.binding.ShareOnFeedLayoutBindingImpl;
import app.binding.ShowMoreMsgBottomSheetBindingImpl;
import app.binding.SkeletonCoveoSearchBindingImpl;
import app.binding.SkeletonManageAwardItemBindingImpl;
import app.binding.SpaceBindingImpl;
import app.binding.SuggestedValuesHeaderItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of DataBinderMapper
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are local numbers 1 through 75. The capacity of 75
     * equals the number of entries, so the initializer fills the array without it growing.
     * SparseIntArray.get returns 0 for a missing key, and every lookup below treats 0 as "this
     * mapper does not own the layout". The reference is final but the contents are public and
     * mutable, so a put made anywhere else would change which views this mapper claims and which
     * case in getDataBinder they reach.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(75);

    static {
        // Numbers must stay contiguous from 1. getDataBinder picks a group as (n - 1) / 50 and
        // then needs an inner case for the exact n, so a gap or a duplicate value would leave a
        // layout with no case, or with two layouts on one case.
        layoutIds.put(R.layout.activity_collegue_nomination, 1);
        layoutIds.put(R.layout.activity_give_recognition_award, 2);
        // Number 3 (activity_recognition_hub_tab_layout) and number 62
        // (recognition_hub_tab_layout) are separate layouts with separate ids. Their binding
        // classes differ only by the Activity prefix, so keep each number paired with the right
        // class in the switch when editing either one.
        layoutIds.put(R.layout.activity_recognition_hub_tab_layout, 3);
        layoutIds.put(R.layout.activity_recognition_show_all, 4);
        // Number 5 is the only entry backed by two layout files, a default one and a sw600dp one.
        // Resource qualifiers share one R.layout id, so there is a single table entry here, and
        // getDataBinder tells the two apart only by the tag string.
        layoutIds.put(R.layout.attachement_dialog_layout, 5);
        // Layout names and binding class names need not match. Number 6 leads to
        // CalsaLinRowBindingImpl in the switch, and the pairing lives only there, so renaming a
        // class changes the switch but not this table.
        layoutIds.put(R.layout.award_comments_row, 6);
        layoutIds.put(R.layout.award_post_toast, 7);
        layoutIds.put(R.layout.awareness_check_answer_layout, 8);
        layoutIds.put(R.layout.awareness_check_single_answer_layout, 9);
        layoutIds.put(R.layout.base_toolbar_layout, 10);
        layoutIds.put(R.layout.bottom_sheet_layout, 11);
        layoutIds.put(R.layout.bottom_sheet_list_item, 12);
        layoutIds.put(R.layout.common_error_layout, 13);
        layoutIds.put(R.layout.common_search_bar_layout, 14);
        layoutIds.put(R.layout.company_values_list_item, 15);
        layoutIds.put(R.layout.department_detail_bottom_sheet_layout, 16);
        layoutIds.put(R.layout.empty_view, 17);
        // Numbers 18 and 19 differ only in their last word (item versus sheet). Each one has its
        // own tag literal and its own class, so swapping their values here would hand each view
        // the other's binding class and make the tag checks throw.
        layoutIds.put(R.layout.experties_company_values_item, 18);
        layoutIds.put(R.layout.experties_company_values_sheet, 19);
        layoutIds.put(R.layout.feed_type_list_item, 20);
        layoutIds.put(R.layout.fragment_enterprise_search, 21);
        layoutIds.put(R.layout.fragment_feed_type_selection, 22);
        layoutIds.put(R.layout.fragment_manage_award_list_show_all, 23);
        // Numbers 24 and 25 are nominate and nomination, which sort in that order because 'e'
        // comes before 'i'. If a new layout is inserted between entries, every later number and
        // every later case must shift with it.
        layoutIds.put(R.layout.fragment_nominate_colleague, 24);
        layoutIds.put(R.layout.fragment_nomination_colleague_show_all, 25);
        layoutIds.put(R.layout.fragment_personalize_award, 26);
        layoutIds.put(R.layout.fragment_profile_recognition_award, 27);
        layoutIds.put(R.layout.fragment_recognition_hub_give_award_fragment, 28);
        layoutIds.put(R.layout.item_progress_bar_common, 29);
        // This name is spelled the same way in the R.layout field, here, in the tag literal of
        // case 30 and in its error message. getLayoutId finds the field by this exact text, so
        // changing the spelling in only one place breaks either the reflection lookup or the tag
        // match.
        layoutIds.put(R.layout.list_awards_recogntion_hub, 30);
        layoutIds.put(R.layout.list_item_awards_recognition_hub_dashboard, 31);
        layoutIds.put(R.layout.list_item_blank_view, 32);
        layoutIds.put(R.layout.list_item_recent_award_winner, 33);
        layoutIds.put(R.layout.list_item_show_all_awards, 34);
        layoutIds.put(R.layout.list_view_item_row, 35);
        layoutIds.put(R.layout.manage_award_parent_layout, 36);
        layoutIds.put(R.layout.navigation_drawer_footer, 37);
        // Number 38 is the name of number 37 with a suffix added. The tag checks compare whole
        // strings with equals, so the shorter tag never matches the longer layout's case or the
        // reverse.
        layoutIds.put(R.layout.navigation_drawer_footer_app_version, 38);
        layoutIds.put(R.layout.navigation_drawer_profile, 39);
        layoutIds.put(R.layout.no_notification_screen_layout, 40);
        layoutIds.put(R.layout.notification_change_descriptive_popup_layout, 41);
        layoutIds.put(R.layout.people_bottom_layout, 42);
        layoutIds.put(R.layout.people_list_item_bottom_sheet_common, 43);
        layoutIds.put(R.layout.people_peer_to_peer_award_list_item, 44);
        layoutIds.put(R.layout.profile_award_filter_list, 45);
        layoutIds.put(R.layout.profile_recognition_company_values_filter, 46);
        layoutIds.put(R.layout.profile_recurring_award_list_item, 47);
        layoutIds.put(R.layout.qna_content_info_layout, 48);
        layoutIds.put(R.layout.recognition_dashboard_skeleton, 49);
        // Number 50 is the last entry in the first group, because (50 - 1) / 50 = 0.
        layoutIds.put(R.layout.recognition_detail_skeleton, 50);
        // Number 51 starts the second group, because (51 - 1) / 50 = 1. Its case therefore sits
        // under outer case 1, not case 0.
        layoutIds.put(R.layout.recognition_hub_activity_item, 51);
        layoutIds.put(R.layout.recognition_hub_award_details_layout, 52);
        layoutIds.put(R.layout.recognition_hub_award_layout, 53);
        layoutIds.put(R.layout.recognition_hub_dashboard_nominations_list_item, 54);
        layoutIds.put(R.layout.recognition_hub_dashboard_peer, 55);
        layoutIds.put(R.layout.recognition_hub_dashboard_recent_winners, 56);
        layoutIds.put(R.layout.recognition_hub_dashboard_teammate, 57);
        layoutIds.put(R.layout.recognition_hub_manage_award_item, 58);
        layoutIds.put(R.layout.recognition_hub_show_all, 59);
        layoutIds.put(R.layout.recognition_hub_show_all_colleagues_list_item, 60);
        layoutIds.put(R.layout.recognition_hub_show_all_list_item, 61);
        // Number 62 is the tab layout without the activity_ prefix. Its number comes after the
        // other recognition_hub entries because "tab" sorts after "show_all" and before
        // "teammate".
        layoutIds.put(R.layout.recognition_hub_tab_layout, 62);
        layoutIds.put(R.layout.recognition_hub_teammate_list_item, 63);
        layoutIds.put(R.layout.recognition_hub_teammate_showall_item, 64);
        layoutIds.put(R.layout.recognize_user_single_selection_list_item, 65);
        layoutIds.put(R.layout.rh_activity_error_layout, 66);
        layoutIds.put(R.layout.sentiment_feedback_result_view, 67);
        layoutIds.put(R.layout.sentiment_leave_feedback_bottomsheet, 68);
        layoutIds.put(R.layout.sentiment_list_item, 69);
        layoutIds.put(R.layout.share_on_feed_layout, 70);
        layoutIds.put(R.layout.show_more_msg_bottom_sheet, 71);
        layoutIds.put(R.layout.skeleton_coveo_search, 72);
        layoutIds.put(R.layout.skeleton_manage_award_item, 73);
        layoutIds.put(R.layout.space, 74);
        // Number 75 is the highest. A layout added as 76 would fall into group (76 - 1) / 50 = 1
        // and would need its own inner case there. One numbered 101 or more would need a new outer
        // case 2. Without the matching case, getDataBinder returns null for that layout even
        // though the table claims it.
        layoutIds.put(R.layout.suggested_values_header_item, 75);
    }

    /**
     * Builds a new list on every call, holding the mappers of the data binding library's base
     * adapters and of the balloon library. The library's merged mapper registers these alongside
     * this one, so views and adapters from those modules are resolved by their own mappers when
     * this one returns null.
     */
    @Override
    public final List collectDependencies() {
        // The raw ArrayList is sized exactly for the two entries added below. The order of the
        // adds only sets their position in the returned list.
        ArrayList list = new ArrayList(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.skydoves.balloon.DataBinderMapperImpl());
        return list;
    }

    /**
     * Handles the case of a single root view. It first maps the R.layout id to a local number and
     * returns null if this mapper does not own the layout. Otherwise it demands a tag, then uses a
     * two-level switch on the local number to reach the one case that checks the tag and builds
     * the binding. The tag check runs before the switch, so any owned layout whose view has no tag
     * fails with the same message whatever the layout is.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any layoutId that was never put into the static table reads as 0 here. For example, an
        // id owned by one of the dependency mappers gives 0 and ends in the null return at the
        // bottom.
        int localizedLayoutId = layoutIds.get(layoutId);
        // The table holds only 1 to 75, so a lookup gives either a positive number or the default
        // 0; nothing else is possible.
        if (localizedLayoutId > 0) {
            // The tag is the string that data binding attaches to the root of a processed layout.
            // It names the layout folder and file, as in "layout/space_0", and is an Object here,
            // not a String.
            Object tag = view.getTag();
            // For a layout this mapper owns, a missing tag is treated as an error rather than a
            // miss. The method throws RuntimeException instead of returning null, so no other
            // mapper gets the chance to bind the view.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each of the numbers 1 to 75 has a case below that either assigns this variable
                // or throws. For every number the table can return, this therefore leaves the
                // switch non-null.
                ViewDataBinding dataBinder = null;
                // Layouts are split into groups of 50
                switch ((localizedLayoutId - 1) / 50) {
                    // Group 0 holds local numbers 1 to 50, since (1 - 1) / 50 = 0 and (50 - 1) /
                    // 50 = 0. Subtracting 1 first keeps 50 in this group instead of pushing it
                    // into the next.
                    case 0:
                        // The inner switch selects one layout by its exact number. Each case
                        // compares the tag with that layout's literal and throws
                        // IllegalArgumentException on a mismatch, so a view tagged for a different
                        // layout never gets a binding of the wrong class.
                        switch (localizedLayoutId) {
                            case 1:
                                // equals is called on the string literal, not on the tag. A tag
                                // that is not a String just fails the comparison and reaches the
                                // throw, with no ClassCastException or NullPointerException.
                                if ("layout/activity_collegue_nomination_0".equals(tag)) {
                                    dataBinder = new ActivityCollegueNominationBindingImpl(component, view);
                                } else {
                                    // The message includes the received tag, so a crash report
                                    // shows which layout the view actually came from.
                                    throw new IllegalArgumentException("The tag for activity_collegue_nomination is invalid. Received: " + tag);
                                }
                                // Each inner break leaves only the inner switch. The break after
                                // the whole inner switch is what leaves the outer one.
                                break;
                            case 2:
                                if ("layout/activity_give_recognition_award_0".equals(tag)) {
                                    dataBinder = new ActivityGiveRecognitionAwardBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for activity_give_recognition_award is invalid. Received: " + tag);
                                }
                                break;
                            case 3:
                                if ("layout/activity_recognition_hub_tab_layout_0".equals(tag)) {
                                    // This case builds the Activity-prefixed tab binding. Case 62
                                    // builds DraleLorTabLayoutBindingImpl for the other tab
                                    // layout, and the two must not be swapped.
                                    dataBinder = new ActivityDraleLorTabLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for activity_recognition_hub_tab_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 4:
                                if ("layout/activity_recognition_show_all_0".equals(tag)) {
                                    dataBinder = new ActivityRecognitionShowAllBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for activity_recognition_show_all is invalid. Received: " + tag);
                                }
                                break;
                            // Case 5 accepts two tags because the layout exists in the default
                            // folder and in the layout-sw600dp folder under one R.layout id. The
                            // tag decides which generated class is built for the inflated
                            // hierarchy, and any third tag still throws.
                            case 5:
                                if ("layout/attachement_dialog_layout_0".equals(tag)) {
                                    dataBinder = new AttachementDialogLayoutBindingImpl(component, view);
                                } else if ("layout-sw600dp/attachement_dialog_layout_0".equals(tag)) {
                                    dataBinder = new AttachementDialogLayoutBindingSw600dpImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for attachement_dialog_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 6:
                                if ("layout/award_comments_row_0".equals(tag)) {
                                    // The layout is award_comments_row but the class is
                                    // CalsaLinRowBindingImpl. The error message uses the layout
                                    // name, since that is what the tag carries.
                                    dataBinder = new CalsaLinRowBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for award_comments_row is invalid. Received: " + tag);
                                }
                                break;
                            case 7:
                                if ("layout/award_post_toast_0".equals(tag)) {
                                    dataBinder = new AwardPostToastBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for award_post_toast is invalid. Received: " + tag);
                                }
                                break;
                            case 8:
                                if ("layout/awareness_check_answer_layout_0".equals(tag)) {
                                    // Cases 8 and 9 take tags from two layouts whose names differ
                                    // only by "single_". Each has its own class, and the
                                    // full-string comparison keeps them apart.
                                    dataBinder = new PelraDexAnswerLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for awareness_check_answer_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 9:
                                if ("layout/awareness_check_single_answer_layout_0".equals(tag)) {
                                    dataBinder = new PelraDexSingleAnswerLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for awareness_check_single_answer_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 10:
                                if ("layout/base_toolbar_layout_0".equals(tag)) {
                                    dataBinder = new BaseToolbarLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for base_toolbar_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 11:
                                if ("layout/bottom_sheet_layout_0".equals(tag)) {
                                    dataBinder = new BottomSheetLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for bottom_sheet_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 12:
                                if ("layout/bottom_sheet_list_item_0".equals(tag)) {
                                    dataBinder = new BottomSheetListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for bottom_sheet_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 13:
                                if ("layout/common_error_layout_0".equals(tag)) {
                                    dataBinder = new CommonErrorLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for common_error_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 14:
                                if ("layout/common_search_bar_layout_0".equals(tag)) {
                                    dataBinder = new CommonSearchBarLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for common_search_bar_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 15:
                                if ("layout/company_values_list_item_0".equals(tag)) {
                                    // The class name and layout name differ here, as they also do
                                    // in cases 18, 19 and 46. getLayoutId works from the layout
                                    // name alone, so those class names do not affect it.
                                    dataBinder = new DorlaZaListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for company_values_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 16:
                                if ("layout/department_detail_bottom_sheet_layout_0".equals(tag)) {
                                    dataBinder = new DepartmentDetailBottomSheetLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for department_detail_bottom_sheet_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 17:
                                if ("layout/empty_view_0".equals(tag)) {
                                    dataBinder = new EmptyViewBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
                                }
                                break;
                            case 18:
                                if ("layout/experties_company_values_item_0".equals(tag)) {
                                    dataBinder = new ExpertiesDorlaZaItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for experties_company_values_item is invalid. Received: " + tag);
                                }
                                break;
                            case 19:
                                if ("layout/experties_company_values_sheet_0".equals(tag)) {
                                    dataBinder = new ExpertiesDorlaZaSheetBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for experties_company_values_sheet is invalid. Received: " + tag);
                                }
                                break;
                            case 20:
                                if ("layout/feed_type_list_item_0".equals(tag)) {
                                    dataBinder = new FeedTypeListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for feed_type_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 21:
                                if ("layout/fragment_enterprise_search_0".equals(tag)) {
                                    dataBinder = new FragmentEnterpriseSearchBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for fragment_enterprise_search is invalid. Received: " + tag);
                                }
                                break;
                            case 22:
                                if ("layout/fragment_feed_type_selection_0".equals(tag)) {
                                    dataBinder = new FragmentFeedTypeSelectionBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for fragment_feed_type_selection is invalid. Received: " + tag);
                                }
                                break;
                            case 23:
                                if ("layout/fragment_manage_award_list_show_all_0".equals(tag)) {
                                    dataBinder = new FragmentManageAwardListShowAllBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for fragment_manage_award_list_show_all is invalid. Received: " + tag);
                                }
                                break;
                            case 24:
                                // The literal must be the full tag
                                // "layout/fragment_nominate_colleague_0". A view from case 25's
                                // layout carries a different string and therefore throws here
                                // rather than being bound.
                                if ("layout/fragment_nominate_colleague_0".equals(tag)) {
                                    dataBinder = new FragmentNominateColleagueBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for fragment_nominate_colleague is invalid. Received: " + tag);
                                }
                                break;
                            case 25:
                                if ("layout/fragment_nomination_colleague_show_all_0".equals(tag)) {
                                    dataBinder = new FragmentNominationColleagueShowAllBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for fragment_nomination_colleague_show_all is invalid. Received: " + tag);
                                }
                                break;
                            case 26:
                                if ("layout/fragment_personalize_award_0".equals(tag)) {
                                    dataBinder = new FragmentPersonalizeAwardBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for fragment_personalize_award is invalid. Received: " + tag);
                                }
                                break;
                            case 27:
                                if ("layout/fragment_profile_recognition_award_0".equals(tag)) {
                                    dataBinder = new FragmentProfileRecognitionAwardBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for fragment_profile_recognition_award is invalid. Received: " + tag);
                                }
                                break;
                            case 28:
                                if ("layout/fragment_recognition_hub_give_award_fragment_0".equals(tag)) {
                                    // The layout name includes "fragment" twice, and the tag
                                    // literal repeats it exactly. Shortening either the file name
                                    // or this literal would make every view of this layout throw.
                                    dataBinder = new FragmentDraleLorGiveAwardFragmentBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for fragment_recognition_hub_give_award_fragment is invalid. Received: " + tag);
                                }
                                break;
                            case 29:
                                if ("layout/item_progress_bar_common_0".equals(tag)) {
                                    dataBinder = new ItemProgressBarCommonBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for item_progress_bar_common is invalid. Received: " + tag);
                                }
                                break;
                            case 30:
                                // The tag literal and the message keep the layout's spelling
                                // exactly. A tag spelled any other way throws here.
                                if ("layout/list_awards_recogntion_hub_0".equals(tag)) {
                                    dataBinder = new ListAwardsRecogntionHubBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for list_awards_recogntion_hub is invalid. Received: " + tag);
                                }
                                break;
                            case 31:
                                if ("layout/list_item_awards_recognition_hub_dashboard_0".equals(tag)) {
                                    dataBinder = new ListItemAwardsDraleLorDashboardBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for list_item_awards_recognition_hub_dashboard is invalid. Received: " + tag);
                                }
                                break;
                            case 32:
                                if ("layout/list_item_blank_view_0".equals(tag)) {
                                    dataBinder = new ListItemBlankViewBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for list_item_blank_view is invalid. Received: " + tag);
                                }
                                break;
                            case 33:
                                if ("layout/list_item_recent_award_winner_0".equals(tag)) {
                                    dataBinder = new ListItemRecentAwardWinnerBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for list_item_recent_award_winner is invalid. Received: " + tag);
                                }
                                break;
                            case 34:
                                if ("layout/list_item_show_all_awards_0".equals(tag)) {
                                    dataBinder = new ListItemShowAllAwardsBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for list_item_show_all_awards is invalid. Received: " + tag);
                                }
                                break;
                            case 35:
                                if ("layout/list_view_item_row_0".equals(tag)) {
                                    dataBinder = new ListViewItemRowBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for list_view_item_row is invalid. Received: " + tag);
                                }
                                break;
                            case 36:
                                if ("layout/manage_award_parent_layout_0".equals(tag)) {
                                    dataBinder = new ManageAwardParentLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for manage_award_parent_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 37:
                                // A view tagged "layout/navigation_drawer_footer_app_version_0"
                                // reaching this case would throw, because equals compares the
                                // whole string and not a prefix.
                                if ("layout/navigation_drawer_footer_0".equals(tag)) {
                                    dataBinder = new NavigationDrawerFooterBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for navigation_drawer_footer is invalid. Received: " + tag);
                                }
                                break;
                            case 38:
                                if ("layout/navigation_drawer_footer_app_version_0".equals(tag)) {
                                    dataBinder = new NavigationDrawerFooterAppVersionBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for navigation_drawer_footer_app_version is invalid. Received: " + tag);
                                }
                                break;
                            case 39:
                                if ("layout/navigation_drawer_profile_0".equals(tag)) {
                                    dataBinder = new NavigationDrawerProfileBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for navigation_drawer_profile is invalid. Received: " + tag);
                                }
                                break;
                            case 40:
                                if ("layout/no_notification_screen_layout_0".equals(tag)) {
                                    dataBinder = new NoNotificationScreenLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for no_notification_screen_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 41:
                                if ("layout/notification_change_descriptive_popup_layout_0".equals(tag)) {
                                    dataBinder = new NotificationChangeDescriptivePopupLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for notification_change_descriptive_popup_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 42:
                                if ("layout/people_bottom_layout_0".equals(tag)) {
                                    dataBinder = new PeopleBottomLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for people_bottom_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 43:
                                if ("layout/people_list_item_bottom_sheet_common_0".equals(tag)) {
                                    dataBinder = new PeopleListItemBottomSheetCommonBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for people_list_item_bottom_sheet_common is invalid. Received: " + tag);
                                }
                                break;
                            case 44:
                                if ("layout/people_peer_to_peer_award_list_item_0".equals(tag)) {
                                    dataBinder = new PeoplePeerToPeerAwardListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for people_peer_to_peer_award_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 45:
                                if ("layout/profile_award_filter_list_0".equals(tag)) {
                                    dataBinder = new ProfileAwardFilterListBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for profile_award_filter_list is invalid. Received: " + tag);
                                }
                                break;
                            case 46:
                                if ("layout/profile_recognition_company_values_filter_0".equals(tag)) {
                                    // This layout's views are bound by
                                    // ProfileRecognitionDorlaZaFilterBindingImpl. The table entry
                                    // 46 is the only link between the two.
                                    dataBinder = new ProfileRecognitionDorlaZaFilterBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for profile_recognition_company_values_filter is invalid. Received: " + tag);
                                }
                                break;
                            case 47:
                                if ("layout/profile_recurring_award_list_item_0".equals(tag)) {
                                    dataBinder = new ProfileRecurringAwardListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for profile_recurring_award_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 48:
                                if ("layout/qna_content_info_layout_0".equals(tag)) {
                                    dataBinder = new QnaContentInfoLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for qna_content_info_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 49:
                                if ("layout/recognition_dashboard_skeleton_0".equals(tag)) {
                                    dataBinder = new RecognitionDashboardSkeletonBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_dashboard_skeleton is invalid. Received: " + tag);
                                }
                                break;
                            // Case 50 is the last case of group 0. The next number, 51, is matched
                            // under outer case 1.
                            case 50:
                                if ("layout/recognition_detail_skeleton_0".equals(tag)) {
                                    dataBinder = new RecognitionDetailSkeletonBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_detail_skeleton is invalid. Received: " + tag);
                                }
                                break;
                        }
                        // This leaves the outer switch after a group-0 case has assigned a
                        // binding. Without it, control would fall into case 1, whose inner switch
                        // has no case for 1 to 50, so the result would not change but an extra
                        // switch would run.
                        break;
                    // Group 1 holds 51 to 100, since (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
                    // Only 51 to 75 exist in the table, so numbers 76 to 100 would match no inner
                    // case here and leave dataBinder null.
                    case 1:
                        // This inner switch has no default and no trailing break. It is the last
                        // case of the outer switch, so control falls out to the return either way.
                        switch (localizedLayoutId) {
                            case 51:
                                if ("layout/recognition_hub_activity_item_0".equals(tag)) {
                                    // Numbers 51 to 64 all come from recognition_hub layouts and
                                    // build DraleLor-prefixed classes. Each pairing is fixed one
                                    // by one in these cases.
                                    dataBinder = new DraleLorActivityItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_activity_item is invalid. Received: " + tag);
                                }
                                break;
                            case 52:
                                if ("layout/recognition_hub_award_details_layout_0".equals(tag)) {
                                    dataBinder = new DraleLorAwardDetailsLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_award_details_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 53:
                                if ("layout/recognition_hub_award_layout_0".equals(tag)) {
                                    dataBinder = new DraleLorAwardLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_award_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 54:
                                if ("layout/recognition_hub_dashboard_nominations_list_item_0".equals(tag)) {
                                    dataBinder = new DraleLorDashboardNominationsListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_dashboard_nominations_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 55:
                                if ("layout/recognition_hub_dashboard_peer_0".equals(tag)) {
                                    dataBinder = new DraleLorDashboardPeerBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_dashboard_peer is invalid. Received: " + tag);
                                }
                                break;
                            case 56:
                                if ("layout/recognition_hub_dashboard_recent_winners_0".equals(tag)) {
                                    dataBinder = new DraleLorDashboardRecentWinnersBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_dashboard_recent_winners is invalid. Received: " + tag);
                                }
                                break;
                            case 57:
                                if ("layout/recognition_hub_dashboard_teammate_0".equals(tag)) {
                                    dataBinder = new DraleLorDashboardTeammateBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_dashboard_teammate is invalid. Received: " + tag);
                                }
                                break;
                            case 58:
                                if ("layout/recognition_hub_manage_award_item_0".equals(tag)) {
                                    dataBinder = new DraleLorManageAwardItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_manage_award_item is invalid. Received: " + tag);
                                }
                                break;
                            case 59:
                                if ("layout/recognition_hub_show_all_0".equals(tag)) {
                                    // Case 59 accepts only the show_all layout's own tag. Cases 60
                                    // and 61 have longer names starting with the same text, and
                                    // each needs its own exact literal.
                                    dataBinder = new DraleLorShowAllBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_show_all is invalid. Received: " + tag);
                                }
                                break;
                            case 60:
                                if ("layout/recognition_hub_show_all_colleagues_list_item_0".equals(tag)) {
                                    dataBinder = new DraleLorShowAllColleaguesListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_show_all_colleagues_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 61:
                                if ("layout/recognition_hub_show_all_list_item_0".equals(tag)) {
                                    dataBinder = new DraleLorShowAllListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_show_all_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 62:
                                if ("layout/recognition_hub_tab_layout_0".equals(tag)) {
                                    // This is the tab layout without the activity prefix, so it
                                    // builds DraleLorTabLayoutBindingImpl. Case 3 handles the
                                    // activity layout.
                                    dataBinder = new DraleLorTabLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_tab_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 63:
                                if ("layout/recognition_hub_teammate_list_item_0".equals(tag)) {
                                    dataBinder = new DraleLorTeammateListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_teammate_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 64:
                                if ("layout/recognition_hub_teammate_showall_item_0".equals(tag)) {
                                    dataBinder = new DraleLorTeammateShowallItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognition_hub_teammate_showall_item is invalid. Received: " + tag);
                                }
                                break;
                            case 65:
                                if ("layout/recognize_user_single_selection_list_item_0".equals(tag)) {
                                    dataBinder = new RecognizeUserSingleSelectionListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for recognize_user_single_selection_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 66:
                                if ("layout/rh_activity_error_layout_0".equals(tag)) {
                                    // The rh_activity_error_layout name sorts after
                                    // recognize_user, which is why it takes number 66 in the
                                    // table.
                                    dataBinder = new RhActivityErrorLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for rh_activity_error_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 67:
                                if ("layout/sentiment_feedback_result_view_0".equals(tag)) {
                                    dataBinder = new SentimentFeedbackResultViewBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for sentiment_feedback_result_view is invalid. Received: " + tag);
                                }
                                break;
                            case 68:
                                if ("layout/sentiment_leave_feedback_bottomsheet_0".equals(tag)) {
                                    dataBinder = new SentimentLeaveFeedbackBottomsheetBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for sentiment_leave_feedback_bottomsheet is invalid. Received: " + tag);
                                }
                                break;
                            case 69:
                                if ("layout/sentiment_list_item_0".equals(tag)) {
                                    dataBinder = new SentimentListItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for sentiment_list_item is invalid. Received: " + tag);
                                }
                                break;
                            case 70:
                                if ("layout/share_on_feed_layout_0".equals(tag)) {
                                    dataBinder = new ShareOnFeedLayoutBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for share_on_feed_layout is invalid. Received: " + tag);
                                }
                                break;
                            case 71:
                                if ("layout/show_more_msg_bottom_sheet_0".equals(tag)) {
                                    dataBinder = new ShowMoreMsgBottomSheetBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for show_more_msg_bottom_sheet is invalid. Received: " + tag);
                                }
                                break;
                            case 72:
                                if ("layout/skeleton_coveo_search_0".equals(tag)) {
                                    dataBinder = new SkeletonCoveoSearchBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for skeleton_coveo_search is invalid. Received: " + tag);
                                }
                                break;
                            case 73:
                                if ("layout/skeleton_manage_award_item_0".equals(tag)) {
                                    dataBinder = new SkeletonManageAwardItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for skeleton_manage_award_item is invalid. Received: " + tag);
                                }
                                break;
                            case 74:
                                // "layout/space_0" is the shortest tag here. getLayoutId reverses
                                // it by cutting at the slash and dropping the last two characters,
                                // which gives "space".
                                if ("layout/space_0".equals(tag)) {
                                    dataBinder = new SpaceBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for space is invalid. Received: " + tag);
                                }
                                break;
                            // Case 75 is the highest case. A layout added after it needs a new
                            // case in this inner switch as well as a new table entry.
                            case 75:
                                if ("layout/suggested_values_header_item_0".equals(tag)) {
                                    dataBinder = new SuggestedValuesHeaderItemBindingImpl(component, view);
                                } else {
                                    throw new IllegalArgumentException("The tag for suggested_values_header_item is invalid. Received: " + tag);
                                }
                                break;
                        }
                }

                // This is reached only after a case assigned a binding, because every mismatched
                // tag has already thrown. Nothing is cached, so each call builds a new binding
                // object for the view it was given.
                return dataBinder;
            }
        } else {
            // Null tells the caller that this mapper does not own the layout. That leaves the view
            // to the other mappers the library consults, such as those from collectDependencies.
            return null;
        }
    }

    /**
     * Handles the case of several root views. For an owned layout it insists that the first view
     * has a tag and throws otherwise. Every call that does not throw returns null, because no
     * layout is built through this path in this mapper.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array skips all checks and goes straight to returning null, so views[0] is
        // never read out of range. A null array is not checked and fails on .length.
        if(views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            // Only the first view's tag is checked, and the other views are not read. An owned
            // layout with an untagged first view throws the same RuntimeException as the
            // single-view method.
            if(localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout of a root view's tag ("layout/name_0", or "layout-sw600dp/name_0" for the tablet
     * variant): the R.layout id of that name when it is one of layoutIds, else 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects null, a tag with no slash and a tag not ending in "_0" before any reflection.
        // For example, "space" and "layout/space_1" both return 0.
        if (tag == null || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Works on the text between the first slash and the "_0" suffix. For
            // "layout-sw600dp/attachement_dialog_layout_0" the slash is at index 14, so the
            // substring runs from 15 to length - 2 and gives "attachement_dialog_layout". That
            // name's static int field in R.layout is read with getInt(null), so both folder
            // variants yield the same id.
            int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
            // Any R.layout field that was never put into the static table reads as 0 in layoutIds,
            // so such an id is replaced by 0 and this mapper does not claim a layout it cannot
            // bind.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // A name with no matching public field ends here as 0 through NoSuchFieldException, as
            // does any other reflective failure. A tag with a second slash keeps that slash in the
            // name, finds no field and also returns 0.
            return 0;
        }
    }

    /** Names no variable ids, as the app's other mappers don't. */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
