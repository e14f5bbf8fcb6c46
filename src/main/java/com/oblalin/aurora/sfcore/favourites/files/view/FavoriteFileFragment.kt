/*
 * Uses ResultRows both as the inflated layout and as the recycler's adapter. It hands ResultRows
 * the view model's loaded and error state, its load call and a builder that turns the view model's
 * items into rows.
 */
package com.oblalin.aurora.sfcore.favourites.files.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.simpplr.cb.softbanksbgi.R
import favouritefileui.FavouriteFileViewModel

/** The user's favourite files (the favourites screen's files tab): title and type each. */
class FavoriteFileFragment : Fragment() {
    /** A favourite file. */
    class FileItem(val id: String?, var isFavorited: Boolean = true, val title: String? = null, val type: String? = null)

    /** The list view and the adapter it shows. */
    class Binding(val recyclerView: RecyclerView) {
        /**
         * Setting the adapter also attaches it to the recycler view, so the two cannot differ.
         */
        var adapter: RecyclerView.Adapter<*>? = null
            set(value) { field = value; recyclerView.adapter = value }
    }

    /** Ids of items unfavourited while this list is open. */
    val favoriteIds = ArrayList<String?>()
    val viewModel: FavouriteFileViewModel by lazy {
        // The factory is keyed by the repository's name string, and the provider scopes the view
        // model to this fragment.
        ViewModelProvider(this, RepositoryViewModelFactory("favouriteFileRepository", 0))[FavouriteFileViewModel::class.java]
    }
    lateinit var binding: Binding
    private val rows = ResultRows()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = rows.inflate(inflater, container)
        binding = Binding(root.findViewById(R.id.recyclerView))
        binding.adapter = rows
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows.load(this, view, viewModel.loaded, viewModel.error, viewModel::load) {
            // Null items and ones no longer favourited are left out, so an unfavourited file drops
            // off whenever the rows are rebuilt; these rows have no tap action.
            viewModel.items.filterNotNull().filter { it.isFavorited }.map { ResultRows.Row(it.title, it.type) }
        }
    }
}
