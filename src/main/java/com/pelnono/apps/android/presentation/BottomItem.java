/*
 * Models the entries of a bottom navigation bar as parcelable value types that share one base,
 * which holds a fixed id resource and a selected flag. Home, Inbox and Profile carry per-entry
 * state, such as a tab position or index and optional tracking text, and compare, hash and print
 * by that state. Notifications and Search carry no state: each exposes one shared instance and
 * treats every instance of its class as equal. Each subclass writes its own fields to a Parcel and
 * is rebuilt by its own Creator, so the write order in each writeToParcel must stay in step with
 * what that creator reads.
 */
package com.pelnono.apps.android.presentation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.d_2;
import com.pelnono.presentation.thread.hottest.TimeFrame;
import com.tippingcanoe.hukd.R;

import support.Support;

/**
 * Base of every bottom entry: itemId is set once by the subclass constructor from an id resource,
 * while selected is a public mutable flag.
 */
public abstract class BottomItem implements Parcelable {
    public final int itemId;
    /**
     * Starts as true for every new item and takes no part in any equals, hashCode or writeToParcel
     * here, so two items differing only in selected are equal and a parcelled copy does not carry
     * it.
     */
    public boolean selected = true;

    public BottomItem(int itemId) {
        this.itemId = itemId;
    }

    /**
     * All three fields may be null, and equals, hashCode and toString accept null as an ordinary
     * value for each of them.
     */
    public static final class Home extends BottomItem {
        public static final Creator<Home> CREATOR = new HomeCreator();

        public final Integer tabPosition;
        public final TimeFrame timeFrame;
        public final String extraTrackingInformation;

        public Home(Integer tabPosition, TimeFrame timeFrame, String extraTrackingInformation) {
            super(R.id.bottom_item_home);
            this.tabPosition = tabPosition;
            this.timeFrame = timeFrame;
            this.extraTrackingInformation = extraTrackingInformation;
        }

        @Override
        public final String toString() {
            // appends the tracking information and the closing suffix, then builds the string
            return d_2.t(new StringBuilder("Home(tabPosition=").append(this.tabPosition)
                    .append(", timeFrame=").append(this.timeFrame).append(", extraTrackingInformation="),
                    this.extraTrackingInformation, ")");
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            // Fields are checked in the order tabPosition, timeFrame, tracking text, and the first
            // mismatch returns false.
            if (this == other) {
                return true;
            }
            if (!(other instanceof Home)) {
                return false;
            }
            Home home = (Home) other;
            Integer num = this.tabPosition;
            Integer otherPosition = home.tabPosition;
            if (!Support.areEqual(num, otherPosition)) {
                return false;
            }
            // timeFrame is compared by identity with !=, not with equals, so two distinct
            // TimeFrame objects make the items unequal even if they would compare equal.
            if (this.timeFrame != home.timeFrame) {
                return false;
            }
            if (!Support.areEqual(this.extraTrackingInformation, home.extraTrackingInformation)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the fields as ((position * 31) + timeFrame) * 31 + text, using 0 for each
            // null; tabPosition 2 with null timeFrame and null text gives (62 + 0) * 31 + 0 =
            // 1922.
            int trackingHash = 0;
            Integer num = this.tabPosition;
            int positionHash = (num == null ? 0 : num.hashCode()) * 31;
            TimeFrame timeFrame = this.timeFrame;
            int combined = (positionHash + (timeFrame == null ? 0 : timeFrame.hashCode())) * 31;
            String str = this.extraTrackingInformation;
            if (str != null) {
                trackingHash = str.hashCode();
            }
            return combined + trackingHash;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Support.checkParameter(parcel, "out");
            Integer num = this.tabPosition;
            int value;
            // a present position is preceded by a 1 marker, an absent one is written as a single 0
            if (num == null) {
                value = 0;
            } else {
                parcel.writeInt(1);
                value = num;
            }
            // Both branches reach this single write, so position 5 is written as 1 then 5, while a
            // null position is written as just 0.
            parcel.writeInt(value);
            // timeFrame and then the tracking string follow the position in this fixed order.
            parcel.writeParcelable(this.timeFrame, flags);
            parcel.writeString(this.extraTrackingInformation);
        }
    }

    /**
     * Identified by a primitive tab index plus optional tracking text; null text is allowed and
     * hashes as 0.
     */
    public static final class Inbox extends BottomItem {
        public static final Creator<Inbox> CREATOR = new InboxCreator();

        public final int selectedTabIndex;
        public final String extraTrackingInformation;

        public Inbox(int selectedTabIndex, String extraTrackingInformation) {
            super(R.id.bottom_item_inbox);
            this.selectedTabIndex = selectedTabIndex;
            this.extraTrackingInformation = extraTrackingInformation;
        }

