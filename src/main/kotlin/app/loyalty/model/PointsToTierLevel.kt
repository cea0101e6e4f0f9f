package app.loyalty.model

/**
 * What a tier card of the loyalty program says about the points to its level: the tier is
 * unlocked, or locked until the points it requires are reached.
 */
interface PointsToTierLevel
