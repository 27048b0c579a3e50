// Stand-in for the argument encoding of the Flutter embedding's BackGestureChannel (the Flutter engine
// is not served by Maven Central): a back event as the map that the channel sends.
package channels;

import android.window.BackEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class BackGestureMessages {
    private BackGestureMessages() {
    }

    /** touchOffset ([x, y], null where the event has no touch point), progress and swipeEdge. */
    public static Map<String, Object> encode(BackEvent event) {
        Map<String, Object> message = new HashMap<>();
        float x = event.getTouchX();
        float y = event.getTouchY();
        message.put("touchOffset", Float.isNaN(x) || Float.isNaN(y) ? null : Arrays.asList((double) x, (double) y));
        message.put("progress", (double) event.getProgress());
        message.put("swipeEdge", event.getSwipeEdge());
        return message;
    }
}
