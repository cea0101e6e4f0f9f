/*
 * Plays one of three roles, chosen by constructor: a list flow from a repository, fling decay
 * parameters scaled to screen density, or queries against a content provider. The single delegate
 * field holds whatever object that constructor made, and each method casts it to the type it
 * needs.
 */
package account.cleanup

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.RemoteException
import androidx.compose.ui.unit.Density
import app.data.DataRepository
import app.fling.DecayParameters
import app.flow.FlowSource
import app.lists.ListParams
import app.query.ProviderQuery
import app.repository.ListRepository
import app.scroll.ScrollDefaults
import kotlinx.coroutines.flow.Flow

internal class ProviderCursorSource : FlowSource, ProviderQuery {

    /** A list repository, decay parameters or a provider client, depending on the constructor used. */
    val delegate: Any?

    constructor(repository: DataRepository) {
        delegate = repository
    }

    constructor(density: Density) {
        val friction = ScrollDefaults.friction
        val parameters = DecayParameters(0)
        parameters.friction = friction
        // Earth's gravity in inches per second squared, scaled to pixels.
        parameters.deceleration = density.density * 386.0878f * 160.0f * 0.84f
        delegate = parameters
    }

    constructor(context: Context, uri: Uri) {
        // This is null when no provider matches the uri, and query then returns null.
        delegate = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        args: Array<String>?,
    ): Cursor? {
        // Works only on a delegate built from a context and uri. Any other delegate makes the cast
        // throw.
        val providerClient = delegate as ContentProviderClient? ?: return null
        return try {
            providerClient.query(uri, projection, "query = ?", args, null, null)
        } catch (e: RemoteException) {
            null
        }
    }

    override fun close() {
        (delegate as ContentProviderClient?)?.release()
    }

    override fun observe(params: Any, forceRefresh: Boolean): Flow<*> {
        val listParams = params as ListParams
        val repository = delegate as ListRepository
        val items = repository.observeItems(listParams.listId, listParams.options, forceRefresh)
        return ListItemsFlow(items, this, listParams)
    }
}
