/*
 * Font load callback with two modes chosen by the constructor. Kind 0 passes the outcome to a
 * waiting cancellable coroutine. Kind 1 updates a font loader state and reports to an
 * ErrorReporter. L$0 and L$1 hold different types per kind, so each branch casts them according to
 * kind.
 */
package font;

import android.graphics.Typeface;

import app.core5.ErrorReporter;

import kotlinx.coroutines.CancellableContinuation;

public final class FontLoadCallback extends s1.b_2 {
    public final Object L$0;
    public final Object L$1;
    public final int kind;

    public FontLoadCallback(CancellableContinuation iVar, ThreadPreviewType threadPreviewType) {
        super();
        // Kind 0: L$0 holds the continuation, and L$1 holds the preview type named in failure
        // messages.
        this.kind = 0;
        this.L$0 = iVar;
        this.L$1 = threadPreviewType;
    }

    @Override
    public final void k(int i) {
        switch (this.kind) {
            case 0:
                ThreadPreviewType threadPreviewType = (ThreadPreviewType) this.L$1;
                // A failure with reason code i cancels the waiting coroutine with an
                // IllegalStateException that names the font and the code.
                IllegalStateException illegalStateException = new IllegalStateException("Unable to load font " + threadPreviewType + " (reason=" + i + ')');
                ((CancellableContinuation) this.L$0).cancel(illegalStateException);
                return;
            // Kind 1 sets the state's m flag before passing the reason code to setWindowFlags.
            default:
                ((j6.c_2) this.L$1).m = true;
                ((ErrorReporter) this.L$0).setWindowFlags(i);
                return;
        }
    }

    @Override
    public final void l(Typeface typeface) {
        switch (this.kind) {
            case 0:
                ((CancellableContinuation) this.L$0).resumeWith(typeface);
                return;
            default:
                j6.c_2 fontLoaderState = (j6.c_2) this.L$1;
                // Kind 1 derives a typeface from the loaded one using the state's c value, stores
                // it in n, sets m, and then passes it on with false.
                fontLoaderState.n = Typeface.create(typeface, fontLoaderState.c);
                fontLoaderState.m = true;
                ((ErrorReporter) this.L$0).setTypefaceStyle(fontLoaderState.n, false);
                return;
        }
    }

    public FontLoadCallback(j6.c_2 fontLoaderState, ErrorReporter errorReporter) {
        super();
        // Kind 1: L$1 holds the loader state and L$0 holds the ErrorReporter.
        this.kind = 1;
        this.L$1 = fontLoaderState;
        this.L$0 = errorReporter;
    }
}
