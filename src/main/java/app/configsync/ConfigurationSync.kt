/*
 * Builds one GET request for the configuration endpoint, parses the response into sync data, saves
 * it, and then records the per-section configuration tokens the server returned. performRequest
 * wires five section readers into a ConfigurationJsonReader, four of which write into one
 * SyncResult, sends the query with any stored reference hashes, and reads a whole-configuration
 * hash from a response header. After the response the order matters: the SyncResult is written to
 * the database, responseExtras is built, each section token is stored through the store methods,
 * and only then the overall token and the consent flag are applied. A malformed URL becomes
 * ErrorSyncableException, and any exception while saving and storing afterwards becomes
 * AfterOkSyncableException.
 */
package app.configsync

import app.api.ApiEndpoints

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.account.session.PepperPreferences
import app.api.HttpHeader
import app.api.PepperHttpClient
import app.feed.json.ConfigurationJsonReader
import app.feed.json.CountryJsonReader
import app.feed.json.ErrorPageThemeReader
import app.feed.json.LocationJsonReader
import app.feed.json.MultiTypeJsonReader
import app.feed.json.SyncResult
import app.headers.ConfigurationHashHeaderReader
import app.jsonformat.JsonFormatBuilder
import app.logging.ErrorReporter
import app.logging.LogCategory
import app.settings.SettingsPreferences
import app.sync.SyncableTask
import app.threaddetail2.Logger
import app.tracking.PepperAnalyticsConfigurator
import app.persist.SyncResultStore
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.workconfig.WorkRequests
import app.entity.BadgeDraft
import app.entity.SmileyDraft
import com.pelnono.apps.android.api.exception.AfterOkSyncableException
import com.pelnono.apps.android.api.exception.ErrorSyncableException
import com.pelnono.apps.android.app.PepperApplication
import com.pelnono.apps.android.backgroundjob.worker.SmileyDownloadWorker
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList

/**
 * Sync with API to get latest configurations.
 *
 */
public class ConfigurationSync : SyncableTask {
  /**
   * Response extras sent by API that need to be handled after saving the sync result in storage.
   */
  public var responseExtras: Bundle? = null
  /**
   * Reference hashes from the caller. Each non-empty one is sent as a query parameter, and none of
   * them is changed here.
   */
  public val locationHash: String?
  public val badgeHash: String?
  public val countryHash: String?
  public val bririniaHash: String?
  public val smileysHash: String?
  public var configurationToken: String? = null
  /**
   * Receives the enableWelrezoEvents flag parsed from the response, as the last step of a
   * successful save.
   */
  public val analyticsConfigurator: PepperAnalyticsConfigurator
  /**
   * Holds the stored section tokens. Each store method reads the old token from it and writes the
   * new one together with the current time.
   */
  public val preferences: PepperPreferences

  /**
   * localToken becomes smileysHash, and the other hashes keep their own names. Any of them may be
   * null or empty, which leaves that section's hash out of the query.
   */
  public constructor(context: Context, analyticsConfigurator: PepperAnalyticsConfigurator, preferences: PepperPreferences, localToken: String?, badgeHash: String?, locationHash: String?, countryHash: String?, bririniaHash: String?) : super(context) {
        this.analyticsConfigurator = analyticsConfigurator
        this.preferences = preferences
        smileysHash = localToken
        this.badgeHash = badgeHash
        this.locationHash = locationHash
        this.countryHash = countryHash
        this.bririniaHash = bririniaHash
    }

