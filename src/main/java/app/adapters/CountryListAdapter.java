/*
 * Shows a list of countries to pick from. Position 0 is a "no country" row. When countryCursor has
 * rows, a header and the top countries come next, then a header and every row of the inherited
 * main cursor. getViewTypeForPosition, getItemIdForPosition and bindRowViewHolder each turn a
 * position back into a cursor index by subtracting the rows before that section, and
 * computeItemCount adds the same extra rows. Taps report to the fragment through selectCountry.
 * selectedIso and noneSelected only drive the picked marks and show after refresh.
 */
package app.adapters;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tippingcanoe.hukd.R;

import android.text.TextUtils;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.feed.viewholder.CountryHeaderViewHolder;
import app.feed.viewholder.CountryItemViewHolder;
import app.feed.viewholder.CountryViewHolder;
import app.fragment.CountrySelectionFragment;
import app.ids.IdProvider;
import app.ui.cursor.CursorRecyclerAdapter;

public final class CountryListAdapter extends CursorRecyclerAdapter {

    /**
     * Id base that top rows pass to IdProvider.stableId together with their country_lists_order.
     * Main rows use getStableIdBase instead, so the same country in both sections gets two
     * different ids.
     */
    public final int countryListId;

    // The screen told of a tap on a country (or on "no country", null iso and name)
    public final CountrySelectionFragment listener;

    // The iso of the country shown as picked
    public String selectedIso;

    // The "no country" row is shown as picked
    public boolean noneSelected;

    /**
     * Top countries, read through the same columns as the main cursor plus country_lists_is_top.
     * When it has rows, they sit with their header between the no-country row and the main list.
     */
    public Cursor countryCursor;

    public CountryListAdapter(CountrySelectionFragment listener) {
        IdProvider.nextSeed();
        this.countryListId = IdProvider.nextSeed();
        this.listener = listener;
    }

