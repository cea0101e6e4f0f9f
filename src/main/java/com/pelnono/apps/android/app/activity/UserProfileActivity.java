/*
 * Shows one user's profile. onCreate reads the user id, tab, tracking text and banner flag from
 * the launching intent or saved state, adds a tab fragment for that user, wires the header views
 * and starts a cursor query that returns the user joined with its top badges. onLoadFinished binds
 * the first row to the header, the buttons and the first badge slot, and binds later rows to the
 * remaining badge slots. Three action loaders (get user, follow, ignore) are built in
 * createLoader, and their result codes are turned into popovers, empty views or shared error
 * handling in onActionResult. mUserId, mLoggedInUserId, mCanIgnore, mIgnored and mReloadPending
 * tie these paths together and also drive the options menu.
 */
package com.pelnono.apps.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.j2_2;

import com.pelnono.analytics.model.OcularContext;
import com.pelnono.apps.android.widget.EmptyView;
import com.pelnono.apps.android.widget.UserTypeBanner;
import com.pelnono.calltoactions.PepperCallToActionsButton;
import com.pelnono.calltoactions.PepperCallToActionsLayout;
import com.tippingcanoe.hukd.R;

import action.ActionLoader;

import org.json.JSONObject;
import org.json.JSONException;

import callbacks.ActivityCallback;

import clicks.ProfileClickListener;

import compat.ColorCompat;

import core.AppKit;

import coroutines.AppDispatchers;
import coroutines.Scope;

import cursorloading.CursorLoaderCallbacks;
import cursorloading.CursorLoaderManager;

import data.ActionErrorHandler;
import data.DataContract;

import datebuilder.DateFormatterBuilder;

import dateoptions.DateFormatOptions;

import dates.DateFormatter;

import drawable.CompoundDrawableTarget;
import drawable.DrawablePosition;

import java.util.Collections;

import format.Formatters;

import fragment.UserProfileViewPagerFragment;

import fragments.FragmentTransactions;

import helpers.ListHelpers;
import helpers.ViewHelpers;

import host.FragmentTransactionRecord;
import host.HostActivity;

import imageloading.ImageLoaders;

import images.ImageRequest;
import images.ImageRequestBuilder;

import imagesize.ScaleMode;

import io.LogSource;

import loader.GetUserLoader;
import loader.PostUserFollowLoader;
import loader.PostUserIgnoreLoader;

import loading.DataLoader;

import model.Session;
import app.model.TitleStyle;

import os.ActivityHelpers;
import os.BrowserLauncher;
import os.SessionManager;

import overlay.OverlayViewModel;

import popover.PopoverManager;

import profile.BaseProfileActivity;

import query.QueryCursorLoader;

import refresh.FragmentRefresher;

import repository.IgnoreDataSource;
import repository.PostFollowApi;
import repository.PostIgnoreApi;
import repository.UserApi;
import repository.UserFollowDataSource;
import repository.UserRepository;

import scopes.ViewModelScopes;

import screen.ScreenContext;
import screen.ScreenContextProvider;

import shimmer.ShimmerController;
import shimmer.ShimmerSpec;

import text.Strings;

import theme.ThemedContext;

import tuples.KeyValue;

import useractions.UserActionHandler;
import useractions.UserActionHandlerFactory;

import userprofile.ReportUserTask;
import userprofile.UserProfileViewModel;

import util.Extensions;

import viewmodel.ViewModelLocator;

