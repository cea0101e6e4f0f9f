package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import app.adapters.ConversationsAdapter;
import app.adapters.MessageListHost;
import app.ui.editor.BaseConversationFragment;
import app.logging.LogCategory;
import account.cleanup.ConversationCache;
import account.cleanup.UserProfileUseCase;
import com.pelnono.apps.android.app.activity.ChooseMessageRecipientActivity;
import com.pelnono.apps.android.app.activity.EditAccountSettingsActivity;
import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;
import dagger.android.DispatchingAndroidInjector;
import app.data.cursor.UriCursorLoader;
import prisalor.DrawerListDivider;
import app.analytics.event.AnalyticsEventName;
import app.analytics.event.CompositeTrackingPixelEvent;
import app.loaders.ConversationsLoader;
import app.loaders.ConversationsPartialLoader;
import app.loaders.UserMessagingStatusLoader;
import app.threaddetail2.Logger;
import app.model.Authenticated;
import observers.SessionStateObserver;
import app.merge.OnboardingFlowUseCase;
import org.json.JSONObject;
import java.util.Collections;
import app.popover.PopoverFactory;
import dagger.android.HasAndroidInjector;
import app.home.AppInstanceInfoCache;
import app.ui.actions.ErrorUtils;
import app.ui.actions.PepperContentContract;
import sync.SyncLoader;
import app.tracking.EventTracker;
import util.HashCombiner;
import app.feed.viewholder.TextItemViewHolder;

public class InboxConversationsFragment extends BaseConversationFragment<RecyclerView, ConversationsAdapter> implements MessageListHost, HasAndroidInjector, B1.v_2 {
    public StringBuilder conversationListQueryBuilder;
    @Inject
    public ConversationCache cursorManager;
    @Inject
    public EventTracker eventTracker;
    public String listId;
    @Inject
    public OnboardingFlowUseCase messageRepository;
    public String pageTrackingParams;
    @Inject
    public AppInstanceInfoCache sessionManager;
    @Inject
    public DispatchingAndroidInjector<Object> connectionStateHandler;
    @Inject
    public UserProfileUseCase conversationsSyncRepository;
    public boolean firstRequestPending = true;
    public boolean stateSaved = false;

    @Override
    public final void o0(Context context) {
        // Injection runs before super.o0 so the injected fields are set before the base class
        // attaches.
        o4.c_2.m(this);
        super.o0(context);
    }

    @Override
    public final void p0(Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        // One builder is reused for every conversation query and is cleared at the start of each p
        // call.
        this.conversationListQueryBuilder = new StringBuilder();
    }

