/*
 * Adapts a Retrofit callback to an RxJava ObservableEmitter, with kind choosing how each response
 * body is cast, checked and emitted. Failures from every kind go to CallbackUtils.emitFailure, and
 * kinds 0 and 10 print the stack trace first. Most success branches first pass
 * ResponseUtils.checkResponse, and emit nothing when that check fails or the body is null. Kind 3
 * skips that check and reports its own errors. Many imported names are aliases of StatusDto,
 * KalturaResult or ZeusModelBase, so branches that differ only in the alias behave alike.
 */
package app.pelradex

import app.notification.model.StatusDto as ApiResponse
import app.home.ResponseUtils
import app.notification.model.StatusDto
import app.settings.CallbackUtils
import com.oblalin.aurora.sfcore.model.KalturaResult
import com.oblalin.aurora.zeus.model.ZeusModelBase
import language.LanguageDetectionResponse
import okhttp3.ResponseBody
import app.notification.model.StatusDto as StatusOutcome
import app.notification.model.StatusDto as StatusReply
import com.oblalin.aurora.sfcore.model.KalturaResult as MediaParams
import com.oblalin.aurora.sfcore.model.KalturaResult as SfBase
import com.oblalin.aurora.sfcore.model.KalturaResult as SfItem
import com.oblalin.aurora.sfcore.model.KalturaResult as SfRecord
import com.oblalin.aurora.zeus.model.ZeusModelBase as ZeusDocument
import com.oblalin.aurora.zeus.model.ZeusModelBase as ZeusMessage
import com.oblalin.aurora.zeus.model.ZeusModelBase as ZeusStatus

/**
 * kind is fixed at construction and must match the call's response type, since each branch casts
 * the body with as.
 */
