/*
 * Parcelable creator shared by several types: kinds 0 to 4 rebuild the matching login method
 * handler from the parcel, 5 rebuilds a LoginClient, and any other value falls back to a web view
 * handler. newArray uses the same mapping, so one kind fixes both the type read and the array
 * type. For the client, fields are read in a fixed order (handler array, int, request, two maps),
 * and this order must match the order in which the parcel was written.
 */
package app.login.dialog

import a4.I_2
import android.os.Parcel
import android.os.Parcelable
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.DeviceAuthMethodHandler
import com.facebook.login.GetTokenLoginMethodHandler
import com.facebook.login.InstagramAppLoginMethodHandler
import com.facebook.login.KatanaProxyLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.LoginMethodHandler
import com.facebook.login.WebViewLoginMethodHandler

// kind selects which parcelable type this creator builds.
class LoginMethodHandlerCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        0 -> CustomTabLoginMethodHandler(source)
        1 -> DeviceAuthMethodHandler(source)
        2 -> GetTokenLoginMethodHandler(source)
        3 -> InstagramAppLoginMethodHandler(source)
        4 -> KatanaProxyLoginMethodHandler(source)
        5 -> {
            val client = LoginClient()
            // This placeholder is replaced by the int read once the handlers are in place.
            client.b = -1
            // A null array is treated as empty, so the client then gets no handlers.
            val parcelables = source.readParcelableArray(LoginMethodHandler::class.java.classLoader)
                ?: arrayOf<Parcelable>()
            val handlers = ArrayList<LoginMethodHandler>()
            for (parcelable in parcelables) {
                // Entries that are not LoginMethodHandler are dropped, so the handler array can be
                // shorter than the parcelled array. Each kept handler gets this client as its b.
                val handler = parcelable as? LoginMethodHandler
                if (handler != null) {
                    handler.b = client
                }
                if (handler != null) {
                    handlers.add(handler)
                }
            }
            client.a = handlers.toTypedArray()
            client.b = source.readInt()
            client.H = source.readParcelable(LoginClient.Request::class.java.classLoader)
            val firstMap = I_2.K(source)
            // A null result keeps the field null; otherwise a new mutable map copied from the
            // result is stored. The second map is handled the same way.
            client.I = if (firstMap == null) null else firstMap.toMutableMap()
            val secondMap = I_2.K(source)
            client.J = if (secondMap != null) secondMap.toMutableMap() else null
            client
        }
        else -> WebViewLoginMethodHandler(source)
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<CustomTabLoginMethodHandler>(size)
        1 -> arrayOfNulls<DeviceAuthMethodHandler>(size)
        2 -> arrayOfNulls<GetTokenLoginMethodHandler>(size)
        3 -> arrayOfNulls<InstagramAppLoginMethodHandler>(size)
        4 -> arrayOfNulls<KatanaProxyLoginMethodHandler>(size)
        5 -> arrayOfNulls<LoginClient>(size)
        else -> arrayOfNulls<WebViewLoginMethodHandler>(size)
    }
}
