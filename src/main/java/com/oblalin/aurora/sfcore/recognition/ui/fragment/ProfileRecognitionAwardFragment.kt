/*
 * Shows the award summary on a person's profile. onCreate reads peopleId into a PeopleViewModel
 * built through ContentTabLazyProvider, and onViewCreated wires the click handlers, subscribes to
 * the view model and starts loadProfileAwards. Results come back on two LiveData streams:
 * followLiveData makes AwardsHelper draw the first award group as a stack, and
 * awardsByGroupLiveData is routed to DispatchLambda. Header and show-all clicks open the full
 * recognition view only when awardsCount is positive and content loading is enabled. A build flag
 * chooses which of two activities they open. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.oblalin.aurora.sfcore.recognition.ui.fragment

import app.activitylist.AwardListAdapter
import app.activitylist.RecurringAwardsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks2.DispatchLambda
import app.contenttab.ContentTabLazyProvider
import listeners.IndexedObserver
import androidx.lifecycle.viewModelScope
import app.binding.FragmentProfileRecognitionAwardBinding as BindingHolder
import com.simpplr.cb.softbanksbgi.BuildConfig
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import helper.AwardsHelper
import kotlinx.coroutines.launch
import app.people.PeopleViewModel
import theme.ThemeUtils

class ProfileRecognitionAwardFragment : BaseFragment() {
    companion object {
        const val DEFAULT_FLAGS: Int = 0

        /**
         * Sums each award's count, so awards with counts 2 and 3 give 5. A null group or a null
         * award list gives 0.
         */
        fun countAwards(group: AwardsByGroup?): Int {
            val awards = group?.awards
            var count = 0
            if (awards != null) {
                for (item in awards) {
                    count += item.count
                }
            }
            return count
        }
    }

    private var _binding: BindingHolder? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    val binding get() = _binding!!
    var adapter: RecurringAwardsAdapter? = null
    var peopleDetailsB: AwardListAdapter? = null
    var peopleDetailsA: AwardListAdapter? = null
    private var awardsHelper: AwardsHelper? = AwardsHelper()
    val viewModel by lazy {
        // Through the injected factory (ContentTabLazyProvider kind 9): PeopleViewModel takes its
        // repository, so the default factory could not build it.
        ContentTabLazyProvider(this, 9).invoke() as PeopleViewModel
    }

    private fun openAwardDetail(item: AwardItem) {
        // Falls back to the item's id when awardId is null, so the detail screen always receives
        // an awardId extra.
        val id = item.id
        val awardId = item.awardId
        startActivity(
            Intent(requireContext(), RecognitionBaseActivity::class.java)
                .putExtra("coming_form", "profileAwardClick")
                .putExtra("awardCount", item.count)
                .putExtra("awardName", item.awardName)
                .putExtra("awardId", awardId ?: id)
                .putExtra("peopleId", viewModel.peopleId)
        )
    }

    /** Opens the person's recognitions for one company value, as the award stack opens one award's. */
    fun openCompanyValueDetail(item: CompanyValueItem) {
        // Unlike openAwardDetail, this sends companyValueId and no award count. The coming_form
        // value tells the two cases apart.
        startActivity(
            Intent(requireContext(), RecognitionBaseActivity::class.java)
                .putExtra("coming_form", "profileCompanyValueClick")
                .putExtra("companyValueId", item.companyValueId)
                .putExtra("awardName", item.name)
                .putExtra("peopleId", viewModel.peopleId)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing peopleId argument becomes an empty string. This line also creates the view
        // model on its first access.
        arguments?.apply {
            viewModel.peopleId = getString("peopleId", "")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BindingHolder.inflate(
            layoutInflater,
            container, false
        )
        // Lets data-binding expressions in the layout observe LiveData against the view's
        // lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.txtRecognitionTitle.text = getString(R.string.recognition_people_recognize_title)
        binding.btnShowAll.text = getString(R.string.profile_show_all)
        binding.btnShowAll.setTextColor(ThemeUtils.getPrimaryColor())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view while the fragment lives on. The next line
        // assumes the host is NavigationDrawerActivity and hides its header.
        _binding = null
        (activity as NavigationDrawerActivity).headerView.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing unless the person has at least one award and peopleDetails has
        // contentLoadEnabled true. A null peopleDetails counts as disabled.
        binding.lblHeader.setOnClickListener {
            if (viewModel.awardsCount>0) {
               
                if (viewModel.peopleDetails?.contentLoadEnabled==true) {

                    // The build flag chooses between two targets. One is the recognition hub
                    // activity, opened on tab 1 with the person's id and award count. The other is
                    // the drawer activity, routed by its FROM extra.
                    if (BuildConfig.IS_FEATURE_RECOGNITION_HUB_ENABLED) {
                        startActivity(
                            Intent(
                                requireActivity(),
                                RecognitionBaseActivity::class.java
                            ).apply {
                                this.putExtra("TAB", 1)
                                this.putExtra("ID", viewModel.peopleId)
                                // RecognitionBaseActivity's all-awards mode, which reads these.
                                this.putExtra("coming_form", "profileAward")
                                this.putExtra("peopleId", viewModel.peopleId)
                                this.putExtra("awardCount", viewModel.awardsCount)
                            }
                        )
                    }
                    else {
                        val homeIntent = Intent(
                            activity, NavigationDrawerActivity::class.java
                        ).putExtra(
                            "FROM",
                            "Recognitions"
                        ).putExtra("ID", viewModel.peopleId)
                        // CLEAR_TOP reuses an existing NavigationDrawerActivity in the task and
                        // finishes the activities above it, instead of stacking a new instance.
                        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(homeIntent)
                    }
                }
            }


        }



        // Uses the same conditions and targets as the header click, so a change to one should be
        // made to both.
        binding.btnShowAll.setOnClickListener {


            if (viewModel.awardsCount>0) {
                if(viewModel.peopleDetails?.contentLoadEnabled==true) {
                        if (BuildConfig.IS_FEATURE_RECOGNITION_HUB_ENABLED) {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    RecognitionBaseActivity::class.java
                                ).apply {
                                    this.putExtra("TAB", 1)
                                    this.putExtra("ID", viewModel.peopleId)
                                    this.putExtra("coming_form", "profileAward")
                                    this.putExtra("peopleId", viewModel.peopleId)
                                    this.putExtra("awardCount", viewModel.awardsCount)
                                }
                            )
                        }
                        else {
                            val homeIntent = Intent(
                                activity, NavigationDrawerActivity::class.java
                            ).putExtra(
                                "FROM",
                                "Recognitions"
                            ).putExtra("ID", viewModel.peopleId)
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(homeIntent)
                        }
                }
            }


        }




        // Draws only when the list is non-empty and the first award group carries awardData. Both
        // peopleDetails and the base activity must be present, because both are forced non-null.
        viewModel.followLiveData.observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                val awardData = viewModel.peopleDetails?.awardsGroupList?.get(0)
                awardData?.awardData?.let {

                    awardsHelper?.bindStack(
                        binding.llMain,
                        awardData,
                        viewModel.peopleDetails!!,
                        getBaseActivity()!!
                    )
                }
            }
        })


        // The recurring awards, company values and awards lists, with the award total (DispatchLambda kind 26).
        viewModel.awardsByGroupLiveData.observe(viewLifecycleOwner, IndexedObserver(0, DispatchLambda(this, 26)))

        // Starts the first load with the id read in onCreate, without requesting navigation.
        loadProfileAwards(viewModel.peopleId,false)
    }


    fun loadProfileAwards(people: String?, navigateToRecognition: Boolean) {
        // A null id is stored as an empty string before the fetch reads it.
        viewModel.peopleId = people ?: ""

        // postValue delivers the loading flag on the main thread later, possibly after the two set
        // calls below, which take effect at once.
        viewModel.loadingLiveData.postValue(true)
        viewModel.navigateToRecognition.set(navigateToRecognition)
        viewModel.contentVisibility.set(View.GONE)
        // Runs in viewModelScope, so the fetch continues if this view is destroyed and is
        // cancelled only when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.fetchRecognitionAwards()
        }
    }


}
