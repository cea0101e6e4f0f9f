/*
 * Handles the two buttons of the search filters screen through a single click listener, chosen by
 * kind. Kind 0 reads the current controls of SearchFiltersFragment into a result Intent, sets
 * RESULT_OK and finishes the activity. Every other kind sets RESULT_CANCELED and finishes the
 * activity. The listener keeps no state of its own; it reads the fragment's fields at click time.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import com.pelnono.apps.android.api.object.PepperGroup;

import app.adapters.GroupSpinnerAdapter;
import app.logging.LogCategory;
import app.threaddetail2.Logger;

public final class DealFilterClickListener implements View.OnClickListener
{
	public final int kind;

	public final SearchFiltersFragment fragment;

	public DealFilterClickListener(final SearchFiltersFragment fragment, final int kind)
	{
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v)
	{
		switch(kind)
		{
			case 0:
			{
				final Intent intent = new Intent();
				intent.putExtra("com.tippingcanoe.hukd.extra:type_thread_id", fragment.dealType);
				intent.putExtra("com.tippingcanoe.hukd.extra:show_expired", fragment.expiredSwitch.isChecked());
				// group, ordering and local filters only apply in this search mode
				if(fragment.filterType == 61441)
				{
					final int selectedItemPosition = fragment.groupsSpinner.getSelectedItemPosition();
					// Position 0 adds no group extra at all, so the receiver keeps its own
					// default.
					if(selectedItemPosition > 0)
					{
						final GroupSpinnerAdapter groupAdapter = fragment.groupsAdapter;
						final Cursor cursor = (Cursor)groupAdapter.data;
						PepperGroup group = null;
						// the spinner's first entry is not backed by the cursor
						if(cursor != null && selectedItemPosition > 0 && cursor.moveToPosition(selectedItemPosition - 1))
						{
							final long id = cursor.getLong(cursor.getColumnIndex("groups_id"));
							final String title = cursor.getString(cursor.getColumnIndex("groups_title"));
							final boolean isDefault = 1 == cursor.getInt(cursor.getColumnIndex("groups_default"));
							final boolean hasDeals = 1 == cursor.getInt(cursor.getColumnIndex("groups_section_deals"));
							final boolean hasDiscussions = 1 == cursor.getInt(cursor.getColumnIndex("groups_section_discussions"));
							// A group is built only from a non-negative id and a non-empty title;
							// otherwise the calling frame is logged and group stays null.
							if(id > -1L && !TextUtils.isEmpty(title))
							{
								group = new PepperGroup(id, title, isDefault, hasDeals, hasDiscussions);
							}
							else
							{
								final LogCategory category = LogCategory.LEGACY_JAVA;
								Logger.log(category, "PepperGroup", "build() called from " + new Exception().getStackTrace()[1].toString());
								Logger.log(category, "PepperGroup", "build() return null.");
							}
						}
						intent.putExtra("com.tippingcanoe.hukd.extra:group", group);
					}
					// order_by is 1 when the hot-only switch is on and 0 otherwise.
					intent.putExtra("com.tippingcanoe.hukd.extra:order_by", fragment.hotOnlySwitch.isChecked() ? 1 : 0);
					intent.putExtra("com.tippingcanoe.hukd.extra:show_local", fragment.localSwitch.isChecked());
				}
				final Activity activity = fragment.getActivity();
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				break;
			}
			case 1:
			{
				final Activity activity = fragment.getActivity();
				activity.setResult(Activity.RESULT_CANCELED);
				activity.finish();
				break;
			}
			// Any kind other than 0 cancels, the same as kind 1.
			default:
			{
				final Activity activity = fragment.getActivity();
				activity.setResult(Activity.RESULT_CANCELED);
				activity.finish();
				break;
			}
		}
	}
}
