/*
 * Wraps a PostDeviceStore in one public read-only property.
 */
package coroutine.flow

import app.account.session.PostDeviceStore

class PostDevicePreferencesStore(val postDevicePreferencesLocalStore: PostDeviceStore)
