/*
 * Abstract settings contract: an enabled switch, a start and an end time as CodeLink values, and a
 * minimum and a maximum count.
 */
package app.norvevex.coroutines;

import app.code.CodeLink;

public abstract class NorveVexConfig {
    public abstract boolean isEnabled();

    public abstract CodeLink getStartTime();

    public abstract CodeLink getEndTime();

    public abstract int getMinCount();

    public abstract int getMaxCount();
}
