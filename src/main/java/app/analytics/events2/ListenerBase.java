/*
 * Abstract base that adds no members to AppUtilsKt; subclasses inherit its members unchanged.
 */
package app.analytics.events2;

import app.gallery.AppUtilsKt;

public abstract class ListenerBase extends AppUtilsKt {
}
