package sheets

import android.content.DialogInterface
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** When a sheet with a list shows: kind 1 opens it fully and shows the list from its top. */
class BottomSheetShowListener(
    private val behavior: BottomSheetBehavior<*>,
    private val binding: ViewDataBinding,
    private val layoutManager: LinearLayoutManager,
    private val items: List<*>?,
    private val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        if (kind == 1) behavior.state = BottomSheetBehavior.STATE_EXPANDED
        if (kind == 1 && !items.isNullOrEmpty()) layoutManager.scrollToPosition(0)
    }
}
