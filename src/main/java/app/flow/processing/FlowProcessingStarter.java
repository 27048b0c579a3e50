/*
 * When resumed, this starts the processor's flowProcessing method with the processor as its
 * completion target, and it ignores the incoming result. resumeWith builds an object that names
 * FlowProcessor.flowProcessing by name and signature. It chooses one of two wrappers depending on
 * whether the processor's context c equals h.a, then starts the wrapper with k_2.a.
 */
package app.flow.processing;

import l8.x0_2;

import p7.f;
import p7.k_2;

import t7.g;
import t7.h;

public final class FlowProcessingStarter implements t7.c_2 {
    public final g context;
    public final FlowProcessor processor;

    public FlowProcessingStarter(
            final g context, final FlowProcessor processor) {
        this.context = context;
        this.processor = processor;
    }

    @Override
    public final g getContext() {
        return context;
    }

    @Override
    public final void resumeWith(final Object result) {
        // Starts the processor's flowProcessing function as a coroutine completing into the processor
        final x0_2 block = new x0_2(
                1,
                processor,
                FlowProcessor.class,
                "flowProcessing",
                "flowProcessing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0,
                1);
        try {
            final g context = processor.c;
            final t7.c_2 wrappedCompletion =
                    w6.a_2.k(context == h.a
                            ? new u7.b_2(processor, block)
                            : new u7.c_2(processor, context, block));
            final k_2 unit = k_2.a;
            q8.a_2.h(unit, wrappedCompletion);
        } catch (final Throwable error) {
            // Any throwable goes to the processor, wrapped in f, before it is rethrown, so both
            // the processor and the caller see it.
            processor.resumeWith(new f(error));
            throw error;
        }
    }
}
