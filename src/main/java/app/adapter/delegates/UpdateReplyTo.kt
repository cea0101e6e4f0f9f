/*
 * A thread state giving whether replying is allowed and the reply target.
 */
package app.adapter.delegates

import com.pelnono.presentation.threaddetail.ReplyTo

data class UpdateReplyTo(val canReply: Boolean, val replyTo: ReplyTo) : ThreadState()
