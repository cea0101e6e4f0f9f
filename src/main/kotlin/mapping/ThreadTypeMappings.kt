package mapping

import com.pelnono.presentation.thread.ThreadType
import exploration.ExplorationType

/** Maps a thread's model type to the screens' type, and a thread type to its groups' section. */
object ThreadTypeMappings {

    /** The screens' type of a thread of [type] (the same type id). */
    @JvmStatic
    fun toThreadType(type: app.code.ThreadType): ThreadType = ThreadType.fromId(type.id)

    /** The groups section of [threadType]: deals for deals and vouchers, discussions otherwise. */
    @JvmStatic
    fun toThreadGroup(threadType: ThreadType): ExplorationType =
        if (threadType.isDealOrVoucher()) ExplorationType.DEALS else ExplorationType.DISCUSSIONS
}
