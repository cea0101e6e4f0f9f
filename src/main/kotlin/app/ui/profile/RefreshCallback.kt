package app.ui.profile

/** The refresh callback RowState's lifecycle form holds (its only user; no members are called). */
interface RefreshCallback
