package selbera.common;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

/** The XS pages that are open. */
public final class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }
}
