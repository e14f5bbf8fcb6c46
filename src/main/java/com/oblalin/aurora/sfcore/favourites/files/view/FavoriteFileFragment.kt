package com.oblalin.aurora.sfcore.favourites.files.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** The user's favourite files. */
class FavoriteFileFragment : Fragment() {
    /** A favourite file. */
    class FileItem(val id: String?, var isFavorited: Boolean = true)

    /** The list's items, kept across configuration changes. */
    class Items : ViewModel() {
        val items = ArrayList<FileItem?>()
    }

    /** The list view and the adapter it shows. */
    class Binding(val recyclerView: RecyclerView) {
        var adapter: RecyclerView.Adapter<*>? = null
            set(value) { field = value; recyclerView.adapter = value }
    }

    /** Ids of items unfavourited while this list is open. */
    val favoriteIds = ArrayList<String?>()
    val viewModel: Items by lazy { ViewModelProvider(this)[Items::class.java] }
    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_simple_list, container, false)
        binding = Binding(root.findViewById(R.id.recyclerView))
        return root
    }
}
