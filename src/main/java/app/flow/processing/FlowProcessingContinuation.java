/*
 * Resume record for FlowProcessor.processFlow, keeping the owner plus the latest result and state
 * between suspensions.
 */
package app.flow.processing;

public final class FlowProcessingContinuation extends v7.c_2 {
    public FlowProcessor processor;
    public int state;
    public Object result;
    public final FlowProcessor owner;

    public FlowProcessingContinuation(FlowProcessor flowProcessor, t7.c_2 completion) {
        super(completion);
        this.owner = flowProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells processFlow that this object is being resumed, not passed in
        // fresh.
        this.state |= Integer.MIN_VALUE;
        return FlowProcessor.processFlow(this.owner, this);
    }
}
