package app.preferences.flow;

/**
 * Keeps the shared collector's emit progress; the sign bit marks re-entry after a suspension.
 */
public final class SharedEmitContinuation extends v7.c_2 {
    public int state;
    public Object result;
    public final SharedFlowCollector collector;

    public SharedEmitContinuation(SharedFlowCollector sharedFlowCollector, t7.c_2 completion) {
        super(completion);
        this.collector = sharedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
