/*
 * Interface with no members of its own that only extends FooterTimed and is usable as a type.
 */
package app.threaddetail;

import emptystate.FooterTimed;

public interface ThreadDetailEvent2 extends FooterTimed {
}
