package app.comment.model

import app.support.AppUtils
import vector.VectorResource

/**
 * Model used to display vector asset
 */
data class Vector(val model: VectorResource) : AppUtils()
