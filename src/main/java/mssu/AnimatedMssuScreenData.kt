/*
 * Bundles a screen config with its animation direction and a toolbar back-button flag.
 */
package mssu

data class AnimatedMssuScreenData(
    val mssuScreenData: MssuScreenConfig,
    val mssuAnimationType: MssuDirection,
    val mssuToolbarBackButtonEnabled: Boolean
)
