package messages

/** A result handed back by a message source. */
internal sealed class SourceResult
