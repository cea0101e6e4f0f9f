/*
 * isValid checks the two enum-backed strings that toData later resolves, and logs the id when the
 * check fails; toData maps the representation onto the app's Display model.
 */
package com.pelnono.network.apirepresentation

import app.displaybanner.Display
import exploration.TopDisplayTemplate
import exploration.ImagePlaceholderType
import app.threaddetail2.Logger
import app.logging.LogCategory

internal fun HeaderBannerTagDisplayApiRepresentation.isValid(): Boolean {
  // A missing placeholder type counts as valid, while one that is present must be known to
  // ImagePlaceholderType.
  val isImagePlaceholderTypeValid =
      imagePlaceholderType?.let { ImagePlaceholderType.isKnown(it) } ?: true
  // template is non-null, so validity depends only on it equalling the value of some
  // TopDisplayTemplate entry.
  val isTemplateValid = TopDisplayTemplate.entries.any { it.value == template }
  val isValid = isImagePlaceholderTypeValid && isTemplateValid
  if (!isValid) {
    Logger.log(
        LogCategory.API_VALIDATOR,
        "HeaderBannerTagDisplayApiRepresentation",
        "Invalid header banner tag display: " +
          "header banner tag display id: $id, imagePlaceholderType: $imagePlaceholderType"
    )
  }
  return isValid
}

internal fun HeaderBannerTagDisplayApiRepresentation.toData(
        ) = Display(
    id = this.id,
    title = this.title,
    imageUrl = this.imageUrl,
    imagePlaceholderType = this.imagePlaceholderType?.let { ImagePlaceholderType.fromValue(it) },
    template = TopDisplayTemplate.findKindByValue(this.template)
)
