// Stand-in for the Flutter embedding's BinaryMessenger.BinaryMessageHandler (the Flutter engine is
// not served by Maven Central): handles the binary messages that arrive on one channel.
package app.channel;

import messaging.BinaryReply;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void handleStreamRequest(ByteBuffer message, BinaryReply reply);
}
