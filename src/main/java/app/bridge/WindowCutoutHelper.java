package app.bridge;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class WindowCutoutHelper {
    public static void setCutoutAlways(WindowManager.LayoutParams layoutParams) {
        // Mode 3 is ALWAYS: content may extend into the cutout on every edge.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static PrecomputedText.Params.Builder newPrecomputedParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void setCutoutShortEdges(WindowManager.LayoutParams layoutParams) {
        // Mode 1 is SHORT_EDGES: the cutout area is used only along the short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