    /** Redraws every row (a new top cursor or a new pick). */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** A country row: its name, picked mark, and a tap that picks it. */
    public CountryViewHolder createCountryViewHolder(RecyclerView recyclerView) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_country, recyclerView, false);
        CountryViewHolder holder = new CountryViewHolder(view);
        view.setTag(holder);
        view.setOnClickListener(v -> {
            CountryViewHolder tag = (CountryViewHolder) v.getTag();
            // Passes the iso and name stored at the last bind, so the tap reports the country the
            // row shows.
            listener.selectCountry(tag.countryCode, tag.countryKey);
        });
        return holder;
    }

    /** Binds the country at [index] of [cursor]; the picked mark keeps its space when hidden. */
    public void bindCountryRow(Cursor cursor, CountryViewHolder holder, int index) {
        // With a null cursor or an index out of range, the recycled row keeps its earlier content.
        if (cursor != null && cursor.moveToPosition(index)) {
            holder.countryCode = cursor.getString(cursor.getColumnIndex("countries_iso"));
            holder.countryKey = cursor.getString(cursor.getColumnIndex("countries_name"));
            holder.countryName.setText(holder.countryKey);
            // TextUtils.equals compares without throwing on null values.
            holder.countryPicked.setVisibility(TextUtils.equals(holder.countryCode, selectedIso) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void bindRowViewHolder(ViewHolder holder, int position) {
        // The view type picks the section, and each case shifts the position into that section's
        // own index.
        int viewType = getItemViewType(position);
        switch(viewType) {
            case R.id.view_type_country_header:
                CountryHeaderViewHolder countryViewHolder = (CountryHeaderViewHolder)holder;
                int index = position;
                Cursor cursor = countryCursor;
                // With top countries present, position 1 is the "most used" header. Any other
                // header position gets the "all" title.
                int offset = cursor != null && cursor.getCount() > 0 ? 1 : -1;
                boolean mostUsed = true;
                if(index != offset) {
                    mostUsed = false;
                }
                TextView headerView = countryViewHolder.countryHeader;
                if (mostUsed) {
                    headerView.setText(R.string.country_header_most_used);
                } else {
                    headerView.setText(R.string.country_header_all);
                }
                break;

            case R.id.view_type_no_country:
                CountryItemViewHolder noCountryViewHolder = (CountryItemViewHolder)holder;
                boolean selected = noneSelected;
                ImageView picked = noCountryViewHolder.countryPicked;
                if (selected) {
                    picked.setVisibility(View.VISIBLE);
                } else {
                    picked.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.view_type_country_top:
                Cursor cursor2 = countryCursor;
                CountryViewHolder countryViewHolder2 = (CountryViewHolder)holder;
                int index2 = position;
                Cursor cursor3 = countryCursor;
                int offset2 = cursor3 != null ? 1 : -1;
                // Top rows start after the no-country row and the header. With a cursor the offset
                // is 1, so position 2 binds top index 0 and position 4 binds top index 2.
                bindCountryRow(cursor2, countryViewHolder2, index2 - offset2 - 1);
                break;
            default:
                int index3 = position;
                int offset3 = getCursorOffset();
                // Main rows start after the main header at getCursorOffset. With 3 top countries
                // the offset is 5, so position 6 binds main index 0.
                super.bindRowViewHolder(holder, index3 - offset3 - 1);
        }
    }

    @Override
    public ViewHolder createItemViewHolder(RecyclerView recyclerView) {
        // Main-list rows use the same layout and click wiring as top rows.
        return createCountryViewHolder(recyclerView);
    }

    @Override
    public ViewHolder createViewHolder(RecyclerView recyclerView, int viewType) {
        switch(viewType) {
            case R.id.view_type_country_header:
                return new CountryHeaderViewHolder(LayoutInflater.from(
                        recyclerView.getContext()).inflate(R.layout.row_country_header,
                        recyclerView, false));
            case R.id.view_type_country_top:
                return createCountryViewHolder(recyclerView);
            case R.id.view_type_no_country:
                View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_country, recyclerView, false);
                CountryItemViewHolder noCountryViewHolder = new CountryItemViewHolder(view);
                // The label is set once here; binding only toggles the picked mark.
                noCountryViewHolder.countryName.setText(R.string.country_none);
                // A click handler is attached only when a listener was given.
                if(listener != null) {
                    view.setTag(noCountryViewHolder);
                    view.setOnClickListener(v -> listener.selectCountry(null, null));
                }
                return noCountryViewHolder;
            default:
                return super.createViewHolder(recyclerView, viewType);
        }
    }

    /**
     * Position of the header before the main list, or -1 without a main cursor. With top countries
     * it is their count + 2 (the no-country row, the top header and the top rows), so 3 top
     * countries give 5. With none it is 1, right after the no-country row.
     */
    public int getCursorOffset() {
        Cursor cursor1 = this.cursor;
        if (cursor1 == null) {
            return -1;
        } else {
            Cursor cursor2 = this.countryCursor;
            if (cursor2 != null && cursor2.getCount() > 0) {
                return cursor2.getCount() + 2;
            } else {
                return 1;
            }
        }
    }

    @Override
    public int computeItemCount() {
        int cursorItemCount = getCursorCount();
        // An empty or missing main cursor hides everything, including the no-country row and the
        // top countries.
        if(cursorItemCount == 0) {
            return cursorItemCount;
        }
        int countryCount = 0;
        Cursor cursor = this.countryCursor;
        if(cursor != null) {
            countryCount = cursor.getCount();
        }
        int itemCount = 0;
        if(countryCount > 0) {
            itemCount = 1;
        }
        itemCount += countryCount;
        itemCount += 1;
        if(cursorItemCount > 0) {
            itemCount += 1;
        }
        // Example with 3 top and 5 main rows: 1 top header + 3 + 1 no-country row + 1 main header
        // = 6, plus 5 = 11. With no top rows and 5 main rows it is 1 + 1 + 5 = 7.
        return itemCount + cursorItemCount;
    }

    @Override
    public long getItemIdForPosition(int position) {
        IdProvider idProvider = getStableIdMapper();
        if(position == 0) {
            idProvider.getClass();
        }
        Cursor cursor = countryCursor;
        int index;
        // Top section: the position at the offset is its header, and any other position maps to
        // top-cursor index position − 2. Positions past the top cursor's end fall through to the
        // main section.
        if((cursor != null ? cursor.getCount() : 0) > 0) {
            int offset = -1;
            Cursor cursor1 = countryCursor;
            if(cursor1 != null) {
                offset = 1;
            }
            if(position == offset) {
                idProvider.getClass();
            } else {
                cursor1 = countryCursor;
                index = position - offset - 1;
                if(cursor1.moveToPosition(index)) {
                    Cursor cursor2 = countryCursor;
                    // Top rows are keyed by their list order under countryListId, so the ids
                    // survive a reload of the cursor.
                    return idProvider.stableId(countryListId, cursor2.getLong(cursor2.getColumnIndex("country_lists_order")));
                }
            }
        }
        Cursor cursor1 = this.cursor;
        index = (cursor1 != null ? cursor1.getCount() : 0);
        if(index > 0) {
            int offset = getCursorOffset();
            if(position == offset) {
                idProvider.getClass();
            } else if(this.cursor.moveToPosition(position - offset - 1)) {
                Cursor cursor2 = this.cursor;
                return idProvider.stableId(getStableIdBase(), cursor2.getLong(cursor2.getColumnIndex("country_lists_order")));
            }
        }
        // Position 0, both headers and any position neither cursor can reach fall through to the
        // inherited id.
        return super.getItemIdForPosition(position);
    }

    @Override
    public int getViewTypeForPosition(int position) {
        // Position 0 is always the no-country row.
        if(position == 0) {
            return R.id.view_type_no_country;
        }

        int index = position;
        Cursor cursor = countryCursor;
        if((cursor != null ? cursor.getCount() : 0) > 0) {
            int offset = -1;
            Cursor cursor1 = countryCursor;
            if(cursor1 != null) {
                offset = 1;
            }
            if(index == offset) {
                return R.id.view_type_country_header;
            }
            // A top-cursor row counts as top only when country_lists_is_top is 1. Otherwise the
            // position is checked against the main section.
            if(cursor1.moveToPosition(index - offset - 1)) {
                Cursor cursor2 = countryCursor;
                if(cursor2.getInt(cursor2.getColumnIndex("country_lists_is_top")) == 1) {
                    return R.id.view_type_country_top;
                }
            }
        }

        int index2 = position;
        Cursor cursor1 = this.cursor;
        int count = 0;
        count = cursor1 != null ? cursor1.getCount() : 0;
        if(count > 0) {
            int offset = getCursorOffset();
            if(index2 == offset) {
                return R.id.view_type_country_header;
            }
            if(this.cursor.moveToPosition(index2 - offset - 1)) {
                Cursor cursor2 = this.cursor;
                cursor2.getInt(cursor2.getColumnIndex("country_lists_is_top"));
            }
        }

        // Everything else is a main-list row, which the default case of bindRowViewHolder shifts
        // into a main-cursor index.
        return R.id.view_type_cursor_item;
    }

    @Override
    public void bindItemViewHolder(ViewHolder holder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder)holder;
        // Binds position as an index into the main cursor.
        bindCountryRow(this.cursor, countryViewHolder, position);
    }
}
