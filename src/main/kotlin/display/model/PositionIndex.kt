package display.model

/**
 * The step a navigation event moves the deal form to; its [DrareRenStep.value] is the page index.
 */
typealias PositionIndex = DrareRenStep
