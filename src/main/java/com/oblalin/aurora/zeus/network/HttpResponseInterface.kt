package com.oblalin.aurora.zeus.network

/** A b2 reply body whose result is of type [T]. */
interface HttpResponseInterface<T>
