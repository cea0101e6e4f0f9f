package display.model

/**
 * What submitting the link step needs: a first check of the link, a check of an edited thread, or
 * nothing before moving on.
 */
enum class SubmitStep {
    NONE,
    PREVALIDATE,
    EDITION
}
