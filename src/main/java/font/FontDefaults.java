/*
 * Static default cache and loader; every StateStore constructor uses both, so all stores share
 * them.
 */
package font;

import app.dispatch.CompoundDrawableSpan;
import app.smileys.SmileysSnapshot;

public abstract class FontDefaults {
    public static final CompoundDrawableSpan defaultCache = new CompoundDrawableSpan(10);
    public static final SmileysSnapshot defaultLoader = new SmileysSnapshot(26);
}
