package uimodel

/** The image model, under the name these callers import. */
typealias ImageModel = app.model.ImageModel
