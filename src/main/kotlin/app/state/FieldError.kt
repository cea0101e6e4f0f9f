package app.state

/** One field's validation failure: [ValidationInfo]. */
typealias FieldError = ValidationInfo
