/*
 * Gives an editor a loader manager and a Context to work with.
 */
package app.follow;

import android.content.Context;

import app.tagged.LoaderManagerCompat;

public interface EditorHost {
    LoaderManagerCompat getEditorLoaderManager();

    Context getContext();
}
