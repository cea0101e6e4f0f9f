/*
 * Maps an input value to a Uri, File or ByteBuffer, chosen by the kind code fixed at construction.
 * Each branch casts obj to the type its kind expects, so a mismatched input throws
 * ClassCastException. Branches that cannot map their input return null.
 */
package app.uri

import android.content.res.Resources
import android.net.Uri
import http.ParsedUrl
import imageload.ContextHolder
import imageutil.UriChecks
import java.io.File
import java.nio.ByteBuffer

class UriMapper(val kind: Int) {

    fun map(obj: Any, options: ContextHolder): Any? {
        return when (kind) {
            2 -> (obj as ParsedUrl).uri
            3 -> {
                val context = options.context
                val resId = (obj as Number).toInt()
                try {
                    context.resources.getResourceEntryName(resId)
                } catch (e: Resources.NotFoundException) {
                    null
                }?.let {
                    Uri.parse("android.resource://${context.packageName}/$resId")
                }
            }

            4 -> {
                // Resolves an `android.resource://package/type/name` URI to one that uses the resource ID.
                val uri = obj as Uri
                if (uri.scheme == "android.resource" &&
                    !uri.authority.isNullOrBlank() &&
                    uri.pathSegments.size == 2
                ) {
                    val packageName = uri.authority.orEmpty()
                    val resources = options.context.packageManager.getResourcesForApplication(packageName)
                    val (type, name) = uri.pathSegments
                    val id = resources.getIdentifier(name, type, packageName)
                    check(id != 0) { "Invalid android.resource URI: $uri" }
                    Uri.parse("android.resource://$packageName/$id")
                } else {
                    null
                }
            }

            1 -> {
                var cached: File? = null
                if (!UriChecks.isExcluded(obj as Uri)) {
                    val inputScheme = obj.scheme
                    if (inputScheme == null || inputScheme == "file") {

                        val path = obj.path.orEmpty()
                        if (path.isNotEmpty() &&
                            path[0].equals('/', ignoreCase = false) &&
                            obj.pathSegments.firstOrNull() != null
                        ) {
                            // `toString()` keeps the URI encoded, so file URIs use the decoded path instead.

                            cached = if (obj.scheme == "file") {
                                obj.path?.let(::File)
                            } else {
                                File(obj.toString())
                            }
                        }
                    }
                }
                cached
            }

            // wrap shares the array instead of copying it, so later writes to the array show
            // through the buffer. Any other kind parses obj as a string.
            0 -> ByteBuffer.wrap(obj as ByteArray)
            else -> Uri.parse(obj as String)
        }
    }
}
