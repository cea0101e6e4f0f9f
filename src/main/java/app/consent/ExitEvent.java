/*
 * Immutable value object describing an exit: the screen it came from, whether the user's choices
 * were saved, and whether a confirmation should be asked. The Landing, NotificationPermission and
 * Options coroutine bodies each build one with saved set to true and confirmation set to false,
 * then post it to the view model's pendingEvents. equals, hashCode and toString all cover the same
 * three fields.
 */
package app.consent;

public final class ExitEvent extends ConsentBase
{
    public final boolean haveUserChoicesBeenSaved;
    public final RecentActivityDataHolder from;
    public final boolean shouldAskForConfirmation;

    public ExitEvent(RecentActivityDataHolder recentActivityDataHolder, boolean z, boolean z2)
    {
        this.from = recentActivityDataHolder;
        this.haveUserChoicesBeenSaved = z;
        this.shouldAskForConfirmation = z2;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ExitEvent))
        {
            return false;
        }
        ExitEvent exitEvent = (ExitEvent) obj;
        // from is compared by reference, so two events are equal only when they hold the very same
        // instance.
        if (this.from != exitEvent.from)
        {
            return false;
        }
        if (this.haveUserChoicesBeenSaved != exitEvent.haveUserChoicesBeenSaved)
        {
            return false;
        }
        if (this.shouldAskForConfirmation != exitEvent.shouldAskForConfirmation)
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Requires a non-null from. Each boolean adds 1231 for true and 1237 for false, as
        // Boolean.hashCode does; for example, a from hash h with saved true and confirmation false
        // gives ((h*31)+1231)*31+1237.
        int hashCode = this.from.hashCode() * 31;
        int i = 1237;
        int i2;
        if (this.haveUserChoicesBeenSaved)
        {
            i2 = 1231;
        }
        else
        {
            i2 = 1237;
        }
        int i3 = (hashCode + i2) * 31;
        if (this.shouldAskForConfirmation)
        {
            i = 1231;
        }
        return i3 + i;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("Exit(from=");
        sb.append(this.from);
        sb.append(", haveUserChoicesBeenSaved=");
        sb.append(this.haveUserChoicesBeenSaved);
        sb.append(", shouldAskForConfirmation=");
        sb.append(this.shouldAskForConfirmation);
        sb.append(")");
        return sb.toString();
    }
}
