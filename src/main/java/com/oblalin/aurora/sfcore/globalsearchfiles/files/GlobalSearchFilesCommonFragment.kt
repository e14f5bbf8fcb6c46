package com.oblalin.aurora.sfcore.globalsearchfiles.files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.x0_2
import com.oblalin.aurora.sfcore.globalsearchfiles.ResultRows
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import globalfile.GlobalFileBasicViewModel

/** The global search's files tab (b1) for the "searchString" argument; its view model comes through x0_2 kind 21. */
class GlobalSearchFilesCommonFragment : BaseFragment() {
    val viewModel by lazy { x0_2(this, 21).invoke() as GlobalFileBasicViewModel }
    val rows = ResultRows()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        rows.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rows.load(this, view, viewModel.files, viewModel.error, ::search, shown = { it }) {
            // One row per file found, its title and type; a tap opens the file's detail as the question page opens an attached file.
            it.map { found ->
                ResultRows.Row(found.item?.title, found.item?.type) {
                    startActivity(DetailActivity_All.fileDetail(requireContext(), found.item?.id, found.item?.context, found.item?.type))
                }
            }
        }
    }

    private fun search() = viewModel.search(arguments?.getString("searchString").orEmpty())
}