  /**
   * Returns 1 once the response was parsed, saved and all tokens were stored. No other value is
   * returned, since every failure path throws.
   */
  @Throws(AfterOkSyncableException::class, ErrorSyncableException::class)
  override fun performRequest(client: PepperHttpClient): Int {
    val syncResult = SyncResult()
    // The smiley and badge readers get fresh draft targets. The four section readers share
    // syncResult, so the single executeDatabaseOperation call below receives every parsed section
    // at once.
    val smileysJsonAdapter = MultiTypeJsonReader(context, syncResult, 1)
      .apply {
        target = SmileyDraft()
      }
    val badgeJsonAdapter = MultiTypeJsonReader(context, syncResult, 0)
      .apply {
        target = BadgeDraft()
    }
    val locationJsonAdapter = LocationJsonReader(context, syncResult)
    val countryJsonReader = CountryJsonReader(context, syncResult, true)
    val errorPageThemeJsonAdapter = ErrorPageThemeReader()
    // Reset to zero so that a positive count after the request means the response carried error
    // page theme fields. That count decides whether responseExtras is built.
    errorPageThemeJsonAdapter.fieldCount = 0
    val configurationJsonAdapter = ConfigurationJsonReader(smileysJsonAdapter, badgeJsonAdapter, locationJsonAdapter, countryJsonReader, errorPageThemeJsonAdapter)
    val configurationHashHeaderHandler = ConfigurationHashHeaderReader()
    // The client's shared buffer is cleared first, so no text from an earlier request ends up in
    // this URL.
    val stringBuilder = client.buffer
    stringBuilder.setLength(0)
    // The five include flags are always sent. For example, with only badgeHash set to abc, the
    // query ends in include_bririnia_configuration=true&badge_configuration_reference_hash=abc.
    stringBuilder.append(ApiEndpoints.restApi("https://www.deals.example/rest_api/v2/")).append("configuration").append('?').append("include_smileys").append('=').append("true").append('&').append("include_badges").append('=')
      .append("true")
      .append('&')
      .append("include_locations")
      .append('=')
      .append("true")
      .append('&')
      .append("include_countries")
      .append('=')
      .append("true")
      .append('&')
      .append("include_bririnia_configuration")
      .append('=')
      .append("true")
    // Each hash is added only when it is neither null nor empty, so a sync with no stored hashes
    // sends just the five include flags.
    if (!TextUtils.isEmpty(smileysHash)) {
      stringBuilder.append('&').append("smileys_configuration_reference_hash").append('=').append(smileysHash)
    }
    if (!TextUtils.isEmpty(badgeHash)) {
      stringBuilder.append('&').append("badge_configuration_reference_hash").append('=').append(badgeHash)
    }
    if (!TextUtils.isEmpty(locationHash)) {
      stringBuilder.append('&').append("location_configuration_reference_hash").append('=').append(locationHash)
    }
    if (!TextUtils.isEmpty(countryHash)) {
      stringBuilder.append('&').append("country_configuration_reference_hash").append('=').append(countryHash)
    }
    if (!TextUtils.isEmpty(bririniaHash)) {
      stringBuilder.append('&').append("bririnia_configuration_reference_hash").append('=').append(bririniaHash)
    }
    try {
      // The URL text is taken before the tracker reuses the same builder.
      val url = stringBuilder.toString()
      // Holds two headers: the JSON-format header built in the reused buffer, and
      // Pepper-Include-Configuration-Hash set to true, which pairs with
      // configurationHashHeaderHandler reading the hash back.
      val headers = ArrayList<HttpHeader>(2)
      val tracker = JsonFormatBuilder(stringBuilder)
      tracker.appendParam("event", "list")
      tracker.appendParam("badge", "full")
      tracker.appendMessageWithCode()
      headers.add(tracker.createJsonFormat())
      headers.add(HttpHeader("Pepper-Include-Configuration-Hash", "true"))
      // The JSON body goes to configurationJsonAdapter and the response headers go to
      // configurationHashHeaderHandler. Both are read only after this call returns.
      client.sendGetWithListener(URL(url), configurationJsonAdapter, headers.toTypedArray(), configurationHashHeaderHandler)
    } catch (e: MalformedURLException) {
      // Only a malformed URL is turned into ErrorSyncableException here. Other exceptions from the
      // client propagate unchanged.
      throw ErrorSyncableException(e)
    }
    // Everything after the response is wrapped, so any failure here, including one from a token
    // handler, surfaces as AfterOkSyncableException and skips the remaining steps.
    val statusCode = try {
        val settingsPreferences = SettingsPreferences(context, 3)
        // The overall token is replaced only when the header gave a non-empty hash. Otherwise
        // configurationToken keeps what it held before, which is null on a fresh instance.
        if (!TextUtils.isEmpty(configurationHashHeaderHandler.configurationHash)) {
          configurationToken = configurationHashHeaderHandler.configurationHash
        }
        // The sync result is saved before the token handlers run, and responseExtras must be
        // filled before the bririnia handler reads the image URI from it.
        SyncResultStore.executeDatabaseOperation(PepperApplication.databaseStatic, syncResult)
        if (errorPageThemeJsonAdapter.fieldCount > 0) {
          responseExtras = Bundle().apply { errorPageThemeJsonAdapter.fillBundle(this) }
        }
        val bririniaConfigurationToken = configurationJsonAdapter.bririniaConfigurationHash
        val locationConfigurationToken = configurationJsonAdapter.locationConfigurationHash
        val countryConfigurationToken = configurationJsonAdapter.countryConfigurationHash
        val smileysConfigurationToken = configurationJsonAdapter.smileysConfigurationHash
        val badgeConfigurationToken = configurationJsonAdapter.badgeConfigurationHash
        // Sections are stored in the fixed order country, location, bririnia, smileys, badge. An
        // empty token leaves that section's stored token untouched, while an exception in one
        // handler stops the handlers after it.
        storeCountryConfigurationToken(preferences = preferences, countryConfigurationToken = countryConfigurationToken)
        storeLocationConfigurationToken(preferences = preferences, locationConfigurationToken = locationConfigurationToken)
        storeBririniaConfigurationToken(preferences = preferences, mascotPreferences = settingsPreferences, remoteToken = bririniaConfigurationToken, responseExtras = responseExtras)
        storeSmileysConfigurationToken(preferences = preferences, remoteToken = smileysConfigurationToken)
        storeBadgeConfigurationToken(preferences = preferences, badgeConfigurationToken = badgeConfigurationToken)
        // The overall token and its save time are written only when a non-empty token exists, and
        // only after every section token, so an earlier failure leaves the previously stored
        // overall token in place.
        if (!TextUtils.isEmpty(configurationToken)) {
          preferences.createPepperStore().apply {
            editor.putString("pepper_configuration_token", configurationToken)
              .putLong("pepper_configuration_token_date", System.currentTimeMillis())
            apply()
          }
        }
        analyticsConfigurator.setUserGdprConsent(configurationJsonAdapter.enableWelrezoEvents)
        1
      } catch (exception: Exception) {
        throw AfterOkSyncableException(exception)
      }
    return statusCode
  }

