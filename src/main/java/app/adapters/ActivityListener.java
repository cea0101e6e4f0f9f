/*
 * Marker interface that makes an activity listener a Renderable and adds no members of its own.
 */
package app.adapters;

import activity.preview.Renderable;

public interface ActivityListener extends Renderable {
}
