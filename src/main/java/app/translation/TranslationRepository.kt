/*
 * Translates a list of TranslatableString values into one target language. translate first reuses
 * any text already stored under the target key and builds one Retrofit request for each remaining
 * string. The returned Observable subscribes every request on the io scheduler and appends each
 * translation to the same list. It emits that list as each request completes, then once more after
 * all requests have ended. The disposables field tracks in-flight request groups across calls, and
 * getInstance keeps one shared repository.
 */
package app.translation

import app.remote.ApiRequest
import com.oblalin.aurora.sfcore.network.RestAPIInterface
import session.SessionManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import androidx.lifecycle.w0
import okhttp3.OkHttpClient
import app.dispatch2.IndexedConsumer as RxConsumer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.translation.model.TranslatableString
import app.translation.model.TranslationResponse

class TranslationRepository : ApiRequest() {
    /**
     * Holds one child CompositeDisposable per subscription to a translate Observable, and is
     * swapped for a fresh one in translate once disposed.
     */
    var disposables = CompositeDisposable()

    companion object {
        private var instance : TranslationRepository? = null

        // Creates the repository on first call and returns that same object afterwards.
        fun getInstance(): TranslationRepository? {
            if(instance === null) {
                instance = TranslationRepository()
            }
            return instance
        }

    }
    fun translate(
        map: HashMap<String, String>,
        translatedStringList: ArrayList<TranslatableString>
    ): Observable<ArrayList<String>> {

        // Every translate call builds a new HTTP client and Retrofit instance, each with 60-second
        // connect, read and write timeouts.
        val httpClient = OkHttpClient.Builder()
        httpClient.connectTimeout(60, TimeUnit.SECONDS)
        httpClient.readTimeout(60, TimeUnit.SECONDS)
        httpClient.writeTimeout(60, TimeUnit.SECONDS)


        val builder = Retrofit.Builder()
                .baseUrl(config.EnvironmentConfig.getTranslationServiceUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.client(httpClient.build())
        val retrofit = builder.build()
        val calls = ArrayList<Observable<TranslationResponse>>()
        val strings = ArrayList<String>()
        for (translatedString in translatedStringList) {
            // Cached case: with target "fr" and a string whose map holds "fr" -> "Bonjour",
            // "Bonjour" is added at once and no request is made. A map without a "target" key
            // always takes the request path.
            if (map.containsKey("target") && translatedString.map.containsKey(map.get("target")))
                strings.add(translatedString.map.get(map.get("target")) ?: "")
            else {

                // A missing target or source value becomes an empty string. q is the string's text
                // under the source key, or empty if it has none.
                val params = HashMap<String, String>()
                params["target"] = map["target"] ?: ""
                params["source"] = map["source"] ?: ""
                params["q"] = translatedString.map.get(map.get("source")) ?: ""

                calls.add(retrofit.create(RestAPIInterface::class.java)
                    .getTranslationData(params, SessionManager.getTranslationKey()))
            }

        }
        // A disposed CompositeDisposable disposes anything added to it immediately, so a fresh one
        // is needed before new request groups are added.
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }

        // Replaces the process-wide RxJava error handler each time translate is called.
        RxJavaPlugins.setErrorHandler(RxConsumer(2, w0.Z))
        return Observable.create(fun(
            emitter: ObservableEmitter<ArrayList<String>>
        ) {
            // Waits for every translation call to finish before emitting the collected strings
            val latch = CountDownLatch(calls.size)
            val callDisposables = CompositeDisposable()
            disposables.add(callDisposables)
            // Cancelling downstream disposes the running requests, and delete drops their group
            // from the shared composite without disposing the composite itself.
            emitter.setCancellable {
                callDisposables.dispose()
                disposables.delete(callDisposables)
            }
            calls.forEach { call ->

                callDisposables.add(
                        call
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .doOnError {
                                    // A single failed request ends the whole stream with that
                                    // error.
                                    ErrorForwarder(emitter, 0).invoke(it)
                                }
                                .doOnNext {
                                    // Requests finish on different io threads, so appends take the
                                    // list's lock. Translated texts land after the cached ones in
                                    // arrival order, not input order.
                                    synchronized(strings) { CollectTextsFunction(strings, 0).invoke(it) }
                                }
                                .doOnComplete {
                                    // The list is emitted after each request completes, so
                                    // subscribers can see partial results before the final
                                    // emission.
                                    synchronized(strings) { EmitListAction(emitter, strings, 0).run() }
                                }
                                .doOnDispose {
                                    // Both dispose and terminate count the latch down, so await is
                                    // released whether a request finishes, fails or is cancelled.
                                    latch.countDown()
                                }
                                .doOnTerminate {
                                    latch.countDown()
                                }
                                .subscribe()
                )
            }
            // Blocks the subscribing thread until each request has counted down. With no requests,
            // because every string was cached, the latch starts at zero and this returns at once
            // with only cached texts.
            latch.await()
            // Final emission of the list after every request has counted down.
            synchronized(strings) { EmitListAction(emitter, strings, 1).run() }
        })

    }
}