        /**
         * Convenience constructor: when bit 0 of defaultsMask is set the given index is replaced
         * by 0, and the tracking text is always null; Inbox(3, 1) gets index 0, while Inbox(3, 0)
         * and Inbox(3, 2) keep index 3.
         */
        public Inbox(int selectedTabIndex, int defaultsMask) {
            this((defaultsMask & 1) != 0 ? 0 : selectedTabIndex, (String) null);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Inbox)) {
                return false;
            }
            Inbox inbox = (Inbox) other;
            if (this.selectedTabIndex != inbox.selectedTabIndex) {
                return false;
            }
            if (!Support.areEqual(this.extraTrackingInformation, inbox.extraTrackingInformation)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Index times 31 plus the text's hash, or 0 for null text; index 2 with null text
            // hashes to 62.
            int hash = this.selectedTabIndex * 31;
            String str = this.extraTrackingInformation;
            return hash + (str == null ? 0 : str.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Inbox(selectedTabIndex=");
            sb.append(this.selectedTabIndex);
            sb.append(", extraTrackingInformation=");
            sb.append(this.extraTrackingInformation);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Support.checkParameter(parcel, "out");
            // The index is a primitive, so it is written directly with no presence marker,
            // followed by the tracking string.
            parcel.writeInt(this.selectedTabIndex);
            parcel.writeString(this.extraTrackingInformation);
        }
    }

    /**
     * A stateless entry: the static notifications field holds the shared instance, and equals
     * accepts any Notifications object, so a rebuilt copy still equals the shared one.
     */
    public static final class Notifications extends BottomItem {
        public static final Notifications notifications;
        public static final Creator<Notifications> CREATOR;

        static {
            Notifications instance = new Notifications(R.id.bottom_item_notifications);
            notifications = instance;
            CREATOR = new NotificationsCreator();
        }

        /**
         * The constructor takes any itemId, yet equals and hashCode ignore itemId, so instances
         * built with different ids still compare equal.
         */
        public Notifications(int itemId) {
            super(itemId);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Notifications;
        }

        @Override
        public final int hashCode() {
            // One fixed hash for every instance, which keeps hashCode consistent with equals
            // treating all Notifications as equal.
            return 1796508048;
        }

        @Override
        public final String toString() {
            return "Notifications";
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Support.checkParameter(parcel, "out");
            // Only a single int is written, since the entry has no fields of its own to store.
            parcel.writeInt(1);
        }
    }

    /**
     * Mirrors Inbox field for field, with the same constructors, equality, hashing and parcel
     * layout, and differs only in its id resource and toString label.
     */
    public static final class Profile extends BottomItem {
        public static final Creator<Profile> CREATOR = new ProfileCreator();

        public final int selectedTabIndex;
        public final String extraTrackingInformation;

        public Profile(int selectedTabIndex, String extraTrackingInformation) {
            super(R.id.bottom_item_profile);
            this.selectedTabIndex = selectedTabIndex;
            this.extraTrackingInformation = extraTrackingInformation;
        }

        /**
         * Same defaults rule as Inbox: bit 0 of defaultsMask forces index 0, and the tracking text
         * is always null.
         */
        public Profile(int selectedTabIndex, int defaultsMask) {
            this((defaultsMask & 1) != 0 ? 0 : selectedTabIndex, (String) null);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Profile)) {
                return false;
            }
            Profile profile = (Profile) other;
            if (this.selectedTabIndex != profile.selectedTabIndex) {
                return false;
            }
            if (!Support.areEqual(this.extraTrackingInformation, profile.extraTrackingInformation)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Profile index 2 with null text hashes to 62, the same as an equal-valued Inbox, but
            // equals still keeps the two classes apart through its instanceof check.
            int hash = this.selectedTabIndex * 31;
            String str = this.extraTrackingInformation;
            return hash + (str == null ? 0 : str.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Profile(selectedTabIndex=");
            sb.append(this.selectedTabIndex);
            sb.append(", extraTrackingInformation=");
            sb.append(this.extraTrackingInformation);
            sb.append(')');
            return sb.toString();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Support.checkParameter(parcel, "out");
            parcel.writeInt(this.selectedTabIndex);
            parcel.writeString(this.extraTrackingInformation);
        }
    }

    /**
     * Follows the same stateless pattern as Notifications: one shared instance, class-wide
     * equality that ignores itemId, a fixed hash and a one-int parcel.
     */
    public static final class Search extends BottomItem {
        public static final Search search;
        public static final Creator<Search> CREATOR;

        static {
            Search instance = new Search(R.id.bottom_item_search);
            search = instance;
            CREATOR = new SearchCreator();
        }

        public Search(int itemId) {
            super(itemId);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Search;
        }

        @Override
        public final int hashCode() {
            return -1729307136;
        }

        @Override
        public final String toString() {
            return "Search";
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            Support.checkParameter(parcel, "out");
            // Writes a single int and no fields, like Notifications.
            parcel.writeInt(1);
        }
    }
}
