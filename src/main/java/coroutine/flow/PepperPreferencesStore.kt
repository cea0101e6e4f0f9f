/*
 * Wraps a PepperUserActivityTracker in one public read-only property.
 */
package coroutine.flow

import app.account.session.PepperUserActivityTracker

class PepperPreferencesStore(val pepperPreferencesLocalStore: PepperUserActivityTracker)
