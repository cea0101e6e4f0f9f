package app.threads.list

/**
 * What a thread suggestion shows: a thread ([ThreadDisplayInformation]) or two lines of text with
 * an optional image ([MultiLineDisplayInformation]).
 */
sealed class SuggestionDisplayInformation
