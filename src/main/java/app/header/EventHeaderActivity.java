/*
 * Specialises the header screen for an event. On binding, it loads a hero banner into the header's
 * first half and fills the title, then defers to the parent for the image, description and
 * statistics. Its description becomes a two-line, ellipsized tap target that opens a bottom sheet,
 * which queries the event's title and description by id. A static helper shares the bound link and
 * title. The code casts itself to EventActivity, so it only works as that subclass.
 */
package app.header;

import android.database.Cursor;
import android.os.Bundle;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import com.pelnono.apps.android.app.activity.EventActivity;

import app.richcontent.sheet.ContentWithTitleSheet;
import app.logging.LogCategory;
import app.ui.actions.PepperContentContract;
import com.pelnono.apps.android.api.exception.FragmentManagerStateSavedException;
import com.tippingcanoe.hukd.R;
import reporting.ErrorReporter;
import app.threaddetail2.Logger;

import coil.Coil;

import coil.request.ImageRequest;

public abstract class EventHeaderActivity extends HeaderTabActivity {

    public String eventTitle;

    @Override
    public final boolean bindFields2(Cursor cursor) {
        String url;
        // Tablet and phone banners come from different columns, chosen by a boolean resource read
        // in the parent's onCreate.
        if (((EventActivity) this).useTabletLogo) {
            url = cursor.getString(cursor.getColumnIndex("events_hero_banner_table_url"));
        } else {
            url = cursor.getString(cursor.getColumnIndex("events_hero_banner_smartphone_url"));
        }
        if (!TextUtils.isEmpty(url)) {
            ImageRequest.Builder builder = new ImageRequest.Builder(getBaseContext());
            builder.data(url);
            builder.target(firstHalfView);
            ImageRequest imageRequest = builder.build();
            Coil.imageLoader(imageRequest.getContext()).enqueue(imageRequest);

        } else {
            // With no URL the old bitmap is cleared, so a banner from an earlier row does not
            // linger.
            firstHalfView.setImageBitmap(null);
        }

        // The banner is loaded even when the parent then returns false because both statistics are
        // missing.
        return super.bindFields2(cursor);
    }

    @Override
    public final void bindTitle(Cursor cursor) {
        eventTitle = cursor.getString(cursor.getColumnIndex("events_title"));
        titleView.setText(eventTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // allow two lines in the description
        if (!isFinishing()) {
            descriptionView.setMaxLines(2);
            descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            descriptionView.setOnClickListener(v -> showDescription((EventActivity) this));
        }
    }

    /** A tap on the description shows the event's whole title and description in a bottom sheet (its keys are the sheet's). */
    static void showDescription(EventActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // Showing a dialog fragment after state is saved would throw, so the case is reported and
        // the tap is ignored.
        if (fm.isStateSaved()) {
            ErrorReporter.logException(new FragmentManagerStateSavedException());
            return;
        }
        ContentWithTitleSheet f = new ContentWithTitleSheet();
        // The sheet runs its own query from these four arguments: the event statistics row,
        // limited to title and description, selected by event id.
        Bundle args = new Bundle(4);
        args.putParcelable("com.example.dealsarg:query_uri", PepperContentContract.eventStatisticsUri);
        args.putStringArray("com.example.dealsarg:query_projection", new String[] {"events_title", "events_description"});
        args.putString("com.example.dealsarg:query_selection", "events_id = ?");
        args.putStringArray("com.example.dealsarg:query_selection_args", new String[] {String.valueOf(activity.getEventId())});
        f.setArguments(args);
        f.show(fm, "SimpleContentW/TitleBS");
    }

    /** The share button: the event's link (its pepper url) with its title as subject; both are needed. */
    public static void onShareClick(EventActivity activity) {
        if (TextUtils.isEmpty(activity.eventTitle) || TextUtils.isEmpty(activity.itemKey)) {
            Logger.warn(LogCategory.LEGACY_JAVA, "EventActivity", "shareEvent() mTitle or mPepperUrl is null.", null);
            return;
        }
        new ShareCompat.IntentBuilder(activity).setType("text/plain").setText(activity.itemKey)
                .setSubject(activity.eventTitle).setChooserTitle(R.string.share_with).startChooser();
    }
}
