/*
 * Builds a coroutine scope for font work from a shared exception handler, a dispatcher element and
 * a fresh SupervisorJob, and keeps the loader it was given.
 */
package font;

import app.core5.ErrorReporter;
import app.smileys.SmileysSnapshot;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class FontCoroutineScope {
    public static final FontExceptionHandler exceptionHandler;
    public final SmileysSnapshot loader;
    public final CoroutineScope scope;

    static {
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // One handler instance, registered under the standard CoroutineExceptionHandler key, is
        // shared by every scope this class builds.
        exceptionHandler = new FontExceptionHandler(key);
    }

    /**
     * Because each scope has its own SupervisorJob, a failing child does not cancel its siblings
     * or the scope; the failure goes to the shared handler instead.
     */
    public FontCoroutineScope(SmileysSnapshot smileysSnapshot) {
        // EmptyCoroutineContext has no elements, so adding it leaves the combined context
        // unchanged.
        EmptyCoroutineContext dispatcher = EmptyCoroutineContext.INSTANCE;
        this.loader = smileysSnapshot;
        CoroutineDispatcher contextKey = V0.f_2.a;
        FontExceptionHandler handler = exceptionHandler;
        handler.getClass();
        // Each scope joins the shared handler, contextKey element and dispatcher, and adds its own
        // new SupervisorJob.
        this.scope = CoroutineScopeKt.CoroutineScope(ErrorReporter.plusElement(handler, contextKey).plus(dispatcher).plus(SupervisorKt.SupervisorJob(null)));
    }
}
