/*
 * Action carrying the content key, username and title resources for the ignored-content bottom
 * sheet.
 */
package app.threaddetail

import com.pelnono.richcontent.RichContentKey

data class StartIgnoredContentBottomSheet(
    val contentKey: RichContentKey,
    val username: String,
    val titleResId: Int,
    val titleWithUsernameRes: Int,
) : ThreadDetailAction()
