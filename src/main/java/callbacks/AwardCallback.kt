package callbacks

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment

/** The award lists' owner: [kind] tells which list (0 company values, 1 awards, 2 recurring awards) it serves. */
class AwardCallback(val owner: Any, val kind: Int) {
    /** A company value tapped in the profile's recognition section: its recognitions open. */
    fun onCompanyValueClick(item: CompanyValueItem) {
        (owner as? ProfileRecognitionAwardFragment)?.openCompanyValueDetail(item)
    }
}
