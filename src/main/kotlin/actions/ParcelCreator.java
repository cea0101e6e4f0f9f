package actions;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnono.apps.android.api.content.RichContentEntity;
import com.pelnono.apps.android.api.content.RichContentParcelable;
import com.pelnono.apps.android.api.content.Setting;
import com.pelnono.apps.android.api.content.SettingGroup;
import com.pelnono.apps.android.api.content.SettingGroupArray;
import com.pelnono.apps.android.api.content.SettingType;

/**
 * Parcelable creator shared by the API content parcelables, told apart by kind: 11 RichContentEntity,
 * 13 RichContentParcelable, 14 Setting, 15 SettingGroup, 16 SettingGroupArray; each read in the order
 * its writeToParcel writes the fields.
 */
public final class ParcelCreator<T> implements Parcelable.Creator<T> {

    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel in) {
        switch (kind) {
            case 11: return (T) new RichContentEntity(in);
            case 13: return (T) new RichContentParcelable(in);
            case 14: return (T) readSetting(in);
            case 15: return (T) new SettingGroup(in);
            case 16: return (T) new SettingGroupArray(in);
            default: throw new IllegalStateException("Unknown parcel creator kind " + kind);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        switch (kind) {
            case 11: return (T[]) new RichContentEntity[size];
            case 13: return (T[]) new RichContentParcelable[size];
            case 14: return (T[]) new Setting[size];
            case 15: return (T[]) new SettingGroup[size];
            case 16: return (T[]) new SettingGroupArray[size];
            default: throw new IllegalStateException("Unknown parcel creator kind " + kind);
        }
    }

    private static Setting readSetting(Parcel in) {
        Setting setting = new Setting();
        setting.key = in.readString();
        setting.enabled = in.readInt() != 0;
        setting.value = in.readString();
        setting.type = SettingType.valueOf(in.readString()).ordinal() + 1;
        return setting;
    }
}
