/*
 * Pushes the whole shared string list to the emitter as a single onNext. Both type branches do the
 * same thing, so the type value does not change what is emitted.
 */
package app.translation

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Action
import java.util.ArrayList

class EmitListAction (val emitter: ObservableEmitter<ArrayList<String>>, val strings: ArrayList<String>, val type: Int) :
    Action {
    override fun run() {
        when (type) {
            0 -> {
                emitter.onNext(strings)
            }
            else -> {
                emitter.onNext(strings)
            }
        }
    }
}
