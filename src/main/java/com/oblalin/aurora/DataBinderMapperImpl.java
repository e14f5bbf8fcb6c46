/*
 * Maps layout ids and root-view tags to the binding classes of eleven bound layouts. getDataBinder
 * builds a binding only when the layout id and the view's tag name the same layout. getLayoutId
 * goes the other way, from a tag to a layout id. Both methods list the same eleven layouts, so a
 * new bound layout must be added to each. An unknown layout gives null or 0, which the data
 * binding library takes to mean this mapper has no binding for it.
 */
package com.oblalin.aurora;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.softbanksbgi.R;

import databinding.ActivitySplashNewBinding;
import databinding.MultipleOptionBinding;
import databinding.OptionBinding;
import mc.MaintenanceModeBinding;

/** Binds the app's own bound layouts: the splash and the maintenance screens, the recognition hub activity, the profile award screen and its list, feedback results, the two video players and the survey options. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root view's tag names the layout and its variant, where "_0" is the default.
        // Checking it keeps a binding from being built over a view that came from a different
        // layout.
        Object tag = view.getTag();
        // Example: layout activity_splash_new with tag "layout/activity_splash_new_0" gives an
        // ActivitySplashNewBinding. The same id with a null or different tag falls through the
        // checks to null.
        if (layoutId == R.layout.activity_splash_new && "layout/activity_splash_new_0".equals(tag)) {
            return new ActivitySplashNewBinding(component, view);
        }
        if (layoutId == R.layout.sf_activity_maintenance_mode && "layout/sf_activity_maintenance_mode_0".equals(tag)) {
            return new MaintenanceModeBinding(component, view);
        }
        if (layoutId == R.layout.sf_feedback_result_view && "layout/sf_feedback_result_view_0".equals(tag)) {
            return new bindings.FeedbackResultViewBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_recognition_base && "layout/activity_recognition_base_0".equals(tag)) {
            return new databinding.RecognitionBaseBinding(component, view);
        }
        if (layoutId == R.layout.file_detail_external && "layout/file_detail_external_0".equals(tag)) {
            return new databinding.FileDetailExternalBinding(component, view);
        }
        if (layoutId == R.layout.profile_award_fragment && "layout/profile_award_fragment_0".equals(tag)) {
            return new databinding.ProfileAwardFragmentBinding(component, view);
        }
        if (layoutId == R.layout.recognition_hub_activity && "layout/recognition_hub_activity_0".equals(tag)) {
            return new hubbindings.DraleLorActivityBindingImpl(component, view);
        }
        if (layoutId == R.layout.sf_activity_kaltura_video && "layout/sf_activity_kaltura_video_0".equals(tag)) {
            return new bindings.KalturaVideoBinding(component, view);
        }
        if (layoutId == R.layout.activity_kaltura_video && "layout/activity_kaltura_video_0".equals(tag)) {
            return new bindings.ActivityKalturaVideoBinding(component, view);
        }
        if (layoutId == R.layout.list_item_survey_multiple_option && "layout/list_item_survey_multiple_option_0".equals(tag)) {
            return new MultipleOptionBinding(component, view);
        }
        if (layoutId == R.layout.list_item_survey_options && "layout/list_item_survey_options_0".equals(tag)) {
            return new OptionBinding(component, view);
        }
        // Null tells the data binding library that this mapper cannot bind the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are never bound here; this overload returns null for
        // every layout.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags are matched exactly, so a tag such as "layout/activity_splash_new_1" returns 0.
        if ("layout/activity_splash_new_0".equals(tag)) {
            return R.layout.activity_splash_new;
        }
        if ("layout/sf_activity_maintenance_mode_0".equals(tag)) {
            return R.layout.sf_activity_maintenance_mode;
        }
        if ("layout/sf_feedback_result_view_0".equals(tag)) {
            return R.layout.sf_feedback_result_view;
        }
        if ("layout/sf_activity_kaltura_video_0".equals(tag)) {
            return R.layout.sf_activity_kaltura_video;
        }
        if ("layout/activity_kaltura_video_0".equals(tag)) {
            return R.layout.activity_kaltura_video;
        }
        if ("layout/list_item_survey_multiple_option_0".equals(tag)) {
            return R.layout.list_item_survey_multiple_option;
        }
        if ("layout/list_item_survey_options_0".equals(tag)) {
            return R.layout.list_item_survey_options;
        }
        if ("layout/recognition_hub_activity_0".equals(tag)) {
            return R.layout.recognition_hub_activity;
        }
        if ("layout/activity_recognition_base_0".equals(tag)) {
            return R.layout.activity_recognition_base;
        }
        if ("layout/file_detail_external_0".equals(tag)) {
            return R.layout.file_detail_external;
        }
        if ("layout/profile_award_fragment_0".equals(tag)) {
            return R.layout.profile_award_fragment;
        }
        // 0 is never a valid resource id, so it stands for an unknown tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding-variable ids are named here, and every id gives null.
        return null;
    }
}
