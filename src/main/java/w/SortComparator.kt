/*
 * Builds comparators that order items by name through one shared case-insensitive comparator. Null
 * names and null items, whose name reads as null, sort first.
 */
package w

import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem

/** Name orders (case-insensitive, missing names first) for recipients, company values and expertise. */
object SortComparator {
    private val byName: Comparator<String?> = nullsFirst(String.CASE_INSENSITIVE_ORDER)

    @JvmStatic
    fun comparePeopleNameAscending(): Comparator<PeopleItem?> = compareBy(byName) { it?.name }

    @JvmStatic
    fun comparePeopleSelectedDorlaZaAscending(): Comparator<CompanyValueItem?> = compareBy(byName) { it?.name }

    @JvmStatic
    fun comparePeopleSelectedExpertisesAscending(): Comparator<ExpertiseItem?> = compareBy(byName) { it?.name }

    /**
     * Gives the same order as the selected-expertise comparator under a second name.
     */
    @JvmStatic
    fun compareExpertisesAscending(): Comparator<ExpertiseItem?> = comparePeopleSelectedExpertisesAscending()
}
