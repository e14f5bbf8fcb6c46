/*
 * Kotlin FlowCollector that writes each emitted Resource into one of two state holders on a
 * TimelineConstants owner. The index fixed at construction picks the holder: 0 selects
 * primaryResourceState, and any other value selects secondaryResourceState. emit casts the value
 * and delegates to collectValue. That method returns Unit.INSTANCE directly, so collection never
 * suspends here.
 */
package flow.collect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import com.oblalin.aurora.commons.model.Resource;

public final class StateFlowCollector implements FlowCollector {

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (index) {
            case 0:
                // A value that is not a Resource throws ClassCastException here.
                return collectValue((Resource) value, continuation);
            default:
                return collectValue((Resource) value, continuation);
        }
    }

    // The index selects which state of the owner receives the collected value.
    public final Object collectValue(Resource resource, Continuation<? super Unit> continuation) {
        switch (index) {
            case 0:
                owner.primaryResourceState.setValue(resource);
                return Unit.INSTANCE;
            default:
                owner.secondaryResourceState.setValue(resource);
                return Unit.INSTANCE;
        }
    }

    /**
     * Only 0 is special. For example, 1 and -3 both route to secondaryResourceState.
     */
    public final int index;
    public final TimelineConstants owner;

    public StateFlowCollector(TimelineConstants timelineConstants, int i) {
        this.index = i;
        this.owner = timelineConstants;
    }
}
