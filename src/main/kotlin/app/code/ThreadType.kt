package app.code

/** The thread type, under the name the thread relation DAO reads it by. */
typealias ThreadType = ThreadType2
