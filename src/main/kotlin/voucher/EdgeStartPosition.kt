package voucher

/**
 * Where a card edge's cutout was drawn: its position along the edge and its length, in pixels.
 */
data class EdgeStartPosition(val position: Int, val length: Int)
