/*
 * Declares the shared view references for the expertise screen. The constructor takes each view or
 * included-layout binding and stores it in a public final field, so every field is fixed once
 * construction ends. ExpertiseBindingImpl builds an instance from its slot array, then reads
 * viewModel and these fields whenever it updates the screen.
 */
package app.expertise.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import app.binding.ErrorLayoutBinding;
import app.binding.SearchBarLayoutBinding;
import app.expertise2.ExpertiseViewModel;

public abstract class AbstractExpertiseBinding extends androidx.databinding.p_2 {
	/**
	 * Each argument goes into the final field of the same name. A null argument stays null for the
	 * object's life, since final fields are never reassigned.
	 */
	public AbstractExpertiseBinding(Object bindingComponent, View root,
			final PullRefreshLayout refreshLayout, final View loadingView,
			
			final CustomTextView_Semibold nextTextView,

			 final ErrorLayoutBinding errorLayout,
			
			final CustomTextView_Regular subtitleView, final RecyclerView recyclerViewExpertise,
			final RecyclerView recyclerViewSelectedExpertise,
			final ConstraintLayout nextParentLayout,
			 final SearchBarLayoutBinding searchBarLayout,
			final CustomTextView_Semibold skipTextView,
			 final SkeletonLayoutBinding skeletonLayout,
			final CustomTextView_Semibold selectedUsersCountView) {
	    super(root, 12, bindingComponent);
	    this.refreshLayout = refreshLayout;
	    this.loadingView = loadingView;
	    this.nextTextView = nextTextView;
	    this.errorLayout = errorLayout;
	    this.subtitleView = subtitleView;
	    this.recyclerViewExpertise = recyclerViewExpertise;
	    this.recyclerViewSelectedExpertise = recyclerViewSelectedExpertise;
	    this.nextParentLayout = nextParentLayout;
	    this.searchBarLayout = searchBarLayout;
	    this.skipTextView = skipTextView;
	    this.skeletonLayout = skeletonLayout;
	    this.selectedUsersCountView = selectedUsersCountView;

	}

public final PullRefreshLayout refreshLayout;
public final View loadingView;
public final CustomTextView_Semibold nextTextView;

/**
 * An included-layout binding. ExpertiseBindingImpl sets its k to itself and forwards its own j, h,
 * r and c calls to it, as it does for searchBarLayout and skeletonLayout.
 */
public final ErrorLayoutBinding errorLayout;


    public final CustomTextView_Regular subtitleView;
    /**
     * ExpertiseBindingImpl.b writes to neither RecyclerView.
     */
    public final RecyclerView recyclerViewExpertise;
    public final RecyclerView recyclerViewSelectedExpertise;
    public final ConstraintLayout nextParentLayout;

    public final SearchBarLayoutBinding searchBarLayout;


    public final CustomTextView_Semibold skipTextView;

    public final SkeletonLayoutBinding skeletonLayout;

public final CustomTextView_Semibold selectedUsersCountView;


    /**
     * Mutable and null until assigned. ExpertiseBindingImpl.b copies it once per pass, and a null
     * copy makes every observed field read as null.
     */
    public ExpertiseViewModel viewModel;




}
