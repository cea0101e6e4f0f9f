/*
 * Empty abstract base that the integer, resource and attribute color classes extend.
 */
package app.display;

public abstract class ColorSpec {

}
