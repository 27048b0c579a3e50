// Stand-in for the Flutter embedding's FlutterLoader (the Flutter engine is not served by Maven
// Central): the JNI bridge and the executor it loads the engine with, and its two state flags.
package app.loader;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;

public final class EngineLoader {
    public FlutterJNI flutterJni;
    public ExecutorService executorService;
    public boolean initialized;
    public boolean initStarted;
}