class RetrofitEmitterCallback(
    val emitter: io.reactivex.ObservableEmitter<Any>,
val kind: Int) : retrofit2.Callback<Any> {

    override fun onFailure(call: retrofit2.Call<Any>, t: Throwable) {
            when (kind) {
            // Kinds 0 and 10 print the trace and pass the failure to the emitter.
            0 -> { t.printStackTrace(); CallbackUtils.emitFailure(call, "call", t, "t", emitter, t) }
            // Kinds 1 and 2 pass failures to the emitter.
            1, 2 -> CallbackUtils.emitFailure(call, "call", t, "t", emitter, t)
            // Apart from logging, every kind passes the same arguments to emitFailure, so a new
            // kind needs no change here unless it should also print the trace.
            3, 4, 5, 6, 7, 8, 9 -> {
                CallbackUtils.emitFailure(call, "call", t, "t", emitter, t)
            }
            10 -> { t.printStackTrace(); CallbackUtils.emitFailure(call, "call", t, "t", emitter, t) }
            11, 12, 13, 14 -> {
                CallbackUtils.emitFailure(call, "call", t, "t", emitter, t)
            }
            else -> {
                CallbackUtils.emitFailure(call, "call", t, "t", emitter, t)
            }
        }
    }

    /**
     * Each as cast throws ClassCastException if the body is non-null and of another type; a null
     * body casts to null and is then dropped or reported, depending on the branch.
     */
    override fun onResponse(call: retrofit2.Call<Any>, response: retrofit2.Response<Any>) {
                when (kind) {
            0 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    // Kind 0 emits the raw OkHttp body only when the body is present, the HTTP
                    // code is 2xx and there is no error body.
                    val body = response.body() as ResponseBody?
                    if (body != null && response.isSuccessful && response.errorBody() == null) {
                        emitter.onNext(body)
                    }
                }
            }

            1 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    // Kinds 1 and 2 cast to the same StatusDto class and compare status
                    // case-insensitively, so "ERROR" is also dropped and nothing is emitted.
                    val body = response.body() as ApiResponse?
                    if (body != null && !body.status.equals("error", ignoreCase = true)) {
                        emitter.onNext(body)
                    }
                }
            }

            2 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body = response.body() as StatusDto?
                    if (body != null && !body.status.equals("error", ignoreCase = true)) {
                        emitter.onNext(body)
                    }
                }
            }

            // Kind 3 does not call checkResponse and emits only the language of the first entry in
            // the first detection list; if that entry's language is "en", "en" is emitted.
            3 -> {
                val body = response.body() as LanguageDetectionResponse?
                val languageData = body?.languageData
                val detections = languageData?.detections
                if (body != null && languageData != null && detections != null) {
                    // An empty outer list reports the generic error, while a non-empty outer list
                    // whose first inner list is empty emits nothing.
                    if (!detections.isEmpty()) {
                        if (!detections[0].isEmpty()) {
                            emitter.onNext(detections[0][0].language)
                        }
                    } else {
                        ResponseUtils.emitError("Genric", emitter)
                    }
                } else {
                    // This branch is reached when the body, languageData or detections is null.
                    ResponseUtils.emitError("Genric", emitter)
                }
            }

            // Kinds 4 to 7 all cast to KalturaResult and overwrite its code and errorMessage with
            // the HTTP status and reason phrase, such as 200 and OK, before emitting, so
            // subscribers see the transport status on the model itself.
            4 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body: KalturaResult? = response.body() as SfItem?
                    if (body != null) {
                        body.code = response.raw().code
                        body.errorMessage = response.raw().message
                        emitter.onNext(body)
                    }
                }
            }

            5 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body: KalturaResult? = response.body() as SfBase?
                    if (body != null) {
                        body.code = response.raw().code
                        body.errorMessage = response.raw().message
                        emitter.onNext(body)
                    }
                }
            }

            6 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body: KalturaResult? = response.body() as MediaParams?
                    if (body != null) {
                        body.code = response.raw().code
                        body.errorMessage = response.raw().message
                        emitter.onNext(body)
                    }
                }
            }

            7 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body: KalturaResult? = response.body() as SfItem?
                    if (body != null) {
                        body.code = response.raw().code
                        body.errorMessage = response.raw().message
                        emitter.onNext(body)
                    }
                }
            }

            // Kind 8 uses the same KalturaResult type but emits it without copying the HTTP code
            // or message.
            8 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body = response.body() as SfRecord?
                    if (body != null) {
                        emitter.onNext(body)
                    }
                }
            }

            // Kind 9 compares status exactly, so "error" is rejected here while "ERROR" is
            // emitted, unlike kinds 1 and 2.
            9 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body = response.body() as StatusReply?
                    if (body != null) {
                        if (body.status != "error") {
                            emitter.onNext(body)
                        } else {
                            // The error text is the HTTP reason phrase of the raw response, with
                            // "Genric" used if that is null.
                            ResponseUtils.emitError(response.raw().message ?: "Genric", emitter)
                        }
                    }
                }
            }

            // Kind 10 behaves like kind 0, including printing the stack trace on failure.
            10 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body = response.body() as ResponseBody?
                    if (body != null && response.isSuccessful && response.errorBody() == null) {
                        emitter.onNext(body)
                    }
                }
            }

            // Kinds 11 to 13 cast to ZeusModelBase and stamp the HTTP code and message onto it, as
            // kinds 4 to 7 do.
            11 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body: ZeusModelBase? = response.body() as ZeusDocument?
                    if (body != null) {
                        body.code = response.raw().code
                        body.errorMessage = response.raw().message
                        emitter.onNext(body)
                    }
                }
            }

            12 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body: ZeusModelBase? = response.body() as ZeusMessage?
                    if (body != null) {
                        body.code = response.raw().code
                        body.errorMessage = response.raw().message
                        emitter.onNext(body)
                    }
                }
            }

            13 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body: ZeusModelBase? = response.body() as ZeusDocument?
                    if (body != null) {
                        body.code = response.raw().code
                        body.errorMessage = response.raw().message
                        emitter.onNext(body)
                    }
                }
            }

            // Kind 14 emits the ZeusModelBase body unchanged.
            14 -> {
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body = response.body() as ZeusStatus?
                    if (body != null) {
                        emitter.onNext(body)
                    }
                }
            }

            else -> {
                // Any kind not listed, including negative values, takes the kind 9 path against
                // StatusDto.
                if (ResponseUtils.checkResponse(call, "call", response, "response")) {
                    val body = response.body() as StatusOutcome?
                    if (body != null) {
                        if (body.status != "error") {
                            emitter.onNext(body)
                        } else {
                            ResponseUtils.emitError(response.raw().message ?: "Genric", emitter)
                        }
                    }
                }
            }
        }
    }
}
