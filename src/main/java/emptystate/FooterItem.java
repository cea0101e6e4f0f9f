/*
 * An abstract BaseState subtype that adds no members of its own.
 */
package emptystate;

public abstract class FooterItem extends BaseState {
}
