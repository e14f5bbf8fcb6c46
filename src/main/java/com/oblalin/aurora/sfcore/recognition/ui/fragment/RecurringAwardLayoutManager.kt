package com.oblalin.aurora.sfcore.recognition.ui.fragment

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** Lays out recurring awards: one column for a single award, two otherwise. */
class RecurringAwardLayoutManager(awards: List<*>) :
    StaggeredGridLayoutManager(if (awards.size == 1) 1 else 2, VERTICAL)
