/*
 * Empty abstract base type that declares no members of its own.
 */
package belraro.state;

public abstract class BelraRoEffect {

}
