@file:JvmName("FormIds")

package app.util

import java.util.UUID

/**
 * A fresh id for one submission form (a comment, reply or thread being written). The screen keeps
 * it in its saved state ("state:form_id") and sends it with the post, so each form has its own id
 * and a resent post keeps the one it had.
 */
fun generateId(): String = UUID.randomUUID().toString()
