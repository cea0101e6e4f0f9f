package app.database.query

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Base64
import android.view.View
import app.account.session.UserActivityTracker
import app.ads.AdRequestInfo
import app.ads.AdServices
import app.auth.LoginRequestScope
import app.core2.valueOrDefault
import app.database2.DestinationUrlDao
import app.database2.KeywordDao
import app.database2.KeywordListDao
import app.database2.TierLevelInfoDao
import app.database2.ThreadListDao2
import app.logging.LogCategory
import app.model.IterableConnectionCredentials
import app.paging2.Failure
import app.paging2.Success
import app.signals.FrameSourceHolder
import app.state.DefaultError
import app.storage.ConsentRepository
import app.storage.CounterRepository
import app.sync2.CacheDao
import app.sync2.ListDatabaseAccess
import app.threaddetail2.Logger
import app.util.UriResolver
import com.google.android.gms.internal.ads.zzavh
import com.google.android.gms.internal.ads.zzavi
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.measurement.internal.zzbf
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * Runs one of several unrelated tasks chosen by kind; payload must hold the type that the kind's
 * branch casts to, or call() throws ClassCastException.
 */
class MultiTaskCallable : Callable<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /** kind 1 ctor: wraps the client; the other arguments are unused */
    constructor(client: ClientHolder, readTag: zzbf, writeTag: String) {
        kind = 1
        payload = client
    }

    /** kind 2 ctor: keeps a weak ref to a View */
    constructor(view: View) {
        kind = 2
        payload = WeakReference(view)
    }

    /** no-arg ctor */
    constructor() {
        kind = 0
    }

    override fun call(): Any? {
        return when (kind) {
            5 -> (payload as FrameSourceHolder).getViewSignals()
            4 -> {
                val handler = UriResolver.handler
                val resolver = AdServices.instance.uriResolver
                // The handler and resolver read above are not used; only the Uri payload is passed
                // on.
                UriResolver.resolveUri(payload as Uri)
            }
            3 -> {
                val info = payload as AdRequestInfo
                val ad = zzavh.zzt(
                    info.context.zza,
                    info.requestInfo,
                    false
                )
                zzavi(ad)
            }
            2 -> {
                // The view is only weakly held, so it may already be gone by the time this runs on
                // another thread.
                val view = (payload as WeakReference<View>).get()
                if (view != null && view.width != 0 && view.height != 0) {
                    val bitmap = Bitmap.createBitmap(
                        view.width, view.height, Bitmap.Config.RGB_565
                    )
                    view.draw(Canvas(bitmap))
                    val stream = ByteArrayOutputStream()
                    // Quality 10 of 100 trades image fidelity for a small payload; the JPEG bytes
                    // are then Base64 text, about 4/3 their size.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream)
                    // NO_WRAP keeps the encoded snapshot on one line, with no newline every 76
                    // characters.
                    Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                } else ""
            }
            1 -> {
                val ch = payload as ClientHolder
                ch.service.ensureInitialized()
                val conn = ch.service.connection
                Checks.checkInitialized(conn)
                conn.checkState()
                // After the connection checks pass, this branch still always throws, so callers of
                // kind 1 never get a value back.
                throw IllegalStateException("Unexpected call on client side")
            }
            0 -> zzr((payload as ItemResolver).source)
            6 -> {
                val tracker = (payload as LoginRequestScope)
                    .riakServer.user as UserActivityTracker
                val tokenRefresher = tracker.sessionWrapper.tokenRefresher
                // Reads the stored Iterable credentials, wrapping any failure
                val result = try {
                    val tokenPreferences = tokenRefresher.tokenPreferences
                    val token = tokenPreferences.preferences.getString("iterable_jwt_token_from_server", null)
                    val userId = tokenPreferences.preferences.getString("iterable_user_id_from_server", null)
                    val credentials =
                        if (token != null && userId != null) IterableConnectionCredentials(token, userId) else null
                    Success(credentials)
                } catch (e: Throwable) {
                    Failure(DefaultError(e, 2))
                }
                // A Failure and missing credentials both lead to a null token, which is logged and
                // returned as null.
                result.valueOrDefault(null)?.iterableJwtToken.also { token ->
                    if (token == null) {
                        Logger.log(
                            LogCategory.ITERABLE,
                            "cannot send a fresh jwt token to iterable",
                            null,
                            12
                        )
                    }
                }
            }
            7 -> {
                (payload as Runnable).run()
                // A Runnable payload yields null, so a Future of this task completes with no
                // value.
                null
            }
            8 -> {
                val dao = payload as ThreadListDao2
                val statement = dao.statement
                val database = dao.database
                // The acquired statement must go back to the shared pool in the outer finally even
                // if beginTransaction throws, or later callers cannot reuse it.
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        // Only rows changed before setTransactionSuccessful are kept; if
                        // executeUpdateDelete throws, endTransaction rolls the change back.
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
                // Kinds 8, 14, 15 and the default branch drop the row count and return Unit; kinds
                // 9 to 13 return the count as an Int.
                Unit
            }
            9 -> {
                val dao = payload as DestinationUrlDao
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        // The changed row count is returned from inside the inner try, so it
                        // reaches the caller only after both finally blocks have run.
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            10 -> {
                val dao = payload as KeywordDao
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            11 -> {
                val dao = payload as KeywordListDao
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            12 -> {
                val dao = payload as TierLevelInfoDao
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            13 -> {
                val dao = payload as ListDatabaseAccess
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        val count = stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                        count
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
            }
            14 -> {
                val dao = payload as CacheDao
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
                Unit
            }
            15 -> {
                val dao = payload as CounterRepository
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
                Unit
            }
            else -> {
                val dao = payload as ConsentRepository
                val statement = dao.statement
                val database = dao.database
                val stmt = statement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        stmt.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    statement.release(stmt)
                }
                Unit
            }
        }
    }
}
