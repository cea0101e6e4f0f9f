package app.comments

/** An entry of a loaded comment list: a comment, or a gap where comments are not loaded yet. */
abstract class ListEntry
