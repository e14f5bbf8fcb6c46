package api

import retrofit2.Retrofit

/** The Retrofit client that a service module made, to create its service interfaces with. */
class ApiServiceProvider(@JvmField val apiClient: Retrofit)
