/*
 * Empty abstract base that only adopts ResourceReference and its default methods.
 */
package app.display;

public abstract class AbstractResourceReference implements ResourceReference {

}
