package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnono.apps.android.api.object.ActivityTypeChannelConfigurationField;
import com.pelnono.apps.android.api.object.PepperActivityGroup;
import com.pelnono.apps.android.api.object.PepperActivityType;

/**
 * Parcelable creator shared by the API's activity settings objects, told apart by kind:
 * 16 ActivityTypeChannelConfigurationField, 17 PepperActivityGroup, 18 PepperActivityType; each read
 * in the order its writeToParcel writes the fields.
 */
public final class IndexedCreator<T> implements Parcelable.Creator<T> {

    private final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel in) {
        switch (kind) {
            case 16: {
                ActivityTypeChannelConfigurationField field = new ActivityTypeChannelConfigurationField();
                field.name = in.readString();
                field.label = in.readString();
                field.enabled = in.readInt() != 0;
                return (T) field;
            }
            case 17: {
                PepperActivityGroup group = new PepperActivityGroup();
                group.id = in.readLong();
                group.name = in.readString();
                group.slug = in.readString();
                group.activityTypes = in.createTypedArray(PepperActivityType.CREATOR);
                return (T) group;
            }
            case 18: {
                PepperActivityType type = new PepperActivityType();
                type.id = in.readLong();
                type.channelConfigurationFields = in.createTypedArray(ActivityTypeChannelConfigurationField.CREATOR);
                type.required = in.readInt() != 0;
                type.label = in.readString();
                type.hidden = in.readInt() != 0;
                type.description = in.readString();
                return (T) type;
            }
            default:
                throw new IllegalStateException("Unknown parcel creator kind " + kind);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        switch (kind) {
            case 16: return (T[]) new ActivityTypeChannelConfigurationField[size];
            case 17: return (T[]) new PepperActivityGroup[size];
            case 18: return (T[]) new PepperActivityType[size];
            default: throw new IllegalStateException("Unknown parcel creator kind " + kind);
        }
    }
}
