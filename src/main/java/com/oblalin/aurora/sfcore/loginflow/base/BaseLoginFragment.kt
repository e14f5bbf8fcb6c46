package com.oblalin.aurora.sfcore.loginflow.base

import androidx.fragment.app.Fragment

/** Base of the sign-in flow's fragments; their progress dialog comes through x0_2 kind 27. */
open class BaseLoginFragment : Fragment()
