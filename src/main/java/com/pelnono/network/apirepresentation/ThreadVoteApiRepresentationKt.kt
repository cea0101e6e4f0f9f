/*
 * A vote response counts as valid exactly when its thread's isValid() returns true.
 */
package com.pelnono.network.apirepresentation

public val ThreadVoteApiRepresentation.isValid: Boolean
    get() = thread.isValid()
