package reflection

import app.sorting.FieldComparator

/** Orders reflected methods by name, then by full signature. */
object ResponseMapper {
    @JvmField
    val comparator: Comparator<Any?> = FieldComparator(17)
}
