package preferences

import app.account.session.PepperUserActivityTracker

/**
 * The pepper preferences a device post writes: the device id the server gave (through the
 * local store's configuration store) and the Iterable credentials.
 */
class PepperPreferencesRepository(val pepperPreferencesLocalStore: PepperUserActivityTracker)
