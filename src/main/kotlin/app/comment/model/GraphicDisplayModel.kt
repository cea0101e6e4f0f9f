package app.comment.model

/** A graphic a button or row draws: an image ([ImageDisplayModel]) or a vector ([VectorDisplayModel]). */
sealed class GraphicDisplayModel
