package com.oblalin.aurora.sfcore.mustread.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.base.BaseCommonFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** The contents the user must read; a content marked unread shows again as unread. */
open class MustReadFragment : BaseCommonFragment() {
    /** A must-read content and whether the user has read it. */
    class MustReadItem(val contentId: String?, val title: String?, var hasRead: Boolean = false)

    /** One row per content: its title, with a dot while unread. */
    class MustReadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items = ArrayList<MustReadItem?>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = if (item?.hasRead == false) "\u2022 ${item.title.orEmpty()}" else item?.title.orEmpty()
        }

        override fun getItemCount() = items.size
    }

    /** The list view and the adapter it shows. */
    class Binding(val recyclerView: RecyclerView) {
        var adapter: MustReadAdapter? = null
            set(value) { field = value; recyclerView.adapter = value }
    }

    lateinit var binding: Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_simple_list, container, false)
        binding = Binding(root.findViewById(R.id.recyclerView))
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.adapter = MustReadAdapter()
        return root
    }

    companion object {
        fun newInstance() = MustReadFragment()
    }
}
