package app.home

import emitters.EmitterErrors
import io.reactivex.ObservableEmitter

/** Home requests answered through Rx emitters; failures end the emitter with an error. */
open class HomeApiRepository {

    fun ObservableEmitter<Any>.emitFailure(t: Throwable) = EmitterErrors.emitError(this, t)

    fun ObservableEmitter<Any>.emitErrorMessage(message: String) = EmitterErrors.emitMessage(this, message)
}
