// Stand-in for the Flutter embedding's engine start-up task (the Flutter engine is not served by Maven
// Central): the loader whose JNI bridge it starts.
package engine;

import app.loader.EngineLoader;

public final class EngineHolder {
    public EngineLoader loader;
}
