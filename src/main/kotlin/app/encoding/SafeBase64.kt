package app.encoding

import android.util.Base64

/** These bytes as Base64 text that is safe in a URL ('-' and '_' for '+' and '/'), on one line. */
fun ByteArray.toSafeBase64Encoded(): String = Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_WRAP)
