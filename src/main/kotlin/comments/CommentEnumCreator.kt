package comments

import android.os.Parcel
import android.os.Parcelable
import com.pelnono.presentation.comment.CommentSortBy
import com.pelnono.presentation.comment.Reaction

/**
 * Parcelable creator of the comment enums, which are written to a parcel by name: kind 6 reads a
 * [CommentSortBy], kind 7 a [Reaction].
 */
class CommentEnumCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T {
        val name = parcel.readString()!!
        return when (kind) {
            6 -> CommentSortBy.valueOf(name)
            7 -> Reaction.valueOf(name)
            else -> throw IllegalStateException("Unknown enum creator kind $kind")
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        return when (kind) {
            6 -> arrayOfNulls<CommentSortBy>(size)
            7 -> arrayOfNulls<Reaction>(size)
            else -> throw IllegalStateException("Unknown enum creator kind $kind")
        } as Array<T?>
    }
}
