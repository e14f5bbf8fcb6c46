package home.adapter2

import android.view.View
import com.oblalin.aurora.sfcore.home.model.ui_model.ContentSection
import homeholders.ContentTabViewHolder
import kotlinx.coroutines.a0_2

/** A tab of the must-read and on-boarding row: [tab] 0 shows the must-reads, 1 the on-boarding content. */
class ContentTabClickListener(val holder: ContentTabViewHolder, val section: ContentSection, val tab: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = holder.binding
        a0_2.e(binding.txtTab1, tab == 0)
        a0_2.e(binding.txtTab2, tab == 1)
        if (tab == 0) holder.showContent(binding.txtTab1.text.toString(), 14, section.mustRead)
        else holder.showContent(binding.txtTab2.text.toString(), 16, section.onBoarding)
    }
}
