package app.display

/** Any displayable text, under the names the form and thread card builders give it. */
typealias DisplayText = ResourceReference
