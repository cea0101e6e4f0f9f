/*
 * Empty abstract base type; CloseScreen in this package extends it.
 */
package belraro.state;

public abstract class BelraRoAction {

}
