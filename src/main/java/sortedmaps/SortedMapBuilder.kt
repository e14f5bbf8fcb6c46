package sortedmaps

import com.google.firebase.database.collection.b_2
import com.google.firebase.database.collection.c_2

// Builds the immutable sorted map of larger maps: keys sorted by the comparator, each with its value.
object SortedMapBuilder {
    @JvmStatic
    fun buildFrom(keys: List<Any?>, values: Map<Any?, Any?>, comparator: Comparator<Any?>): c_2 {
        val sorted = keys.sortedWith(comparator)
        return b_2(sorted.toTypedArray(), Array(sorted.size) { values[sorted[it]] }, comparator)
    }
}
