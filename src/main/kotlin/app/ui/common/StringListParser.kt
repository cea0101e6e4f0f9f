package app.ui.common

/**
 * A price comparison title's display lines, as its two forms (app.ui.items OneLine and TwoLinesImage) carry them: the
 * first line, with the part from [line1BoldStart] for [line1BoldLength] characters shown bold.
 */
abstract class StringListParser {
    abstract val line1: String
    abstract val line1BoldStart: Int?
    abstract val line1BoldLength: Int?
}
