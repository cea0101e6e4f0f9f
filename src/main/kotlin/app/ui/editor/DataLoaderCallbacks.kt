package app.ui.editor

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.loader.app.LoaderManager
import app.loading.Loader

/**
 * The loader callbacks the legacy screens pass to initLoader (the R8-merged ModeHolder /
 * TaggedHolder / ObjectHolder kinds these bases build; ModeHolder kind 14 shows the shape): the
 * screen creates each loader, gets each finished bundle with its "arg:status", after which the
 * loader is destroyed, so each load yields one callback; a reset is handed on. The owner is a
 * fragment or an activity (UserListBaseActivity).
 */
fun <T> dataLoaderCallbacks(
    owner: T,
    create: (Int, Bundle?) -> Loader,
    finished: (Int, Loader, Int, Bundle?) -> Unit,
    reset: (Int, Loader) -> Unit,
): LoaderManager.LoaderCallbacks<Any> where T : LifecycleOwner, T : ViewModelStoreOwner = object : LoaderManager.LoaderCallbacks<Any> {
    override fun onCreateLoader(id: Int, args: Bundle?): androidx.loader.content.Loader<Any> = create(id, args)

    override fun onLoadFinished(loader: androidx.loader.content.Loader<Any>, data: Any?) {
        val bundle = data as Bundle?
        finished(loader.id, loader as Loader, bundle?.getInt("arg:status") ?: 0, bundle)
        LoaderManager.getInstance(owner).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: androidx.loader.content.Loader<Any>) {
        reset(loader.id, loader as Loader)
    }
}
