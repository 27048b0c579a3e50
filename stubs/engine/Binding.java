// Stand-in for the Flutter embedding's FlutterEngine (the Flutter engine is not served by Maven
// Central): only the lifecycle channel that the host reports window focus on.
package engine;

import channels.StateChannel;

public final class Binding {
    public final StateChannel stateChannel = new StateChannel();
}
