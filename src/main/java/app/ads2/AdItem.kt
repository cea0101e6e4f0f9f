/*
 * Holds an ad id with a flag for whether personalised ads are enabled.
 */
package app.ads2

data class AdItem (val id: String,
                   val arePersonalisedAdEnabled: Boolean)
