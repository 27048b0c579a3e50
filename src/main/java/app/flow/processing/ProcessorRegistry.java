/*
 * When the class loads, its static initializer gathers CoroutineExceptionHandler services into a
 * local array. The iterator runs over an empty array, so that array is always empty.
 */
package app.flow.processing;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ProcessorRegistry {
    public static final int DEFAULT_ORDER = 0;

    static {
        final CoroutineExceptionHandler[] services;
        final Iterator iterator;
        // Service lookup resolved at build time to a fixed, empty set of implementations
        try {
            iterator = Arrays.asList(new CoroutineExceptionHandler[0]).iterator();
        } catch (final Throwable th) {
            // Any failure while building the iterator is reported as ServiceConfigurationError,
            // the error type ServiceLoader uses for lookup failures.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        final Sequence iteratorSequence = SequencesKt.asSequence(iterator);
        // constrainOnce limits the sequence to one pass, which toList spends before the array
        // copy.
        services = (CoroutineExceptionHandler[])SequencesKt.toList(SequencesKt.constrainOnce(iteratorSequence)).toArray(new CoroutineExceptionHandler[0]);
    }
}