public class UserProfileActivity
    extends BaseProfileActivity
    implements CursorLoaderCallbacks, ScreenContextProvider
{

    /**
     * Tab index used by launch and as the fallback in onNewIntent; it is assigned 0 in the static
     * block below.
     */
    public static final int DEFAULT_TAB;
    public TextView mAdditionalBadgeCountView;
    public View mBadgesRow;
    public ViewGroup mCoordinatorLayout;
    public DateFormatter mDateFormatter;
    /**
     * Buffer handed to mDateFormatter.format in onLoadFinished; its text is then read to build the
     * join-date line.
     */
    public StringBuilder mDateStringBuilder;
    public TextView mDateJoinedView;
    public ImageView mFirstBadgeView;
    public ImageView mFourthBadgeView;
    /**
     * Comes from the launch extras or from saved state and sets the banner's visibility before any
     * data arrives; onLoadFinished later replaces that visibility with the result of the banner's
     * own bind.
     */
    public boolean mHasUserTypeBanner;
    public PepperCallToActionsLayout mHeaderButtonLayout;
    public PepperCallToActionsButton mMessageButton;
    /**
     * Read from the users_can_ignore and users_ignored columns; onPrepareOptionsMenu uses both to
     * choose between the ignore and unignore items.
     */
    public boolean mCanIgnore;
    public boolean mIgnored;
    /**
     * -1 means no session user id. It is read from the session in onCreate and onResume, or
     * restored from saved state.
     */
    public long mLoggedInUserId;
    public boolean mFollowable;
    public PepperCallToActionsButton mFollowButton;
    /**
     * -1 means no user. onCreate finishes the activity when the launch extras carry no id above
     * -1.
     */
    public long mUserId;
    public PopoverManager mPopoverManager;
    public SessionManager mSessionManager;
    public ImageView mSecondBadgeView;
    public ImageView mThirdBadgeView;
    public TitleStyle mTitleStyle;
    public String mUserTitle;
    public TextView mUserTitleView;
    public String mUserTypeIconUrl;
    public UserTypeBanner mUserTypeBanner;
    public String mUsername;
    public UserProfileViewPagerFragment mViewPagerFragment;
    public j2_2 mViewModelStoreOwner;
    /**
     * Taken from the launch intent and forwarded to the get-user loader by loadUser.
     */
    public boolean mAskForHistoryItem;
    public ScreenContext mScreenContext;
    public UserFollowDataSource mUserFollowDataSource;
    public UserRepository mUserRepository;
    public UserApi mUserApi;
    public UserActionHandlerFactory mUserActionHandlerFactory;
    public IgnoreDataSource mIgnoreDataSource;
    public PostFollowApi mPostFollowApi;
    public PostIgnoreApi mPostIgnoreApi;
    public UserProfileViewModel mUserProfileViewModel;

    static
    {
        DEFAULT_TAB = 0;
    }

    /**
     * The -1 ids and false flags are the no-data defaults that the checks in onCreate,
     * onLoadFinished and onPrepareOptionsMenu test against.
     */
    public UserProfileActivity()
    {
        mHasUserTypeBanner = false;
        mCanIgnore = false;
        mIgnored = false;
        mLoggedInUserId = -1L;
        mFollowable = false;
        mUserId = -1L;
        mAskForHistoryItem = false;
    }

    /**
     * Builds the launch intent without starting it. The tracking extra is only added when it is
     * non-empty, so onCreate reads null for it otherwise. The banner flag is never set here, so
     * onCreate falls back to false.
     */
    public static Intent createIntent(Context context, long userId, int tab, String extraTrackingInformation, boolean askForHistoryItem)
    {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra("com.tippingcanoe.hukd.extra:user_id", userId);
        intent.putExtra("com.tippingcanoe.hukd.extra:tab", tab);
        if (!TextUtils.isEmpty(extraTrackingInformation))
        {
            intent.putExtra("com.tippingcanoe.hukd.extra:extra_tracking_information", extraTrackingInformation);
        }
        intent.putExtra("com.tippingcanoe.hukd.extra:ask_for_history_item", askForHistoryItem);
        return intent;
    }

    /**
     * Starts the screen on DEFAULT_TAB. No tracking text or history flag is added, so onCreate
     * reads null and false for them.
     */
    public static void launch(HostActivity activity, long userId, boolean hasUserTypeBanner)
    {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.putExtra("com.tippingcanoe.hukd.extra:user_id", userId);
        intent.putExtra("com.tippingcanoe.hukd.extra:tab", DEFAULT_TAB);
        intent.putExtra("com.tippingcanoe.hukd.extra:has_user_type_banner", hasUserTypeBanner);
        activity.startActivity(intent);
    }

    @Override
    public final int getLayoutResId()
    {
        return R.layout.activity_user_profile;
    }

    /**
     * A reload restarts only the get-user action loader; the cursor query keeps running and
     * delivers the refreshed row.
     */
    @Override
    public final void onReload()
    {
        loadUser();
    }

    /**
     * Lists the action loader ids that this screen builds in createLoader and handles in
     * onActionResult; the index argument is never read.
     */
    @Override
    public final int[] getActionLoaderIds(int index)
    {
        int[] ids = new int[4];
        ids[0] = R.id.loader_get_user;
        ids[1] = R.id.loader_post_user_follow;
        ids[2] = R.id.loader_post_user_ignore;
        return ids;
    }

    /**
     * Dispatches on the loader id. Each of the three owned loaders turns its result code into UI,
     * and any other id goes to the base class. Code 61534 is handled the same way by all three
     * loaders: the screen switches to the user-not-found empty view.
     */
    @Override
    public final void onActionResult(int loaderId, ActionLoader loader, int resultCode, Bundle bundle)
    {
        // One value shared by the not-found branches of all three loaders below.
        EmptyView.Type notFoundType = EmptyView.Type.USER_NOT_FOUND;
        if (loaderId != R.id.loader_get_user)
        {
            if (loaderId != R.id.loader_post_user_follow)
            {
                if (loaderId != R.id.loader_post_user_ignore)
                {
                    super.onActionResult(loaderId, loader, resultCode, bundle);
                    throw null;
                }
                PostUserIgnoreLoader ignoreLoader = (PostUserIgnoreLoader) loader;
                if (resultCode != 1)
                {
                    if (resultCode != 61517)
                    {
                        if (resultCode != 61534)
                        {
                            if (resultCode != 61536)
                            {
                                // Any code not matched above goes to the shared handler, along
                                // with this screen's analytics context.
                                ActionErrorHandler.handle(this, resultCode, bundle, getOcularContext());
                            } else
                            {
                                mPopoverManager.show(mCoordinatorLayout, R.drawable.ic_mascot_oops_48dp,
                                        R.string.popover_user_not_muted_title,
                                        R.string.popover_user_not_muted_message,
                                        ColorCompat.getColor(getBaseContext(), R.color.popover_error));
                            }
                        } else
                        {
                            mEmptyView.setType(notFoundType);
                            showEmptyView();
                        }
                    } else
                    {
                        mPopoverManager.show(mCoordinatorLayout, R.drawable.ic_mascot_oops_48dp,
                                R.string.popover_error,
                                R.string.popover_user_already_muted_message,
                                ColorCompat.getColor(getBaseContext(), R.color.popover_error));
                    }
                } else
                {
                    // The flag is read from the bundle passed in with the result. For example,
                    // true picks the muted title and message, false the unmuted ones, and the
                    // green success colour is used either way.
                    boolean ignore = bundle.getBoolean("arg:ignore");
                    mPopoverManager.show(mCoordinatorLayout, R.drawable.ic_mascot_nerd_48dp,
                            ignore ? R.string.popover_user_muted_title : R.string.popover_user_unmuted_title,
                            ignore ? R.string.popover_user_muted_message : R.string.popover_user_unmuted_message,
                            ColorCompat.getColor(getBaseContext(), R.color.popover_success));
                }
            } else
            {
                PostUserFollowLoader followLoader = (PostUserFollowLoader) loader;
                // Codes 1, 61444 and 61487 get no UI in this branch; only other codes reach the
                // error handling below.
                if (resultCode != 1 && resultCode != 61444 && resultCode != 61487)
                {
                    if (resultCode != 61534)
                    {
                        // getOcularEvents returns a new object on each call, so adding the action
                        // key here tags only this follow error and leaves other contexts
                        // unchanged.
                        JSONObject event = getOcularEvents();
                        try { event.put("action", "user_following"); } catch (JSONException e) { throw new IllegalStateException(e); }
                        ActionErrorHandler.handle(this, resultCode, bundle, new OcularContext(event.toString()));
                    } else
                    {
                        mEmptyView.setType(notFoundType);
                        showEmptyView();
                    }
                }
            }
        } else
        {
            GetUserLoader userLoader = (GetUserLoader) loader;
            // Code 1 needs nothing here. 61520 shows the deleted-user view, 61534 the not-found
            // view, and any other code goes to onActionError.
            if (resultCode != 1)
            {
                if (resultCode != 61520)
                {
                    if (resultCode != 61534)
                    {
                        onActionError(resultCode, bundle);
                    } else
                    {
                        mEmptyView.setType(notFoundType);
                        showEmptyView();
                    }
                } else
                {
                    mEmptyView.setType(EmptyView.Type.USER_DELETED);
                    showEmptyView();
                }
            }
        }
    }

    /**
     * The three owned loaders need no cleanup on reset; only other ids are passed to the base
     * class.
     */
    @Override
    public final void onActionReset(int loaderId, ActionLoader loader)
    {
        if (loaderId != R.id.loader_get_user
                && loaderId != R.id.loader_post_user_follow
                && loaderId != R.id.loader_post_user_ignore)
        {
            super.onActionReset(loaderId, loader);
            throw null;
        }
    }

    /**
     * Each loader gets the base context, the argument bundle from loadUser or ignoreUser, and the
     * repository or API fields. Those fields have to be set before the loaders start, since they
     * are passed in as they stand.
     */
    @Override
    public final ActionLoader createLoader(int loaderId, Bundle bundle)
    {
        if (loaderId == R.id.loader_get_user)
        {
            return new GetUserLoader(getBaseContext(), mUserRepository, mUserApi, bundle);
        }
        if (loaderId == R.id.loader_post_user_follow)
        {
            return new PostUserFollowLoader(getBaseContext(), bundle, mUserFollowDataSource, mIgnoreDataSource);
        }
        if (loaderId == R.id.loader_post_user_ignore)
        {
            return new PostUserIgnoreLoader(getBaseContext(), bundle, mPostFollowApi, mPostIgnoreApi);
        }
        super.createLoader(loaderId, bundle);
        throw null;
    }

    /**
     * Writes the username into the toolbar title and then chooses one of three title states. A
     * banned user gets a fixed text with a blocked icon. Otherwise the title is shown only when
     * the title text, the icon URL and a known style are all present, and it is hidden (8 is GONE)
     * in every other case.
     */
    @Override
    public final void bindUser(Cursor cursor)
    {
        mUsername = cursor.getString(cursor.getColumnIndex("users_username"));
        mTitleView.setText(mUsername);
        mUserTypeIconUrl = cursor.getString(cursor.getColumnIndex("users_user_type_icon_url"));
        // Calling equals on the literal gives false when the status column is null.
        boolean banned = "Banned".equals(cursor.getString(cursor.getColumnIndex("users_status")));
        if (banned)
        {
            mUserTitle = getString(R.string.user_title_banned);
        } else
        {
            mUserTitle = cursor.getString(cursor.getColumnIndex("users_title"));
        }
        // An unknown or missing style name gives null, which hides the title in the non-banned
        // path even when text and icon exist.
        mTitleStyle = TitleStyle.Companion.findByNameOrNull(cursor.getString(cursor.getColumnIndex("users_title_style")));
        if (banned)
        {
            mUserTitleView.setText(mUserTitle);
            mUserTitleView.setBackgroundResource(R.drawable.bg_user_profile_title_default);
            // The banned path tints the blocked icon with the error colour and returns early, so
            // no type icon is loaded and the style switch below does not run.
            ViewHelpers.setTintedDrawable(this, mUserTitleView, R.drawable.ic_blocked, 0, R.color.error_text, false);
            mUserTitleView.setVisibility(0);
            return;
        }
        // Example: a title with an empty icon URL falls to the else branch and the title view
        // becomes GONE.
        if (!TextUtils.isEmpty(mUserTitle) && !TextUtils.isEmpty(mUserTypeIconUrl) && mTitleStyle != null)
        {
            mUserTitleView.setText(mUserTitle);
            if (mTitleStyle == TitleStyle.DEFAULT)
            {
                mUserTitleView.setBackgroundResource(R.drawable.bg_user_profile_title_default_old);
            } else
            if (mTitleStyle == TitleStyle.WITH_BACKGROUND_COLOR)
            {
                mUserTitleView.setBackgroundResource(R.drawable.bg_user_profile_title_colored);
            } else
            {
                // Any other style shows the title with no background.
                mUserTitleView.setBackground(null);
            }
            // The type icon is fetched as a square of the dimension's pixel size and placed as the
            // start compound drawable of the title. The placeholder shows until the fetch
            // completes.
            int iconSize = getResources().getDimensionPixelSize(R.dimen.layout_activity_user_profile_header_user_title_icon_size);
            ImageRequestBuilder builder = new ImageRequestBuilder(getBaseContext());
            builder.data = mUserTypeIconUrl;
            builder.placeholder(R.drawable.placeholder_circle_16dp);
            builder.size(iconSize, iconSize);
            builder.target = new CompoundDrawableTarget(mUserTitleView, DrawablePosition.START);
            builder.prepare();
            ImageRequest request = builder.build();
            ImageLoaders.get(request.context).enqueue(request);
            mUserTitleView.setVisibility(0);
            return;
        } else
        {
            mUserTitleView.setVisibility(8);
            return;
        }
    }

    @Override
    public final int getPlaceholderImageRes()
    {
        return R.drawable.placeholder_user_image_92dp;
    }

    /**
     * Each of these column getters names a column that is part of the projection built in
     * onCreateLoader.
     */
    @Override
    public final String getDescriptionColumn()
    {
        return "users_description";
    }

    @Override
    public final int getHeaderType()
    {
        return 1;
    }

    @Override
    public final int getHeaderBackgroundRes()
    {
        return R.drawable.bg_user_profile_activity_header;
    }

    @Override
    public final String getIconDetailUrlColumn()
    {
        return "users_icon_detail_url";
    }

    /**
     * Builds a new object on each call. user_id is whatever mUserId holds at that moment, so it
     * can still be -1 if this is called before the id has been read.
     */
    @Override
    public final JSONObject getOcularEvents()
    {
        JSONObject event = new JSONObject(Collections.singletonMap("screen_name", "user_profile"));
        try { event.put("user_id", mUserId); } catch (JSONException e) { throw new IllegalStateException(e); }
        return event;
    }

    /**
     * Serialises the same screen_name and user_id pair into the string form that OcularContext
     * takes.
     */
    @Override
    public final OcularContext getOcularContext()
    {
        return new OcularContext(getOcularEvents().toString());
    }

    /**
     * Rows arrive sorted by users_top_badges_order, so row n carries the user columns plus badge
     * n+1. Row 0 binds the header and the first badge, rows 1 to 3 fill the other badge slots, and
     * anything after row 3 is never read. Any loader id other than the user query is rejected.
     */
    @Override
    public final void onLoadFinished(DataLoader loader, Object data)
    {
        Cursor cursor = (Cursor) data;
        int loaderId = loader.id;
        if (loaderId != R.id.loader_query_user)
        {
            throw new IllegalArgumentException(Strings.concat("Unknown loader id: ", loaderId));
        }
        QueryCursorLoader queryLoader = (QueryCursorLoader) loader;
        // A null or empty cursor skips all binding, but a pending reload still runs below.
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                int position = cursor.getPosition();
                int badgeIdColumn = cursor.getColumnIndex("users_top_badges_badge_id");
                // Starts as GONE and becomes VISIBLE only when the banner binds successfully.
                int bannerVisibility = 8;
                if (position == 0)
                {
                    // The user fields are bound only when the base class accepts the header; the
                    // banner bind further down runs either way.
                    if (bindHeader(cursor))
                    {
                        mUserId = cursor.getLong(cursor.getColumnIndex("users_id"));
                        // The fragment is told the user id only when a username is known, whether
                        // from saved state or from an earlier bind.
                        if (!TextUtils.isEmpty(mUsername))
                        {
                            mViewPagerFragment.setUser(mUserId, null);
                        }
                        mDateFormatter.format(mDateStringBuilder, cursor.getLong(cursor.getColumnIndex("users_joined")));
                        mDateJoinedView.setText(getString(R.string.user_date_joined, mDateStringBuilder.toString()));
                        // These integer columns count as true only when they equal 1; any other
                        // value, including 0, gives false.
                        mFollowable = cursor.getInt(cursor.getColumnIndex("users_followable")) == 1;
                        boolean followed = cursor.getInt(cursor.getColumnIndex("users_followed")) == 1;
                        boolean messageable = cursor.getInt(cursor.getColumnIndex("users_messageable")) == 1;
                        mCanIgnore = cursor.getInt(cursor.getColumnIndex("users_can_ignore")) == 1;
                        mIgnored = cursor.getInt(cursor.getColumnIndex("users_ignored")) == 1;
                        m();
                        // On your own profile the follow button is disabled, unchecked and GONE.
                        // On anyone else's, it is enabled only if they are followable.
                        if (mUserId == mLoggedInUserId)
                        {
                            mFollowButton.setEnabled(false);
                            mFollowButton.setChecked(false);
                            mFollowButton.setVisibility(8);
                        } else
                        {
                            mFollowButton.setEnabled(mFollowable);
                            mFollowButton.setChecked(followed);
                            mFollowButton.setVisibility(0);
                        }
                        long loggedInUserId = mLoggedInUserId;
                        // Example: logged in as 5 and viewing 9 with messageable false, the button
                        // is VISIBLE but disabled. Viewing your own profile, or having no session
                        // user (-1), makes it GONE.
                        boolean showMessageButton = loggedInUserId > -1L && mUserId != loggedInUserId
                                && mSessionManager.getSession().isLoggedIn();
                        boolean messageEnabled = showMessageButton && messageable;
                        mMessageButton.setVisibility(showMessageButton ? 0 : 8);
                        mMessageButton.setEnabled(messageEnabled);
                        // A null badge id on the first row means the user has no badges: the row
                        // holds the user columns alone, so all four slots and the badges row are
                        // hidden.
                        if (cursor.isNull(badgeIdColumn))
                        {
                            mFirstBadgeView.setVisibility(8);
                            mSecondBadgeView.setVisibility(8);
                            mThirdBadgeView.setVisibility(8);
                            mFourthBadgeView.setVisibility(8);
                            mAdditionalBadgeCountView.setVisibility(0);
                            mAdditionalBadgeCountView.setText("0");
                            mBadgesRow.setVisibility(8);
                        } else
                        {
                            mAdditionalBadgeCountView.setVisibility(8);
                            mBadgesRow.setVisibility(0);
                            // Each row holds one badge here, so the row count is the badge count.
                            // Counts of 1 to 4 show that many slots. Above 4, only three are shown
                            // and the fourth slot becomes the "+n" counter when row 3 is reached.
                            int count = cursor.getCount();
                            if (count == 1)
                            {
                                mFirstBadgeView.setVisibility(0);
                                mSecondBadgeView.setVisibility(8);
                                mThirdBadgeView.setVisibility(8);
                                mFourthBadgeView.setVisibility(8);
                            } else
                            if (count == 2)
                            {
                                mFirstBadgeView.setVisibility(0);
                                mSecondBadgeView.setVisibility(0);
                                mThirdBadgeView.setVisibility(8);
                                mFourthBadgeView.setVisibility(8);
                            } else
                            if (count == 3)
                            {
                                mFirstBadgeView.setVisibility(0);
                                mSecondBadgeView.setVisibility(0);
                                mThirdBadgeView.setVisibility(0);
                                mFourthBadgeView.setVisibility(8);
                            } else
                            if (count == 4)
                            {
                                mFirstBadgeView.setVisibility(0);
                                mSecondBadgeView.setVisibility(0);
                                mThirdBadgeView.setVisibility(0);
                                mFourthBadgeView.setVisibility(0);
                            } else
                            if (count > 4)
                            {
                                mFirstBadgeView.setVisibility(0);
                                mSecondBadgeView.setVisibility(0);
                                mThirdBadgeView.setVisibility(0);
                                mFourthBadgeView.setVisibility(8);
                            }
                            // The first badge is bound from row 0 itself, since that row also
                            // carries the user columns.
                            ViewHelpers.bindBadge(mFirstBadgeView, true, cursor);
                        }
                    }
                    // The banner is bound from row 0 whether or not the header was accepted, and
                    // its visibility now overrides the launch-time flag.
                    boolean bannerBound = mUserTypeBanner.bind(cursor);
                    View bannerView = mUserTypeBanner;
                    if (bannerBound)
                    {
                        bannerVisibility = 0;
                    }
                    bannerView.setVisibility(bannerVisibility);
                } else
                if (position == 1)
                {
                    ViewHelpers.bindBadge(mSecondBadgeView, true, cursor);
                } else
                if (position == 2)
                {
                    ViewHelpers.bindBadge(mThirdBadgeView, true, cursor);
                } else
                if (position == 3)
                {
                    int count = cursor.getCount();
                    // With more than four badges the fourth slot shows the remaining count instead
                    if (count > 4)
                    {
                        mFourthBadgeView.setVisibility(8);
                        mAdditionalBadgeCountView.setVisibility(0);
                        // The fourth slot's own badge is counted in the number, so seven rows show
                        // three badges and "+4".
                        mAdditionalBadgeCountView.setText("+" + (count - 3));
                        // Both branches leave the loop after row 3, so later rows are not read.
                        break;
                    }
                    mFourthBadgeView.setVisibility(0);
                    mAdditionalBadgeCountView.setVisibility(8);
                    ViewHelpers.bindBadge(mFourthBadgeView, true, cursor);
                    break;
                }
            } while (cursor.moveToNext());
        }
        // onNewIntent sets this flag when it switches users. The get-user request then waits until
        // the query for the new id has delivered, and the flag is cleared first so that request
        // runs once.
        if (mReloadPending)
        {
            mReloadPending = false;
            loadUser();
        }
    }

    @Override
    public final String getDealCountColumn()
    {
        return "user_statistics_deal_count";
    }

    @Override
    public final int getDealIconRes()
    {
        return R.drawable.ic_deal;
    }

    @Override
    public final int getDealPluralsRes()
    {
        return R.plurals.user_deals;
    }

    @Override
    public final PepperCallToActionsLayout getCallToActionsLayout()
    {
        return mHeaderButtonLayout;
    }

    @Override
    public final String getPepperUrlColumn()
    {
        return "users_pepper_url";
    }

    @Override
    public final ScreenContext getScreenContext()
    {
        return mScreenContext;
    }

    @Override
    public final String getFollowerCountColumn()
    {
        return "user_statistics_follower_count";
    }

    @Override
    public final int getFollowerIconRes()
    {
        return R.drawable.ic_followers_16dp;
    }

    @Override
    public final int getFollowerPluralsRes()
    {
        return R.plurals.user_followers;
    }

    /**
     * The same user placeholder image is used for loading, error and fallback, with the avatar
     * transformation applied and exact scaling.
     */
    @Override
    public final ImageRequest buildPlaceholderImageRequest()
    {
        ImageRequestBuilder builder = new ImageRequestBuilder(getBaseContext());
        builder.transformations = ListHelpers.singletonListOf(Extensions.avatarTransformation(getBaseContext()));
        builder.placeholder(R.drawable.placeholder_user_image_92dp);
        builder.error(R.drawable.placeholder_user_image_92dp);
        builder.fallback(R.drawable.placeholder_user_image_92dp);
        builder.scale = ScaleMode.EXACT;
        return builder.build();
    }

    /**
     * Registers shimmer placeholders for the join date, the four badge slots, the extra-count view
     * and the banner. The date spec has no corner radius but a minimum width from a dimension. The
     * badge and banner specs take their corner radii from dimensions. The badges row is not
     * clickable until onPlaceholdersRemoved turns it back on.
     */
    @Override
    public final void applyPlaceholders(ShimmerController controller)
    {
        mBadgesRow.setClickable(false);
        Context context = new ThemedContext(this, R.style.Theme_Pepper);
        int startColor = com.google.android.material.sidesheet.d_2.b0(context, R.attr.placeholderColorStart);
        int endColor = com.google.android.material.sidesheet.d_2.b0(context, R.attr.placeholderColorEnd);
        View view = mDateJoinedView;
        int minWidth = context.getResources().getDimensionPixelOffset(R.dimen.layout_activity_user_profile_date_joined_placeholder_min_width);
        controller.add(view, new ShimmerSpec(0.0F, endColor, startColor, true, true, false, 0, 0, 0, 0, 0, 0, minWidth));
        view = mFirstBadgeView;
        float cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.layout_activity_user_badge_placeholder_corner_radius);
        controller.add(view, new ShimmerSpec(cornerRadius, endColor, startColor, true, false, false, 0, 0, 0, 0, 0, 0, 0));
        view = mSecondBadgeView;
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.layout_activity_user_badge_placeholder_corner_radius);
        controller.add(view, new ShimmerSpec(cornerRadius, endColor, startColor, true, false, false, 0, 0, 0, 0, 0, 0, 0));
        view = mThirdBadgeView;
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.layout_activity_user_badge_placeholder_corner_radius);
        controller.add(view, new ShimmerSpec(cornerRadius, endColor, startColor, true, false, false, 0, 0, 0, 0, 0, 0, 0));
        view = mFourthBadgeView;
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.layout_activity_user_badge_placeholder_corner_radius);
        controller.add(view, new ShimmerSpec(cornerRadius, endColor, startColor, true, false, false, 0, 0, 0, 0, 0, 0, 0));
        controller.add(mAdditionalBadgeCountView, new ShimmerSpec(0.0F, endColor, startColor, false, false, false, 0, 0, 0, 0, 0, 0, 0));
        view = mUserTypeBanner;
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.layout_activity_user_type_banner_placeholder_corner_radius);
        controller.add(view, new ShimmerSpec(cornerRadius, endColor, startColor, true, false, false, 0, 0, 0, 0, 0, 0, 0));
    }

    /**
     * Undoes the click lock set in applyPlaceholders once the placeholders are gone.
     */
    @Override
    public final void onPlaceholdersRemoved()
    {
        super.onPlaceholdersRemoved();
        mBadgesRow.setClickable(true);
    }

    /**
     * The query loader holds nothing to release here; the id check only rejects loaders this
     * screen does not own.
     */
    @Override
    public final void onLoaderResetCursor(DataLoader loader)
    {
        int loaderId = loader.id;
        if (loaderId != R.id.loader_query_user)
        {
            throw new IllegalArgumentException(Strings.concat("Unknown loader id: ", loaderId));
        }
    }

    /**
     * Used by the ignore and unignore menu items. The outcome comes back through the ignore branch
     * of onActionResult, which reads arg:ignore back to choose the popover text.
     */
    public final void ignoreUser(boolean ignore)
    {
        Bundle bundle = new Bundle(2);
        bundle.putLong("arg:user_id", mUserId);
        bundle.putBoolean("arg:ignore", ignore);
        // restartLoader replaces an existing loader with this id, so each request starts with the
        // new bundle.
        ActivityHelpers.loaderManager(this).restartLoader(R.id.loader_post_user_ignore, bundle, mActionCallbacks);
    }

    /**
     * arg:logged_in_user is computed at call time, so it is true only if mUserId already equals
     * mLoggedInUserId. The id restart replaces any request still in flight.
     */
    public final void loadUser()
    {
        Bundle bundle = new Bundle(3);
        bundle.putLong("arg:user_id", mUserId);
        bundle.putBoolean("arg:logged_in_user", mLoggedInUserId == mUserId);
        bundle.putBoolean("arg:ask_for_history_item", mAskForHistoryItem);
        ActivityHelpers.loaderManager(this).restartLoader(R.id.loader_get_user, bundle, mActionCallbacks);
    }

    /**
     * For request code 49749, the user is reloaded only on RESULT_OK (-1) and any other result is
     * ignored. All other request codes go to the base class.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == 49749)
        {
            if (resultCode == -1)
            {
                loadUser();
            }
        } else
        {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * On first creation the user id comes from the extras and the tab fragment is added. On
     * recreation the fragment is found again by its tag and the ids come from saved state. Calling
     * finish does not stop this method, so the view setup is guarded by isFinishing and the method
     * returns before the view model wiring when finishing.
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        // Runs before super.onCreate so the theme is in place before the base class does its
        // setup.
        Extensions.applyTheme(this);
        Intent intent = getIntent();
        super.onCreate(bundle);
        mDateStringBuilder = new StringBuilder();
        DateFormatterBuilder formatterBuilder = Formatters.dateFormatterBuilder(getResources());
        formatterBuilder.options = new DateFormatOptions(true, true, false);
        mDateFormatter = (DateFormatter) formatterBuilder.build();
        mPopoverManager = new PopoverManager(getLayoutInflater(),
                AnimationUtils.loadAnimation(getBaseContext(), R.anim.popover_slide_in_top),
                AnimationUtils.loadAnimation(getBaseContext(), R.anim.popover_slide_out_top));
        mAskForHistoryItem = intent.getBooleanExtra("com.tippingcanoe.hukd.extra:ask_for_history_item", false);
        androidx.fragment.app.FragmentManager fragmentManager = K.q();
        if (bundle == null)
        {
            BaseBundle extras = intent.getExtras();
            if (extras != null)
            {
                mUserId = extras.getLong("com.tippingcanoe.hukd.extra:user_id", -1L);
                mHasUserTypeBanner = extras.getBoolean("com.tippingcanoe.hukd.extra:has_user_type_banner", false);
                int tab = extras.getInt("com.tippingcanoe.hukd.extra:tab", 0);
                String trackingInformation = extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information");
                long userId = mUserId;
                // Only ids above -1 are accepted; for example 0 passes, while a missing extra
                // reads -1 and finishes the activity.
                if (userId > -1L)
                {
                    UserProfileViewPagerFragment fragment = new UserProfileViewPagerFragment();
                    KeyValue[] arguments = new KeyValue[3];
                    arguments[0] = new KeyValue("arg:user_id", userId);
                    arguments[1] = new KeyValue("arg:selected_tab", tab);
                    arguments[2] = new KeyValue("arg:extra_tracking_information", trackingInformation);
                    fragment.T0(Extensions.bundleOf(arguments));
                    mViewPagerFragment = fragment;
                    FragmentTransactionRecord transaction = FragmentTransactions.begin(fragmentManager, fragmentManager);
                    transaction.addFragment(R.id.content, mViewPagerFragment, "UserProfileViewPagerFragment", 1);
                    transaction.commit(false);
                } else
                {
                    finish();
                }
            } else
            {
                finish();
            }
        } else
        {
            // The same tag that first creation used to add the fragment is used here to find it
            // again.
            mViewPagerFragment = (UserProfileViewPagerFragment) fragmentManager.B("UserProfileViewPagerFragment");
        }
        if (!isFinishing())
        {
            AppKit.bindOverlay(this, (OverlayViewModel) new ViewModelLocator(this, mViewModelStoreOwner).get(OverlayViewModel.class));
            if (bundle != null)
            {
                // Saved state takes precedence over the extras read earlier in this method.
                mUserId = bundle.getLong("state:user_id", -1L);
                mHasUserTypeBanner = bundle.getBoolean("state:has_user_type_banner", false);
                mUsername = bundle.getString("state:user_name");
            }
            mCoordinatorLayout = (ViewGroup) findViewById(R.id.coordinator_layout);
            mHeaderButtonLayout = (PepperCallToActionsLayout) findViewById(R.id.layout_activity_user_profile_header_button_layout);
            mFollowButton = (PepperCallToActionsButton) findViewById(R.id.layout_activity_user_profile_header_button_follow);
            mMessageButton = (PepperCallToActionsButton) findViewById(R.id.layout_activity_user_profile_header_button_message);
            View shareButton = (PepperCallToActionsButton) findViewById(R.id.layout_activity_user_profile_header_button_share);
            mUserTitleView = (TextView) findViewById(R.id.layout_activity_user_profile_header_user_title);
            mDateJoinedView = (TextView) findViewById(R.id.layout_activity_user_profile_header_date_joined);
            mFirstBadgeView = (ImageView) findViewById(R.id.layout_activity_user_profile_header_first_badge);
            mSecondBadgeView = (ImageView) findViewById(R.id.layout_activity_user_profile_header_second_badge);
            mThirdBadgeView = (ImageView) findViewById(R.id.layout_activity_user_profile_header_third_badge);
            mFourthBadgeView = (ImageView) findViewById(R.id.layout_activity_user_profile_header_fourth_badge);
            mAdditionalBadgeCountView = (TextView) findViewById(R.id.layout_activity_user_profile_header_additional_badge_count);
            mBadgesRow = findViewById(R.id.layout_activity_user_profile_header_badges_row);
            (mUserTypeBanner = (UserTypeBanner) findViewById(R.id.layout_activity_user_profile_header_user_type_banner))
                    .setAnimationEnabled(true);
            mUserTypeBanner.setOnUserTypeBannerRightmostButtonClickListener(new ActivityCallback(this, 21));
            mUserTypeBanner.setVisibility(mHasUserTypeBanner ? 0 : 8);
            // A single listener class serves follow, message, share and the badges row, with each
            // view told apart by the int passed alongside it.
            mFollowButton.setOnClickListener(new ProfileClickListener(this, 0));
            mMessageButton.setOnClickListener(new ProfileClickListener(this, 1));
            shareButton.setOnClickListener(new ProfileClickListener(this, 2));
            mBadgesRow.setOnClickListener(new ProfileClickListener(this, 3));
            // A fresh start reads the session, using -1 when it has no user id. Recreation
            // restores the saved value, falling back to the constructor's -1.
            if (bundle == null)
            {
                Session session = mSessionManager.getSession();
                mLoggedInUserId = session.getUserId() != null ? session.getUserId().longValue() : -1L;
            } else
            {
                mLoggedInUserId = bundle.getLong("state:logged_in_user_id", mLoggedInUserId);
            }
            mDescriptionView.setEllipsize(TextUtils.TruncateAt.END);
            CursorLoaderManager loaderManager = ActivityHelpers.loaderManager(this);
            // Arguments are only supplied when no query loader exists yet. An existing loader is
            // reattached with null arguments, so onCreateLoader is not asked to build a new one.
            if (loaderManager.getLoader(R.id.loader_query_user) == null)
            {
                Bundle args = new Bundle(1);
                args.putLong("arg:user_id", mUserId);
                loaderManager.initLoader(R.id.loader_query_user, args, this);
            } else
            {
                loaderManager.initLoader(R.id.loader_query_user, null, this);
            }
        }
        // A second check is needed because the block above is skipped, not exited, when finishing.
        if (isFinishing())
        {
            return;
        }
        mUserProfileViewModel = (UserProfileViewModel) new ViewModelLocator(this, mViewModelStoreOwner).get(UserProfileViewModel.class);
        // This dereferences mViewPagerFragment, so it relies on the fragment being set on both the
        // first-launch and recreation paths.
        UserActionHandler actionHandler = mUserActionHandlerFactory.create(this, this, mViewPagerFragment.X, mSessionManager);
        // Events are observed with this activity as the lifecycle owner and passed to the action
        // handler.
        mUserProfileViewModel.events.f(this, new androidx.lifecycle.w_2(actionHandler, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.activity_user_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * A tab extra switches the visible tab. A user id extra that is valid and different clears
     * every cached header field, points the fragment at the new user and restarts the query. The
     * get-user request is deferred through mReloadPending until that query finishes. The same id,
     * or one of -1 or less, changes nothing.
     */
    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        AppKit.debug(LogSource.LEGACY_JAVA, "UserProfileActivity", "onNewIntent() intent = " + intent, null);
        BaseBundle extras = intent.getExtras();
        if (extras != null)
        {
            if (extras.containsKey("com.tippingcanoe.hukd.extra:tab"))
            {
                int tab = extras.getInt("com.tippingcanoe.hukd.extra:tab", DEFAULT_TAB);
                mViewPagerFragment.selectTab(tab);
            }
            if (extras.containsKey("com.tippingcanoe.hukd.extra:user_id"))
            {
                long userId = extras.getLong("com.tippingcanoe.hukd.extra:user_id", -1L);
                if (mUserId != userId && userId > -1L)
                {
                    mUserId = userId;
                    mUsername = null;
                    mUserTitle = null;
                    mTitleStyle = null;
                    mUserTypeIconUrl = null;
                    mHasUserTypeBanner = extras.getBoolean("com.tippingcanoe.hukd.extra:has_user_type_banner", false);
                    // Cleared so that open-in-browser cannot use the previous user's address
                    // before the new row arrives.
                    pepperUrl = null;
                    String trackingInformation = extras.getString("com.tippingcanoe.hukd.extra:extra_tracking_information");
                    mViewPagerFragment.setUser(mUserId, trackingInformation);
                    mReloadPending = true;
                    CursorLoaderManager loaderManager = ActivityHelpers.loaderManager(this);
                    Bundle bundle = new Bundle(1);
                    bundle.putLong("arg:user_id", mUserId);
                    loaderManager.restartLoader(R.id.loader_query_user, bundle, this);
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        switch (menuitem.getItemId())
        {
        // The edit screen opens only on your own profile, but the item is consumed either way.
        case R.id.menu_edit:
        {
            long userId = mUserId;
            if (userId == mLoggedInUserId)
            {
                Intent intent = new Intent(this, AdvancedUserProfileEditionActivity.class);
                intent.putExtra("com.tippingcanoe.hukd.extra:user_id", userId);
                startActivity(intent);
            }
            return true;
        }

        case R.id.menu_ignore:
            ignoreUser(true);
            return true;

        case R.id.menu_open_in_browser:
            if (!TextUtils.isEmpty(pepperUrl))
            {
                BrowserLauncher.open(this, pepperUrl);
            } else
            {
                // With no URL yet, the selection only logs a warning and is still consumed.
                AppKit.warn(LogSource.LEGACY_JAVA, "UserProfileActivity", "shareUser() mPepperUrl is null.", 8);
            }
            return true;

        case R.id.menu_refresh:
        {
            // Refresh reloads the user and asks the tab fragment to refresh too; it only logs when
            // there is no fragment.
            loadUser();
            UserProfileViewPagerFragment fragment = mViewPagerFragment;
            if (fragment != null)
            {
                FragmentRefresher.refresh(fragment, fragment.d0());
            } else
            {
                AppKit.debug(LogSource.LEGACY_JAVA, "UserProfileActivity", "refreshDataForCurrentFragment: mFragment is null!", null);
            }
            return true;
        }

        case R.id.menu_report:
        {
            UserProfileViewModel viewModel = mUserProfileViewModel;
            long userId = mUserId;
            Scope scope = ViewModelScopes.of(viewModel);
            // The report task runs on the IO dispatcher inside the view model's scope, with the
            // user id captured when the item was selected.
            Extensions.launch(scope, AppDispatchers.IO, 0, new ReportUserTask(viewModel, userId, null), 2);
            return true;
        }

        case R.id.menu_unignore:
            ignoreUser(false);
            return true;

        default:
            return super.onOptionsItemSelected(menuitem);
        }
    }

    /**
     * The own-profile check switches between edit and report. Ignore needs mCanIgnore and no
     * current ignore, and unignore needs mIgnored. Example: viewing another user with canIgnore
     * true and ignored false shows report and ignore only.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        boolean ownProfile;
        MenuItem menuitem;
        if (mUserId == mLoggedInUserId)
        {
            ownProfile = true;
        } else
        {
            ownProfile = false;
        }
        menuitem = menu.findItem(R.id.menu_edit);
        if (menuitem != null)
        {
            menuitem.setVisible(ownProfile);
        }
        menuitem = menu.findItem(R.id.menu_report);
        if (menuitem != null)
        {
            // XOR with true is plain negation, so report shows only on other users' profiles.
            menuitem.setVisible(ownProfile ^ true);
        }
        menuitem = menu.findItem(R.id.menu_ignore);
        if (menuitem != null)
        {
            menuitem.setVisible(mCanIgnore && !mIgnored);
        }
        menuitem = menu.findItem(R.id.menu_unignore);
        if (menuitem != null)
        {
            menuitem.setVisible(mIgnored);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume()
    {
        // The logged-in id is read again on each resume, picking up a session change made
        // elsewhere. The buttons and menu only reflect it after the next load or menu preparation.
        super.onResume();
        Session session = mSessionManager.getSession();
        long loggedInUserId;
        if (session.getUserId() != null)
        {
            loggedInUserId = session.getUserId().longValue();
        } else
        {
            loggedInUserId = -1L;
        }
        mLoggedInUserId = loggedInUserId;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        // The user-type-banner flag read in onCreate is saved here, so it survives recreation.
        super.onSaveInstanceState(bundle);
        bundle.putLong("state:user_id", mUserId);
        bundle.putBoolean("state:has_user_type_banner", mHasUserTypeBanner);
        // The username is restored so the check in onLoadFinished can hand the user id to the
        // fragment on the first row after recreation.
        bundle.putString("state:user_name", mUsername);
        bundle.putLong("state:logged_in_user_id", mLoggedInUserId);
    }

    @Override
    public final DataLoader onCreateLoader(int loaderId, Bundle bundle)
    {
        // Builds the user query with a selection on users_id taken from arg:user_id, which
        // defaults to -1 when the bundle lacks it. A null bundle would fail at getLong, and
        // onCreate only passes null when the loader already exists. Sorting by
        // users_top_badges_order produces the row-per-badge order that onLoadFinished relies on.
        if (loaderId != R.id.loader_query_user)
        {
            throw new IllegalArgumentException(Strings.concat("Unknown loader id: ", loaderId));
        } else
        {
            return new QueryCursorLoader(getBaseContext(), DataContract.USERS_URI, new String[] {
                "users_id", "users_username", "users_title", "users_title_style", "users_user_type_icon_url", "users_status", "users_description", "users_icon_detail_url", "users_joined", "users_followable", 
                "users_followed", "users_messageable", "users_can_ignore", "users_ignored", "users_pepper_url", "user_statistics_deal_count", "user_statistics_follower_count", "users_top_badges_badge_id", "badges_uri_large_large", "badges_image_greyscale_uri_large", 
                "user_type_banners_banner_display_type", "user_type_banners_title", "user_type_banners_title_style", "user_type_banners_description", "user_type_banners_button_1_text", "user_type_banners_destination_1", "user_type_banners_background_style", "user_type_banners_expanded_by_default", "destinations_canonical_url", "destinations_destination_type", 
                "destinations_tab", "destinations_section", "destinations_field_type", "destinations_field_name", "destinations_group_id", "destinations_group_name", "destinations_merchant_id", "destinations_event_id", "destinations_query", "destinations_thread_id", 
                "destinations_thread_type", "destinations_comment_id", "destinations_thread_additional_info_id", "destinations_thread_update_id", "destinations_user_id", "destinations_username", "destinations_hash_code", "destinations_url", "destinations_bririnia_campaign_id", "destinations_bririnia_campaign_url", 
                "destinations_recipient", "destinations_subject", "destinations_body", "destinations_append_debug_info_to_body", "destinations_extra_tracking_information", "destinations_pre_filled_fields_title", "destinations_pre_filled_fields_description", "destinations_pre_filled_fields_url", "destinations_pre_filled_fields_code", "destinations_pre_filled_fields_image_list", 
                "destinations_ask_for_history_item", "destinations_comment_children_id", "destinations_comment_parent_id", "destinations_web_view_url", "destinations_web_view_title", "destinations_web_view_screen_name", "exploration_definition_whereabouts", "exploration_definition_tab_set_type", "exploration_definition_filter_set_type", "exploration_definition_analytics_screen_name", 
                "exploration_definition_screen_view_pixel_url", "exploration_definition_is_feed_for_you", "top_display_title", "top_display_image_url", "top_display_template", "criteria_query", "criteria_tab", "criteria_group_id", "criteria_merchant_id", "criteria_event_id", 
                "criteria_user_id"
            }, "users_id = ?", new String[] {
                String.valueOf(bundle.getLong("arg:user_id", -1L))
            }, "users_top_badges_order");
        }
    }
}
