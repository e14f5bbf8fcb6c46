/*
 * Reads the sheet's arguments in onCreate, injects the view model factory, then in onViewCreated
 * sizes the list, builds a title with a count and fills a RecyclerView. People reach the adapter
 * only through followLiveData of a view model scoped to the host activity, so every screen in that
 * activity sees the same list. The sheet fills that list in setAdapter and empties it on dismiss.
 * Injection in onCreate must come before the lazy view model lookups, which first run in
 * onViewCreated. A bus event or the adapter's callback dismisses the sheet.
 */
package com.oblalin.aurora.sfcore.recognition.ui

import adapter.PeopleListAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.sfcore.di.components.NetworkComponent
import databinding.SfPeopleBottomLayoutBinding
import injection.ComponentBuilder as DaggerNetworkComponent
import eventbus.RewinderBus
import viewmodel.ViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import listing.ListingViewModel as PageTabListViewModel
import di.AppModule as NetworkModule
import app.recognition.RecognitionViewModel
import extensions.isValidString

/**
 * Bottom sheet listing the people behind an award. Arguments: "isDraleLor" decides whether
 * "data" holds PeopleItem parcelables or people id strings, and "award_detail" supplies the title.
 */
class RecognitionPeopleListBottomSheetDialog : BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    @Inject
    lateinit var presenter: ViewModelFactory

    private lateinit var binding: SfPeopleBottomLayoutBinding
    private var adapter: PeopleListAdapter? = null
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Set only when isDraleLor is false. It stays null when the "data" argument is absent, and the
     * item count then falls back to the view model's selected ids.
     */
    private var dataIds: ArrayList<String>? = null
    /**
     * Filled only when isDraleLor is true. It starts empty so the count and the adapter have a
     * list even when no arguments are passed.
     */
    private var peopleItems: ArrayList<PeopleItem> = ArrayList()
    private var awardDetail: AwardDetail? = null
    private var subtitle = ""
    private var isDraleLor = false

    /**
     * Both view models are keyed to the activity rather than this fragment, so their state
     * outlives the sheet. First access needs presenter, so it must follow inject in onCreate.
     */
    private val loadListViewModel by lazy {
        ViewModelProvider(requireActivity(), presenter)[PageTabListViewModel::class.java]
    }
    private val peopleViewModel by lazy {
        ViewModelProvider(requireActivity(), presenter)[RecognitionViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        bottomSheetDialog.setOnShowListener { }
        return bottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isDraleLor = arguments?.getBoolean("isDraleLor") ?: false

        if (isDraleLor) {
            // API 33 added the typed getParcelableArrayList, and older versions use the deprecated
            // untyped call. A missing list becomes an empty one.
            peopleItems = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelableArrayList("data", PeopleItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelableArrayList("data")
            })
                ?: ArrayList<PeopleItem>()

        } else {
            dataIds = arguments?.getStringArrayList("data")
        }

        awardDetail = arguments?.getParcelable("award_detail")

        // Builds a new component for each sheet and fills presenter. This must run before either
        // lazy view model is read.
        val networkComponent: NetworkComponent =
            DaggerNetworkComponent.builder().networkModule(NetworkModule())
                .build()
        networkComponent.inject(this)
    }

    override fun getTheme(): Int = R.style.DialogStyle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SfPeopleBottomLayoutBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One count drives both the height and the title. With ids it is the ids list size; when
        // no ids were passed it is the size of the view model's current selection.
        val itemCount: Int = if (isDraleLor)
            peopleItems.size
        else
            dataIds?.size ?: peopleViewModel.selectedPeopleIds.size

        // Each row reserves the dp_125 dimension, so three people give a container three times
        // that tall. With no context the height becomes 0.
        val height = (itemCount * (context?.resources?.getDimension(R.dimen.dp_125) ?: 0f)).toInt()
        binding.listContainer.layoutParams.height = height
        if (awardDetail?.awardName.isValidString() && awardDetail?.awardName
                ?.contains("rti18n") == true
        ) {
            // Such award names are keys of string resources
            val key = awardDetail?.awardName?.replace(".", "_")?.replace(":", "_")
            binding.tvTitle.text = context?.let { ctx ->
                try {
                    // getIdentifier returns 0 for an unknown name, and getString(0) throws
                    // Resources.NotFoundException, a RuntimeException. In that case the title
                    // falls back to the key itself.
                    val resourceId = ctx.resources.getIdentifier(key, "string", ctx.packageName)
                    ctx.getString(resourceId)
                } catch (ex: RuntimeException) {
                    key ?: ""
                } + " ($itemCount)"
            }

        } else {
            binding.tvTitle.text = awardDetail?.awardName + " ($itemCount)"
        }

        binding.closeAction.setOnClickListener { dismiss() }

        binding.rvPeopleList.apply {
            setHasFixedSize(false)
            // The cast requires the layout to give rvPeopleList a LinearLayoutManager. The divider
            // then follows that manager's orientation.
            addItemDecoration(
                DividerItemDecoration(
                    this@RecognitionPeopleListBottomSheetDialog.context,
                    (layoutManager as LinearLayoutManager).orientation
                )
            )
        }

        val listResult = loadListViewModel.loadListInput.switchMap { input ->
            loadListViewModel.getData(input)
        }
        // A switchMap result only subscribes to its source while it has an active observer, so
        // this observer keeps getData running for each new input.
        listResult.observe(viewLifecycleOwner) { }

        // This observer is registered before setAdapter runs. adapter is null until then, and the
        // ?. call skips any delivery that arrives before it exists.
        peopleViewModel.followLiveData.observe(viewLifecycleOwner) {
            adapter?.setItems(it)
        }

        setAdapter()
        // Any emission on the bus dismisses the sheet. The subscription is cleared in
        // onDestroyView.
        disposables.add(RewinderBus.getInstance().subject.subscribe {
            dismiss()
        })

    }

    private fun setAdapter() {
        adapter = PeopleListAdapter { dismiss() }
        binding.rvPeopleList.adapter = adapter

        // With no selection in the view model, the ids are fetched in viewModelScope, so the
        // request is not tied to this sheet. With a selection, its values are shown directly and
        // dataIds are ignored.
        if (!isDraleLor) {
            if (peopleViewModel.selectedPeopleIds.isEmpty()) {
                dataIds?.let {
                    peopleViewModel.viewModelScope.launch {
                        peopleViewModel.fetchPeople(it)
                    }
                }

            } else {
                peopleViewModel.followLiveData.value =
                    peopleViewModel.selectedPeopleIds.values.toList()
            }

        } else {
            peopleViewModel.followLiveData.value = peopleItems
        }
    }

    override fun onDestroyView() {
        // clear, unlike dispose, keeps the lazy composite usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Empties the shared list so the next sheet opened from this activity does not first show
        // these people.
        peopleViewModel.followLiveData.value = ArrayList()
    }
}