    @Override
    public final void I(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_inbox, menu);
    }

    @Override
    public final void G(Menu menu) {
    }

    @Override
    public final void O(Menu menu) {
        MenuItem it = menu.findItem(R.id.menu_start_new_conversation);
        // The new conversation action needs both inbox access and permission to send, and is
        // hidden while any empty view other than the empty inbox one is shown.
        it.setVisible(this.sessionManager.getSession().canAccessInbox() && this.sessionManager.getSession().canSendMessages() && (!isEmptyViewShown() || this.emptyView.getType() == EmptyView.Type.EMPTY_INBOX_CONVERSATIONS));
        menu.findItem(R.id.menu_inbox_settings).setVisible(this.sessionManager.getSession() instanceof Authenticated);
    }

    @Override
    public final View r0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe_refresh_layout_with_landscape_margins, container, false);
    }

    @Override
    public final void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);
        Context context = J0();
        if (savedInstanceState != null) {
            // The saved key says "done" but holds whether the first request is still pending; z0
            // writes the same field under it, so the two stay consistent.
            this.firstRequestPending = savedInstanceState.getBoolean("state:first_request_done", true);
        } else if (this.H != null) {
            this.pageTrackingParams = this.H.getString("arg:extra_tracking_information");
        }
        this.listId = "inboxConversations";
        setAdapter(this.adapter = new ConversationsAdapter(context, this));
        this.listView.i(new DrawerListDivider(context, Boolean.FALSE));
        this.sessionManager.sessionLiveData.e(g0(), new SessionStateObserver(this, 1));
        H0().m(this, g0());
    }

    @Override
    public final void n0(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled here; a result of 61454 means a conversation was
        // deleted and a confirmation card is shown over the content view.
        if (requestCode != 30773) {
            super.n0(requestCode, resultCode, data);
        } else if (resultCode == 61454) {
            ViewGroup rootView = (ViewGroup) H0().findViewById(android.R.id.content);
            if (rootView != null) {
                Context context = J0();
                PopoverFactory factory = new PopoverFactory(LayoutInflater.from(context), AnimationUtils.loadAnimation(context, R.anim.popover_slide_in_top), AnimationUtils.loadAnimation(context, R.anim.popover_slide_out_top), 0);
                factory.showCard(rootView, R.drawable.ic_mascot_thumbs_up_48dp, R.string.popover_conversation_deletion_successful_title, R.string.popover_conversation_deletion_successful_message, r1.h_2.getColor(context, R.color.popover_conversation_deletion_successful_background));
            }
        }
    }

    @Override
    public final EmptyView.Type getErrorType() {
        return EmptyView.Type.INTERNAL_ERROR;
    }

    @Override
    public final void A(i2.b_2 loader, Cursor cursor) {
        if (loader.a_3 == R.id.loader_query_conversations) {
            UriCursorLoader uriCursorLoader = (UriCursorLoader) loader;
            this.adapter.swapCursor(cursor);
            onDataChanged();
            if (cursor == null) {
                return;
            }
            // The first network request follows the first non-null cursor; if state was already
            // saved it is skipped and the flag stays true, so it is retried after the state is
            // restored.
            if (this.firstRequestPending) {
                if (!this.stateSaved) {
                    this.firstRequestPending = false;
                    requestData();
                    return;
                }
                Logger.logWarning(LogCategory.LEGACY_JAVA, "InboxConversationsFragment", "onQueryConversationsLoadFinished() onSaveInstanceState() already done. First HTTP request aborted. mListId = " + this.listId, 8);
            } else if (cursor.getCount() == 0) {
                if (this.sessionManager.getSession().canAccessInbox()) {
                    this.emptyView.setType(EmptyView.Type.EMPTY_INBOX_CONVERSATIONS);
                    refreshOptionsMenu();
                    return;
                }
                this.emptyView.setType(EmptyView.Type.CANNOT_SEND_MESSAGES);
            }
        } else {
            super.A(loader, cursor);
            throw null;
        }
    }

    @Override
    public final void showEmptyView() {
        super.showEmptyView();
        if (this.emptyView.getType() == EmptyView.Type.EMPTY_INBOX_CONVERSATIONS) {
            refreshOptionsMenu();
        }
    }

    @Override
    public final void hideEmptyView() {
        // The menu is refreshed only when the empty view really goes from shown to hidden, since
        // its visibility changes the new conversation action.
        boolean wasHidden = !isEmptyViewShown();
        super.hideEmptyView();
        if (!wasHidden) {
            refreshOptionsMenu();
        }
    }

    @Override
    public final void requestData() {
        // Nothing is requested for a session that is not authenticated.
        if (this.sessionManager.getSession() instanceof Authenticated) {
            super.requestData();
            if (this.sessionManager.getSession().canAccessInbox()) {
                loadLatestConversations();
            } else {
                Bundle userMessagingStatusArgs = new Bundle(1);
                userMessagingStatusArgs.putBoolean("arg:logged_in_user", true);
                E3.d_2.m(this).u(R.id.loader_get_user, userMessagingStatusArgs, this.syncCallbacks);
            }
        }
    }

    @Override
    public final DispatchingAndroidInjector<Object> androidInjector() {
        return this.connectionStateHandler;
    }

    @Override
    public final int[] getLoaderIds(int state) {
        return new int[]{R.id.loader_get_user, R.id.loader_get_conversations_latest, R.id.loader_get_conversations_footer, R.id.loader_get_conversations_partial};
    }

    @Override
    public final void onSyncLoadFinished(int loaderId, SyncLoader loader, int resultCode, Bundle extras) {
        if (loaderId == R.id.loader_get_user) {
            UserMessagingStatusLoader userMessagingStatusLoader = (UserMessagingStatusLoader) loader;
            if (resultCode == 1) {
                if (extras.getBoolean("arg:can_access_inbox", false)) {
                    E3.d_2 loaderManager = E3.d_2.m(this);
                    Bundle conversationQueryArgs = new Bundle(1);
                    conversationQueryArgs.putString("arg:list_id", this.listId);
                    loaderManager.u(R.id.loader_query_conversations, conversationQueryArgs, this);
                    return;
                }
                this.emptyView.setType(EmptyView.Type.CANNOT_SEND_MESSAGES);
            } else if (resultCode == 5 || resultCode == 61532) {
                ErrorUtils.showErrorInEmptyView(this, resultCode, extras, false);
            } else {
                ErrorUtils.showErrorSnackbar(H0(), resultCode, extras, R());
            }
            return;
        }
        switch (loaderId) {
            case R.id.loader_get_conversations_footer: {
                ConversationsLoader footerLoader = (ConversationsLoader) loader;
                // For the footer, result 2 counts as success as well as 1, setting footer state 2.
                if (resultCode == 1 || resultCode == 2) {
                    this.adapter.setFooterState(2);
                } else if (resultCode == 5 || resultCode == 61532) {
                    ErrorUtils.showErrorInEmptyView(this, resultCode, extras, false);
                } else {
                    this.adapter.setFooterState(1);
                }
                return;
            }
            case R.id.loader_get_conversations_latest: {
                ConversationsLoader conversationsLoader = (ConversationsLoader) loader;
                if (resultCode == 1) {
                    refreshOptionsMenu();
                } else if (resultCode == 2) {
                    if (this.sessionManager.getSession().canAccessInbox()) {
                        this.emptyView.setType(EmptyView.Type.EMPTY_INBOX_CONVERSATIONS);
                        refreshOptionsMenu();
                    } else {
                        this.emptyView.setType(EmptyView.Type.CANNOT_SEND_MESSAGES);
                    }
                } else if (resultCode == 5 || resultCode == 61532) {
                    ErrorUtils.showErrorInEmptyView(this, resultCode, extras, false);
                } else {
                    ErrorUtils.handleFragmentError(this, resultCode, extras, R());
                }
                // The refresh indicator is stopped whatever the result of the latest request.
                onRefreshFinished();
                return;
            }
            case R.id.loader_get_conversations_partial: {
                ConversationsPartialLoader conversationsPartialLoader = (ConversationsPartialLoader) loader;
                if (resultCode == 10 || resultCode == 12) {
                    ErrorUtils.showErrorSnackbar(H0(), resultCode, extras, R());
                } else if (resultCode == 5 || resultCode == 61532) {
                    ErrorUtils.showErrorInEmptyView(this, resultCode, extras, false);
                } else if (resultCode == 61535) {
                    ErrorUtils.showErrorInEmptyView(this, resultCode, extras, true);
                }
                return;
            }
            default:
                super.onSyncLoadFinished(loaderId, loader, resultCode, extras);
                throw null;
        }
    }

    @Override
    public final void onSyncLoaderReset(int loaderId, SyncLoader loader) {
        if (loaderId != R.id.loader_get_user
                && loaderId != R.id.loader_get_conversations_footer
                && loaderId != R.id.loader_get_conversations_latest
                && loaderId != R.id.loader_get_conversations_partial) {
            super.onSyncLoaderReset(loaderId, loader);
            throw null;
        }
    }

    @Override
    public final SyncLoader onCreateSyncLoader(int id, Bundle args) {
        if (id == R.id.loader_get_user) {
            return new UserMessagingStatusLoader(J0(), this.cursorManager, this.conversationsSyncRepository, args);
        }
        // The footer and latest loaders share one loader type and differ only in their arguments.
        if (id == R.id.loader_get_conversations_footer || id == R.id.loader_get_conversations_latest) {
            return new ConversationsLoader(J0(), args, this.conversationsSyncRepository, this.messageRepository);
        }
        if (id == R.id.loader_get_conversations_partial) {
            return new ConversationsPartialLoader(J0(), args, this.conversationsSyncRepository);
        }
        super.onCreateSyncLoader(id, args);
        throw null;
    }

    @Override
    public final void r(i2.b_2 loader) {
        if (loader.a_3 == R.id.loader_query_conversations) {
            return;
        }
        super.r(loader);
        throw null;
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.EMPTY_INBOX_CONVERSATIONS;
    }

    @Override
    public final i2.b_2 p(int id, Bundle args) {
        if (id != R.id.loader_query_conversations) {
            super.p(id, args);
            throw null;
        }
        String listId2 = args.getString("arg:list_id");
        boolean showOnlyUnread = args.getBoolean("arg:unread", false);
        this.conversationListQueryBuilder.setLength(0);
        StringBuilder selection = this.conversationListQueryBuilder;
        selection.append("conversation_lists_list_id");
        selection.append(" = ?");
        String[] selectionArgs = {listId2};
        if (showOnlyUnread) {
            selection.append(" AND ");
            selection.append("conversations_read");
            selection.append(" = ?");
            // Unread mode adds a second placeholder, so the argument array is rebuilt with "0" for
            // conversations not yet read.
            selectionArgs = new String[]{listId2, "0"};
        }
        return new UriCursorLoader(J0(), PepperContentContract.conversationMessagesUri, new String[]{"conversations_id", "conversations_updated", "conversations_read", "users_id", "users_username", "users_icon_list_url", "users_has_profile_user_type_banner", "users_user_type_icon_url", "rich_content_content", "rich_content_tags_info", "conversation_lists_order"}, selection.toString(), selectionArgs, "conversation_lists_order DESC");
    }

    @Override
    public final void onFooterClicked(View itemView, TextItemViewHolder holder) {
        loadUpdatedConversations();
    }

    @Override
    public final void onListEndReached(RecyclerView list) {
        loadUpdatedConversations();
    }

    @Override
    public final void onPageChanged(RecyclerView list, int firstItem, int lastItem) {
        // At the top of the list the latest conversations are fetched, unless that loader already
        // exists.
        if (firstItem == 0) {
            if (E3.d_2.m(this).o(R.id.loader_get_conversations_latest) == null) {
                loadLatestConversations();
            }
            return;
        }
        int count = this.adapter.getCursorCount();
        if (count > 0) {
            // The interval runs from the last visible row's order value to the row up to 24 places
            // later, capped at the final row: with 30 rows and lastItem 10 it ends at row 29; with
            // lastItem 20 it also ends at row 29.
            long after = this.adapter.getLongAt(lastItem, "conversation_lists_order");
            // The requested interval spans at most 24 rows past the given position
            int idx = lastItem + 24;
            if (idx > count - 1) {
                idx = count - 1;
            }
            long notAfter = this.adapter.getLongAt(idx, "conversation_lists_order");
            // Order values of zero or less mean the interval can't be used, so nothing is
            // requested.
            if (after <= 0 || notAfter <= 0) {
                Logger.logWarning(LogCategory.LEGACY_JAVA, "InboxConversationsFragment", new StringBuilder("onPageChanged() interval not valid after = ").append(after).append(" notAfter = ").append(notAfter).toString(), 8);
                return;
            }
            Bundle extras = HashCombiner.bundleWithLong(2, after, "arg:after");
            extras.putLong("arg:not_after", notAfter);
            E3.d_2.m(this).u(R.id.loader_get_conversations_partial, extras, this.syncCallbacks);
        }
    }

    public final void loadUpdatedConversations() {
        // Older conversations are paged from the last row's update time; with no positive time
        // nothing is requested and the footer state is left alone.
        long fromTimestamp = this.adapter.getLastLong("conversations_updated");
        if (fromTimestamp > 0) {
            Bundle arguments = HashCombiner.bundleWithLong(1, fromTimestamp, "arg:after");
            E3.d_2.m(this).u(R.id.loader_get_conversations_footer, arguments, this.syncCallbacks);
            // Footer state 0 is set only after the request is sent; the result then sets 2 on
            // success or 1 on failure.
            this.adapter.setFooterState(0);
        }
    }

    public final void loadLatestConversations() {
        Bundle authFailureBundle = new Bundle(2);
        int count = this.adapter.getCursorCount();
        // When rows exist, the latest request also carries a partial interval over the top 25
        // rows, or all of them when fewer; without positive order values it is sent without one.
        if (count > 0) {
            long after = this.adapter.getLongAt(0, "conversation_lists_order");
            int idx = 24 <= count - 1 ? 24 : count - 1;
            long notAfter = this.adapter.getLongAt(idx, "conversation_lists_order");
            if (after > 0 && notAfter > 0) {
                authFailureBundle.putLong("arg:partial_after", after);
                authFailureBundle.putLong("arg:partial_not_after", notAfter);
            }
        }
        E3.d_2.m(this).u(R.id.loader_get_conversations_latest, authFailureBundle, this.syncCallbacks);
    }

    @Override
    public final void z0(Bundle outState) {
        super.z0(outState);
        outState.putBoolean("state:first_request_done", this.firstRequestPending);
        // Set after saving so a cursor arriving before the next y0 won't start the first request;
        // y0 clears it again.
        this.stateSaved = true;
    }

    @Override
    public final void y0() {
        super.y0();
        this.eventTracker.track(new CompositeTrackingPixelEvent(null, AnalyticsEventName.EVENT_NAME_INBOX_SCREEN_VIEW, null, this.pageTrackingParams, "inbox"));
        this.stateSaved = false;
    }

    @Override
    public final boolean j(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_inbox_settings) {
            Long userId = this.sessionManager.getSession().getUserId();
            if (userId != null) {
                Context context = H0();
                context.startActivity(EditAccountSettingsActivity.createIntent(context, userId.longValue()));
            }
            return true;
        } else if (id != R.id.menu_start_new_conversation) {
            return false;
        } else {
            Activity activity = H0();
            int defaultFlag = ChooseMessageRecipientActivity.DEFAULT_FLAG;
            activity.startActivity(new Intent(activity, ChooseMessageRecipientActivity.class));
            return true;
        }
    }

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "inbox"));
    }

    public final void refreshOptionsMenu() {
        // The menu can't be refreshed once the fragment has no activity, so the call is skipped
        // then.
        if (W() != null) {
            W().invalidateOptionsMenu();
        }
    }
}
