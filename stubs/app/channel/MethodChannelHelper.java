// Stand-in for the Flutter embedding's EventChannel (the Flutter engine is not served by Maven
// Central): a named channel and the codec of its messages.
package app.channel;

public final class MethodChannelHelper {
    public final String name;
    public final ChannelCodec codec;

    public MethodChannelHelper(String name, ChannelCodec codec) {
        this.name = name;
        this.codec = codec;
    }
}
