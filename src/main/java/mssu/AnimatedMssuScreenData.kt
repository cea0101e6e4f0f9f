package mssu

data class AnimatedMssuScreenData(
    val mssuScreenData: MssuScreenConfig,
    val mssuAnimationType: ThreadPreviewType,
    val mssuToolbarBackButtonEnabled: Boolean
)
