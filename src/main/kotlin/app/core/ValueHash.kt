package app.core

/** The hash CacheKey folds an int field in with: the int itself, as Integer.hashCode gives it. */
fun valueHash(value: Int): Int = value.hashCode()
