/*
 * Holds the view references for the selected-expertise layout as public final fields, filled by
 * one constructor, plus a mutable dorlaZaViewModel slot and a shared constant. Nothing in this
 * class reads the fields. It only fixes which views a subclass must pass in, and in what order.
 */
package app.expertise.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import app.binding.ErrorLayoutBinding;
import app.binding.SearchBarLayoutBinding;
import app.values.DorlaZaViewModel;

/**
 * Binding base for the selected-expertise layout. It has the same views as the expertise binding
 * minus nextParentLayout, and is bound to a DorlaZaViewModel.
 */
public abstract class AbstractExpertiseSelectedBinding extends androidx.databinding.p_2 {
	
	/**
	 * Arguments are positional and several share a type: three CustomTextView_Semibold and two
	 * RecyclerView. Swapping two of them still compiles but binds the wrong view to a field. This
	 * constructor passes 9 to the superclass, where AbstractExpertiseBinding passes 12.
	 */
	public AbstractExpertiseSelectedBinding(Object bindingComponent, View root,
			 final PullRefreshLayout refreshLayout, final View loadingView, 
			 
			 final CustomTextView_Semibold nextTextView, 
				
			 final ErrorLayoutBinding errorLayout,
			
			 final CustomTextView_Regular subtitleView,
			 final RecyclerView recyclerViewExpertise, 
			 final RecyclerView recyclerViewSelectedExpertise,
			 final SearchBarLayoutBinding searchBarLayout,
				
			 final CustomTextView_Semibold skipTextView,
			 
			 final SkeletonLayoutBinding skeletonLayout,
			 final CustomTextView_Semibold selectedUsersCountView) {
	    super(root, 9, bindingComponent);
	    this.refreshLayout = refreshLayout;
	    this.loadingView = loadingView;
	    this.nextTextView = nextTextView;
	    this.errorLayout = errorLayout;
	    this.subtitleView = subtitleView;
	    this.recyclerViewExpertise = recyclerViewExpertise;
	    this.recyclerViewSelectedExpertise = recyclerViewSelectedExpertise;
	    this.searchBarLayout = searchBarLayout;
	    this.skipTextView = skipTextView;
	    this.skeletonLayout = skeletonLayout;
	    this.selectedUsersCountView = selectedUsersCountView;

	}

    public final PullRefreshLayout refreshLayout;
    public final View loadingView;
    public final CustomTextView_Semibold nextTextView;

    public final ErrorLayoutBinding errorLayout;

    
    public final CustomTextView_Regular subtitleView;
    public final RecyclerView recyclerViewExpertise;
    public final RecyclerView recyclerViewSelectedExpertise;
    
    public final SearchBarLayoutBinding searchBarLayout;

    
    public final CustomTextView_Semibold skipTextView;

    public final SkeletonLayoutBinding skeletonLayout;

public final CustomTextView_Semibold selectedUsersCountView;


    /**
     * Not final and starts null. Nothing in this class assigns it.
     */
    public DorlaZaViewModel dorlaZaViewModel;

    /**
     * A compile-time constant, so javac copies the 0 into every class that reads it. Changing it
     * means recompiling those classes too.
     */
    public static final int DEFAULT_VALUE = 0;
    
   
    
   
}
