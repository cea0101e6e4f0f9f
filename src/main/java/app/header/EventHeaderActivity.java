package app.header;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelnono.apps.android.app.activity.EventActivity;

import app.ui.delegate.ClickDispatcher;

import app.image.ImageLoader;

import app.request.ImageRequest;
import app.request.ImageRequestBuilder;

public abstract class EventHeaderActivity extends HeaderTabActivity {

    public String eventTitle;

    @Override
    public final boolean bindFields2(Cursor cursor) {
        String url;
        // The cast means this class only works when the concrete activity is an EventActivity;
        // anything else throws ClassCastException here.
        if (((EventActivity) this).useTabletLogo) {
            url = cursor.getString(cursor.getColumnIndex("events_hero_banner_table_url"));
        } else {
            url = cursor.getString(cursor.getColumnIndex("events_hero_banner_smartphone_url"));
        }
        // A null or empty banner url clears the image so a previous event's banner is not left
        // showing.
        if (!TextUtils.isEmpty(url)) {
            ImageRequestBuilder builder = new ImageRequestBuilder(getBaseContext());
            builder.data = url;
            builder.target(firstHalfView);
            ImageRequest imageRequest = builder.build();
            ImageLoader.get(imageRequest.context).enqueue(imageRequest);

        } else {
            firstHalfView.setImageBitmap(null);
        }

        // Runs the shared header binding last; its return value, false when no statistics exist,
        // is passed straight through.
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
            descriptionView.setOnClickListener(new ClickDispatcher(this, 6));
        }
    }
}
