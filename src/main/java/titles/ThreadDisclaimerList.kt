/*
 * Holds two lists of disclaimer message content, one placed before the description and one after
 * it.
 */
package titles

import app.content.MessageContent

data class ThreadDisclaimerList(
    val disclaimersBeforeDescription: List<MessageContent>,
    val disclaimersAfterDescription: List<MessageContent>
)
