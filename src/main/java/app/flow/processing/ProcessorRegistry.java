package app.flow.processing;

import j8.k_2;
import j8.o_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ProcessorRegistry {
    public static final int DEFAULT_ORDER = 0;

    static {
        final ProcessorService[] services;
        final Iterator iterator;
        // Service lookup resolved at build time to a fixed, empty set of implementations
        try {
            iterator = Arrays.asList(new ProcessorService[0]).iterator();
        } catch (final Throwable th) {
            // Lookup failures surface as ServiceConfigurationError, the same error type
            // ServiceLoader throws.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        final k_2 iteratorSequence = new k_2(iterator, 2);
        // With no implementations, services is always an empty array.
        services = (ProcessorService[])o_2.t(new j8.a_2(iteratorSequence)).toArray(new ProcessorService[0]);
    }
}
