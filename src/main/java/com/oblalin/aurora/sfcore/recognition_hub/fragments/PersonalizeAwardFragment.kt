/*
 * Builds the award personalization form from GiveAwardViewModel's awardItem. It prefills the
 * message input, the repeat switch and a formatted publish date, then wires a text listener, a
 * submit click listener and a global layout listener on the scroll view. The layout listener is
 * added in onCreateView and removed in onDestroyView as the same instance, so it does not outlive
 * the view. The host context must implement IGiveDraleLorAwardListener.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.v2_2
import androidx.databinding.DataBindingUtil
import app.binding.FragmentPersonalizeAwardBinding
import app.binding.FragmentPersonalizeAwardBindingImpl
import callbacks.GlobalLayoutCallback
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.contenttab.ContentTabLazyProvider
import session.SessionManager
import app.dralelor.ui.FragmentClickListener
import viewmodel.GiveAwardViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class PersonalizeAwardFragment : BaseFragment(){

    lateinit var binding: FragmentPersonalizeAwardBinding
    /**
     * Set in onAttach, before onCreateView reads anything.
     */
    lateinit var awardListener: IGiveDraleLorAwardListener
    
    /**
     * Kept as a field so onDestroyView removes the exact instance added in onCreateView. A new
     * instance would not match, and the old listener would stay registered.
     */
    val globalLayoutListener = GlobalLayoutCallback(this, 0)

    /**
     * Resolved on first use; each read below casts it to GiveAwardViewModel.
     */
    val viewModelLazy = lazy(ContentTabLazyProvider(this, 13))
    
    val resultCache = LinkedHashMap<String, Any>()
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement IGiveDraleLorAwardListener; any other host throws
        // ClassCastException on attach.
        awardListener = context as IGiveDraleLorAwardListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_personalize_award,
            container,
            false
        )

        // Sets the user id variable on the binding and schedules a rebind
        val userId = SessionManager.getUserId()
        val bindingImpl = binding as FragmentPersonalizeAwardBindingImpl
        bindingImpl.mUserId = userId
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
        }
        bindingImpl.notifyPropertyChanged(23)
        bindingImpl.requestRebind()

        // hasMessage starts false and stays false when there is no awardItem or no message.
        binding.hasMessage = false
        (viewModelLazy.value as GiveAwardViewModel).awardItem?.message?.let {
            binding.messageInput.setText(it)
            // An empty stored message is still placed in the input but leaves hasMessage false.
            binding.hasMessage = it.isNotEmpty()
        }

        // The switch stays unchecked when there is no awardItem or repeatMessage is null.
        binding.repeatSwitch.isChecked =
            (viewModelLazy.value as GiveAwardViewModel).awardItem?.repeatMessage ?: false
        binding.publishDateText.text = getString(
            R.string.recognition_hub_personalized_award_publish_text,
            (viewModelLazy.value as GiveAwardViewModel).awardItem?.opensAt?.let {
                // The quoted 'Z' matches a literal Z, so the time is read in the default time
                // zone. Both formats use the device locale, so month abbreviations follow it.
                val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                val targetFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                // runCatching turns an unparseable string into null, so the publish text gets an
                // empty date instead of an exception. A missing awardItem or opensAt also gives an
                // empty string.
                val date = runCatching { originalFormat.parse(it) }.getOrNull()
                date?.let { date -> targetFormat.format(date) } ?: ""
            } ?: ""
        )
        binding.descriptionText.text = getString(
            R.string.recognition_hub_personalize_award_description
        )
        binding.messageInput.addTextChangedListener(v2_2(this, 9))

        binding.submitButton.setOnClickListener(FragmentClickListener(this, 2))

        binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        return binding.root
    }
    
    override fun clearCaches() {
        resultCache.clear()
        
    }

    override fun onDestroyView() {
        // The listener is removed first, while binding is still assigned and the view tree
        // observer is still reachable.
        binding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
        // The cache is cleared only after the base class has destroyed the view.
        clearCaches()
    }
    
    companion object {
        const val DEFAULT_RETURN_CODE = 0

    }
}
