package app.events

/** A row's action with its item and the part of it acted on (the thread image list: the display model and the tapped image's position). */
interface ItemActionCallback : (Any?, Any?) -> Unit
