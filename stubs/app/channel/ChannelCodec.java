// Stand-in for the Flutter embedding's MethodCodec (the Flutter engine is not served by Maven
// Central): turns platform messages into method calls and answers into envelopes.
package app.channel;

import app.core2.ServiceHolder;

import java.nio.ByteBuffer;

public interface ChannelCodec {
    ServiceHolder decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccess(Object result);

    ByteBuffer encodeError(String code, String message, Object details);
}
