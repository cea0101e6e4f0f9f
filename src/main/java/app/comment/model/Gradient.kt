package app.comment.model

/**
 * Model used to display a gradient
 */
data class GradientDisplayModel(val displayModel: RadialGradientDisplayModel) : BackgroundDisplayModel()
