/*
 * Shows launchpad apps as rows through the shared ResultRows helper. onCreateView lets the helper
 * inflate the layout. onViewCreated then hands it the view model's apps and error data, the
 * loadApps method for fetching, and a mapper that turns each app into a clickable row.
 */
package com.oblalin.aurora.zeus.launchpad.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.feed.AppUtils
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.zeus.utils.BaseFragment
import launchpad.LaunchPadRepository

/** The side menu's launchpad (b2): the org's apps and links, as b1's, each row opening its link. */
class LaunchpadFragment : BaseFragment() {
    /**
     * Lazy, so it is only created on first use, which must come after the fragment is attached;
     * the factory gets the repository key and 2.
     */
    val viewModel by lazy { ViewModelProvider(this, RepositoryViewModelFactory("launchPadRepository", 2))[LaunchPadRepository::class.java] }
    val rows = ResultRows()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = rows.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row's tap opens the app's url with false as the last flag; requireContext throws if
        // a tap comes after the fragment is detached.
        rows.load(this, view, viewModel.apps, viewModel.appsError, viewModel::loadApps) { apps ->
            apps.map { app -> ResultRows.Row(app.name, app.url) { AppUtils.openLink(requireContext(), app.url, false) } }
        }
    }
}
