package com.oblalin.aurora.zeus.recognition.ui

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The people a recognition went to (backend type 2), as a sheet its close control dismisses (FragmentClickListener 21). */
class RecognitionPeopleListBottomSheetDialog : BottomSheetDialogFragment()
