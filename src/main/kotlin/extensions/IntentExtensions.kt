package extensions

import android.content.Intent

/** The boolean extra [name], or null when the intent has no extras or the key is absent. */
fun Intent.getBooleanExtra(name: String): Boolean? = extras?.getBooleanOrNull(name)

/** The long extra [name], or null when the intent has no extras or the key is absent. */
fun Intent.getLongExtra(name: String): Long? = extras?.getLongOrNull(name)

/** The int extra [name], or null when the intent has no extras or the key is absent. */
fun Intent.getIntExtra(name: String): Int? = extras?.getIntOrNull(name)

/** The parcelable extra [name] of type [clazz] (the typed read on every API level), or null when absent. */
fun <T : android.os.Parcelable> Intent.getParcelableExtraCompat(name: String, clazz: Class<T>): T? =
    androidx.core.content.IntentCompat.getParcelableExtra(this, name, clazz)
