/*
 * Turns each reply to a sent key event into a boolean and always reports it to the responder, so a
 * null reply still counts as unhandled.
 */
package app.bridge;

import android.util.Log;

import java.nio.ByteBuffer;

import messaging.ReplySink;

/** Handles replies when key events are sent to framework. */
public final class KeyReplyHandler implements ReplySink {
  public final KeyEventResponder responder;

  public KeyReplyHandler( KeyEventResponder responder) {
    this.responder = responder;
  }

  @Override
  public void reply(ByteBuffer reply) {
    boolean handled = false;
    if (reply == null) {
      Log.w(
          "KeyEmbedderResponder",
          "A null reply was received when sending a key event to the framework.");
    } else {
      // Reads the first byte from position zero; a nonzero byte means handled.
      reply.rewind();
      if (reply.capacity() != 0) {
        handled = reply.get() != 0;
      }
    }
    responder.onKeyEventHandled(handled);
  }
}
