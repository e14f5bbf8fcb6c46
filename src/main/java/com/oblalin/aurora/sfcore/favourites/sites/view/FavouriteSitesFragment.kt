/*
 * Returns the view that ResultRows inflates as is, with no binding or adapter set here. It gives
 * ResultRows the view model's loaded and error state, its load call and a builder that makes one
 * tappable row per site.
 */
package com.oblalin.aurora.sfcore.favourites.sites.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.favourites.FavouriteSitesViewModel
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/** The sites the user marked as favourites (the favourites screen's sites tab): title and category each, a tap opening the site. */
class FavouriteSitesFragment : Fragment() {
    val viewModel: FavouriteSitesViewModel by lazy {
        // Keyed by the repository's name string and scoped to this fragment by the provider.
        ViewModelProvider(this, RepositoryViewModelFactory("favouriteSitesRepository", 0))[FavouriteSitesViewModel::class.java]
    }
    private val rows = ResultRows()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = rows.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows.load(this, view, viewModel.loaded, viewModel.error, viewModel::load) {
            // Every site becomes a row, with no null or favourite filtering here; the category
            // name, used as the subtitle, may be null.
            viewModel.sites.map { site ->
                ResultRows.Row(site.title, site.category?.name) {
                    // A tap opens DetailActivity_All on the site dashboard for that siteId.
                    startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", "SiteDashboard").putExtra("siteId", site.siteId))
                }
            }
        }
    }
}
