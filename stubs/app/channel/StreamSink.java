// Stand-in for the Flutter embedding's EventChannel event sink (the Flutter engine is not served by
// Maven Central): the sink that one "listen" opens, tied to the handler of its channel.
package app.channel;

import methodchannel.IncomingMessageHandler;

public final class StreamSink {
    public final IncomingMessageHandler handler;

    public StreamSink(IncomingMessageHandler handler) {
        this.handler = handler;
    }
}
