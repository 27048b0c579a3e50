// Stand-in for Flutter's PlatformPlugin system-UI visibility listener (R8's d_2; the Flutter engine is not
// served by Maven Central): b is the plugin, whose b is the "flutter/platform" channel that hears of
// system-UI changes.
package io.flutter.plugin.platform;

import sdk.openapi.SdkHub;

public final class d_2 {
    public final Plugin b;

    public d_2(Plugin plugin) {
        this.b = plugin;
    }

    public static final class Plugin {
        public final SdkHub b;

        public Plugin(SdkHub platformChannel) {
            this.b = platformChannel;
        }
    }
}
