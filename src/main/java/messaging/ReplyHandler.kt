package messaging

/**
 * Takes the decoded reply to one message sent on a channel.
 */
interface ReplyHandler {
    fun onReply(reply: Any?)
}
