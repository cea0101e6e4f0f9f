/*
 * Describes a banner with a required title and description, plus an optional button text and
 * destination.
 */
package app.loyalty.model

import app.display.ResourceReference
import com.pelnono.presentation.model.Destination

data class UserTypeBanner(
    val title: ResourceReference,
    val description: ResourceReference,
    val buttonText: ResourceReference?,
    val buttonDestination: Destination?
)
