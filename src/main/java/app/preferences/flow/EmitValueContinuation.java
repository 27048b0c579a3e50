package app.preferences.flow;

/**
 * Saved state for emit; setting the sign bit marks a resumed call, not a fresh one.
 */
public final class EmitValueContinuation extends v7.c_2 {
    public int state;
    public Object result;
    public final PreferencesFlowCollector collector;

    public EmitValueContinuation(PreferencesFlowCollector preferencesFlowCollector, t7.c_2 completion) {
        super(completion);
        this.collector = preferencesFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
