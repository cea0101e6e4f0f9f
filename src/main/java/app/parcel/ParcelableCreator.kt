/*
 * Rebuilds objects from a Parcel for one of 29 kinds, chosen by the type number fixed when the
 * creator is built; any other number falls back to a shared LoginStartScreen instance after
 * reading one int. Most kinds are read as a section: ParcelReader.readHeader gives the section's
 * end position, a loop reads one field header at a time and dispatches on its id to a typed
 * ParcelReader call, unknown ids are skipped, and the position is checked against the end before
 * the constructor runs. The kinds for WelrezoRecommendationId, OcularContext and the Login screens
 * are read instead as plain values in a fixed order, with no ids. newArray uses the same type
 * numbers, so a number added or moved in one method must be matched in the other.
 */
package app.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData
import com.google.android.gms.auth.api.accounttransfer.zzs
import com.google.android.gms.auth.api.accounttransfer.zzu
import com.google.android.gms.auth.api.accounttransfer.zzw
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdToken
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.auth.api.proxy.ProxyRequest
import com.google.android.gms.auth.api.proxy.ProxyResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.pelnono.analytics.model.OcularContext
import com.pelnono.presentation.model.id.WelrezoRecommendationId
import com.pelnono.presentation.mssu.model.LoginConfirmationScreen
import com.pelnono.presentation.mssu.model.LoginEmailUsernamePromptScreen
import com.pelnono.presentation.mssu.model.LoginForgotPasswordScreen
import com.pelnono.presentation.mssu.model.LoginPasswordPromptScreen
import com.pelnono.presentation.mssu.model.LoginResetPasswordConfirmationScreen
import com.pelnono.presentation.mssu.model.LoginStartScreen
import safeparcel.ParcelReader

class ParcelableCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position, which the caller must have set to the start of
     * this object; on success the position is left after what was read, so the next value can
     * follow. Fields absent from a section keep their defaults (null, 0, 0L or false), and a field
     * id seen twice keeps the value read last.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        when (type) {
            // Field 1 is an int and fields 2 to 6 are string lists; no presence set is kept here,
            // unlike the next two cases.
            0 -> {
                var field2: ArrayList<String>? = null
                var field3: ArrayList<String>? = null
                var field4: ArrayList<String>? = null
                var field5: ArrayList<String>? = null
                var field6: ArrayList<String>? = null
                // Despite the name, order holds a position: the end of this object's section, used
                // both as the loop bound and for the final check.
                val order = ParcelReader.readHeader(parcel)
                var value = 0
                // Each pass consumes exactly one field, header and body, so the loop moves forward
                // until the position reaches or passes order.
                while (parcel.dataPosition() < order) {
                    // The header int carries the field id and is passed whole to every read call
                    // below.
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> value = ParcelReader.readIntField(parcel, header)
                        '\u0002' -> field2 = ParcelReader.readList(parcel, header)
                        '\u0003' -> field3 = ParcelReader.readList(parcel, header)
                        '\u0004' -> field4 = ParcelReader.readList(parcel, header)
                        '\u0005' -> field5 = ParcelReader.readList(parcel, header)
                        '\u0006' -> field6 = ParcelReader.readList(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Runs after the loop with the section end; the loop by itself stops both at and
                // beyond order without telling the two apart.
                ParcelReader.ensureAtEnd(parcel, order)
                // The int from id 1 goes first, then the lists of ids 2 to 6 in id order.
                zzs(value, field2, field3, field4, field5, field6)
            }
            // Unlike most cases, this one records each id it reads in presentFields and hands the
            // set to zzu, so a field that was absent can be told apart from one written as 0 or
            // null.
            1 -> {
                var transferData: zzw? = null
                var field3: String? = null
                var field4: String? = null
                var field5: String? = null
                var value = 0
                val order = ParcelReader.readHeader(parcel)
                // ids of the fields that were present in the parcel
                val presentFields = HashSet<Int>()
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            value = ParcelReader.readIntField(parcel, header)
                            // Adding to a HashSet is idempotent, so a repeated id 1 leaves one
                            // entry while value takes the later read.
                            presentFields += 1
                        }
                        '\u0002' -> {
                            // The nested zzw is decoded by zzw.CREATOR from the bytes under this
                            // header; its fields are not read by this loop.
                            transferData = ParcelReader.createParcelable(parcel, header, zzw.CREATOR)
                            presentFields += 2
                        }
                        '\u0003' -> {
                            field3 = ParcelReader.createString(parcel, header)
                            presentFields += 3
                        }
                        '\u0004' -> {
                            field4 = ParcelReader.createString(parcel, header)
                            presentFields += 4
                        }
                        '\u0005' -> {
                            field5 = ParcelReader.createString(parcel, header)
                            presentFields += 5
                        }
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // The loop ends only once the position is at or past order, so the else branch
                // means the last field read beyond the section end; then a ParseException carrying
                // the parcel is thrown and no zzu is built.
                if (parcel.dataPosition() == order) {
                    // The presence set goes first, then the values in id order 1 to 5.
                    zzu(presentFields, value, transferData, field3, field4, field5)
                } else {
                    throw ParseException("Overread allowed size end=$order", parcel)
                }
            }
            // Ids 1 and 3 are ints, 4 a byte array, 5 a PendingIntent and 6 a nested
            // DeviceMetaData, each kept together with its id in presentFields.
            2 -> {
                var field2: String? = null
                var bytes: ByteArray? = null
                var pendingIntent: PendingIntent? = null
                var deviceMetaData: DeviceMetaData? = null
                var value = 0
                var value2 = 0
                val order = ParcelReader.readHeader(parcel)
                // ids of the fields that were present in the parcel
                val presentFields = HashSet<Int>()
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            value = ParcelReader.readIntField(parcel, header)
                            presentFields += 1
                        }
                        '\u0002' -> {
                            field2 = ParcelReader.createString(parcel, header)
                            presentFields += 2
                        }
                        '\u0003' -> {
                            value2 = ParcelReader.readIntField(parcel, header)
                            presentFields += 3
                        }
                        '\u0004' -> {
                            bytes = ParcelReader.createByteArray(parcel, header)
                            presentFields += 4
                        }
                        '\u0005' -> {
                            pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                            presentFields += 5
                        }
                        '\u0006' -> {
                            deviceMetaData = ParcelReader.createParcelable(parcel, header, DeviceMetaData.CREATOR)
                            presentFields += 6
                        }
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Same inline end check as the previous case: the position may equal order but not
                // exceed it.
                if (parcel.dataPosition() == order) {
                    // Arguments follow id order after the set: value (1), field2 (2), value2 (3),
                    // bytes (4), pendingIntent (5), deviceMetaData (6).
                    zzw(presentFields, value, field2, value2, bytes, pendingIntent, deviceMetaData)
                } else {
                    throw ParseException("Overread allowed size end=$order", parcel)
                }
            }
            // Variable names follow ids, not types: field3 is the Long of id 3, while field2 and
            // field4 are the booleans of ids 2 and 4.
            3 -> {
                var value = 0
                var field2 = false
                var field4 = false
                var field3 = 0L
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> value = ParcelReader.readIntField(parcel, header)
                        '\u0002' -> field2 = ParcelReader.readBooleanField(parcel, header)
                        '\u0003' -> field3 = ParcelReader.readLongField(parcel, header)
                        '\u0004' -> field4 = ParcelReader.readBooleanField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // Arguments are passed in id order 1 to 4.
                DeviceMetaData(value, field2, field3, field4)
            }
            // A bare string with no section header or end check; the !! throws
            // NullPointerException when the parcel holds a null string, so a null value cannot be
            // read into this kind.
            4 -> WelrezoRecommendationId(parcel.readString()!!)
            // Ids 7 and 8 have no branch and go to skipUnknownField; ids 9 and 10 are matched by
            // the escapes '\t' and '\n', which are U+0009 and U+000A.
            5 -> {
                var field1: String? = null
                var field2: String? = null
                var uri: Uri? = null
                // A typed list whose items are each decoded by IdToken.CREATOR.
                var idTokens: ArrayList<IdToken>? = null
                var field5: String? = null
                var field6: String? = null
                var field9: String? = null
                var field10: String? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.createString(parcel, header)
                        '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                        '\u0003' -> uri = ParcelReader.createParcelable(parcel, header, Uri.CREATOR)
                        '\u0004' -> idTokens = ParcelReader.createTypedList(parcel, header, IdToken.CREATOR)
                        '\u0005' -> field5 = ParcelReader.createString(parcel, header)
                        '\u0006' -> field6 = ParcelReader.createString(parcel, header)
                        '\t' -> field9 = ParcelReader.createString(parcel, header)
                        '\n' -> field10 = ParcelReader.createString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // The strings of ids 9 and 10 come last, after the two strings of ids 5 and 6.
                Credential(field1, field2, uri, idTokens, field5, field6, field9, field10)
            }
            6 -> {
                var value = 0
                var value2 = 0
                var field1 = false
                var field2 = false
                var field3 = false
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.readBooleanField(parcel, header)
                        '\u0002' -> field2 = ParcelReader.readBooleanField(parcel, header)
                        '\u0003' -> field3 = ParcelReader.readBooleanField(parcel, header)
                        '\u0004' -> value2 = ParcelReader.readIntField(parcel, header)
                        '\u03e8' -> value = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                CredentialPickerConfig(value, value2, field1, field2, field3)
            }
            7 -> {
                var value = 0
                var field1 = false
                var field5 = false
                var field8 = false
                var field6: String? = null
                var field7: String? = null
                var field2: Array<String>? = null
                var field3: CredentialPickerConfig? = null
                var field4: CredentialPickerConfig? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.readBooleanField(parcel, header)
                        '\u0002' -> field2 = ParcelReader.createStringArray(parcel, header)
                        '\u0003' -> field3 =
                            ParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR)
                        '\u0004' -> field4 =
                            ParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR)
                        '\u0005' -> field5 = ParcelReader.readBooleanField(parcel, header)
                        '\u0006' -> field6 = ParcelReader.createString(parcel, header)
                        '\u0007' -> field7 = ParcelReader.createString(parcel, header)
                        '\u0008' -> field8 = ParcelReader.readBooleanField(parcel, header)
                        '\u03e8' -> value = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                CredentialRequest(
                    value,
                    field1,
                    field2,
                    field3,
                    field4,
                    field5,
                    field6,
                    field7,
                    field8
                )
            }
            // The id layout differs from the previous case: the single picker config is id 1, the
            // string array id 4, and booleans sit at ids 2, 3 and 5.
            8 -> {
                var field6: String? = null
                var field7: String? = null
                var field4: Array<String>? = null
                var field1: CredentialPickerConfig? = null
                var value = 0
                var field2 = false
                var field3 = false
                var field5 = false
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 =
                            ParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR)
                        '\u0002' -> field2 = ParcelReader.readBooleanField(parcel, header)
                        '\u0003' -> field3 = ParcelReader.readBooleanField(parcel, header)
                        '\u0004' -> field4 = ParcelReader.createStringArray(parcel, header)
                        '\u0005' -> field5 = ParcelReader.readBooleanField(parcel, header)
                        '\u0006' -> field6 = ParcelReader.createString(parcel, header)
                        '\u0007' -> field7 = ParcelReader.createString(parcel, header)
                        '\u03e8' -> value = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                HintRequest(value, field1, field2, field3, field4, field5, field6, field7)
            }
            // Two strings, ids 1 and 2; either one missing reaches IdToken as null.
            9 -> {
                var field1: String? = null
                var field2: String? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.createString(parcel, header)
                        '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                IdToken(field1, field2)
            }
            // Ids 1 and 5 are nested types: a Scope list decoded item by item by Scope.CREATOR,
            // and an Account decoded by Account.CREATOR; '\b' is id 8.
            10 -> {
                var scopes: ArrayList<Scope>? = null
                var field2: String? = null
                var field3 = false
                var field4 = false
                var account: Account? = null
                var field6: String? = null
                var field7: String? = null
                var field8 = false
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR)
                        '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                        '\u0003' -> field3 = ParcelReader.readBooleanField(parcel, header)
                        '\u0004' -> field4 = ParcelReader.readBooleanField(parcel, header)
                        '\u0005' -> account = ParcelReader.createParcelable(parcel, header, Account.CREATOR)
                        '\u0006' -> field6 = ParcelReader.createString(parcel, header)
                        '\u0007' -> field7 = ParcelReader.createString(parcel, header)
                        '\b' -> field8 = ParcelReader.readBooleanField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // Arguments are passed in id order 1 to 8.
                AuthorizationRequest(scopes, field2, field3, field4, account, field6, field7, field8)
            }
            // Id 4 is a string list read with readList, while ids 5 and 6 are single nested
            // objects decoded by their classes' CREATORs.
            11 -> {
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: ArrayList<String>? = null
                var googleSignInAccount: GoogleSignInAccount? = null
                var pendingIntent: PendingIntent? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.createString(parcel, header)
                        '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                        '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                        '\u0004' -> field4 = ParcelReader.readList(parcel, header)
                        '\u0005' -> googleSignInAccount =
                            ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR)
                        '\u0006' -> pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // Arguments are passed in id order 1 to 6.
                AuthorizationResult(field1, field2, field3, field4, googleSignInAccount, pendingIntent)
            }
            // A single-field object: only id 1 is read, every other id is skipped, and a missing
            // id 1 reaches BeginSignInResult as null.
            12 -> {
                var pendingIntent: PendingIntent? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // Cases 16 and 18 read the same one-field layout but build different classes, so
                // the type number alone decides the result class.
                BeginSignInResult(pendingIntent)
            }
            // A single int at id 1; an empty section yields a request built with 0.
            13 -> {
                var value = 0
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> value = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                GetPhoneNumberHintIntentRequest(value)
            }
            // Here the int is id 6 and is passed last, after the boolean of id 5.
            14 -> {
                var field5 = false
                var value = 0
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.createString(parcel, header)
                        '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                        '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                        '\u0004' -> field4 = ParcelReader.createString(parcel, header)
                        '\u0005' -> field5 = ParcelReader.readBooleanField(parcel, header)
                        '\u0006' -> value = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // Strings of ids 1 to 4, then the boolean, then the int, matching id order.
                GetSignInIntentRequest(field1, field2, field3, field4, field5, value)
            }
            // The PendingIntent is id 1 and the string list id 4, read with readList.
            15 -> {
                var pendingIntent: PendingIntent? = null
                var field2: String? = null
                var field3: String? = null
                var field4: ArrayList<String>? = null
                var field5: String? = null
                var value = 0
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                        '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                        '\u0004' -> field4 = ParcelReader.readList(parcel, header)
                        '\u0005' -> field5 = ParcelReader.createString(parcel, header)
                        '\u0006' -> value = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // Arguments are passed in id order 1 to 6.
                SaveAccountLinkingTokenRequest(pendingIntent, field2, field3, field4, field5, value)
            }
            // Same one-field PendingIntent layout as case 12, but builds
            // SaveAccountLinkingTokenResult.
            16 -> {
                var pendingIntent: PendingIntent? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                SaveAccountLinkingTokenResult(pendingIntent)
            }
            // Id 1 is a nested SignInPassword decoded by SignInPassword.CREATOR; id 3 is an int
            // that defaults to 0.
            17 -> {
                var signInPassword: SignInPassword? = null
                var field2: String? = null
                var value = 0
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> signInPassword = ParcelReader.createParcelable(parcel, header, SignInPassword.CREATOR)
                        '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                        '\u0003' -> value = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // Arguments are passed in id order 1 to 3.
                SavePasswordRequest(signInPassword, field2, value)
            }
            // Same one-field PendingIntent layout as cases 12 and 16, but builds
            // SavePasswordResult.
            18 -> {
                var pendingIntent: PendingIntent? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                SavePasswordResult(pendingIntent)
            }
            // Ids 1 to 8 are strings except the Uri at id 5; publicKeyCredential is id 9, matched
            // by '\t', and is passed last.
            19 -> {
                var publicKeyCredential: PublicKeyCredential? = null
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var uri: Uri? = null
                var field6: String? = null
                var field7: String? = null
                var field8: String? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.createString(parcel, header)
                        '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                        '\u0003' -> field3 = ParcelReader.createString(parcel, header)
                        '\u0004' -> field4 = ParcelReader.createString(parcel, header)
                        '\u0005' -> uri = ParcelReader.createParcelable(parcel, header, Uri.CREATOR)
                        '\u0006' -> field6 = ParcelReader.createString(parcel, header)
                        '\u0007' -> field7 = ParcelReader.createString(parcel, header)
                        '\b' -> field8 = ParcelReader.createString(parcel, header)
                        '\t' -> publicKeyCredential =
                            ParcelReader.createParcelable(parcel, header, PublicKeyCredential.CREATOR)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // The order is the strings and Uri of ids 1 to 8, then publicKeyCredential; a
                // missing id 9 passes null.
                SignInCredential(
                    field1,
                    field2,
                    field3,
                    field4,
                    uri,
                    field6,
                    field7,
                    field8,
                    publicKeyCredential
                )
            }
            // Two strings, ids 1 and 2, with the same layout as IdToken in case 9 but building
            // SignInPassword.
            20 -> {
                var field1: String? = null
                var field2: String? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.createString(parcel, header)
                        '\u0002' -> field2 = ParcelReader.createString(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                SignInPassword(field1, field2)
            }
            // A plain nullable string with no header or end check; unlike case 4, a null string is
            // passed through as null.
            21 -> OcularContext(parcel.readString())
            22 -> {
                var value = 0
                var field2 = 0
                var field1: String? = null
                var field3 = 0L
                var bytes: ByteArray? = null
                var bundle: Bundle? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.createString(parcel, header)
                        '\u0002' -> field2 = ParcelReader.readIntField(parcel, header)
                        '\u0003' -> field3 = ParcelReader.readLongField(parcel, header)
                        '\u0004' -> bytes = ParcelReader.createByteArray(parcel, header)
                        '\u0005' -> bundle = ParcelReader.createBundle(parcel, header)
                        '\u03e8' -> value = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                ProxyRequest(value, field1, field2, field3, bytes, bundle)
            }
            // Ids 1 and 3 are ints with the PendingIntent between them at id 2; the bundle is id 4
            // and the bytes id 5.
            23 -> {
                var value = 0
                var field1 = 0
                var field3 = 0
                var pendingIntent: PendingIntent? = null
                var bundle: Bundle? = null
                var bytes: ByteArray? = null
                val order = ParcelReader.readHeader(parcel)
                while (parcel.dataPosition() < order) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> field1 = ParcelReader.readIntField(parcel, header)
                        '\u0002' -> pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR)
                        '\u0003' -> field3 = ParcelReader.readIntField(parcel, header)
                        '\u0004' -> bundle = ParcelReader.createBundle(parcel, header)
                        '\u0005' -> bytes = ParcelReader.createByteArray(parcel, header)
                        '\u03e8' -> value = ParcelReader.readIntField(parcel, header)
                        else -> ParcelReader.skipUnknownField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, order)
                // The order is value, the int of id 1, the PendingIntent, the int of id 3, the
                // bundle, then the bytes.
                ProxyResponse(value, field1, pendingIntent, field3, bundle, bytes)
            }
            // A flat layout with no ids or section end: three strings then an int, read in exactly
            // this order, so the writer must use the same one; any non-zero int, such as 2, gives
            // blocking = true.
            24 -> {
                val first = parcel.readString()
                val second = parcel.readString()
                val third = parcel.readString()
                val blocking = parcel.readInt() != 0
                // blocking is read last but passed first.
                LoginConfirmationScreen(blocking, first, second, third)
            }
            // Three strings in fixed order, with no ids and no end check.
            25 -> {
                val first = parcel.readString()
                val second = parcel.readString()
                val third = parcel.readString()
                LoginEmailUsernamePromptScreen(first, second, third)
            }
            // The same three-string layout as case 25, but building a different class.
            26 -> {
                val first = parcel.readString()
                val second = parcel.readString()
                val third = parcel.readString()
                LoginForgotPasswordScreen(first, second, third)
            }
            // Four strings in fixed order.
            27 -> {
                val first = parcel.readString()
                val second = parcel.readString()
                val third = parcel.readString()
                val fourth = parcel.readString()
                LoginPasswordPromptScreen(first, second, third, fourth)
            }
            // The same four-string layout as case 27, but building a different class; any type
            // number not matched above falls to the branch below, which reads and discards one int
            // and returns the shared LoginStartScreen.instance.
            28 -> {
                val first = parcel.readString()
                val second = parcel.readString()
                val third = parcel.readString()
                val fourth = parcel.readString()
                LoginResetPasswordConfirmationScreen(first, second, third, fourth)
            }
            else -> parcel.readInt().run { LoginStartScreen.instance }
        }

    /**
     * Each branch must name the class that the same type number builds in createFromParcel;
     * arrayOfNulls returns size null slots, and the else branch matches the LoginStartScreen
     * fallback.
     */
    override fun newArray(size: Int): Array<out Any?> = when (type) {
        // Types 0 to 2 give arrays of zzs, zzu and zzw, matching the first three parsing branches.
        0 -> arrayOfNulls<zzs>(size)
        1 -> arrayOfNulls<zzu>(size)
        2 -> arrayOfNulls<zzw>(size)
        3 -> arrayOfNulls<DeviceMetaData>(size)
        4 -> arrayOfNulls<WelrezoRecommendationId>(size)
        5 -> arrayOfNulls<Credential>(size)
        6 -> arrayOfNulls<CredentialPickerConfig>(size)
        7 -> arrayOfNulls<CredentialRequest>(size)
        8 -> arrayOfNulls<HintRequest>(size)
        9 -> arrayOfNulls<IdToken>(size)
        10 -> arrayOfNulls<AuthorizationRequest>(size)
        11 -> arrayOfNulls<AuthorizationResult>(size)
        12 -> arrayOfNulls<BeginSignInResult>(size)
        13 -> arrayOfNulls<GetPhoneNumberHintIntentRequest>(size)
        14 -> arrayOfNulls<GetSignInIntentRequest>(size)
        15 -> arrayOfNulls<SaveAccountLinkingTokenRequest>(size)
        16 -> arrayOfNulls<SaveAccountLinkingTokenResult>(size)
        17 -> arrayOfNulls<SavePasswordRequest>(size)
        18 -> arrayOfNulls<SavePasswordResult>(size)
        19 -> arrayOfNulls<SignInCredential>(size)
        20 -> arrayOfNulls<SignInPassword>(size)
        21 -> arrayOfNulls<OcularContext>(size)
        22 -> arrayOfNulls<ProxyRequest>(size)
        23 -> arrayOfNulls<ProxyResponse>(size)
        // Types 24 to 28 give arrays of the Login screen classes, in the same order as their flat
        // parsing branches.
        24 -> arrayOfNulls<LoginConfirmationScreen>(size)
        25 -> arrayOfNulls<LoginEmailUsernamePromptScreen>(size)
        26 -> arrayOfNulls<LoginForgotPasswordScreen>(size)
        27 -> arrayOfNulls<LoginPasswordPromptScreen>(size)
        28 -> arrayOfNulls<LoginResetPasswordConfirmationScreen>(size)
        else -> arrayOfNulls<LoginStartScreen>(size)
    }
}
