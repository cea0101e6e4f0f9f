package app.ui.adapters;

/**
 * A stateless header row binder (KeywordsAdapter's two headers): R8 inlined its code into the adapter and
 * merged the class under the statics holder android.support.v4.media.session.a_2, which it does not extend.
 */
public final class MediaSessionShim {
}
