package fw

import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.zeus.recognition.ui.fragment.RecognitionPostFragment

/** A tap on an award of the post list's strip: that award alone is selected and remembered as the fragment's selection. */
class AwardItemSelectionListener(private val fragment: RecognitionPostFragment, private val awards: List<AwardItem>) : (Int) -> Unit {
    override fun invoke(position: Int) {
        awards.forEachIndexed { i, award -> award.selected = i == position }
        fragment.selectedIndex = position
        fragment.awardAdapter.submitItems(awards)
    }
}
