/*
 * Implements many single-method functional interfaces in one class, so one object built with an
 * integer variant can be passed wherever any of them is expected. Each callback either forwards to
 * one fixed helper or switches on variant to pick a target. The same number means different things
 * to different interfaces: variant 7 makes create return the installations component, yet makes
 * test run Predicates.matches. A variant that a switch does not list falls to its else branch. The
 * object holds no state besides variant, which is set at construction and never changes.
 */
package app.dispatch

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar

import java.util.concurrent.ScheduledExecutorService

import org.apache.commons.lang3.function.FailableLongToDoubleFunction
import org.apache.commons.lang3.function.FailableLongToIntFunction
import org.apache.commons.lang3.function.FailableLongUnaryOperator
import org.apache.commons.lang3.function.FailableObjDoubleConsumer
import org.apache.commons.lang3.function.FailableObjIntConsumer
import org.apache.commons.lang3.function.FailableObjLongConsumer
import org.apache.commons.lang3.function.FailablePredicate
import org.apache.commons.lang3.function.FailableToDoubleBiFunction
import org.apache.commons.lang3.function.FailableToDoubleFunction
import org.apache.commons.lang3.function.FailableToIntBiFunction
import org.apache.commons.lang3.function.FailableToIntFunction
import org.apache.commons.lang3.function.FailableToLongBiFunction
import org.apache.commons.lang3.function.FailableToLongFunction
import org.json.JSONException

import registry.ComponentPublisher
import registry.ComponentRegistry
import registry.RegisteredComponent

import sdk.pendo.io.r5.e_2
import sdk.pendo.io.r5.j_2

/**
 * Single adapter for many functional interfaces; [variant] selects which behavior each call runs.
 */
class MultiFunctionAdapter constructor(@JvmField val variant: Int) : FailableToIntFunction<Any, Throwable>, FailableToDoubleFunction<Any, Throwable>, FailableToLongFunction<Any, Throwable>, j_2, FailablePredicate<Any, Throwable>, FailableObjIntConsumer<Any, Throwable>, FailableToIntBiFunction<Any, Any, Throwable>, FailableToDoubleBiFunction<Any, Any, Throwable>, FailableToLongBiFunction<Any, Any, Throwable>, ComponentFactory<Any>, FailableObjLongConsumer<Any, Throwable>, FailableObjDoubleConsumer<Any, Throwable>, e_2, OnCompleteListener<Any>, FailableLongUnaryOperator<Throwable>, FailableLongToIntFunction<Throwable>, FailableLongToDoubleFunction<Throwable> {
    /**
     * Composition is handed to LongUnaryOperators with this object as one operand, so the composed
     * operator still depends on variant through applyAsLong.
     */
    override fun andThen(operator: FailableLongUnaryOperator<Throwable>): FailableLongUnaryOperator<Throwable> {
        when (variant){
            2 -> return LongUnaryOperators.andThen(this, operator)
            else -> return LongUnaryOperators.andThen(this, operator)
        }
    }

    @Throws(JSONException::class)
    override fun accept(value: Any) {
        // Variants 19 and 23 and the else branch cast to Boolean, while 24 and 25 cast to
        // PendoCommand; a value of the wrong type throws ClassCastException at the cast, before
        // any target runs. Every variant outside 19 and 23 to 25, including 0, goes to
        // VisualGuideBase.b.
        when (variant){
            19 -> return sdk.pendo.io.a_2.g(value as Boolean)
            23 -> return sdk.pendo.io.actions.GuidesManager.l(value as Boolean)
            24 -> return sdk.pendo.io.actions.PendoCommandDispatcher.a(value as sdk.pendo.io.actions.PendoCommand)
            25 -> return sdk.pendo.io.actions.PendoCommandDispatcher.b(value as sdk.pendo.io.actions.PendoCommand)
            else -> return sdk.pendo.io.actions.VisualGuideBase.b(value as Boolean)
        }
    }

    /**
     * The three object-plus-primitive consumers ignore variant and each forward to one fixed
     * helper, so every instance behaves the same for them.
     */
    override fun accept(t: Any, value: Long) {
        ObjLongConsumers.accept(t, value)
    }

    override fun accept(t: Any, value: Int) {
        UiHolder.accept(t, value)
    }

    override fun accept(t: Any, value: Double) {
        ConsumerWrapper.accept(t, value)
    }

    /**
     * The combined predicate wraps this object, so it evaluates test with this instance's variant.
     */
    override fun and(after: FailablePredicate<in Any, Throwable>): FailablePredicate<Any, Throwable> {
        when (variant){
            7 -> return Predicates.and(this, after)
            else -> return Predicates.and(this, after)
        }
    }

    override fun compose(operator: FailableLongUnaryOperator<Throwable>): FailableLongUnaryOperator<Throwable> {
        when (variant){
            2 -> return LongUnaryOperators.compose(this, operator)
            else -> return LongUnaryOperators.compose(this, operator)
        }
    }

    override  fun applyAsLong(operand: Long): Long {
        // Only variant 2 uses transform; any other value, such as 0 or 7, uses transformFallback.
        when (variant){
            2 -> return LongUnaryOperators.transform(operand)
            else -> return  LongUnaryOperators.transformFallback(operand)
        }
    }

