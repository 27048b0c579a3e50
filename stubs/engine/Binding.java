// Stand-in for the Flutter embedding's FlutterEngine (the Flutter engine is not served by Maven
// Central): the lifecycle channel that the host reports window focus on, the back-gesture channel, and the binary messenger
// that carries channel messages between the host and the Dart side. No Dart code runs here: what
// the host sends is kept, and the Dart side's calls are handed in through deliver.
package engine;

import channels.BackGestureChannel;
import channels.StateChannel;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import messaging.MessageBus;
import messaging.ReplySink;
import methodchannel.IncomingMessageHandler;

public final class Binding implements MessageBus {
    public final StateChannel stateChannel = new StateChannel();
    public final BackGestureChannel backGestureChannel = new BackGestureChannel(this);
    private final Map<String, IncomingMessageHandler> handlers = new HashMap<>();
    /** The messages the host sent to the Dart side, each as {channel, message}. */
    public final List<Object[]> sent = new ArrayList<>();

    @Override
    public void setMessageHandler(String channel, IncomingMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        sent.add(new Object[] {channel, message});
    }

    /**
     * A message from the Dart side: the channel's handler answers through reply; a channel with no
     * handler answers an empty reply, as the engine does.
     */
    public void deliver(String channel, ByteBuffer message, ReplySink reply) {
        IncomingMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        message.rewind();
        handler.onMessage(message, reply);
    }
}
