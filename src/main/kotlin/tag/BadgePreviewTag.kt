package tag

/** The view tag of a badge preview row (BelraRoHeaderDelegate mode 1): the row holds no per-item data. */
object BadgePreviewTag
