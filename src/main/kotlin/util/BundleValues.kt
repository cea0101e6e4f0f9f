package util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The number stored under [key] (an Int or Long argument), or null when the key is absent. */
@Suppress("DEPRECATION")
fun Bundle.getNumberValue(key: String): Number? = get(key) as? Number

/** The boolean stored under [key], or null when the key is absent. */
@Suppress("DEPRECATION")
fun Bundle.getBooleanValue(key: String): Boolean? = get(key) as? Boolean

/** The parcelable of [clazz] stored under [key], or null. */
fun <T : Parcelable> Bundle.getParcelableValue(key: String, clazz: Class<T>): T? = BundleCompat.getParcelable(this, key, clazz)
