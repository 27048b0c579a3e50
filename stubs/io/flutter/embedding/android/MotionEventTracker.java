// Stand-in for the Flutter embedding's io.flutter.embedding.android.MotionEventTracker (the Flutter
// engine is not served by Maven Central): only the MotionEventId key that
// app.core2.ServiceHolder.pollMotionEvent reads.
package io.flutter.embedding.android;

public final class MotionEventTracker {
    /** The id of a tracked MotionEvent: the event time it was stored under. */
    public static final class MotionEventId {
        private final long id;

        public MotionEventId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }
}
