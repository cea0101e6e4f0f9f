/*
 * Drives a scrolling header with tabs that shows one row of item data. onCreate binds the header
 * views and wires the inset and app bar listeners. onStart runs shimmer placeholders over the
 * title, description and statistics. bindFields2 fills them from a cursor, stopping the shimmer on
 * the first row that has statistics. Subclasses supply columns, resources, the title binding and
 * an image request template. Without data, requestData offers a snackbar retry or an error in the
 * empty view. showEmptyView flattens the bar and hides the header, tabs and content.
 */
package app.header;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.TextViewCompat;

import app.ui.actions.EndReasonUtil;
import app.ui.actions.ErrorUtils;

import app.threaddetail2.Logger;
import app.snackbar.Snackbars;

import app.ui.adapters.PlaceholderShimmer;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.apps.android.widget.EmptyView;
import com.pelnono.calltoactions.PepperCallToActionsLayout;
import com.tippingcanoe.hukd.R;

import app.analytics.OcularSource;
import app.logging.LogCategory;
import androidx.core.content.ContextCompat;
import app.ui.shimmer.ShimmerConfig;

import app.analytics.AnalyticsScreen;
import app.startup.EmptyStateHost;

import coil.Coil;
import coil.request.ImageRequest;

import app.image.ImageLoader;

import app.common.navigation.ThemeColors;
import androidx.appcompat.view.ContextThemeWrapper;

public abstract class HeaderTabActivity extends LoaderActivity implements EmptyStateHost, AnalyticsScreen, OcularSource {
    /**
     * Read by showEmptyView and by the status bar listener on every app bar offset change.
     */
    public int statusBarColor;

    public View content;
    public ViewGroup headerContent;
    public ImageView firstHalfView;
    public ImageView headerImage;
    public TextView statisticLeftView;
    public TextView statisticRightView;
    public TextView titleView;
    public TextView descriptionView;
    /**
     * One builder is shared by both statistics and is cleared before each is written.
     */
    public SpannableStringBuilder statisticsBuilder;
    /**
     * Template from the subclass; each bind copies it with a new URL and target.
     */
    public ImageRequest imageRequest;
    /**
     * Slug of the bound row; the event share helper sends it as the shared text.
     */
    public String itemKey;
    public EmptyView emptyView;
    public StatusBarOffsetListener appBarOffsetListener;
    /**
     * True when at least one statistic column of the last bound row is non-null; requestData shows
     * the network snackbar only while this is false.
     */
    public boolean dataAvailable;
    /**
     * Saved and restored across recreation, defaulting to true when the key is absent.
     */
    public boolean doFirstRequest = true;
    /**
     * Non-null from onStart until the first successful bind, which stops it and clears the field.
     */
    public PlaceholderShimmer placeholderAnimator;
    /**
     * Created by the inset listener on its first dispatch and reused afterwards.
     */
    public HeaderImageScaler headerImageScaler;
    public boolean useTabletLogo = false;
    /**
     * Set by the inset listener once the empty view's top margin has taken the top inset.
     */
    public boolean topMarginApplied;

    @Override
    public final void onTypeChanged(EmptyView.Type type) {
        EndReasonUtil.setupEmptyButton(this, type);
    }

    @Override
    public final EmptyView getEmptyView() {
        return emptyView;
    }

    @Override
    public final boolean isEmptyViewShown() {
        // The null check lets onSaveInstanceState run even when onCreate skipped view setup for a
        // finishing activity.
        return emptyView != null && emptyView.getVisibility() == View.VISIBLE;
    }

    @Override
    public final EmptyView.Type getErrorType() {
        return EmptyView.Type.INTERNAL_ERROR;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A boolean resource, so it can differ by device configuration; the event subclass reads
        // it to choose banner columns.
        useTabletLogo = getResources().getBoolean(R.bool.event_use_tablet_logo_images);
        // Must be set before bindFields2, which calls newBuilder on it.
        imageRequest = createImageRequest();

        statisticsBuilder = new SpannableStringBuilder();
        statusBarColor = ContextCompat.getColor(this, R.color.statusBar);

        // For a finishing activity no views are looked up and no listeners are added.
        if (!isFinishing()) {
            emptyView = findViewById(android.R.id.empty);
            emptyView.setOnTypeChangeListener(this);
            content = findViewById(R.id.content);
            headerContent = findViewById(R.id.header_content);

            if (savedInstanceState != null) {
                doFirstRequest = savedInstanceState.getBoolean(
                        "state:do_first_request", true);
            }

            firstHalfView = headerContent.findViewById(
                    R.id.layout_activity_header_first_half);
            headerImage = findViewById(R.id.layout_activity_header_image);
            statisticLeftView = headerContent.findViewById(
                    R.id.layout_activity_header_statistic_left);
            statisticRightView = headerContent.findViewById(
                    R.id.layout_activity_header_statistic_right);
            titleView = headerContent.findViewById(R.id.layout_activity_header_title);
            descriptionView = headerContent.findViewById(
                    R.id.layout_activity_header_description);

            firstHalfView.setBackgroundResource(getFirstHalfBackgroundRes());
            headerImage.setImageResource(getHeaderImageResource());

            // Mode 0 offsets the empty view once; mode 1, on the coordinator, attaches the image
            // scaler using the top inset.
            ViewCompat.setOnApplyWindowInsetsListener(emptyView, new HeaderInsetsListener(this, 0));

            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.coordinator_layout),
                    new HeaderInsetsListener(this, 1));

