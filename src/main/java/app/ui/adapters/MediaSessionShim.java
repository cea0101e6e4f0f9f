package app.ui.adapters;

/**
 * Empty subclass with no members of its own.
 */
public final class MediaSessionShim extends android.support.v4.media.session.a_2 {
}
