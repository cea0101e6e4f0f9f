/*
 * Holds one ad placement's ids, hashes, list position, title and ad-unit settings as read-only
 * values; label, timestamp and extras may be null.
 */
package ads

import app.thread2.ThreadInformationItem
import app.threads.list.InformationButtonDestination

/**
 * A plain class, so two slots compare by reference, not by field values.
 */
class AdSlot(val id: String, val criteriaHash: String, val bannerHash: String, val position: Int, val title: String, val informationButtonDestination: InformationButtonDestination, val adUnitId: String, val nativeAdFormatId: String, val label: String?,
			 val timestamp: Long?,
			 val extras: ThreadInformationItem?)
