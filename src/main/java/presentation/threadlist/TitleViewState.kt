/*
 * Immutable value holding one title as a ResourceReference, compared by value.
 */
package presentation.threadlist

import app.display.ResourceReference

data class TitleViewState(val updatedTitle: ResourceReference)
