package app.flow2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Hands out the dispatchers the app's coroutines run on, so that one place decides them.
 */
public class CoroutineDispatcherProvider {

    /** The main (UI) thread. */
    public CoroutineDispatcher getMain() {
        return Dispatchers.getMain();
    }

    /** The shared pool for CPU-bound work. */
    public CoroutineDispatcher getDefault() {
        return Dispatchers.getDefault();
    }

    /** The pool for blocking I/O: database, files, network. */
    public CoroutineDispatcher getIo() {
        return Dispatchers.getIO();
    }

    /** Work kept off the main thread that is not I/O bound. */
    public CoroutineDispatcher getBackground() {
        return Dispatchers.getDefault();
    }
}
