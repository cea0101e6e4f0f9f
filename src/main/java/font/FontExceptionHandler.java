package font;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Installed in every FontCoroutineScope's context.
 */
public final class FontExceptionHandler extends Ef.a_2 implements CoroutineExceptionHandler {

    public FontExceptionHandler(Ef.i key) {
        super(key);
    }

    // exceptions are deliberately dropped
    @Override
    public final void U(Ef.j_2 context, Throwable th) {
    }
}
