// Stand-in for io.flutter.embedding.android.FlutterFragmentActivity (the Flutter engine is not served
// by Maven Central): on create it makes the engine (engine.Binding), shows the engine's view and lets
// the app configure the engine, as the embedding does. No Dart UI is drawn: the view stays empty.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.bridge.EngineView;
import engine.Binding;
import io.flutter.plugin.editing.TextInputPlugin;

public class FlutterFragmentActivity extends FragmentActivity {
    private Binding flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new Binding();
        setContentView(new EngineView(this, new TextInputPlugin(getSystemService(InputMethodManager.class))));
        configureFlutterEngine(flutterEngine);
    }

    public Binding getFlutterEngine() {
        return flutterEngine;
    }

    /** Where the app registers its channels and plugins on the engine. */
    public void configureFlutterEngine(Binding flutterEngine) {
    }
}
