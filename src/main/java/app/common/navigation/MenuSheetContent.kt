/*
 * A SheetContent built from resource ids; resultCallback takes a String and a Bundle, and every
 * field except the two required ids and the callback defaults to null.
 */
package app.common.navigation

import android.os.Bundle
import android.os.Parcelable
import com.pelnono.bottomsheet.BottomSheet

data class MenuSheetContent(
    val headerTitleResId: Int,
    val menuResId: Int,
    val headerSubtitleResId: Int? = null,
    val resultCallback: (String, Bundle) -> Unit,
    val resultPayload: Parcelable? = null,
    val menuFilter: BottomSheet? = null,
    val titlePlaceholder: String? = null,
    val selectedMenuItemId: Int? = null) : SheetContent()
