package app.comment.model

/** What a component's background is painted with: a plain colour or a gradient. */
sealed class BackgroundDisplayModel
