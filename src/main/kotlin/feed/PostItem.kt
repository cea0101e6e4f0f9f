package feed

import exploration.ImagePlaceholderType
import exploration.TopDisplayTemplate

/** A feed entry shown with an image: its URL (null shows the placeholder), the display template and the placeholder type. */
interface PostItem {
    val imageUrl: String?
    val template: TopDisplayTemplate
    val imagePlaceholderType: ImagePlaceholderType
}
