package app.comment.model

import app.model.ImageModel

/**
 * Model used to display images
 */
data class ImageDisplayModel(val model: ImageModel) : GraphicDisplayModel()
