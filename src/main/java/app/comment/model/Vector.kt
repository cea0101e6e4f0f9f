package app.comment.model

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Model used to display vector asset
 */
data class VectorDisplayModel(val model: ImageVector) : GraphicDisplayModel()