    /**
     * Like the bi-functions and single-object functions below, this ignores variant and returns
     * the helper's result unchanged.
     */
    override fun applyAsInt(operand: Long): Int {
        return LongToIntFunctions.applyAsInt(operand)
    }

    override fun applyAsDouble(operand: Long): Double {
        return ErrorConsumer.applyAsDouble(operand)
    }

    override fun applyAsInt(t: Any, u: Any): Int {
        return ToIntBiFunctions.applyAsInt(t, u)
    }

    /**
     * The declared return type is nullable, and the result of Predicates.negate is passed through
     * as is.
     */
    override fun negate(): FailablePredicate<Any, Throwable>? {
        when (variant){
            7 -> return Predicates.negate(this)
            else -> return Predicates.negate(this)
        }
    }

    override fun applyAsDouble(
        t: Any,
        u: Any
    ): Double {
        return ToDoubleBiFunctions.applyAsDouble(t, u)
    }

    override fun or(after: FailablePredicate<in Any, Throwable>): FailablePredicate<Any, Throwable> {
        when (variant){
            7 -> return Predicates.or(this, after)
            else -> return Predicates.or(this, after)
        }
    }

    override fun applyAsLong(
        t: Any,
        u: Any
    ): Long {
        return ToLongBiFunctions.applyAsLong(t, u)
    }

    override fun test(t: Any): Boolean {
        // Variants 15 to 18, 20, 26, 27 and the else branch cast the argument to Boolean, while 21
        // and 22 pass it uncast. For example, variant 19 is not listed here, so it runs
        // VisualGuideBase.h and needs a Boolean, although as a consumer the same variant calls
        // a_2.g.
        when (variant){
            7 -> return Predicates.matches(t)
            8 -> return Predicates.matchesAlternate(t)
            15 -> return sdk.pendo.io.a_2.m(t as Boolean)
            16 -> return sdk.pendo.io.a_2.i(t as Boolean)
            17 -> return sdk.pendo.io.a_2.h(t as Boolean)
            18 -> return sdk.pendo.io.a_2.o(t as Boolean)
            20 -> return sdk.pendo.io.a_2.k(t as Boolean)
            21 -> return sdk.pendo.io.actions.GuidesManager.j(t)
            22 -> return sdk.pendo.io.actions.GuidesManager.d(t)
            26 -> return sdk.pendo.io.actions.VisualGuideBase.f(t as Boolean)
            27 -> return sdk.pendo.io.actions.VisualGuideBase.e(t as Boolean)
            else -> return sdk.pendo.io.actions.VisualGuideBase.h(t as Boolean)
        }
    }

    override fun applyAsDouble(
        t: Any
    ): Double {
        return ToDoubleFunctions.applyAsDouble(t)
    }

    override fun applyAsLong(
        operand: Any
    ): Long {
        return ToLongFunctions.applyAsLong(operand)
    }

    override fun applyAsInt(
        t: Any
    ): Int {
        return ToIntFunctions.applyAsInt(t)
    }

    override fun create(
        container: ComponentContainer
    ): Any? {
        // Variants 0 and 5 to 8 pass the container to a registrar helper. Variants 1 to 3 read a
        // value held by an ExecutorsRegistrar field and cast it to ScheduledExecutorService, which
        // throws if the value has another type. Variant 4 ignores the container.
        when (variant){
            0 -> return AbtRegistrar.a(container)
            1 ->  return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            2 ->  return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            3 ->  return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            4 -> {
                // Touches the registrar's lazy executor before handing out the shared instance.
                ExecutorsRegistrar.a
                // Unlike variants 1 to 3, this returns the INSTANCE object directly, with no cast
                // to ScheduledExecutorService.
                return com.google.firebase.concurrent.o_2.INSTANCE
            }
            5 -> return DatabaseRegistrar.a(container)
            6 -> return TransportRegistrar.a(container)
            7 -> return FirebaseInstallationsRegistrar.a(container)
            8 -> return FirebasePerfRegistrar.a(container)
            else -> {
                // Any variant above 8, or any negative one, takes this path. It collects the
                // RegisteredComponent set that the container supplies and pairs it with the one
                // shared ComponentRegistry.
                val components = container.setOf(RegisteredComponent::class.java)
                // Lazily create the shared registry (double-checked locking).
                var registry = ComponentRegistry.instance
                if (registry == null) {
                    synchronized(ComponentRegistry::class.java) {
                        // The second read under the lock stops two threads that both saw null from
                        // each creating and storing their own registry.
                        registry = ComponentRegistry.instance
                        if (registry == null) {
                            registry = ComponentRegistry(0)
                            ComponentRegistry.instance = registry
                        }
                    }
                }
                // Each call returns a new ComponentPublisher, but all of them share the same
                // registry instance.
                return ComponentPublisher(components, registry)
            }
        }
    }

    override fun onComplete(task: Task<Any>) {
        // Variants 0 and 1 both call task.k(); every other value, including 2, hands the whole
        // task to m_2.c.
        when (variant){
            0 -> task.k()
            1 -> task.k()
            else -> sdk.pendo.io.g9.m_2.c(task)
        }
    }
}
