// Stand-in for the Flutter embedding's BinaryMessenger.BinaryReply (the Flutter engine is not served
// by Maven Central): the answer to one binary platform message, null for no answer.
package messaging;

import java.nio.ByteBuffer;

public interface BinaryReply {
    void reply(ByteBuffer reply);
}
