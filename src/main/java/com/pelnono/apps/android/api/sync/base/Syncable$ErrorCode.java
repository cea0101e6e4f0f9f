/*
 * Numeric error codes known to sync, with each enum constant holding its integer in code and being
 * parcelled by constant name.
 */
package com.pelnono.apps.android.api.sync.base;

import creator.EnumParcelCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public enum Syncable$ErrorCode implements Parcelable {

    /**
     * This is the only negative value, and every other constant carries a positive code, so it
     * cannot collide with them. The codes are not contiguous, and some, such as 3, 4010 and 40001,
     * sit outside the 20000 range.
     */
    ERROR_CODE_UNDEFINED(-0xCAFE),
    ERROR_CODE_20001(20001),
    ERROR_CODE_20002(20002),
    ERROR_CODE_20003(20003),
    ERROR_CODE_20004(20004),
    ERROR_CODE_20005(20005),
    ERROR_CODE_20006(20006),
    ERROR_CODE_20007(20007),
    ERROR_CODE_20008(20008),
    ERROR_CODE_20009(20009),
    ERROR_CODE_20010(20010),
    ERROR_CODE_20011(20011),
    ERROR_CODE_20012(20012),
    ERROR_CODE_20013(20013),
    ERROR_CODE_20014(20014),
    ERROR_CODE_20015(20015),
    ERROR_CODE_20016(20016),
    ERROR_CODE_20017(20017),
    ERROR_CODE_20018(20018),
    ERROR_CODE_20019(20019),
    ERROR_CODE_20020(20020),
    ERROR_CODE_20021(20021),
    ERROR_CODE_20022(20022),
    ERROR_CODE_20023(20023),
    ERROR_CODE_20024(20024),
    ERROR_CODE_20025(20025),
    ERROR_CODE_20027(20027),
    ERROR_CODE_20028(20028),
    ERROR_CODE_20030(20030),
    ERROR_CODE_20032(20032),
    ERROR_CODE_20033(20033),
    ERROR_CODE_20034(20034),
    ERROR_CODE_20035(20035),
    ERROR_CODE_20038(20038),
    ERROR_CODE_20039(20039),
    ERROR_CODE_20040(20040),
    ERROR_CODE_20041(20041),
    ERROR_CODE_20042(20042),
    ERROR_CODE_20043(20043),
    ERROR_CODE_20044(20044),
    ERROR_CODE_20045(20045),
    ERROR_CODE_20047(20047),
    ERROR_CODE_20050(20050),
    ERROR_CODE_20100(20100),

    ERROR_CODE_20102(20102),
    ERROR_CODE_20103(20103),

    ERROR_CODE_20104(20104),
    ERROR_CODE_20105(20105),

    ERROR_CODE_3(3),

    ERROR_CODE_40001(40001),
    ERROR_CODE_4010(4010),

    ERROR_CODE_5030(5030);

    public final int code;

    Syncable$ErrorCode(int code) {
        this.code = code;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the constant's name goes into the parcel, not its code. Renaming a constant
        // therefore changes the parcelled form, while changing a code does not.
        dest.writeString(name());
    }

    public static final Parcelable.Creator<Syncable$ErrorCode> CREATOR = new EnumParcelCreatorFactory(20);
}
