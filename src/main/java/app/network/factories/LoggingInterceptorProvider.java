package app.network.factories;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import app.application.BaseApplication;

import di.AppModule;

import app.network.HttpBodyInterceptor;
import app.network.HttpRequestInterceptor;

import app.network.legacy.LegacyBodyInterceptor;
import app.network.legacy.LegacyRequestInterceptor;

import app.interceptor.BaseInterceptor;
import app.interceptor.LogLevel;

/**
 * Dagger factory keyed by id. Id 0 yields a new OkHttpClient.Builder, id 1 the body-logging interceptor, and any
 * other id the request-logging interceptor. Each get() builds a new object, and nothing is cached.
 */
public final class LoggingInterceptorProvider implements Factory<Object> {
    public final int id;
    public final AppModule module;

    public LoggingInterceptorProvider(final AppModule module, final int id) {
        this.id = id;
        this.module = module;
    }

    // id 1 builds the body interceptor, any other id the request interceptor
    public final BaseInterceptor createInterceptor() {
        BaseInterceptor logging;
        switch (id) {
            case 1:
                // Only a startCount of exactly 1 picks the Http interceptors. Any other count,
                // including 0, falls back to the legacy classes.
                if (BaseApplication.instance.startCount == 1) {
                    logging = new HttpBodyInterceptor();
                } else {
                    logging = new LegacyBodyInterceptor();
                }
                break;
            default:
                if (BaseApplication.instance.startCount == 1) {
                    logging = new HttpRequestInterceptor();
                } else {
                    logging = new LegacyRequestInterceptor();
                }
                break;
        }
        LogLevel level = LogLevel.BODY;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        logging.level = level;
        return logging;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                return new OkHttpClient.Builder();
            default:
                return createInterceptor();
        }
    }
}
