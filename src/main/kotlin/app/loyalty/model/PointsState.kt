package app.loyalty.model

/**
 * A card of the loyalty contribution section: the points earned ([Points]) or a message when
 * there are none ([NoPoints]).
 */
interface PointsState
