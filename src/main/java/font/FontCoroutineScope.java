package font;

import app.core5.ErrorReporter;
import app.smileys.SmileysSnapshot;

import bg.n0_2;
import bg.t0_2;

public final class FontCoroutineScope {
    /**
     * One handler instance is shared by every scope.
     */
    public static final FontExceptionHandler exceptionHandler;
    public final SmileysSnapshot loader;
    public final gg.e_2 scope;

    static {
        bg.x_2 key = bg.x_2.a;
        exceptionHandler = new FontExceptionHandler(key);
    }

    public FontCoroutineScope(SmileysSnapshot smileysSnapshot) {
        Ef.k_2 dispatcher = Ef.k_2.a;
        this.loader = smileysSnapshot;
        n0_2 contextKey = V0.f_2.a;
        FontExceptionHandler handler = exceptionHandler;
        handler.getClass();
        // Each scope joins the shared handler, contextKey element and dispatcher, and adds its own
        // new t0_2.
        this.scope = bg.B_2.a(ErrorReporter.plusElement(handler, contextKey).b0(dispatcher).b0(new t0_2(null)));
    }
}
