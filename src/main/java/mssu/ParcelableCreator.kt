/*
 * Rebuilds many unrelated Parcelable types from a Parcel through one Parcelable.Creator. The type
 * is chosen by parcelType, which is fixed when the creator is constructed. Branches 0 to 8 and 16
 * to 27 read values by position, in the exact order the writer put them. Branches 9 to 15, branch
 * 28 and the fallback instead walk tagged fields up to an end position, keeping defaults for
 * absent ids and skipping unknown ones. Several branches hand nested data to other creators such
 * as Destination.CREATOR and the report step creators. newArray uses the same parcelType, and any
 * number outside 0 to 28 selects StringToIntConverter in both methods.
 */
package mssu

import display.model.DealType

import app.validation.ReportInfoValue

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.app.PendingIntent

import coil.memory.MemoryCache

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.server.converter.zac
import com.google.android.gms.common.zzo
import com.google.android.gms.common.zzq
import com.google.android.gms.common.zzs
import com.pelnono.apps.android.api.content.RichContentHolder
import com.pelnono.apps.android.presentation.submissionform.DrareRenUserData
import com.pelnono.presentation.model.Destination
import com.pelnono.presentation.mssu.model.SignupConfirmationScreen
import com.pelnono.presentation.mssu.model.SignupEmailAlreadyExistsScreen
import com.pelnono.presentation.mssu.model.SignupEmailPromptScreen
import com.pelnono.presentation.mssu.model.SignupPasswordPromptScreen
import com.pelnono.presentation.mssu.model.SignupRegulationAcceptanceScreen
import com.pelnono.presentation.mssu.model.SignupStartScreen
import com.pelnono.presentation.mssu.model.SignupUsernamePromptScreen
import com.pelnono.presentation.mssu.model.SocialSignupUsernamePromptScreen
import com.pelnono.presentation.report.AdditionalReportInfoForm
import com.pelnono.presentation.report.CancelReportParcelable
import com.pelnono.presentation.report.CommentOriginParcelable
import com.pelnono.presentation.report.FirstScreenParcelable
import com.pelnono.presentation.report.LoadingParcelable
import com.pelnono.presentation.report.OneStepCommentReportOptionParcelable
import com.pelnono.presentation.report.OneStepThreadReportOptionParcelable
import com.pelnono.presentation.report.ReportScreenNavigationParcelable
import com.pelnono.presentation.report.ReportSentParcelable
import com.pelnono.presentation.report.ReportStepParcelable.SendStep
import com.pelnono.presentation.report.ThreadOriginParcelable
import com.pelnono.presentation.submissionform.model.CategoryValue
import com.pelnono.presentation.submissionform.model.CountryValue
import com.pelnono.presentation.submissionform.model.DiscountTypeIndex
import com.pelnono.presentation.thread.ThreadType

import parcel.ImageOptions

import reporting.CommentReportOption
import reporting.ThreadReportOption

import action.ReportInfoAction

class ParcelableCreator<T>(@JvmField val parcelType: Int) : Parcelable.Creator<T> {

