package com.google.android.datatransport.runtime

// A constant of the transport runtime told apart from the others by its kind.
class o_2(@JvmField val kind: Int)
