// Stand-in for the Flutter embedding's BackGestureChannel (the Flutter engine is not served by Maven
// Central): the method channel on which the host sends predictive-back gestures to the Dart side.
package channels;

import messaging.MessageBus;
import methodchannel.BinaryCallCodec;
import methodchannel.MethodChannelHelper;

public final class BackGestureChannel {
    public final MethodChannelHelper channel;

    public BackGestureChannel(MessageBus messenger) {
        channel = new MethodChannelHelper(messenger, "flutter/backgesture", new BinaryCallCodec());
    }
}
