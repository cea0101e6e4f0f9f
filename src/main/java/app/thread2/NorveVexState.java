/*
 * Abstract read-only state: a CampaignType source, an untyped item list, a count, a DateValue
 * summary, a version, a timestamp and an enabled flag.
 */
package app.thread2;

import app.code.CampaignType;
import app.date.DateValue;

import java.util.List;

public abstract class NorveVexState {
    public abstract CampaignType getSource();

    public abstract List getItems();

    public abstract int getCount();

    public abstract DateValue getSummary();

    public abstract int getVersion();

    public abstract long getTimestamp();

    public abstract boolean isEnabled();
}
