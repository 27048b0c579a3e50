// Stand-in for the Flutter embedding's EventChannel (the Flutter engine is not served by Maven
// Central): a named channel and the codec of its messages. Same role as
// methodchannel.MethodChannelHelper, which waits for sdk.openapi.SdkHub to compile.
package app.channel;

import methodchannel.EnvelopeEncoder;

public final class MethodChannelHelper {
    public final String name;
    public final EnvelopeEncoder codec;

    public MethodChannelHelper(String name, EnvelopeEncoder codec) {
        this.name = name;
        this.codec = codec;
    }
}