            // The app bar's frame sits below the status bar (the window draws behind it).
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.appbar_frame_layout), (v, insets) -> {
                v.setPadding(v.getPaddingLeft(), insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            });

            // With no state list animator, nothing animates the elevation away from the fixed
            // value set next.
            appBarLayout.setStateListAnimator(null);
            int appBarLayoutElevation = appBarLayout.getResources().getDimensionPixelSize(
                    R.dimen.layout_activity_header_appbarlayout_elevation);
            ViewCompat.setElevation(appBarLayout, appBarLayoutElevation);

            // Kept in a field so showEmptyView can remove this exact listener.
            appBarOffsetListener = new StatusBarOffsetListener(this);
            appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);

            // Restores the empty view last, so its flat bar state is not undone by the setup above.
            if (savedInstanceState != null
                    && savedInstanceState.getBoolean("state:is_empty_view_shown", false)) {
                showEmptyView();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate, or restoration falls back to the
        // defaults.
        outState.putBoolean("state:do_first_request", doFirstRequest);
        outState.putBoolean("state:is_empty_view_shown", isEmptyViewShown());
    }

    /**
     * Start the placeholder animation.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Colors resolve against a fixed theme wrapper, not the activity's own theme.
        Context c = new ContextThemeWrapper(this, R.style.Theme_Pepper);

        int startColor = ThemeColors.resolve(c,
                R.attr.placeholderColorStart);
        int endColor = ThemeColors.resolve(c, R.attr.placeholderColorEnd);
        // A fresh shimmer is built on every start and paired with the stop in onStop.
        PlaceholderShimmer placeholder = new PlaceholderShimmer();
        placeholder.add(titleView, new ShimmerConfig(0.0f, endColor, startColor,
                true, true, false, 0, 0, 0, 0, 0, 0,
                c.getResources().getDimensionPixelOffset(
                        R.dimen.layout_activity_header_title_placeholder_min_width)));
        // The description shimmer uses the same line count the description may show: 2 unless a
        // subclass overrides it.
        int descriptionMaxLines = getDescriptionMaxLines();
        placeholder.add(descriptionView, new ShimmerConfig(0.0f, endColor, startColor,
                true, true, false,
                c.getResources().getDimensionPixelOffset(
                        R.dimen.layout_activity_header_description_placeholder_left_margin),
                descriptionMaxLines,
                1,
                2,
                0,
                c.getResources().getDimensionPixelOffset(
                        R.dimen.layout_activity_header_description_placeholder_right_margin),
                0));
        placeholder.add(statisticLeftView, new ShimmerConfig(0.0f, endColor, startColor,
                true, true, false, 0, 0, 0, 0, 0, 0,
                c.getResources().getDimensionPixelOffset(
                        R.dimen.layout_activity_header_statistic_left_placeholder_min_width)));
        placeholder.add(statisticRightView, new ShimmerConfig(0.0f, endColor, startColor,
                true, true, false, 0, 0, 0, 0, 0, 0,
                c.getResources().getDimensionPixelOffset(
                        R.dimen.layout_activity_header_statistic_right_placeholder_min_width)));
        placeholderAnimator = placeholder;
        // Subclasses can add their own views to the shimmer before it starts.
        onPlaceholderCreated(placeholder);
        placeholderAnimator.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null once data has been bound, so there is nothing to stop.
        if (placeholderAnimator != null) {
            placeholderAnimator.stop();
        }
    }

    /**
     * Using data currently available, either show an error snackbar or the error
     * view that will allow you to retry with a data request.
     */
    public final void requestData(int errorView, Bundle errorLine) {
        boolean isEmptyViewShown = isEmptyViewShown();
        // With the empty view up, the error goes there. Otherwise the retry snackbar appears only
        // while no data is shown, and its action switches to the empty view. With data on screen,
        // nothing changes.
        if (isEmptyViewShown) {
            ErrorUtils.showErrorInEmptyView(this, errorView, errorLine, false);
        } else if (!dataAvailable) {
            Snackbars.showSnackbar(this, -2,
                    R.string.snackbar_error_network,
                    R.string.snackbar_retry, -256,
                    v -> showEmptyView());
        }
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.INTERNAL_ERROR;
    }

    public abstract ImageRequest createImageRequest();

    public abstract int getHeaderImageResource();

    public abstract int getFirstHalfBackgroundRes();

    public abstract String getSlugColumn();

    public abstract String getImageColumn();

    public abstract String getDescriptionColumn();

    public abstract String getLeftStatisticColumn();

    public abstract String getRightStatisticColumn();

    public abstract int getLeftStatisticPluralRes();

    public abstract int getRightStatisticIconRes();

    public abstract void bindTitle(Cursor cursor);

    public abstract int getRightStatisticPluralRes();

    public boolean bindFields2(Cursor cursor) {
        String leftStat;
        String rightStat;

        // The row counts as unavailable only when both statistic columns are null; left null and
        // right 5 still counts as data.
        dataAvailable = !(cursor.isNull(cursor.getColumnIndex(getLeftStatisticColumn()))
                && cursor.isNull(cursor.getColumnIndex(getRightStatisticColumn())));
        if (!dataAvailable) {
            Logger.log(LogCategory.LEGACY_JAVA,
                    "HeaderTabLayoutActivity", "bindFields() isDataAvailableForDisplay() = "
                    + false, null);
            // Returns before touching any view, so the shimmer keeps running and the header
            // content stays as it was.
            return false;
        }

        String urlImage = cursor.getString(
                cursor.getColumnIndex(getImageColumn()));
        // Copies the subclass template, replacing only the URL and the target.
        ImageRequest.Builder builder = imageRequest.newBuilder();

        builder.data(urlImage);
        builder.target(headerImage);
        ImageRequest imageRequest = builder.build();
        Coil.imageLoader(imageRequest.getContext()).enqueue(imageRequest);

        // Stored for the share action.
        itemKey = cursor.getString(cursor.getColumnIndex(getSlugColumn()));

        bindTitle(cursor);

        String description = cursor.getString(cursor.getColumnIndex(getDescriptionColumn()));
        // A null or empty description hides the view entirely.
        if (!TextUtils.isEmpty(description)) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this.statisticLeftView,
                R.drawable.ic_deal, 0, 0, 0);
        int leftStatisticCount = cursor.getInt(
                cursor.getColumnIndex(getLeftStatisticColumn()));
        leftStat = String.valueOf(leftStatisticCount);
        Resources res = getResources();
        // The builder still holds the other statistic's text and span, so it is cleared first.
        statisticsBuilder.clear();
        // getQuantityString picks the plural form for the count and formats it with its digits.
        // The span then styles the first leftStat.length() characters: a count of 12 styles
        // characters 0 to 2, which assumes the plural text starts with the number.
        statisticsBuilder.append(res.getQuantityString(
                getLeftStatisticPluralRes(), leftStatisticCount, leftStat));
        statisticsBuilder.setSpan(new TextAppearanceSpan(this,
                        R.style.TextAppearance_ActivityHeaderStatistics),
                0, leftStat.length(), 33);
        statisticLeftView.setText(statisticsBuilder, TextView.BufferType.SPANNABLE);

        // The right icon comes from the subclass; the left one is fixed.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this.statisticRightView,
                getRightStatisticIconRes(), 0, 0, 0);
        int rightStatisticCount = cursor.getInt(
                cursor.getColumnIndex(getRightStatisticColumn()));
        rightStat = String.valueOf(rightStatisticCount);
        statisticsBuilder.clear();
        statisticsBuilder.append(res.getQuantityString(
                getRightStatisticPluralRes(), rightStatisticCount, rightStat));
        statisticsBuilder.setSpan(new TextAppearanceSpan(this,
                        R.style.TextAppearance_ActivityHeaderStatistics),
                0, rightStat.length(), 33);
        statisticRightView.setText(statisticsBuilder, TextView.BufferType.SPANNABLE);

        // Only the first successful bind after onStart stops the shimmer and reveals the
        // call-to-action layout; later binds find the field null until the next start builds a new
        // shimmer.
        if (placeholderAnimator != null) {
            placeholderAnimator.stop();
            placeholderAnimator = null;
            showHeaderView();
            return true;
        }

        return true;
    }

    public void onPlaceholderCreated(PlaceholderShimmer placeholder) {
    }

    @Override
    public final void showEmptyView() {
        // Switches to the error state: a solid toolbar and status bar color, no scroll-driven
        // tinting, no elevation, and the header, tabs and content hidden. Nothing in this class
        // reverses it.
        emptyView.setVisibility(View.VISIBLE);
        Drawable background = ContextCompat.getDrawable(this,
                R.color.colorPrimary);
        toolbar.setBackground(background);
        int statusBarColor = this.statusBarColor;
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(statusBarColor);
        }

        StatusBarOffsetListener listener = appBarOffsetListener;
        // Without this removal, the offset listener would keep retinting the bars over the flat
        // error state.
        appBarLayout.removeOnOffsetChangedListener(listener);

        ViewCompat.setElevation(appBarLayout, 0.0f);
        headerContent.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    /**
     * Default line count for the description shimmer; EventHeaderActivity also caps the text
     * itself at two lines.
     */
    public int getDescriptionMaxLines() {
        return 2;
    }

    public abstract PepperCallToActionsLayout getCallToActionsLayout();

    public void showHeaderView() {
        // A subclass may return null when it has no call-to-action layout.
        PepperCallToActionsLayout ctaLayout = getCallToActionsLayout();
        if (ctaLayout != null) {
            ctaLayout.setVisibility(View.VISIBLE);
        }
    }

}
