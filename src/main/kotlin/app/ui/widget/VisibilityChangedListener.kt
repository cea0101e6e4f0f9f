package app.ui.widget

/**
 * Set on an EmptyView by a screen that reacts when the empty view is shown or hidden (EmptyView
 * turns the screen's pull-to-refresh off while it is visible).
 */
interface VisibilityChangedListener
