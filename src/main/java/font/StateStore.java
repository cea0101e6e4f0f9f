/*
 * Resolves font requests to cached FontState objects. resolve passes the request through the
 * interceptor, packs it into a ResponseMappers key and hands it to loadCached. loadCached checks
 * the shared default cache under its lock and returns a hit that is still valid. Otherwise it
 * loads outside the lock, and caches the result only if it is valid and no other thread stored one
 * in the meantime.
 */
package font;

import app.torvera.MultiplexLambda;
import app.database.query.DatabaseHolder;
import app.delegates.SimpleAdapterDelegateFactory;
import app.dispatch.CompoundDrawableSpan;
import app.feed.json.DispatchingLambda;
import app.holder.ModeHolder;

public final class StateStore implements ActivationActionListener {
    public final CompoundDrawableSpan cache;
    public final FontResolveInterceptor interceptor;
    public final ModeHolder lock;
    public final MultiplexLambda cleanupAction;
    public final DatabaseHolder loader;
    public final FontCoroutineScope scope;

    public StateStore(DatabaseHolder databaseHolder, FontResolveInterceptor fontResolveInterceptor) {
        CompoundDrawableSpan compoundDrawableSpan = FontDefaults.defaultCache;
        FontCoroutineScope fontCoroutineScope = new FontCoroutineScope(FontDefaults.defaultLoader);
        ModeHolder modeHolder = new ModeHolder(22);
        this.loader = databaseHolder;
        this.interceptor = fontResolveInterceptor;
        this.cache = compoundDrawableSpan;
        this.scope = fontCoroutineScope;
        this.lock = modeHolder;
        this.cleanupAction = new MultiplexLambda(this, 17);
    }

    public final FontState loadCached(ResponseMappers responseMappers) {
        FontState state;
        CompoundDrawableSpan compoundDrawableSpan = this.cache;
        DispatchingLambda dispatchingLambda = new DispatchingLambda(14, this, responseMappers);
        // Every cache read and write holds compoundDrawableSpan.primary as its lock.
        synchronized ((SimpleAdapterDelegateFactory) compoundDrawableSpan.primary) {
            state = (FontState) ((R0.b_2) compoundDrawableSpan.secondary).a(responseMappers);
            if (state != null) {
                if (state.isValid()) {
                    return state;
                }
                // stale entries are dropped before loading again
                FontState previous = (FontState) ((R0.b_2) compoundDrawableSpan.secondary).c(responseMappers);
            }
        }
        // The load runs outside the lock, so two threads that miss on the same key may both load
        // it.
        try {
            state = (FontState) dispatchingLambda.invoke(new DispatchingLambda(15, compoundDrawableSpan, responseMappers));
        } catch (Exception e) {
            // Any exception thrown by loading is rethrown wrapped, with the original kept as the
            // cause.
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((SimpleAdapterDelegateFactory) compoundDrawableSpan.primary) {
            // If another thread cached this key during the load, its entry is kept and this call
            // still returns its own state. Invalid states are never stored.
            if (((R0.b_2) compoundDrawableSpan.secondary).a(responseMappers) == null && state.isValid()) {
                ((R0.b_2) compoundDrawableSpan.secondary).b(responseMappers, state);
            }
        }
        return state;
    }

    public final FontState resolve(FontFamily fontFamily, FontWeight fontWeight, int i, int i2) {
        FontResolveInterceptor fontResolveInterceptor = this.interceptor;
        fontResolveInterceptor.interceptFamily(fontFamily);
        // Only the weight adjustment changes the request; the other intercept calls return their
        // inputs, and their results are ignored.
        fontWeight = fontResolveInterceptor.adjustWeight(fontWeight);
        fontResolveInterceptor.interceptStyle(i);
        fontResolveInterceptor.interceptWeight(i2);
        this.loader.getClass();
        // The last key component is always null on this path.
        return loadCached(new ResponseMappers(fontFamily, fontWeight, i, i2, null));
    }
}
