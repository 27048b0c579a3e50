package pool;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * A bounded queue of objects, of the given capacity and fairness.
 */
public final class ObjectPool<T> extends ArrayBlockingQueue<T> {
    public ObjectPool(int capacity, boolean fair) {
        super(capacity, fair);
    }
}