  /**
   * Unlike the companion methods, this one is not static, because it needs context to reach
   * WorkManager. A null or empty token returns before preferences is used, so a null preferences
   * only fails for a non-empty token.
   */
  public fun storeSmileysConfigurationToken(preferences: PepperPreferences?, remoteToken: String?) {
    if (TextUtils.isEmpty(remoteToken)) {
      return
    }
    val oldSmileysConfigurationToken = preferences!!.preferences.getString("pepper_smileys_configuration_token", null)
    Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleSmileysConfigurationToken()    smileysConfigurationToken = $remoteToken", null)
    Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleSmileysConfigurationToken() oldSmileysConfigurationToken = $oldSmileysConfigurationToken", null)
    preferences.createPepperStore().apply {
      editor.putString("pepper_smileys_configuration_token", remoteToken)
        .putLong("pepper_smileys_configuration_token_date", System.currentTimeMillis())
      apply()
    }
    // A changed token schedules a smiley download, and so does the first token when nothing was
    // stored yet and the old value is null. An unchanged token only refreshes the saved time.
    if (remoteToken != oldSmileysConfigurationToken) {
      val workQueue = WorkManager.getInstance(context.applicationContext)
      val smileyWorkRequest = OneTimeWorkRequest.Builder(SmileyDownloadWorker::class.java)
      WorkRequests.configure(smileyWorkRequest)
      // Under KEEP, a new request is dropped rather than queued or swapped in while a smiley
      // download with this unique name is still pending.
      workQueue.enqueueUniqueWork("smiley download", ExistingWorkPolicy.KEEP, smileyWorkRequest.build())
    }
  }

