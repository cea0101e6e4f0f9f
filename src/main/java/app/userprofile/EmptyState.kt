/*
 * Wraps one GenericEmptyViewDisplayModel as a DestinationRemoteDataStore value whose equality and
 * hash code depend only on that content.
 */
package app.userprofile

import app.comment.model.GenericEmptyViewDisplayModel

class EmptyState(val content: GenericEmptyViewDisplayModel) : DestinationRemoteDataStore() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyState) return false

        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }

    override fun toString(): String {
        // The printed label reads Empty, not the class name.
        return "Empty(content=$content)"
    }
}
