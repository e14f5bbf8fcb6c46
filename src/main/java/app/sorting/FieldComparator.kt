/*
 * Sorts values by the ordering that `kind` picks when the comparator is built. The orderings
 * include names with or without case, descending counts or constructor arities, string length,
 * map-entry key length and two orderings for reflected methods. `compare` casts both arguments to
 * the type its branch expects, so each kind must be used only with lists of that type, or the cast
 * throws ClassCastException. `compareMethods` holds the two Method orderings so kinds 16 and 17
 * can share one entry point.
 */
package app.sorting

import com.oblalin.aurora.commons.database.zeus.tables.RecentMentions
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.sfcore.utils.matchpercentage.ScoreComparator
import counts.CountItem
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.util.Comparator
import kotlin.comparisons.compareValues
import listing.NamedItem
import notifications.NotificationItem
import participants.ParticipantItem
import reflection.ResponseMapper

// kind selects which of the comparisons below this instance performs
class FieldComparator(val kind: Int) : Comparator<Any?> {
    fun compareMethods(name: Method, name2: Method): Int {
        return when (kind) {
            // Kind 16 compares the hash codes of the method names, so the order is not
            // alphabetical. Only when the hashes are equal does it defer to
            // ResponseMapper.comparator.
            16 -> if (name.name.hashCode().compareTo(name2.name.hashCode()) != 0) if (name.name.hashCode().compareTo(name2.name.hashCode()) < 0) -1 else 1 else ResponseMapper.comparator.compare(name, name2)
            else -> {
                // Every other kind, 17 included, orders methods alphabetically by name. On equal
                // names the full toString signature breaks the tie, which separates overloads.
                val compareTo = name.name.compareTo(name2.name)
                if (compareTo == 0) name.toString().compareTo(name2.toString()) else compareTo
            }
        }
    }

    override fun compare(o: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val match = o as ScoreComparator.FieldToMatch?
                val match2 = o2 as ScoreComparator.FieldToMatch?
                if (match != null && match2 != null) {
                    // When both fields are present, they are compared ignoring case; if either
                    // side is null the result is -1 whichever argument it is.
                    match.fieldToMatch.compareTo(match2.fieldToMatch, ignoreCase = true)
                } else -1
            }

            // compareValues puts a null before any non-null value; otherwise surveys go in
            // ascending order of days.
            1 -> compareValues((o as Survey).surveyClosedInDays, (o2 as Survey).surveyClosedInDays)
            2 -> compareValues((o as NamedItem).name, (o2 as NamedItem).name)
            3 -> {
                val item = o as NotificationItem?
                val item2 = o2 as NotificationItem?
                if (item != null && item2 != null) {
                    // Boolean ordering puts false before true, so items whose hasRead is false
                    // come first; a null item on either side counts as equal.
                    item.hasRead.compareTo(item2.hasRead)
                } else 0
            }

            4 -> {
                val participant = o as ParticipantItem?
                val participant2 = o2 as ParticipantItem?
                try {
                    // A null participant, user or name makes the !! throw, and the catch turns
                    // that into 0, so such entries compare equal to anything.
                    participant?.user?.name!!.compareTo(
                            participant2?.user?.name!!,
                            ignoreCase = true
                    )
                } catch (unused: Exception) {
                    0
                }
            }
            5 -> {
                val item = o as CountItem
                val item2 = o2 as CountItem
                // The subtraction is reversed for a descending sort: counts 3 and 7 give 7 - 3 =
                // 4, so the item with 3 goes after the item with 7.
                item2.count!! - item.count!!
            }
            // Lower-casing before compareValues makes the order case-insensitive, and a null item
            // or name sorts first.
            6 -> compareValues(
                    (o as CompanyValueItem?)?.name?.lowercase(),
                    (o2 as CompanyValueItem?)?.name?.lowercase()
            )
            7 -> compareValues(
                    (o as ExpertiseItem).name?.lowercase(),
                    (o2 as ExpertiseItem).name?.lowercase()
            )

            8 -> compareValues(
                    (o as ExpertiseItem). name?.lowercase(),(o2 as ExpertiseItem). name
                    ?.lowercase()
            )

            9 -> compareValues(
                    (o as CompanyValueItem).name?.lowercase(),
                    (o2 as CompanyValueItem).name?.lowercase()
            )

            // Unlike the other name branches, this one keeps case, so uppercase letters sort
            // before lowercase ones.
            10 -> compareValues(
                    (o as PeopleItem?)?.name,
                    (o2 as PeopleItem?)?.name
            )

            11 -> compareValues(
                    (o as CompanyValueItem?)?.name?.lowercase(),
                    (o2 as CompanyValueItem?)?.name?.lowercase()
            )

            12 -> compareValues(
                    (o as ExpertiseItem).name?.lowercase(),
                    (o2 as ExpertiseItem).name?.lowercase()
            )

            13 -> (o as RecentMentions).name.compareTo(
                    (o2 as RecentMentions).name,
                    ignoreCase = true
            )

            14 -> (o as com.oblalin.aurora.zeus.utils.matchpercentage.ScoreComparator.FieldToMatch).fieldToMatch.compareTo((o2 as com.oblalin.aurora.zeus.utils.matchpercentage.ScoreComparator.FieldToMatch).fieldToMatch, ignoreCase = true)
            // The arguments are swapped, so constructors with more parameters come first.
            15 -> compareValues(
                    (o2 as Constructor<*>).parameterTypes.size,
                    (o as Constructor<*>).parameterTypes.size
            )

            16 -> compareMethods(o as Method, o2 as Method)
            17 -> compareMethods(o as Method, o2 as Method)
            // Shorter strings come first, and equal lengths fall back to lexicographic order: "ab"
            // precedes "abc", and "ab" precedes "ba".
            22 -> if ((o as String).length == (o2 as String).length) o.compareTo(
                    o2
            ) else o.length - o2.length
            else -> {
                // Any unlisted kind treats both values as map entries with String keys and puts
                // longer keys first: key lengths 2 for o and 5 for o2 give 5 - 2 = 3, so o sorts
                // after o2.
                val entry = o as Map.Entry<*,*>
                val entry2 = o2 as Map.Entry<*,*>
                (entry2.key  as String).length - (entry.key as String).length
            }
        }
    }

}
