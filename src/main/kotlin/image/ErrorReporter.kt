package image

/** The image model, under the name these callers import. */
typealias ErrorReporter = app.model.ImageModel
