package app.preferences.flow;

/**
 * Saved state for emit; the sign bit set on resume tells emit to continue, not restart.
 */
public final class EmitStateContinuation extends v7.c_2 {
    public int state;
    public Object result;
    public final PreferencesFlowCollector collector;

    public EmitStateContinuation(PreferencesFlowCollector preferencesFlowCollector, t7.c_2 completion) {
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
