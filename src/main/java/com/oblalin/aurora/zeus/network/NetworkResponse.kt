package com.oblalin.aurora.zeus.network

/** The b2 name of the result a request's LiveData carries: the same as b1's. */
typealias NetworkResponse<T> = com.oblalin.aurora.sfcore.network.NetworkResponse<T>
