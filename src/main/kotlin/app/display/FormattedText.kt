package app.display

/**
 * A text to show that is resolved against resources when displayed: a resource id, a formatted
 * string, plain text or a combination of them (every [ResourceReference] is one).
 */
interface FormattedText