  companion object {
    @JvmStatic
    public fun storeBadgeConfigurationToken(preferences: PepperPreferences?, badgeConfigurationToken: String?) {
      if (TextUtils.isEmpty(badgeConfigurationToken)) {
        return
      }
      val oldBadgeConfigurationToken = preferences!!.preferences.getString("pepper_badge_configuration_token", null)
      Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleLocationConfigurationToken()    badgeConfigurationToken = $badgeConfigurationToken", null)
      Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleLocationConfigurationToken() oldBadgeConfigurationToken = $oldBadgeConfigurationToken", null)
      preferences.createPepperStore().apply {
        editor.putString("pepper_badge_configuration_token", badgeConfigurationToken)
          .putLong("pepper_badge_configuration_token_date", System.currentTimeMillis())
        apply()
      }
    }

    @JvmStatic
    public fun storeCountryConfigurationToken(preferences: PepperPreferences?, countryConfigurationToken: String?) {
      if (TextUtils.isEmpty(countryConfigurationToken)) {
        return
      }
      val oldCountryConfigurationToken = preferences!!.preferences.getString("pepper_country_configuration_token", null)
      Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleCountryConfigurationToken()    countryConfigurationToken = $countryConfigurationToken", null)
      Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleCountryConfigurationToken() oldCountryConfigurationToken = $oldCountryConfigurationToken", null)
      preferences.createPepperStore().apply {
        putCountryToken(System.currentTimeMillis(), countryConfigurationToken!!)
        apply()
      }
    }

    @JvmStatic
    public fun storeLocationConfigurationToken(preferences: PepperPreferences?, locationConfigurationToken: String?) {
      if (TextUtils.isEmpty(locationConfigurationToken)) {
        return
      }
      val oldLocationConfigurationToken = preferences!!.preferences.getString("pepper_location_configuration_token", null)
      Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleLocationConfigurationToken()    locationConfigurationToken = $locationConfigurationToken", null)
      Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleLocationConfigurationToken() oldLocationConfigurationToken = $oldLocationConfigurationToken", null)
      preferences.createPepperStore().apply {
        putLocationToken(System.currentTimeMillis(), locationConfigurationToken!!)
        apply()
      }
    }

    /**
     * The literal token NO_BRIRINIA clears the stored mascot_image_uri, and any other non-empty
     * token may set it from responseExtras. In both cases the token itself is saved with the
     * current time, while the mascot URI goes to mascotPreferences.
     */
    @JvmStatic
    public fun storeBririniaConfigurationToken(preferences: PepperPreferences?, mascotPreferences: SettingsPreferences?, remoteToken: String?, responseExtras: Bundle?) {
      if (TextUtils.isEmpty(remoteToken)) {
        return
      }
      val oldBririniaConfigurationToken = preferences!!.preferences.getString("pepper_bririnia_configuration_token", null)
      Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleBririniaConfigurationToken()    bririniaConfigurationToken = $remoteToken", null)
      Logger.log(LogCategory.LEGACY_JAVA, "GetConfigurationSync", "handleBririniaConfigurationToken() oldBririniaConfigurationToken = $oldBririniaConfigurationToken", null)
      val isNoBririnia = "NO_BRIRINIA" == remoteToken
      val sharedPreferences = mascotPreferences!!.preferences
      if (isNoBririnia) {
        // Exceptions in this branch are reported and swallowed, so performRequest goes on with the
        // smileys and badge tokens. In the other branch they propagate and become
        // AfterOkSyncableException.
        try {
          sharedPreferences.edit().remove("mascot_image_uri").apply()
          preferences.createPepperStore().apply {
            editor.putString("pepper_bririnia_configuration_token", remoteToken)
              .putLong("pepper_bririnia_configuration_token_date", System.currentTimeMillis())
            apply()
          }
        } catch (exception: Exception) {
          ErrorReporter.report(exception)
        }
      } else {
        // With no responseExtras, the stored mascot_image_uri is left as it was. With extras that
        // lack the key, getString gives null, and putString with null removes the entry.
        if (responseExtras != null) {
          sharedPreferences.edit().apply {
            putString("mascot_image_uri", responseExtras.getString("mascot_image_uri"))
            apply()
          }
        }
        preferences.createPepperStore().apply {
          editor.putString("pepper_bririnia_configuration_token", remoteToken)
            .putLong("pepper_bririnia_configuration_token_date", System.currentTimeMillis())
          apply()
        }
      }
    }
  }
}
