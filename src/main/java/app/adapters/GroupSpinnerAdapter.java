/*
 * Backs a spinner in one of two modes that the constructor fixes. Mode 0 shows a groups cursor,
 * set into data later, behind a hint at position 0 that can't be picked. Mode 1 loads a string
 * array resource into data and shows its entries in a dialog row layout. Each of getCount,
 * getItem, getItemId, getView and getDropDownView switches on mode and casts data to the matching
 * type.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tippingcanoe.hukd.R;

public final class GroupSpinnerAdapter extends BaseAdapter {

    // 0: groups cursor spinner, 1: string array list
    public final int mode;

    public final LayoutInflater inflater;

    /**
     * In mode 0, the string shown as the hint at position 0. In mode 1, the array resource that
     * fills data and also decides the id reported for position 2.
     */
    public final int hintResId;

    /**
     * A Cursor in mode 0 and a String[] in mode 1. Each method casts by mode, so a value of the
     * other type throws ClassCastException.
     */
    public Object data;

    public GroupSpinnerAdapter(LayoutInflater inflater) {
        this.mode = 0;
        this.inflater = inflater;
        // With data null, getCount returns 0 until a cursor is assigned, so not even the hint
        // shows.
        this.data = null;
        this.hintResId = R.string.groups_spinner_hint_search_filters;
    }

    public GroupSpinnerAdapter(LayoutInflater inflater, int hintResId) {
        this.mode = 1;
        this.inflater = inflater;
        this.hintResId = hintResId;
        Resources res = inflater.getContext().getResources();
        this.data = res.getStringArray(hintResId);
    }

    /**
     * Position 0 shows the hint; any other position shows cursor row position − 1. The hint uses
     * the hint color in the open drop-down list and the normal item color in the closed spinner.
     */
    public void bindSpinnerItem(View view, int position, boolean dropDownItem) {
        TextView textView = (TextView) view.findViewById(R.id.text);

        if(position == 0) {
            textView.setText(hintResId);

            int id = R.color.groups_spinner_item_text;
            if(dropDownItem) {
                id = R.color.groups_spinner_hint_text;
            }
            ColorStateList colorStateList = ContextCompat.getColorStateList(view.getContext(), id);
            textView.setTextColor(colorStateList);
        } else{
            Cursor cursor = (Cursor)data;
            // If the cursor is null or the row is missing, the view keeps its recycled text.
            if(cursor != null && cursor.moveToPosition(position - 1)) {
                Cursor data = (Cursor)this.data;
                String title = data.getString(data.getColumnIndex("groups_title"));
                textView.setText(title);

                ColorStateList colorStateList = ContextCompat.getColorStateList(view.getContext(), R.color.groups_spinner_item_text);
                textView.setTextColor(colorStateList);
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {
        switch(mode) {
            case 0:
                // The hint row can't be picked from the drop-down list.
                return position != 0 ? true: false;
            default:
                return super.isEnabled(position);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        switch(mode) {
            case 0:
                return false;
            default:
                return super.areAllItemsEnabled();
        }
    }

    @Override
    public int getCount() {
        switch(mode) {
            case 0:
                Cursor cursor = (Cursor)data;
                // One extra row for the hint, so a cursor with 4 groups gives 5. A null cursor
                // gives 0.
                return cursor != null ? cursor.getCount() + 1: 0;
            default:
                return ((String[])data).length;
        }
    }

    @Override
    public Object getItem(int position) {
        switch(mode) {
            case 0:
                // Mode 0 exposes groups only through getItemId.
                return null;
            default:
                return ((String[])data)[position];
        }
    }

    @Override
    public long getItemId(int position) {
        switch(mode) {
            case 0:
                if(position != 0) {
                    Cursor cursor = (Cursor)data;
                    if(cursor != null && cursor.moveToPosition(position - 1)) {
                        Cursor data = (Cursor)this.data;
                        // The groups_id of the row. The hint and unreachable rows give -1.
                        return data.getLong(data.getColumnIndex("groups_id"));
                    }
                }
                return -1;
            default:
                // Mode 1 ids: position 0 gives 0 and position 1 gives 1. Position 2 gives 2 for
                // the remove-option array, 3 for the URL-option array and -1 for any other array,
                // so a listener can tell the two third entries apart. Positions past 2 give -1.
                long id = -1;
                if(position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            switch(hintResId) {
                                case R.array.select_image_dialog_items_with_remove_option:
                                    id = 2;
                                    break;
                                case R.array.select_image_dialog_items_with_url_option:
                                    id = 3;
                                    break;
                            }
                        }
                    } else {
                        id = 1;
                    }
                } else {
                    id = 0;
                }
                return id;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        switch(mode) {
            case 0:
                View view = convertView;
                if (view == null) {
                    view = inflater.inflate(R.layout.groups_spinner_drop_down_item, parent, false);
                }
                bindSpinnerItem(view, position, true);
                return view;
            default:
                // BaseAdapter's getDropDownView delegates to getView, so mode 1 uses the same
                // dialog row in both places.
                return super.getDropDownView(position, convertView, parent);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch(mode) {
            case 0: {
                View view = convertView;
                if (view == null) {
                    view = inflater.inflate(R.layout.groups_spinner_item, parent, false);
                }
                bindSpinnerItem(view, position, false);
                return view;
            }
            default: {
                TextView view;
                if (convertView == null) {
                    // The root of row_select_image_dialog has to be a TextView for this cast.
                    view = (TextView)inflater.inflate(R.layout.row_select_image_dialog, parent, false);
                } else {
                    view = (TextView)convertView;
                }

                view.setText(((String[])data)[position]);
                return view;
            }
        }
    }
}
