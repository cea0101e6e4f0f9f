package app.lorlaza.message

import android.text.SpannableString
import android.text.Spanned
import emptystate.FooterTimed

class MessageDisplayModel(
    val id: Long,
    val analyticsId: String,
    val dateInMillis: Long,
    text: SpannableString
) : FooterTimed {
    /**
     * The constructor takes a SpannableString, but the property is exposed as read-only Spanned.
     */
    val text: Spanned = text

    override fun getTimeMillis(): Long = id

    /**
     * Matches on class and plain text only, so a change of id, date or spans still counts as the
     * same message.
     */
    override fun accepts(other: Any?): Boolean {
        return this === other || other?.javaClass == MessageDisplayModel::class.java
            && (other as MessageDisplayModel).text.toString() == text.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageDisplayModel) return false

        if (id != other.id) return false
        if (analyticsId != other.analyticsId) return false
        if (dateInMillis != other.dateInMillis) return false
        // Spanned equality may include spans, which is stricter than the plain-text check in
        // accepts.
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + analyticsId.hashCode()
        result = 31 * result + dateInMillis.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageDisplayModel(id=$id, analyticsId=$analyticsId, dateInMillis=$dateInMillis, text=$text)"
    }
}
