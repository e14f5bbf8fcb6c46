package app.di2

import retrofit2.Retrofit

/** A Retrofit set up for one API. */
class AlternateApiRetrofit(@JvmField val retrofit: Retrofit)
