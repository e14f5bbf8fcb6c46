/*
 * Dagger singleton component built only from AppModule that exposes three API service bindings.
 * Its builder takes no arguments, so AppModule must supply everything those bindings need.
 */
package com.oblalin.aurora.networking.di

import app.di2.ExternalAwsApiService
import app.di2.NormalApiService
import app.di2.TokenService2
import dagger.Component
import di.AppModule
import javax.inject.Singleton

@Singleton
@Component(modules = [AppModule::class])
interface NetworkingComponent {
    fun normalApiService(): NormalApiService?

    fun tokenService(): TokenService2?

    fun externalAwsApiService(): ExternalAwsApiService?

    @Component.Builder
    interface Builder {
        fun build(): NetworkingComponent
    }
}
