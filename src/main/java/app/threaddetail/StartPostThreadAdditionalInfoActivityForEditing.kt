/*
 * A ThreadDetailAction that carries a thread's id, its type id and a RichContentKey.
 */
package app.threaddetail

import com.pelnono.richcontent.RichContentKey

data class StartPostThreadAdditionalInfoActivityForEditing(
    val threadId: Long,
    val threadTypeId: Long,
    val contentKey: RichContentKey,
) : ThreadDetailAction()
