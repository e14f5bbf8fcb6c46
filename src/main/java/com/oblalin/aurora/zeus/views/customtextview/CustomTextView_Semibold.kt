package com.oblalin.aurora.zeus.views.customtextview

import android.content.Context
import android.util.AttributeSet

/** The backend type 2 screens' name for the semibold-face text view. */
open class CustomTextView_Semibold @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Semibold(context, attrs, defStyleAttr)
