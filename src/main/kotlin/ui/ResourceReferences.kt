package ui

import app.display.ResourceId
import app.display.ResourceReference

/** This string resource id as text a display model can hold. */
fun Int.toResourceReference(): ResourceReference = ResourceId(this)
