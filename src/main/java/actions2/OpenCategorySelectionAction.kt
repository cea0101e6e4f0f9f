/*
 * Thread-detail action holding a ThreadType and a non-null CategoryValue. Its overridden toString
 * prints the name OpenCategorySelection, so logged output reads like that other class.
 */
package actions2

import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.thread.ThreadType

data class OpenCategorySelectionAction(
    val threadType: ThreadType,
    val categoryValue: CategoryValue
) : ThreadDetailAction() {

    // String form uses the action's shared name
    override fun toString(): String =
        "OpenCategorySelection(threadType=$threadType, categoryValue=$categoryValue)"
}
