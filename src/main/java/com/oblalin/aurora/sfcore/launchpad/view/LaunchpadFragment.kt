package com.oblalin.aurora.sfcore.launchpad.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.x0_2
import app.feed.AppUtils
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.sfcore.utils.BaseFragment
import launchpadui.LaunchPadViewModel

/** The side menu's launchpad (b1): the org's apps and links, each row opening its link; its view model comes through x0_2 kind 25. */
class LaunchpadFragment : BaseFragment() {
    val viewModel by lazy { x0_2(this, 25).invoke() as LaunchPadViewModel }
    val rows = ResultRows()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = rows.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows.load(this, view, viewModel.apps, viewModel.appsError, viewModel::loadApps) { apps ->
            apps.map { app -> ResultRows.Row(app.name, app.url) { AppUtils.openLink(requireContext(), app.url, false) } }
        }
    }
}
