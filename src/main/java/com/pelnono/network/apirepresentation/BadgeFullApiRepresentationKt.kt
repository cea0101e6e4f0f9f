/*
 * Converts the network badge into the domain Badge, flattening the nested small and large images
 * into four normal and greyscale URI fields.
 */
package com.pelnono.network.apirepresentation

import badge.Badge

fun BadgeFullApiRepresentation.toData(): Badge {
  return Badge(
      id = this.id,
      description = this.description,
      detail = this.detail,
      imageGreyscaleUriLarge = this.images.largeImage.greyScaleUri,
      imageGreyscaleUriSmall = this.images.smallImage.greyScaleUri,
      imageUriLarge = this.images.largeImage.uri,
      imageUriSmall = this.images.smallImage.uri,
      lockedDescription = this.lockedDescription,
      name = this.name
  )
}
