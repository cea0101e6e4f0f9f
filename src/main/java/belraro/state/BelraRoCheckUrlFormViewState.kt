/*
 * Immutable URL-form state where only urlFieldError is nullable; data-class equality compares all
 * seven fields.
 */
package belraro.state

import app.display.ResourceReference

data class BelraRoCheckUrlFormViewState(
	val screenTitle: ResourceReference,
	val selectedTabIndex: Int,
	val headerTitle: ResourceReference,
	val description: ResourceReference,
	val urlFieldHint: ResourceReference,
	val urlFieldError: ResourceReference?,
	val shouldVoucherCodeFieldBeVisible: Boolean,
)
