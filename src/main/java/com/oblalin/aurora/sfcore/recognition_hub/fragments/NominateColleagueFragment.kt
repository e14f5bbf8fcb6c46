/*
 * Builds the colleague nomination form and binds the view model's delegateItem into the layout. It
 * gives the nominate button stroke and the progress tint the theme's primary color, and wires a
 * text listener on the message input and a click listener on the nominate button. It observes two
 * LiveData on its own view model and three on a parent ComposeViewModel, all bound to the view
 * lifecycle. The host context must implement IGiveDraleLorAwardListener, which onAttach checks
 * before any view exists.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.v2_2
import androidx.databinding.DataBindingUtil
import app.binding.FragmentNominateColleagueBinding
import app.binding.FragmentNominateColleagueBindingImpl
import callbacks.NominationCallback
import callbacks.ViewModelInitializer
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.feed.ViewUtils
import observers.ObserverWrapper
import compose.ComposeViewModel
import theme.ThemeUtils
import app.dralelor.ui.FragmentClickListener
import app.award.CollegueNominationViewModel

class NominateColleagueFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    lateinit var binding: FragmentNominateColleagueBinding
    /**
     * Set in onAttach, so it is available from attach onward, before onCreateView runs.
     */
    lateinit var awardListener: IGiveDraleLorAwardListener

    val resultCache = LinkedHashMap<String, Any>()

    /**
     * Both lazies resolve on first access and are then reused. The parent one is cast to
     * ComposeViewModel at each use below.
     */
    val viewModelLazy = lazy(ViewModelInitializer(this, 1))
    val parentViewModelLazy = lazy(ViewModelInitializer(this, 0))

    val viewModel: CollegueNominationViewModel
        get() = viewModelLazy.value as CollegueNominationViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nominate_colleague, container, false)

        // Sets the item variable on the binding and schedules a rebind
        val item = viewModel.delegateItem
        val bindingImpl = binding as FragmentNominateColleagueBindingImpl
        bindingImpl.mItem = item
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
        }
        bindingImpl.notifyPropertyChanged(116)
        bindingImpl.requestRebind()

        // Binding updates follow the view lifecycle, so they stop when the view is destroyed even
        // if the fragment stays.
        binding.lifecycleOwner = viewLifecycleOwner

        (binding.nominateButton.background as GradientDrawable).setStroke(
            resources.getDimension(R.dimen.dp_1).toInt(),
            ThemeUtils.getPrimaryColor()
        )

        // The progress tint uses the same primary color as the nominate button stroke above.
        ViewUtils.setTint(binding.progress, ThemeUtils.getPrimaryColor())

        binding.messageInput.addTextChangedListener(v2_2(this, 8))
        binding.nominateButton.setOnClickListener(FragmentClickListener(this, 1))
        // All five observers are bound to viewLifecycleOwner, so recreating the view registers
        // them again without leaving the old ones active.
        viewModel.nominationsState.observe(viewLifecycleOwner, ObserverWrapper(3, NominationCallback(this, 3)))
        // The next three observe the parent ComposeViewModel, so this form reacts to navigation,
        // award items and nomination status held there.
        viewModel.colleagueNominationResult.observe(viewLifecycleOwner, ObserverWrapper(4, NominationCallback(this, 4)))
        (parentViewModelLazy.value as ComposeViewModel).checkNavigation.observe(
            viewLifecycleOwner,
            ObserverWrapper(5, NominationCallback(this, 0))
        )
        (parentViewModelLazy.value as ComposeViewModel).awardItemsLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(6, NominationCallback(this, 1))
        )
        (parentViewModelLazy.value as ComposeViewModel).nominationStatus.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, NominationCallback(this, 2))
        )

        return binding.root
    }
    
    companion object {
        const val DEFAULT_RETURN_CODE = 0

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement IGiveDraleLorAwardListener; attaching to any other
        // host throws ClassCastException here.
        awardListener = context as IGiveDraleLorAwardListener
    }
    
    override fun clearCaches() {
        resultCache.clear()
        
    }

    /**
     * The cache is cleared after the base class has finished destroying the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCaches()
    }
}
