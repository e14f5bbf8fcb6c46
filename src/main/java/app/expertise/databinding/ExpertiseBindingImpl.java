/*
 * Ties an ExpertiseViewModel's observable fields to the expertise screen's views and to three
 * included layouts. Change notices arrive through m, which maps local field id n to dirty bit
 * 1<<n. j overwrites the flags with the full-rebind bit and cascades to the includes. h reports
 * whether this binding or any include still has pending work. b snapshots and clears the flags,
 * rereads only the fields whose bit or a full-rebind bit is set, derives visibility, alpha, text
 * and enabled state, writes them to the views, and ends by calling c on each include.
 */
package app.expertise.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.p_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.i0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.softbanksbgi.R;
import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import app.binding.ErrorLayoutBinding;
import app.binding.SearchBarLayoutBinding;
import app.expertise2.ExpertiseViewModel;
import app.ui.QueuedLiveData;
import utils.ThemeUtils;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

public final class ExpertiseBindingImpl extends AbstractExpertiseBinding {
    
    /**
     * Maps each include layout to the binding slot that will hold it. The same slot numbers
     * reappear as array indexes in the private constructor.
     */
    public static final androidx.databinding.m_2 sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Capacity is 10 + 3 = 13. The view at slot 0 gets three includes: search bar at slot 7,
        // error layout at 8, skeleton at 9.
        sIncludes = new androidx.databinding.m_2(10 + 3);
        sIncludes.a(0, new String[] { "common_search_bar_layout", "common_error_layout" ,"skeleton_expertise_company_value_common"},
                new int[] { 7 , 8, 9},
                new int[] { R.layout.common_search_bar_layout , R.layout.common_error_layout, R.layout.skeleton_expertise_company_value_common});
        // Gives three views with ids their own slots, 10, 11 and 12, after the include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerViewExpertise, 10);
        sViewsWithIds.put(R.id.recyclerViewSelectedExpertise, 11);
        sViewsWithIds.put(R.id.nextParentLayout, 12);

    }


    // bit set of pending updates; 0x2000 requests a full rebind
    public long mDirtyFlags = -1L;

    public ExpertiseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 13 is the slot count: one more than the highest slot, 12, used in the static tables.
        this(bindingComponent, root, p_2.l(bindingComponent, root, 13,
                sIncludes, sViewsWithIds));
    }

    /**
     * The slot-to-field mapping is purely positional, and nextParentLayout is taken from slot 0.
     * If a cast does not match the object in its slot, it throws ClassCastException and
     * construction fails.
     */
    private ExpertiseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (PullRefreshLayout) bindings[4],
                (View) bindings[1],
                (CustomTextView_Semibold) bindings[6],
                (ErrorLayoutBinding) bindings[8],
                (CustomTextView_Regular) bindings[2],
                (RecyclerView) bindings[10],
                (RecyclerView) bindings[11],
                (ConstraintLayout) bindings[0],
                (SearchBarLayoutBinding) bindings[7],
                (CustomTextView_Semibold) bindings[3],
                (SkeletonLayoutBinding) bindings[9],
                (CustomTextView_Semibold) bindings[5]
        );
        // Clears the plain tag on each directly bound view. Only the root gets the keyed
        // R.id.dataBinding tag, set below.
        this.refreshLayout.setTag(null);
        this.loadingView.setTag(null);
        this.nextTextView.setTag(null);
        // Each include binding gets k pointing back at this binding, guarded by a null check.
        if (this.errorLayout != null) {
            this.errorLayout.k = this;
        }
        this.subtitleView.setTag(null);
        this.nextParentLayout.setTag(null);
        if (this.searchBarLayout != null) {
            this.searchBarLayout.k = this;
        }
        this.skipTextView.setTag(null);
        if (this.skeletonLayout != null) {
            this.skeletonLayout.k = this;
        }
        this.selectedUsersCountView.setTag(null);
        
        // Must come after the fields and the k links are set, because j() calls into all three
        // includes. After it, the flags hold only 0x2000, so the first b pass applies every value.
        root.setTag(R.id.dataBinding, this);
        j();
    }

    /**
     * Assigns rather than ORs, so any earlier single-field bits are dropped. Nothing is lost,
     * because every group mask in b also includes 0x2000. The includes are reset next, then o is
     * called.
     */
    @Override
    public final void j() {
        synchronized(this) {
                mDirtyFlags = 8192L;
        }
        searchBarLayout.j();
        errorLayout.j();
        skeletonLayout.j();
        o();
    }

    /**
     * Checks its own flags under the lock first. The include checks run outside the lock and stop
     * at the first true, in the order search bar, error, skeleton.
     */
    @Override
    public final boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBarLayout.h()) {
            return true;
        }
        if (errorLayout.h()) {
            return true;
        }
        if (skeletonLayout.h()) {
            return true;
        }
        return false;
    }

	@Override
	public final boolean m(final int localFieldId, final int fieldId, final Object ref) {
		boolean result = false;
		switch (localFieldId) {
			case 0 :
				if (fieldId == 0) {
					synchronized (this) {
						mDirtyFlags |= 0x1L;
						result = true;
					}
				}
				return result;
			case 1 :
				return onChangeViewModelNextEnabled(fieldId);
			case 2 :
				return onChangeViewModelRefreshing(fieldId);
			case 3 :
				return onChangeViewModelSelectedText(fieldId);
			case 4 :
				return onChangeViewModelLoadingState(fieldId);
			case 5 :
				return onChangeErrorLayout(fieldId);
			case 6 :
				return onChangeViewModelLoading(fieldId);
			case 7 :
				return onChangeViewModelShowEmpty(fieldId);
			case 8 :
				return onChangeSearchBarLayout(fieldId);
			case 9:
				return onChangeViewModelSkeleton(fieldId);
			case 10:
				return onChangeViewModelSelectedCount(fieldId);
			case 11:
				return onChangeViewModelErrorMessage(fieldId);
			default:
				return false;
		}
	}

	/**
	 * Like every handler below, this ignores any fieldId other than 0; otherwise it sets its one
	 * bit and returns true. The lock keeps the OR from racing with b's snapshot-and-clear of the
	 * same field.
	 */
	public final boolean onChangeViewModelNextEnabled(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelRefreshing(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelSelectedText(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelLoadingState(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeErrorLayout(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelLoading(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelShowEmpty(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeSearchBarLayout(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelSkeleton(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelSelectedCount(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeViewModelErrorMessage(final int rootObserver) {
		if (rootObserver == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void r(LifecycleOwner lifecycleOwner) {
		super.r(lifecycleOwner);
		this.searchBarLayout.r(lifecycleOwner);
		this.errorLayout.r(lifecycleOwner);
		this.skeletonLayout.r(lifecycleOwner);
	}

	@Override
	public final void b() {
		long dirtyFlags;
		// Copying and zeroing together under the lock means a bit that m sets while this pass runs
		// survives for the next pass instead of being cleared unseen.
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		ExpertiseViewModel viewModel = this.viewModel;
		// The theme color is fetched only on a full rebind. Otherwise it stays 0 and is never
		// applied, because setTextColor is gated on the same 0x2000 bit.
		int nextTextColor = (dirtyFlags & 0x2000L) != 0L ? ThemeUtils.getThemeColor() : 0;
		float viewModelNextEnabledGetFloat = 0.0F;
		Boolean viewModelNextEnabled1;
		boolean viewModelSelectedTextMissing;
		boolean hasSelection;
		boolean viewModelRefreshingGet;
		String viewModelTitleGet;
		boolean viewModelNextEnabledGet;
		boolean viewModelSelectedCountEmpty;
		String viewModelNextTextGet;
		int viewModelShowEmptyVisibility;
		String selectedUserCount;
		String viewModelSelectedTextGet;
		int viewModelNextEnabledGetInt;
		i0_2 viewModelNextEnabled;
		String viewModelErrorMessageGet;
		// 0x3cdf is the union of bits 0x1, 0x2, 0x4, 0x8, 0x10, 0x40, 0x80, 0x400, 0x800, 0x1000
		// and 0x2000. If none are set, every derived value takes the default given in the else
		// branch.
		if ((dirtyFlags & 0x3cdfL) != 0L) {
			if ((dirtyFlags & 0x3001L) != 0L) {
				i0_2 viewModelTitle = null;
				// A null viewModel leaves the field reference null, so the value read below is
				// also null.
				if (viewModel != null) {
					// read viewModel.title
					viewModelTitle = viewModel.title;
				}
				// Id 0 here matches case 0 in m, which sets the 0x1 bit tested above.
				s(0, viewModelTitle);
				if (viewModelTitle != null) {
					viewModelTitleGet = (String) viewModelTitle.d();
				} else {
					viewModelTitleGet = null;
				}
			} else {
				viewModelTitleGet = null;
			}
			if ((dirtyFlags & 0x3002L) != 0L) {
				viewModelNextEnabled = null;
				if (viewModel != null) {
					// read viewModel.nextEnabled
					viewModelNextEnabled = viewModel.nextEnabled;
				}
				s(1, viewModelNextEnabled);
				if (viewModelNextEnabled != null) {
					viewModelNextEnabled1 = (Boolean) viewModelNextEnabled.d();
				} else {
					viewModelNextEnabled1 = null;
				}
				viewModelNextEnabledGet = p_2.q(viewModelNextEnabled1);
				if ((dirtyFlags & 0x3002L) != 0L) {
					if (viewModelNextEnabledGet) {
						dirtyFlags |= 0x8000L | 0x20000L | 0x800000L;
					} else {
						dirtyFlags |= 0x4000L | 0x10000L | 0x400000L;
					}
				}
				// Worked example: when nextEnabled is true, alpha is 1.0 and the int is 0. When it
				// is false, alpha is 0.5 and the int is 8, Android's View.GONE value.
				viewModelNextEnabledGetFloat = viewModelNextEnabledGet ? 1.0F : 0.5F;
				viewModelNextEnabledGetInt = viewModelNextEnabledGet ? 0 : 8;
			} else {
				viewModelNextEnabledGetInt = 0;
				viewModelNextEnabledGet = false;
				viewModelNextEnabled = null;
				viewModelNextEnabled1 = null;
			}
			if ((dirtyFlags & 0x3004L) != 0L) {
				i0_2 viewModelRefreshing = null;
				if (viewModel != null) {
					// read viewModel.refreshing
					viewModelRefreshing = viewModel.refreshing;
				}
				s(2, viewModelRefreshing);
				viewModelRefreshingGet = p_2.q(viewModelRefreshing != null ? (Boolean) viewModelRefreshing.d() : null);
			} else {
				viewModelRefreshingGet = false;
			}
			if ((dirtyFlags & 0x3008L) != 0L) {
				i0_2 viewModelSelectedText = null;
				if (viewModel != null) {
					// read viewModel.selectedText
					viewModelSelectedText = viewModel.selectedText;
				}
				s(3, viewModelSelectedText);
				if (viewModelSelectedText != null) {
					viewModelSelectedTextGet = (String) viewModelSelectedText.d();
				} else {
					viewModelSelectedTextGet = null;
				}
				// Records whether the text was null, so the later step can substitute an empty
				// string.
				viewModelSelectedTextMissing = viewModelSelectedTextGet == null;
				if ((dirtyFlags & 0x3008L) != 0L) {
					dirtyFlags |= viewModelSelectedTextMissing ? 0x80000L : 0x40000L;
				}
			} else {
				viewModelSelectedTextMissing = false;
				viewModelSelectedTextGet = null;
			}
			// 0x3052 joins loading (0x40), nextEnabled (0x2), loadingState (0x10) and the two
			// rebind bits. selectedUsersCountView's visibility depends on all three fields, so a
			// change to any of them rereads the loading map.
			if ((dirtyFlags & 0x3052L) != 0L) {
				i0_2 viewModelLoading = null;
				if (viewModel != null) {
					// read viewModel.loading
					viewModelLoading = viewModel.loading;
				}
				s(6, viewModelLoading);
				AbstractMap viewModelLoadingGet;
				if (viewModelLoading != null) {
					// The value must be a LinkedHashMap, or the cast throws. A null field or null
					// map counts as 0 selections.
					viewModelLoadingGet = (LinkedHashMap) viewModelLoading.d();
				} else {
					viewModelLoadingGet = null;
				}
				int selectionCount;
				if (viewModelLoadingGet != null) {
					selectionCount = viewModelLoadingGet.size();
				} else {
					selectionCount = 0;
				}
				hasSelection = selectionCount > 0;
				if ((dirtyFlags & 0x3052L) != 0L) {
					// Records whether any selection exists. The 0x80000000 bit later gates the
					// reread of nextEnabled.
					dirtyFlags |= hasSelection ? 0x80000000L : 0x40000000L;
				}
				// The texts are built only for the loading bit or a rebind. The enclosing block
				// can also run for nextEnabled or loadingState alone, and then the texts are left
				// null and not written.
				if ((dirtyFlags & 0x3040L) != 0L) {
					boolean showNext = p_2.q(hasSelection);
					if ((dirtyFlags & 0x3040L) != 0L) {
						dirtyFlags |= showNext ? 0x200000L : 0x100000L;
					}
					// Worked example: with 2 map entries the button reads common_next and the
					// counter formats recognition_selected_users with 2. With 0 entries the button
					// reads common_skip.
					viewModelNextTextGet = showNext ? nextTextView.getResources().getString(R.string.common_next)
							: nextTextView.getResources().getString(R.string.common_skip);
				} else {
					viewModelNextTextGet = null;
				}
				selectedUserCount = (dirtyFlags & 0x3040L) != 0L
						? selectedUsersCountView.getResources().getString(R.string.recognition_selected_users, Integer.valueOf(selectionCount)) : null;
			} else {
				hasSelection = false;
				selectedUserCount = null;
				viewModelNextTextGet = null;
			}
			if ((dirtyFlags & 0x3080L) != 0L) {
				i0_2 viewModelShowEmpty = null;
				if (viewModel != null) {
					// read viewModel.showEmpty
					viewModelShowEmpty = viewModel.showEmpty;
				}
				s(7, viewModelShowEmpty);
				boolean showEmpty = p_2.q(p_2.q(viewModelShowEmpty != null ? (Boolean) viewModelShowEmpty.d() : null));
				if ((dirtyFlags & 0x3080L) != 0L) {
					dirtyFlags |= showEmpty ? 0x8000000L : 0x4000000L;
				}
				// When showEmpty is true the three views below get 0 (visible); otherwise they get
				// 8 (gone).
				viewModelShowEmptyVisibility = showEmpty ? 0 : 8;
			} else {
				viewModelShowEmptyVisibility = 0;
			}
			if ((dirtyFlags & 0x3400L) != 0L) {
				i0_2 viewModelSelectedCount = null;
				if (viewModel != null) {
					// read viewModel.selectedCount
					viewModelSelectedCount = viewModel.selectedCount;
				}
				s(10, viewModelSelectedCount);
				// The empty flag for errorLayout holds when p_2.p of the selectedCount value
				// equals 0.
				viewModelSelectedCountEmpty = p_2.q(p_2.p(viewModelSelectedCount != null ? (Integer) viewModelSelectedCount.d() : null) == 0);
			} else {
				viewModelSelectedCountEmpty = false;
			}
			if ((dirtyFlags & 0x3800L) != 0L) {
				i0_2 viewModelErrorMessage = null;
				if (viewModel != null) {
					// read viewModel.errorMessage
					viewModelErrorMessage = viewModel.errorMessage;
				}
				s(11, viewModelErrorMessage);
				if (viewModelErrorMessage != null) {
					viewModelErrorMessageGet = (String) viewModelErrorMessage.d();
				} else {
					viewModelErrorMessageGet = null;
				}
			} else {
				viewModelErrorMessageGet = null;
			}
		} else {
			viewModelErrorMessageGet = null;
			selectedUserCount = null;
			viewModelShowEmptyVisibility = 0;
			viewModelNextTextGet = null;
			viewModelNextEnabledGet = false;
			viewModelTitleGet = null;
			viewModelRefreshingGet = false;
			viewModelNextEnabledGetInt = 0;
			viewModelSelectedTextMissing = false;
			hasSelection = false;
			viewModelNextEnabled = null;
			viewModelNextEnabled1 = null;
			viewModelSelectedTextGet = null;
			viewModelSelectedCountEmpty = false;
		}
		String viewModelSelectedTextOrEmpty;
		if ((dirtyFlags & 0x3008L) != 0L) {
			// A null selected text becomes "" before it is passed to skipTextView.
			viewModelSelectedTextOrEmpty = viewModelSelectedTextMissing ? "" : viewModelSelectedTextGet;
		} else {
			viewModelSelectedTextOrEmpty = null;
		}
		// selection present and next enabled
		boolean showSelectedCount;
		// nextEnabled is read again only when a selection exists, since without one the result is
		// forced false below anyway.
		if ((dirtyFlags & 0x80000000L) != 0L) {
			if (viewModel != null) {
				// read viewModel.nextEnabled
				viewModelNextEnabled = viewModel.nextEnabled;
			}
			s(1, viewModelNextEnabled);
			showSelectedCount = p_2.q(viewModelNextEnabled != null ? (Boolean) viewModelNextEnabled.d() : viewModelNextEnabled1);
		} else {
			showSelectedCount = false;
		}
		if ((dirtyFlags & 0x3052L) != 0L) {
			if (!hasSelection) {
				showSelectedCount = false;
			}
			if ((dirtyFlags & 0x3052L) != 0L) {
				dirtyFlags |= showSelectedCount ? 0x2000000L : 0x1000000L;
			}
		} else {
			showSelectedCount = false;
		}
		boolean notLoading;
		// loadingState is read only when showSelectedCount holds. Otherwise notLoading stays
		// false, which cannot change the AND below because it already fails.
		if ((dirtyFlags & 0x2000000L) != 0L) {
			QueuedLiveData viewModelLoadingState = null;
			if (viewModel != null) {
				// read viewModel.loadingState
				viewModelLoadingState = viewModel.loadingState;
			}
			s(4, viewModelLoadingState);
			notLoading = !p_2.q(viewModelLoadingState != null ? (Boolean) viewModelLoadingState.d() : null);
		} else {
			notLoading = false;
		}
		int viewModelLoadingGet2;
		if ((dirtyFlags & 0x3052L) != 0L) {
			// Worked example: 3 entries, nextEnabled true and loadingState not true give 0, so the
			// counter shows. If any one of these fails, the result is 8 and the counter is hidden.
			boolean showSelectedUsers = p_2.q(showSelectedCount && notLoading);
			if ((dirtyFlags & 0x3052L) != 0L) {
				dirtyFlags |= showSelectedUsers ? 0x20000000L : 0x10000000L;
			}
			viewModelLoadingGet2 = showSelectedUsers ? 0 : 8;
		} else {
			viewModelLoadingGet2 = 0;
		}
		// batch finished
		if ((dirtyFlags & 0x3002L) != 0L) {
			// nextEnabled drives three outputs: refreshLayout visibility (0 or 8), nextTextView's
			// enabled state, and its alpha. The alpha is written only when p_2.p is at least 11.
			this.refreshLayout.setVisibility(viewModelNextEnabledGetInt);
			this.nextTextView.setEnabled(viewModelNextEnabledGet);
			if (p_2.p >= 11) {
				this.nextTextView.setAlpha(viewModelNextEnabledGetFloat);
			}
		}
		if ((dirtyFlags & 0x3004L) != 0L) {
			this.refreshLayout.setIsNeedToShow(viewModelRefreshingGet);
		}
		if ((dirtyFlags & 0x3080L) != 0L) {
			// One showEmpty value sets the same visibility on three views.
			this.loadingView.setVisibility(viewModelShowEmptyVisibility);
			this.subtitleView.setVisibility(viewModelShowEmptyVisibility);
			this.skipTextView.setVisibility(viewModelShowEmptyVisibility);
		}
		if ((dirtyFlags & 0x3040L) != 0L) {
			// Both texts go through okio.v.N.
			okio.v.N(this.nextTextView, viewModelNextTextGet);
			okio.v.N(this.selectedUsersCountView, selectedUserCount);
		}
		if ((dirtyFlags & 0x2000L) != 0L) {
			// These two writes happen only on a full rebind. A single field change never reapplies
			// the theme color or the skeleton's loading flag.
			this.nextTextView.setTextColor(nextTextColor);
			this.skeletonLayout.setLoading(Boolean.TRUE);
		}
		if ((dirtyFlags & 0x3001L) != 0L) {
			// title, errorMessage and selectedCount each feed one errorLayout setter under their
			// own mask.
			this.errorLayout.setTitle(viewModelTitleGet);
		}
		if ((dirtyFlags & 0x3800L) != 0L) {
			this.errorLayout.setMessage(viewModelErrorMessageGet);
		}
		if ((dirtyFlags & 0x3400L) != 0L) {
			this.errorLayout.setEmpty(viewModelSelectedCountEmpty);
		}
		if ((dirtyFlags & 0x3008L) != 0L) {
			okio.v.N(this.skipTextView, viewModelSelectedTextOrEmpty);
		}
		if ((dirtyFlags & 0x3000L) != 0L) {
			// Gated on 0x3000 only, so the skeleton gets the view model on a rebind but not on
			// individual field changes.
			this.skeletonLayout.setViewModel(viewModel);
		}
		if ((dirtyFlags & 0x3052L) != 0L) {
            this.selectedUsersCountView.setVisibility(viewModelLoadingGet2);
		}
		// Runs on every pass, even when this binding had no bits of its own to apply.
		this.searchBarLayout.c();
		this.errorLayout.c();
		this.skeletonLayout.c();
	}


}
