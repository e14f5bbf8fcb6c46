package home.adapter2

import android.view.View
import com.oblalin.aurora.sfcore.home.model.ui_model.RecommendationSection
import homeholders.TopPicksViewHolder
import kotlinx.coroutines.a0_2

/** A tab of the top picks row: [tab] 0 shows the recommended content, 1 the popular content. */
class TopPicksTabClickListener(val holder: TopPicksViewHolder, val section: RecommendationSection, val tab: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val binding = holder.binding
        a0_2.e(binding.txtTab1, tab == 0)
        a0_2.e(binding.txtTab2, tab == 1)
        if (tab == 0) holder.showList(section, true, 17, binding.txtTab1.text.toString())
        else holder.showList(section, false, 15, binding.txtTab2.text.toString())
    }
}
