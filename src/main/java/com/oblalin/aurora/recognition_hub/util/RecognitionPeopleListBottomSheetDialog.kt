/*
 * Shows a bottom sheet listing people for an award, titled with the award name and a head count.
 * onCreate reads the fragment arguments and injects dependencies. onViewCreated sizes the list,
 * sets the title and publishes the people into the view model's selectedPeopleLiveData, whose
 * observer feeds PeopleAdapter. When isDraleLor is set, the people arrive as ready PeopleItem
 * objects; otherwise they arrive as ids that the view model loads. Row taps remove a person
 * through the view model, selection-bus events redraw the rows, and dismissing the sheet publishes
 * an empty list.
 */
package com.oblalin.aurora.recognition_hub.util

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail

import adapter.PeopleAdapter
import adapter.PeopleAdapterListener
import app.binding.PeopleBottomLayoutBinding
import app.core.NetworkInfo
import viewmodel.RecognitionProfileViewModel
import app.common.isValidString
import app.util2.LocaleHelper

import app.analytics.AnalyticsManager2
import injection.ComponentBuilder as DeviceConfig
import app.recognition.remote.RecognitionDataSource

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import di.AppModule

class RecognitionPeopleListBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: PeopleBottomLayoutBinding get() = _binding!!
    /**
     * Scoped to this fragment, so selected people kept in the view model outlive a recreated view.
     */
    private val viewModel: RecognitionProfileViewModel by lazy {
        ViewModelProvider(this).get(
            RecognitionProfileViewModel::class.java
        )
    }
    private var peopleIds:ArrayList<String>?=null
    private var people:ArrayList<PeopleItem> = ArrayList()
    private var awardDetail:AwardDetail?=null
    private var isDraleLor = false
    @Inject
    lateinit var dataSource: RecognitionDataSource
    private var adapter: PeopleAdapter? = null
    private var filterText:String = ""
    /**
     * Lazy, so the composite is only built on first access; it is cleared in onDestroyView.
     */
    private val disposables = lazy {
        CompositeDisposable()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the sheet is shown: it expands the sheet fully, skips the collapsed state and
        // blocks dragging. If the sheet view cannot be found it does nothing.
        dialog.setOnShowListener { dialog1 ->
            val d = dialog1 as BottomSheetDialog
            val bottomSheetInternal =
                d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED)
            BottomSheetBehavior.from(bottomSheetInternal).setSkipCollapsed(true)
            BottomSheetBehavior.from(bottomSheetInternal).isDraggable=false
        }
        return dialog
    }


    override fun getTheme(): Int {
        return R.style.DialogStyle
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "data" argument holds PeopleItem parcelables when this flag is true and string ids
        // when it is false. A missing argument counts as false.
        isDraleLor = arguments?.getBoolean("isDraleLor") ?: false
        if (isDraleLor){
            // API 33 added the typed getParcelableArrayList overload; older releases use the
            // untyped one. A missing list becomes empty.
            people = if (Build.VERSION.SDK_INT >= 33){
                arguments?.getParcelableArrayList("data", PeopleItem::class.java) ?: arrayListOf()
            }
            else{
                (arguments?.getParcelableArrayList("data")) ?:arrayListOf()
            }
        }
        else{
            peopleIds =  (arguments?.getStringArrayList("data"))
        }

        awardDetail = arguments?.getParcelable("award_detail")
        // Fills the @Inject fields, so dataSource is usable only after onCreate.
        DeviceConfig.builder().apply {
            networkModule(AppModule())
            build().inject(this@RecognitionPeopleListBottomSheetDialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PeopleBottomLayoutBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    private var _binding: PeopleBottomLayoutBinding? = null

    override fun onDestroyView() {
        disposables.value.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.selectedPeopleLiveData.enqueueValue(arrayListOf())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val size = if (isDraleLor) {
            people.size
        } else {
            // Falls back to the view model's already selected ids when no id list was passed.
            peopleIds?.size ?: viewModel.selectedPeopleIds.size
        }

        // The list is as tall as size times the dp_125 dimension, so with 3 people it is three of
        // those units high. With no context the height is 0.
        binding.listContainer.layoutParams.height = ((context?.resources?.getDimension(R.dimen.dp_125) ?: 0f)*size).toInt()

        // An award name with this prefix is a string resource key once dots and colons become
        // underscores, so "a.b:c" becomes "a_b_c". getIdentifier returns 0 for an unknown key, and
        // getString(0) then throws.
        if(isValidString(awardDetail?.awardName) && awardDetail?.awardName?.startsWith("rti18n") == true){
            val awardName = awardDetail?.awardName?.replace(".", "_")?.replace(":", "_")
            binding.titleText.text = context?.let { context ->
                // Falls back to the key itself when no string resource matches it
                val label = try {
                    val resourceId = context.resources.getIdentifier(awardName, "string", context.packageName)
                    context.getString(resourceId)
                } catch (e: RuntimeException) {
                    awardName ?: ""
                }
                "$label ($size)"
            }
        }else{
            binding.titleText.text = "${awardDetail?.awardName} ($size)"
        }
        binding.closeButton.setOnClickListener { dismiss() }

        binding.recyclerView.setHasFixedSize(false)
        // The layout must give the recycler view a LinearLayoutManager, or this cast throws.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, (binding.recyclerView.layoutManager as LinearLayoutManager).orientation))


        // Uses adapter?. so the adapter created below is looked up when each list arrives.
        viewModel.selectedPeopleLiveData.observe(viewLifecycleOwner, Observer { peopleItems ->
            adapter?.submitList(peopleItems)
        })

        adapter = PeopleAdapter(object : PeopleAdapterListener {
            override fun onSelectPeopleClicked(peopleItem: PeopleItem) {
               // The removal is skipped when nothing is selected. A person with no id is removed
               // as "".
               if(viewModel.selectedPeopleIds.isNotEmpty()){
                   viewModel.removeSelectedPerson(peopleItem.peopleId ?: "")
               }
            }
        })
        binding.recyclerView.adapter = adapter


        if (!isDraleLor) {
            // The ids are loaded only when the view model holds no selection yet; otherwise its
            // kept selection is published again.
            if(viewModel.selectedPeopleIds.isEmpty()) {
                peopleIds?.let { viewModel.loadSelectedPeople(it) }
            }
            else {viewModel.selectedPeopleLiveData.enqueueValue(viewModel.selectedPeopleIds.values.toList())}
        }
        else {viewModel.selectedPeopleLiveData.enqueueValue(people)}

        // Redraws every row on each selection-bus event. The subscription is disposed with the
        // view.
        LocaleHelper.selectionBus()?.subject?.subscribe {
            adapter?.notifyDataSetChanged()
        }?.let { disposable ->
            disposables.value.add(disposable)
        }

    }

    companion object {
        const val DEFAULT_POSITION = 0
        fun broadcastSelection(userId: String, selected: Boolean) {
            // The NetworkInfo carries the negation of selected, paired with the user id. The same
            // change also goes to the analytics manager.
            LocaleHelper.selectionBus()?.subject?.onNext(NetworkInfo(!selected, userId))
            AnalyticsManager2.getInstance().updateSelection(userId, selected)
        }
    }

    /** Builds the sheet's view models, which take no arguments. */
    val viewModelFactory: androidx.lifecycle.ViewModelProvider.Factory get() = defaultViewModelProviderFactory
}
