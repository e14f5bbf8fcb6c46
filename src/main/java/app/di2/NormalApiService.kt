package app.di2

import retrofit2.Retrofit

/** A Retrofit set up for one API; services are created from it. */
class NormalApiService(@JvmField val retrofit: Retrofit) {
    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
