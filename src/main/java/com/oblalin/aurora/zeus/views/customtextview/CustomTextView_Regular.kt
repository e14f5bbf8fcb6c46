package com.oblalin.aurora.zeus.views.customtextview

import android.content.Context
import android.util.AttributeSet

/** The backend type 2 screens' name for the regular-face text view. */
open class CustomTextView_Regular @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular(context, attrs, defStyleAttr)
