/*
 * Resume record for PreferencesFlowCollector.emit. It keeps the collector, the last result and the
 * state between suspensions.
 */
package app.preferences.flow;

import prefs.PreferencesFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final PreferencesFlowCollector collector;

    public EmitStateContinuation(PreferencesFlowCollector preferencesFlowCollector, Continuation completion) {
        super(completion);
        this.collector = preferencesFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume. emit is then re-entered with null as its value and this
        // object as its continuation.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
