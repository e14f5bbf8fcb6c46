/*
 * Uses ResultRows as the layout and as the recycler's adapter. It passes ResultRows the view
 * model's loaded and error state, its load call and a builder that maps favourited people to
 * tappable rows. The builder reads PersonItem's favourite flag, which is a public field with a
 * separate setter.
 */
package com.oblalin.aurora.sfcore.favourites.people.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.simpplr.cb.softbanksbgi.R
import favouritepeopleui.FavouritePeopleViewModel

/** The people the user marked as favourites (the favourites screen's people tab): name and job title each, a tap opening the profile. */
class FavouritePeopleFragment : Fragment() {
    /** A favourite person. */
    class PersonItem(val peopleId: String?, val name: String? = null, val title: String? = null) {
        /**
         * Exposed as a plain field to Java, with setIsFavorited as an explicit setter that writes
         * the same field.
         */
        @JvmField var isFavorited = true
        fun setIsFavorited(value: Boolean) { isFavorited = value }
    }

    /** The list view and the adapter it shows. */
    class Binding(val recyclerView: RecyclerView) {
        /**
         * Setting the adapter also attaches it to the recycler view.
         */
        var adapter: RecyclerView.Adapter<*>? = null
            set(value) { field = value; recyclerView.adapter = value }
    }

    /** Ids of items unfavourited while this list is open. */
    val favoriteIds = ArrayList<String?>()
    val viewModel: FavouritePeopleViewModel by lazy {
        // Keyed by the repository's name string and scoped to this fragment by the provider.
        ViewModelProvider(this, RepositoryViewModelFactory("favouritePeopleRepository", 0))[FavouritePeopleViewModel::class.java]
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
            // Null people and unfavourited ones are skipped before rows are built.
            viewModel.items.filterNotNull().filter { it.isFavorited }.map { person ->
                ResultRows.Row(person.name, person.title) {
                    // A tap opens DetailActivity_All as an "OtherProfile" for the person's
                    // peopleId, which may be null.
                    startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", "OtherProfile").putExtra("peopleId", person.peopleId))
                }
            }
        }
    }
}
