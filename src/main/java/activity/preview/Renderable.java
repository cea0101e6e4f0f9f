/*
 * Empty marker interface: it declares no methods for implementers to provide.
 */
package activity.preview;

public interface Renderable {

}
