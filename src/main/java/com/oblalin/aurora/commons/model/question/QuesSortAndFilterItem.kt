package com.oblalin.aurora.commons.model.question

/** One choice of the answers' sort sheet: its label, the sort key sent to the API, whether it is chosen, and whether it is the sheet's last row. */
class QuesSortAndFilterItem(var title: String, var key: String, var isSelected: Boolean, var isLastItem: Boolean)
