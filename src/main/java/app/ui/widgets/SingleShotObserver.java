/*
 * Observer that waits on a LiveData for its first non-null value, then removes itself and passes
 * that value to the callback once.
 */
package app.ui.widgets;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.U_2;

import kotlin.jvm.functions.Function1;

import X.f_2;

public final class SingleShotObserver implements Observer {

    public final LiveData source;
    public final Function1 callback;

    public SingleShotObserver(final U_2 source,
                              final f_2 callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onChanged(final Object data) {

        // Null values are ignored and the observer stays registered.
        if (data != null) {
            // Stop observing before passing on the first non-null value
            source.removeObserver(this);
            callback.invoke(data);
        }

    }

}