  // In the field-based branches the low 16 bits of each header hold the field id.
  @Suppress("UNCHECKED_CAST")
  override fun createFromParcel(parcel: Parcel): T {
    // A Parcel carries no field names, so the positional branches must read in the writer's order.
    // Reading one value too many or too few shifts every value after it.
    when (parcelType) {
      0 -> {
        val signupStep = parcel.readString()
        val submittedEmail = parcel.readString()
        val autoFilledUsername = parcel.readString()
        val condition1Text = parcel.readString()
        val condition2Text = parcel.readString()
        // Each flag becomes true for any nonzero int, so 1 and -1 both give true and only 0 gives
        // false.
        val isCondition1CheckboxChecked: Boolean = parcel.readInt() != 0
        val isCondition2CheckboxChecked: Boolean = parcel.readInt() != 0
        return SignupConfirmationScreen(
          signupStep,
          submittedEmail,
          autoFilledUsername,
          condition1Text,
          condition2Text,
          isCondition1CheckboxChecked,
          isCondition2CheckboxChecked
        ) as T
      }
      // Kotlin evaluates arguments left to right, so the four readString calls consume the parcel
      // in constructor-parameter order.
      1 -> {
        return SignupEmailAlreadyExistsScreen(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString()
        ) as T
      }
      2 -> {
        return SignupEmailPromptScreen(parcel.readString(), parcel.readString(), parcel.readString()) as T
      }
      3 -> {
        return SignupPasswordPromptScreen(parcel.readString(), parcel.readString(), parcel.readString()) as T
      }
      // Both Destination values are read in place through Destination.CREATOR between the strings.
      // Each must consume its whole layout before the following string is read.
      4 -> {
        return SignupRegulationAcceptanceScreen(
          parcel.readString(),
          parcel.readString(),
          Destination.CREATOR.createFromParcel(parcel),
          parcel.readString(),
          Destination.CREATOR.createFromParcel(parcel),
          parcel.readString(),
          parcel.readString()
        ) as T
      }
      5 -> {
        // The int is read only to move past it. The result is the SignupStartScreen object itself,
        // so no new instance is made.
        parcel.readInt()
        return SignupStartScreen as T
      }
      6 -> {
        // The fourth argument is guarded by a presence flag. Ints 1, 42, 7 give 42 and then 7 for
        // the last argument. Ints 0, 7 give null and 7, because no value is read after a zero
        // flag.
        return SignupUsernamePromptScreen(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readInt()
        ) as T
      }
      7 -> {
        // Same layout as the username prompt, but with four strings before the flagged int.
        return SocialSignupUsernamePromptScreen(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcel.readInt()
        ) as T
      }
      8 -> {
        // The double-bang throws NullPointerException if the text, or any key or value below, was
        // written as null.
        val text = parcel.readString()!!
        val len = parcel.readInt()
        // len is both the entry count and the initial capacity. A negative len makes LinkedHashMap
        // throw IllegalArgumentException before the loop runs. Zero gives an empty map.
        val extras = LinkedHashMap<String, String>(len)
        for (i in 0 until len) {
          val key = parcel.readString()!!
          val value = parcel.readString()!!
          // LinkedHashMap keeps the read order. A repeated key keeps its first position but takes
          // the later value.
          extras[key] = value
        }
        return MemoryCache.Key(text, extras) as T
      }
      9 -> {
        var versionCode = 0
        var extensionType = 0
        var bundle: Bundle? = null
        // end marks where this object's fields stop. Each pass reads one header and then that
        // field. The loop ends only because every read or skip call advances dataPosition.
        val end = ImageOptions.readObjectEnd(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          // Ids 1 to 3 fill version code, extension type and bundle. Ids that never appear leave
          // 0, 0 and null, and fields may arrive in any order.
          when (header and 0xffff) {
            1 -> versionCode = ImageOptions.readInt(parcel, header)
            2 -> extensionType = ImageOptions.readInt(parcel, header)
            3 -> bundle = ImageOptions.readBundle(parcel, header)
            else -> ImageOptions.skipField(parcel, header)
          }
        }
        // ensureAtEnd receives the same end once the loop has stopped, so it sees the final
        // position after all fields.
        ImageOptions.ensureAtEnd(parcel, end)
        return GoogleSignInOptionsExtensionParcelable(
          versionCode, extensionType, bundle
        ) as T
      }
      10 -> {
        var accountName: String? = null
        var signInOptions: GoogleSignInOptions? = null
        val end = ImageOptions.readObjectEnd(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          // Only ids 2 and 5 are mapped here. Id 1 or any other id goes to skipField, and an
          // absent id 2 leaves the account name null.
          when (header and 0xffff) {
            2 -> accountName = ImageOptions.readString(parcel, header)
            // readParcelable's result is cast to the nullable GoogleSignInOptions?, so a missing
            // or null entry leaves signInOptions null.
            5 -> signInOptions =
                (ImageOptions.readParcelable(
                  parcel, header,
                  GoogleSignInOptions.CREATOR
                ) as GoogleSignInOptions?)
            else -> ImageOptions.skipField(parcel, header)
          }
        }
        ImageOptions.ensureAtEnd(parcel, end)
        return SignInConfiguration(accountName, signInOptions) as T
      }
      // Defaults of 0, 0, null and null stand in for any of ids 1 to 4 that the parcel lacks.
      11 -> {
        var statusCode = 0
        var errorCode = 0
        var resolution: PendingIntent? = null
        var message: String? = null
        val end = ImageOptions.readObjectEnd(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header and 0xffff) {
            1 -> statusCode = ImageOptions.readInt(parcel, header)
            2 -> errorCode = ImageOptions.readInt(parcel, header)
            // The PendingIntent is rebuilt through PendingIntent.CREATOR, and the cast keeps it
            // nullable.
            3 -> resolution = (ImageOptions.readParcelable(
              parcel, header,
              PendingIntent.CREATOR
            ) as PendingIntent?)
            4 -> message = ImageOptions.readString(parcel, header)
            else -> ImageOptions.skipField(parcel, header)
          }
        }
        ImageOptions.ensureAtEnd(parcel, end)
        return ConnectionResult(statusCode, errorCode, resolution, message) as T
      }
      // The constructor order differs from the id order. Id 2 (int) goes first, id 3 (long,
      // default -1) second and id 1 (string) last. A parcel holding only id 1 = "x" yields
      // Feature(0, -1, "x").
      12 -> {
        var name: String? = null
        var version = 0
        var versionMajor = -1L
        val end = ImageOptions.readObjectEnd(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header and 0xffff) {
            1 -> name = ImageOptions.readString(parcel, header)
            2 -> version = ImageOptions.readInt(parcel, header)
            3 -> versionMajor = ImageOptions.readLong(parcel, header)
            else -> ImageOptions.skipField(parcel, header)
          }
        }
        ImageOptions.ensureAtEnd(parcel, end)
        return Feature(version, versionMajor, name) as T
      }
      13 -> {
        var packageNames: String? = null
        var assets = false
        var requireAuthorization = false
        var idTokenNonce: IBinder? = null
        var forceCodeForRefreshToken = false
        var androidClientId = false
        // Ids 1 to 6 are a string, two booleans, a binder and two more booleans. They are passed
        // to zzo in id order, and absent ones stay null or false.
        val end = ImageOptions.readObjectEnd(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header and 0xffff) {
            1 -> packageNames = ImageOptions.readString(parcel, header)
            2 -> assets = ImageOptions.readBoolean(parcel, header)
            3 -> requireAuthorization = ImageOptions.readBoolean(parcel, header)
            4 -> idTokenNonce = ImageOptions.readBinder(parcel, header)
            5 -> forceCodeForRefreshToken = ImageOptions.readBoolean(parcel, header)
            6 -> androidClientId = ImageOptions.readBoolean(parcel, header)
            else -> ImageOptions.skipField(parcel, header)
          }
        }
        ImageOptions.ensureAtEnd(parcel, end)
        return zzo(
          packageNames, assets, requireAuthorization,
          idTokenNonce, forceCodeForRefreshToken, androidClientId
        ) as T
      }
      // Go by the ids, not the variable names: id 1 is a boolean, id 2 a string, and ids 3 and 4
      // are ints. zzq receives them as id 3, id 4, id 2, id 1, so a parcel holding only id 1 =
      // true gives zzq(0, 0, null, true).
      14 -> {
        var status: String? = null
        var imageHash = 0
        var versionCode = false
        var targetSdk = 0
        val end = ImageOptions.readObjectEnd(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header and 0xffff) {
            1 -> versionCode = ImageOptions.readBoolean(parcel, header)
            2 -> status = ImageOptions.readString(parcel, header)
            3 -> targetSdk = ImageOptions.readInt(parcel, header)
            4 -> imageHash = ImageOptions.readInt(parcel, header)
            else -> ImageOptions.skipField(parcel, header)
          }
        }
        ImageOptions.ensureAtEnd(parcel, end)
        return zzq(targetSdk, imageHash, status, versionCode) as T
      }
      // Ids 1 to 4 are a string, a binder and two booleans. They are passed to zzs in id order,
      // and absent ones stay null or false.
      15 -> {
        var packageName: String? = null
        var extensionBytes: IBinder? = null
        var forceRefresh = false
        var batchApiCall = false
        val end = ImageOptions.readObjectEnd(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header and 0xffff) {
            1 -> packageName = ImageOptions.readString(parcel, header)
            2 -> extensionBytes = ImageOptions.readBinder(parcel, header)
            3 -> forceRefresh = ImageOptions.readBoolean(parcel, header)
            4 -> batchApiCall = ImageOptions.readBoolean(parcel, header)
            else -> ImageOptions.skipField(parcel, header)
          }
        }
        ImageOptions.ensureAtEnd(parcel, end)
        return zzs(packageName, extensionBytes, forceRefresh, batchApiCall) as T
      }
      // Twenty-one values are read by position. Nested Parcelables are loaded with
      // DrareRenUserData's class loader, which must be able to resolve the class names written
      // before them. DealType is rebuilt by name: a null name throws NullPointerException and an
      // unknown one IllegalArgumentException.
      16 -> {
        // Each list is count-prefixed. List(n) runs its lambda n times in order, so count 2
        // followed by longs 5 and 9 gives [5, 9], and count 0 gives an empty list. The two
        // nullable longs near the end use a presence flag: 0 gives null with nothing more read,
        // while nonzero is followed by the long.
        return DrareRenUserData(
          parcel.readParcelable<ThreadType>(DrareRenUserData::class.java.classLoader),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          DealType.valueOf(parcel.readString()!!),
          parcel.readInt() != 0,
          parcel.readString(),
          parcel.readParcelable<CountryValue>(DrareRenUserData::class.java.classLoader),
          parcel.readParcelable<DiscountTypeIndex>(DrareRenUserData::class.java.classLoader),
          List(parcel.readInt()) { parcel.readLong() },
          parcel.readInt(),
          parcel.readString(),
          parcel.readString(),
          List(parcel.readInt()) { parcel.readParcelable(DrareRenUserData::class.java.classLoader) },
          parcel.readParcelable<RichContentHolder>(DrareRenUserData::class.java.classLoader),
          if (parcel.readInt() == 0) null else parcel.readLong(),
          if (parcel.readInt() == 0) null else parcel.readLong(),
          parcel.readParcelable<CategoryValue>(DrareRenUserData::class.java.classLoader)
        ) as T
      }
      17 -> {
        // The enum is read by name and the flag is true when nonzero. If readSerializable yields
        // null, the cast to the non-null ReportInfoAction throws NullPointerException.
        return AdditionalReportInfoForm(
          ReportInfoValue.valueOf(parcel.readString()!!),
          parcel.readInt() != 0,
          parcel.readSerializable() as ReportInfoAction
        ) as T
      }
      18 -> {
          // The int is read only to move past it before returning the CancelReportParcelable
          // object.
          parcel.readInt()
          return CancelReportParcelable as T
      }
      19 -> {
        // Two longs, taken in constructor order.
        return CommentOriginParcelable(
          parcel.readLong(),
          parcel.readLong()
        ) as T
      }
      20 -> {
        // A count followed by that many nested Parcelables, each read with FirstScreenParcelable's
        // class loader. The element type is inferred from the constructor.
        return FirstScreenParcelable(List(parcel.readInt()) {
          parcel.readParcelable(FirstScreenParcelable::class.java.classLoader)
        }) as T
      }
      21 -> {
        // readParcelable expects a class name first and returns null when null was written.
        return LoadingParcelable(parcel.readParcelable<ReportScreenNavigationParcelable>(
          LoadingParcelable::class.java.classLoader)) as T
      }
      22 -> {
        // The option name comes first. The step's fields are then read in place through its
        // CREATOR, without the class name that readParcelable would expect. The writer must
        // therefore have written the step directly.
        return OneStepCommentReportOptionParcelable(
          CommentReportOption.valueOf(parcel.readString()!!),
          SendStep.SendCommentReportStep.CREATOR.createFromParcel(parcel)
        ) as T
      }
      23 -> {
        // Same layout as the comment option, using the thread report enum and the thread step.
        return OneStepThreadReportOptionParcelable(
          ThreadReportOption.valueOf(parcel.readString()!!),
          SendStep.SendThreadReportStep.CREATOR.createFromParcel(parcel)
        ) as T
      }
      24 -> {
          // The int is read only to move past it before returning the ReportSentParcelable object.
          parcel.readInt()
          return ReportSentParcelable as T
      }
      25 -> {
        // The enum name must be non-null and valid for valueOf. The second string may be null.
        return SendStep.SendCommentReportStep(
          CommentReportOption.valueOf(parcel.readString()!!),
          parcel.readString()
        ) as T
      }
      26 -> {
        return SendStep.SendThreadReportStep(
          ThreadReportOption.valueOf(parcel.readString()!!),
          parcel.readString()
        ) as T
      }
      27 -> {
        // A single long is the only field.
        return ThreadOriginParcelable(
          parcel.readLong()
        ) as T
      }
      28 -> {
        var version = 0
        var fastJsonResponse: StringToIntConverter? = null
        val end = ImageOptions.readObjectEnd(parcel)
        while (parcel.dataPosition() < end) {
          val header = parcel.readInt()
          when (header and 0xffff) {
            1 -> version = ImageOptions.readInt(parcel, header)
            // The converter is rebuilt through StringToIntConverter.CREATOR. zaa receives (id 1,
            // id 2), with 0 and null when they are absent.
            2 -> fastJsonResponse = (ImageOptions.readParcelable(
              parcel, header,
              StringToIntConverter.CREATOR
            ) as StringToIntConverter?)
            else -> ImageOptions.skipField(parcel, header)
          }
        }
        ImageOptions.ensureAtEnd(parcel, end)
        return zaa(version, fastJsonResponse) as T
      }
    }
    // Unmarshaling for StringToIntConverter
    var version = 0
    // This code is reached only when no branch matched, so every parcelType outside 0 to 28,
    // negatives included, is decoded this way.
    val end = ImageOptions.readObjectEnd(parcel)
    var fastJsonResponse: ArrayList<zac>? = null
    while (parcel.dataPosition() < end) {
      val header = parcel.readInt()
      when (header and 0xffff) {
        1 -> version = ImageOptions.readInt(parcel, header)
        // Id 2 is a typed list of zac read through zac.CREATOR. Note that the constructor takes
        // the list before the int.
        2 -> fastJsonResponse = ImageOptions.readTypedList(
          parcel, header,
          zac.CREATOR
        )
        else -> ImageOptions.skipField(parcel, header)
      }
    }
    ImageOptions.ensureAtEnd(parcel, end)
    return StringToIntConverter(fastJsonResponse, version) as T
  }

  /**
   * For each parcelType this must pick the same class that createFromParcel builds, including the
   * StringToIntConverter fallback. Arrays are created with the concrete element class and then
   * cast unchecked to Array<T>.
   */
  @Suppress("UNCHECKED_CAST")
  override fun newArray(size: Int): Array<out T?> {
    return when (parcelType) {
      0 -> arrayOfNulls<SignupConfirmationScreen>(size) as Array<T>
      1 -> arrayOfNulls<SignupEmailAlreadyExistsScreen>(size) as Array<T>
      2 -> arrayOfNulls<SignupEmailPromptScreen>(size) as Array<T>
      3 -> arrayOfNulls<SignupPasswordPromptScreen>(size) as Array<T>
      4 -> arrayOfNulls<SignupRegulationAcceptanceScreen>(size) as Array<T>
      // SignupStartScreen is a Kotlin object, yet the array still has size null slots typed to it.
      5 -> arrayOfNulls<SignupStartScreen>(size) as Array<T>
      6 -> arrayOfNulls<SignupUsernamePromptScreen>(size) as Array<T>
      7 -> arrayOfNulls<SocialSignupUsernamePromptScreen>(size) as Array<T>
      8 -> arrayOfNulls<MemoryCache.Key>(size) as Array<T>
      9 -> arrayOfNulls<GoogleSignInOptionsExtensionParcelable>(size) as Array<T>
      10 -> arrayOfNulls<SignInConfiguration>(size) as Array<T>
      11 -> arrayOfNulls<ConnectionResult>(size) as Array<T>
      12 -> arrayOfNulls<Feature>(size) as Array<T>
      13 -> arrayOfNulls<zzo>(size) as Array<T>
      14 -> arrayOfNulls<zzq>(size) as Array<T>
      15 -> arrayOfNulls<zzs>(size) as Array<T>
      16 -> arrayOfNulls<DrareRenUserData>(size) as Array<T>
      17 -> arrayOfNulls<AdditionalReportInfoForm>(size) as Array<T>
      18 -> arrayOfNulls<CancelReportParcelable>(size) as Array<T>
      19 -> arrayOfNulls<CommentOriginParcelable>(size) as Array<T>
      20 -> arrayOfNulls<FirstScreenParcelable>(size) as Array<T>
      21 -> arrayOfNulls<LoadingParcelable>(size) as Array<T>
      22 -> arrayOfNulls<OneStepCommentReportOptionParcelable>(size) as Array<T>
      23 -> arrayOfNulls<OneStepThreadReportOptionParcelable>(size) as Array<T>
      24 -> arrayOfNulls<ReportSentParcelable>(size) as Array<T>
      25 -> arrayOfNulls<SendStep.SendCommentReportStep>(size) as Array<T>
      26 -> arrayOfNulls<SendStep.SendThreadReportStep>(size) as Array<T>
      27 -> arrayOfNulls<ThreadOriginParcelable>(size) as Array<T>
      // zaa is matched here; every unmatched number falls to StringToIntConverter, mirroring
      // createFromParcel.
      28 -> arrayOfNulls<zaa>(size) as Array<T>
      else -> arrayOfNulls<StringToIntConverter>(size) as Array<T>
    }
  }
}
