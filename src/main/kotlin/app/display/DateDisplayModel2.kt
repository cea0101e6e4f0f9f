package app.display

/** The date model (time and format), under the name the thread card mapper gives it. */
typealias DateDisplayModel2 = DateDisplayModel
