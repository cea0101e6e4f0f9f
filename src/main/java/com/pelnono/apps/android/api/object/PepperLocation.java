package com.pelnono.apps.android.api.object;

import parcel.ParcelCreatorFactory;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Node of a location tree with a selection state.
 */
public class PepperLocation implements Parcelable {

    public final long id;
    public final long parentId;
    public final String name;
    public final int depth;
    public final int childrenCount;

    // runtime variables
    public final ArrayList<PepperLocation> children;
    /**
     * checked and checkedCount are selection state kept in step by setChecked and
     * updateCheckedById; checkedCount counts direct children that are checked.
     */
    public boolean checked;
    public int checkedCount;

    public PepperLocation(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndex("locations_id"));
        parentId = cursor.getLong(cursor.getColumnIndex("locations_parent_id"));
        name = cursor.getString(cursor.getColumnIndex("locations_name"));
        depth = cursor.getInt(cursor.getColumnIndex("locations_depth"));
        childrenCount = cursor.getInt(cursor.getColumnIndex("locations_children_count"));

        children = new ArrayList<PepperLocation>();
        checked = false;
        checkedCount = 0;
    }

    /**
     * look down recursively and parent is found, add it to children
     *
     * @param subLocation to add as a descendant
     * @return true if this branch is the good one
     */
    public final boolean addDescendant(PepperLocation subLocation) {
        if (subLocation.parentId == id) {
            children.add(subLocation);
            return true;
        } else {
            // look into children
            for (int i = children.size() - 1; i >= 0; i--) {
                if (children.get(i).addDescendant(subLocation))
                    return true;
            }
        }
        return false;
    }

    /**
     * @param collection increase with all sub-trees nodes
     */
    public final void collectNodes(ArrayList<PepperLocation> collection) {
        collection.add(this);

        // apply recursively
        for (PepperLocation child : children) {
            child.collectNodes(collection);
        }
    }

    /**
     * @param ids     array receiving the checked node ids
     * @param counter number of ids in the list, incremented each time we collect a node id
     * @return new value of {@code counter}
     */
    public final int collectCheckedIds(long[] ids, int counter) {
        if (checked) {
            ids[counter] = id;
            counter++;
        }
        for (PepperLocation child : children) {
            counter = child.collectCheckedIds(ids, counter);
        }
        return counter;
    }

    /**
     * check recursively how many selected nodes this tree branch contains
     *
     * @return count of nodes checked
     */
    public final int countSelectedLeaves() {
        int counter = 0;
        if (checked) {
            return 1;
        } else {
            for (PepperLocation child : children) {
                counter += child.countSelectedLeaves();
            }
        }
        return counter;
    }

    /**
     * @return -- number of selected nodes in either leaves, middle branches or even the root of this branch
     */
    public final int countSelected() {
        int counter = checked ? 1 : 0;
        for (PepperLocation child : children) {
            counter += child.countSelected();
        }
        return counter;
    }

    /**
     * set the check status of the given child (or sub-child)
     *
     * @param id    of child node to be checked
     * @param check toggle to on or off
     * @return 1 if this node became checked, -1 if it became unchecked, 0 if unchanged
     */
    public final int updateCheckedById(long id, boolean check) {
        if (this.id == id) {
            return setChecked(check);
        } else {
            final boolean oldChecked = checked;
            for (PepperLocation child : children) {
                checkedCount += child.updateCheckedById(id, check);
                // Compares against childrenCount, the stored count, not children.size(); the two
                // must agree or a parent never becomes checked.
                checked = checkedCount == childrenCount;
            }
            if (oldChecked == checked) return 0;
            return checked ? 1 : -1;
        }
    }

    /**
     * check myself first and then all my children
     *
     * @return 1 if this node became checked, -1 if it became unchecked, 0 if unchanged
     */
    public final int setChecked(boolean check) {
        if (checked != check) {
            checked = check;
            checkedCount = check ? childrenCount : 0;
            for (PepperLocation child : children) {
                child.setChecked(check);
            }
        } else {
            return 0;
        }
        return checked ? 1 : -1;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(parentId);
        dest.writeString(name);
        dest.writeInt(depth);
        dest.writeInt(childrenCount);
        // Children are written recursively as a typed list, so the whole subtree travels with this
        // node.
        dest.writeTypedList(children);
        dest.writeInt(checked ? 1 : 0);
        dest.writeInt(checkedCount);
    }

    public PepperLocation(Parcel src) {
        id = src.readLong();
        parentId = src.readLong();
        name = src.readString();
        depth = src.readInt();
        childrenCount = src.readInt();
        children = new ArrayList<PepperLocation>();
        src.readTypedList(children, CREATOR);
        // Reads accept any non-zero value as checked.
        checked = src.readInt() != 0;
        checkedCount = src.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PepperLocation> CREATOR = new ParcelCreatorFactory(23);
}
