package app.comment.model

/** What a screen shows as a dialog over its content (Popover: a popover); the profile's state holds it. */
interface PercentageCalculator
