/*
 * Coroutine context element that acts as an exception handler under the key it is given.
 * FontCoroutineScope installs one shared instance in every scope it builds.
 */
package font;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class FontExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public FontExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    // exceptions are deliberately dropped
    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
    }
}
