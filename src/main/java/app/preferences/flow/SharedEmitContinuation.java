/*
 * Resume record for KeyMappingSink.emit, holding the sink plus the latest result and state.
 */
package app.preferences.flow;

import app.flow.KeyMappingSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedEmitContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final KeyMappingSink collector;

    public SharedEmitContinuation(KeyMappingSink sharedFlowCollector, Continuation completion) {
        super(completion);
        this.collector = sharedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of state flags a resume before emit is called again with null and this
        // continuation.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
