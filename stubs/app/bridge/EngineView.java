// Stand-in for the Flutter embedding's FlutterView (the Flutter engine is not served by Maven
// Central): a plain frame with the text input plugin that key events are offered to first.
package app.bridge;

import android.content.Context;
import android.widget.FrameLayout;

import io.flutter.plugin.editing.TextInputPlugin;

public class EngineView extends FrameLayout implements KeyboardViewDelegate {
    public final TextInputPlugin textInput;

    public EngineView(Context context, TextInputPlugin textInput) {
        super(context);
        this.textInput = textInput;
    }
}
