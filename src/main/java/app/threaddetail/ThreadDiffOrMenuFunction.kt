/*
 * One class serves three two-argument callbacks, chosen by kind. Kinds 0 and 1 compare two action
 * states by equality. Kind 2 sets the visibility of the edit and delete menu items. Instances come
 * only from the companion, because the constructor is private.
 */
package app.threaddetail

import android.os.Parcelable
import bottomsheet.menu.MenuBuilder
import com.pelnono.presentation.threaddetail.ThreadUpdateDisplayModel
import com.tippingcanoe.hukd.R
import kotlin.jvm.functions.Function2

class ThreadDiffOrMenuFunction private constructor(private val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            0 -> {
                val postDiff1 = p1 as MainCommentDetailActionState
                val postDiff2 = p2 as MainCommentDetailActionState
                // The Boolean result is returned boxed as Any. Arguments of another type fail the
                // cast with ClassCastException.
                postDiff1 == postDiff2
            }
            1 -> {
                val itemDiff1 = p1 as ThreadDetailActionState
                val itemDiff2 = p2 as ThreadDetailActionState
                itemDiff1 == itemDiff2
            }
            else -> {
                val menu = p1 as MenuBuilder
                val data = p2 as Parcelable
                if (data is ThreadUpdateDisplayModel.DataHolder) {
                    val canEdit = data.canEdit
                    menu.findItem(R.id.menu_edit)?.setVisibleFlag(canEdit)
                    menu.findItem(R.id.menu_delete)?.setVisibleFlag(canEdit)
                }
                Unit
            }
        }
    }

    companion object {
        val postDiff = ThreadDiffOrMenuFunction(0)
        val itemDiff = ThreadDiffOrMenuFunction(1)
        val menuUpdater = ThreadDiffOrMenuFunction(2)
    }

}
