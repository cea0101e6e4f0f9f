package app.userprofile

/** A reward of the loyalty programme as the programme's screen lists it: its tier (name, points that reach it), its short and full text. */
data class LoyaltyReward(
    val tierName: String,
    val tierThreshold: Int,
    val text: String,
    val textFull: String,
)
