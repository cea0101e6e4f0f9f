package app.model

/** The numeric thread id value type, under the name the sponsored-thread params give it. */
typealias ThreadId = badge.ThreadId
