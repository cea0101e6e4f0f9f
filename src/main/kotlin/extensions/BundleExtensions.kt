package extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

/** The long stored under [key], or null when the key is absent or holds no long. */
fun Bundle.getLongOrNull(key: String): Long? = @Suppress("DEPRECATION") get(key) as? Long

/** The int stored under [key], or null when the key is absent or holds no int. */
fun Bundle.getIntOrNull(key: String): Int? = @Suppress("DEPRECATION") get(key) as? Int

/** The boolean stored under [key], or null when the key is absent or holds no boolean. */
fun Bundle.getBooleanOrNull(key: String): Boolean? = @Suppress("DEPRECATION") get(key) as? Boolean

/** The parcelable of [clazz] stored under [key], read the way the running API level allows. */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? =
    BundleCompat.getParcelable(this, key, clazz)

/** The serializable of [clazz] stored under [key], read the way the running API level allows. */
fun <T : Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? =
    BundleCompat.getSerializable(this, key, clazz)
