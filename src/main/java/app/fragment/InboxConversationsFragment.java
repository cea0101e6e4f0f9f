/*
 * Shows the signed-in user's message conversations from a local content provider and keeps them
 * current through several network sync loaders. An auth-state observer either starts the local
 * cursor query or shows the not-signed-in view. The first cursor result calls refreshData, which
 * loads the latest conversations or first checks messaging status, and success of that check
 * starts the query. Scrolling drives further syncs: reaching the end asks for conversations past
 * the last row's updated time, and page changes resync a window of up to 25 rows by their order
 * values. onLoadComplete turns sync results into tail, empty-view and options-menu updates.
 * firstRequestPending and stateSaved keep the first network request to one run, and not between
 * saving state and resuming.
 */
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

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;
import androidx.core.view.MenuProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import app.adapters.ConversationsAdapter;
import app.adapters.MessageListHost;
import app.ui.editor.BaseConversationFragment;
import app.logging.LogCategory;
import account.cleanup.GetUserWithStatsUseCase;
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
import app.merge.OnboardingFlowUseCase;
import org.json.JSONObject;
import java.util.Collections;
import app.popover.PopoverFactory;
import dagger.android.HasAndroidInjector;
import app.home.AppInstanceInfoCache;
import app.ui.actions.ErrorUtils;
import app.ui.actions.PepperContentContract;
import app.tracking.EventTracker;
import app.feed.viewholder.TextItemViewHolder;

public class InboxConversationsFragment extends BaseConversationFragment<RecyclerView, ConversationsAdapter> implements MessageListHost, HasAndroidInjector, MenuProvider {
    /**
     * Created in onCreate and emptied at the start of every onCreateLoader call, so each query
     * builds its selection from scratch in the same buffer.
     */
    public StringBuilder conversationListQueryBuilder;
    @Inject
    public GetUserWithStatsUseCase cursorManager;
    @Inject
    public EventTracker eventTracker;
    /**
     * Always set to "inboxConversations" in onActivityCreated; the query filters conversation list
     * rows by it.
     */
    public String listId;
    @Inject
    public OnboardingFlowUseCase messageRepository;
    /**
     * Read from the arguments only when there is no saved state; onResume sends it with the
     * screen-view event.
     */
    public String pageTrackingParams;
    @Inject
    public AppInstanceInfoCache sessionManager;
    @Inject
    public DispatchingAndroidInjector<Object> connectionStateHandler;
    @Inject
    public UserProfileUseCase conversationsSyncRepository;
    /**
     * Stays true until the first cursor result has run refreshData; it is saved and restored under
     * "state:first_request_done".
     */
    public boolean firstRequestPending = true;
    /**
     * Set in onSaveInstanceState and cleared in onResume; while it is set, onLoadFinished holds
     * back the first request.
     */
    public boolean stateSaved = false;

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields are set before the base class
        // attaches.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.conversationListQueryBuilder = new StringBuilder();
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_inbox, menu);
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        MenuItem it = menu.findItem(R.id.menu_start_new_conversation);
        // Starting a conversation needs both inbox access and send rights, and either the list or
        // the empty-inbox view must be showing. Loading, error and not-signed-in views therefore
        // hide the item, which is why showEmptyView, showRecyclerView and several results refresh
        // the menu.
        it.setVisible(this.sessionManager.getAuthState().getAuthenticatedCanAccessInbox() && this.sessionManager.getAuthState().getAuthenticatedCanSendMessages() && (!isEmptyViewShown() || this.emptyView.getType() == EmptyView.Type.EMPTY_INBOX_CONVERSATIONS));
        // Inbox settings are offered to any Authenticated state, whatever its inbox rights.
        menu.findItem(R.id.menu_inbox_settings).setVisible(this.sessionManager.getAuthState() instanceof Authenticated);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe_refresh_layout_with_landscape_margins, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = requireContext();
        if (savedInstanceState != null) {
            // Missing saved state defaults to true, so the first request still runs.
            this.firstRequestPending = savedInstanceState.getBoolean("state:first_request_done", true);
        } else if (getArguments() != null) {
            this.pageTrackingParams = getArguments().getString("arg:extra_tracking_information");
        }
        this.listId = "inboxConversations";
        // The adapter receives this fragment as its MessageListHost, so row actions come back
        // through onRowAction.
        setRecyclerAdapter(this.recyclerAdapter = new ConversationsAdapter(context, this));
        this.recyclerView.addItemDecoration(new DrawerListDivider(context, Boolean.FALSE));
        // The signed-in state (the R8 ObserverAdapter kind 1, in place): the menu follows it; a signed-in user's stored
        // conversations are queried (their first cursor asks the API for the latest), else the not-signed-in view shows.
        this.sessionManager.getAuthStateLiveData().observe(getViewLifecycleOwner(), state -> {
            refreshOptionsMenu();
            if (state instanceof Authenticated) {
                this.emptyView.setType(EmptyView.Type.LOADING);
                Bundle conversationQueryArgs = new Bundle(1);
                conversationQueryArgs.putString("arg:list_id", this.listId);
                LoaderManager.getInstance(this).initLoader(R.id.loader_query_conversations, conversationQueryArgs, this);
            } else {
                this.emptyView.setType(EmptyView.Type.NOT_LOGGED_IN_INBOX);
            }
        });
        // The menu provider is also bound to the view lifecycle, so it is removed together with
        // the view.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 30773 is handled here. Within it, only the deleted-conversation result
        // shows a popover, and other result codes do nothing.
        if (requestCode != 30773) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == ConversationFragment.RESULT_DELETED_USER_CONVERSATION) {
            ViewGroup rootView = (ViewGroup) requireActivity().findViewById(android.R.id.content);
            // Without the activity's content view there is nothing to attach the card to, so the
            // popover is skipped.
            if (rootView != null) {
                Context context = requireContext();
                PopoverFactory factory = new PopoverFactory(LayoutInflater.from(context), AnimationUtils.loadAnimation(context, R.anim.popover_slide_in_top), AnimationUtils.loadAnimation(context, R.anim.popover_slide_out_top), 0);
                factory.showCard(rootView, R.drawable.ic_mascot_thumbs_up_48dp, R.string.popover_conversation_deletion_successful_title, R.string.popover_conversation_deletion_successful_message, ContextCompat.getColor(context, R.color.popover_conversation_deletion_successful_background));
            }
        }
    }

    @Override
    public final EmptyView.Type getErrorType() {
        return EmptyView.Type.INTERNAL_ERROR;
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == R.id.loader_query_conversations) {
            UriCursorLoader uriCursorLoader = (UriCursorLoader) loader;
            this.recyclerAdapter.swapCursor(cursor);
            // The list shows once it has rows; with none the empty view stays (its type is set below).
            if (this.recyclerAdapter.getCursorCount() > 0) {
                showRecyclerView();
            } else {
                showEmptyView();
            }
            // A null cursor still updates the list visibility above but starts no request.
            if (cursor == null) {
                return;
            }
            // The first cursor starts the network refresh and returns, leaving the empty type at
            // LOADING. If state has already been saved, the request is only logged and the flag
            // stays true, so the next cursor after onResume tries again.
            if (this.firstRequestPending) {
                if (!this.stateSaved) {
                    this.firstRequestPending = false;
                    refreshData();
                    return;
                }
                Logger.warn(LogCategory.LEGACY_JAVA, "InboxConversationsFragment", "onQueryConversationsLoadFinished() onSaveInstanceState() already done. First HTTP request aborted. mListId = " + this.listId);
            } else if (cursor.getCount() == 0) {
                if (this.sessionManager.getAuthState().getAuthenticatedCanAccessInbox()) {
                    this.emptyView.setType(EmptyView.Type.EMPTY_INBOX_CONVERSATIONS);
                    refreshOptionsMenu();
                    return;
                }
                this.emptyView.setType(EmptyView.Type.CANNOT_SEND_MESSAGES);
            }
        } else {
            super.onLoadFinished(loader, cursor);
            throw null;
        }
    }

    @Override
    public final void showEmptyView() {
        super.showEmptyView();
        // The new-conversation item stays visible for the empty-inbox view, so the menu is
        // refreshed when that view appears.
        if (this.emptyView.getType() == EmptyView.Type.EMPTY_INBOX_CONVERSATIONS) {
            refreshOptionsMenu();
        }
    }

    @Override
    public final void showRecyclerView() {
        // The menu is refreshed only when the empty view was showing before the switch, that is,
        // when visibility actually changes from empty to list.
        boolean wasHidden = !isEmptyViewShown();
        super.showRecyclerView();
        if (!wasHidden) {
            refreshOptionsMenu();
        }
    }

    @Override
    public final void refreshData() {
        // Signed-out users get no refresh at all; super.refreshData runs before either request is
        // started.
        if (this.sessionManager.getAuthState() instanceof Authenticated) {
            super.refreshData();
            if (this.sessionManager.getAuthState().getAuthenticatedCanAccessInbox()) {
                loadLatestConversations();
            } else {
                // Without inbox access the user's messaging status is checked first; its result
                // may start the conversation query in onLoadComplete.
                Bundle userMessagingStatusArgs = new Bundle(1);
                userMessagingStatusArgs.putBoolean("arg:logged_in_user", true);
                LoaderManager.getInstance(this).initLoader(R.id.loader_get_user, userMessagingStatusArgs, getLoaderCallback());
            }
        }
    }

    @Override
    public final DispatchingAndroidInjector<Object> androidInjector() {
        return this.connectionStateHandler;
    }

    @Override
    public final int[] getLoaderIds(int state) {
        // These are the sync loader ids that this fragment handles through getLoaderCallback; the
        // cursor query is managed separately with this fragment as its callback.
        return new int[]{R.id.loader_get_user, R.id.loader_get_conversations_latest, R.id.loader_get_conversations_footer, R.id.loader_get_conversations_partial};
    }

    @Override
    public final void onLoadComplete(int loaderId, app.loading.Loader loader, int resultCode, Bundle extras) {
        if (loaderId == R.id.loader_get_user) {
            UserMessagingStatusLoader userMessagingStatusLoader = (UserMessagingStatusLoader) loader;
            // Result 1 with can_access_inbox starts the local query, and result 1 without it shows
            // the cannot-send view. Codes 5 and 61532 go to the empty view, and any other code
            // shows a snackbar.
            if (resultCode == 1) {
                if (extras.getBoolean("arg:can_access_inbox", false)) {
                    LoaderManager loaderManager = LoaderManager.getInstance(this);
                    Bundle conversationQueryArgs = new Bundle(1);
                    conversationQueryArgs.putString("arg:list_id", this.listId);
                    loaderManager.initLoader(R.id.loader_query_conversations, conversationQueryArgs, this);
                    return;
                }
                this.emptyView.setType(EmptyView.Type.CANNOT_SEND_MESSAGES);
            } else if (resultCode == 5 || resultCode == 61532) {
                ErrorUtils.showErrorInEmptyView(this, resultCode, extras, false);
            } else {
                ErrorUtils.showErrorSnackbar(requireActivity(), resultCode, extras, getOcularContext());
            }
            return;
        }
        switch (loaderId) {
            case R.id.loader_get_conversations_footer: {
                ConversationsLoader footerLoader = (ConversationsLoader) loader;
                // Codes 1 and 2 set tail type 2, codes 5 and 61532 go to the empty view, and other
                // codes set tail type 1, replacing the 0 that loadUpdatedConversations set when it
                // started the request.
                if (resultCode == 1 || resultCode == 2) {
                    this.recyclerAdapter.setTailType(2);
                } else if (resultCode == 5 || resultCode == 61532) {
                    ErrorUtils.showErrorInEmptyView(this, resultCode, extras, false);
                } else {
                    this.recyclerAdapter.setTailType(1);
                }
                return;
            }
            case R.id.loader_get_conversations_latest: {
                ConversationsLoader conversationsLoader = (ConversationsLoader) loader;
                // Code 1 refreshes the menu and code 2 picks the empty type from the inbox-access
                // flag. stopRefreshing runs after every outcome, errors included.
                if (resultCode == 1) {
                    refreshOptionsMenu();
                } else if (resultCode == 2) {
                    if (this.sessionManager.getAuthState().getAuthenticatedCanAccessInbox()) {
                        this.emptyView.setType(EmptyView.Type.EMPTY_INBOX_CONVERSATIONS);
                        refreshOptionsMenu();
                    } else {
                        this.emptyView.setType(EmptyView.Type.CANNOT_SEND_MESSAGES);
                    }
                } else if (resultCode == 5 || resultCode == 61532) {
                    ErrorUtils.showErrorInEmptyView(this, resultCode, extras, false);
                } else {
                    ErrorUtils.handleFragmentError(this, resultCode, extras, getOcularContext());
                }
                stopRefreshing();
                return;
            }
            case R.id.loader_get_conversations_partial: {
                ConversationsPartialLoader conversationsPartialLoader = (ConversationsPartialLoader) loader;
                // Codes 10 and 12 show a snackbar, codes 5 and 61532 go to the empty view, and
                // 61535 goes there with the flag set to true; any other code produces no visible
                // change.
                if (resultCode == 10 || resultCode == 12) {
                    ErrorUtils.showErrorSnackbar(requireActivity(), resultCode, extras, getOcularContext());
                } else if (resultCode == 5 || resultCode == 61532) {
                    ErrorUtils.showErrorInEmptyView(this, resultCode, extras, false);
                } else if (resultCode == 61535) {
                    ErrorUtils.showErrorInEmptyView(this, resultCode, extras, true);
                }
                return;
            }
            default:
                super.onLoadComplete(loaderId, loader, resultCode, extras);
                throw null;
        }
    }

    @Override
    public final void onLoaderChanged(int loaderId, app.loading.Loader loader) {
        if (loaderId != R.id.loader_get_user
                && loaderId != R.id.loader_get_conversations_footer
                && loaderId != R.id.loader_get_conversations_latest
                && loaderId != R.id.loader_get_conversations_partial) {
            super.onLoaderChanged(loaderId, loader);
            throw null;
        }
    }

    @Override
    public final app.loading.Loader createLoaderById(int id, Bundle args) {
        if (id == R.id.loader_get_user) {
            // The status loader gets the user-with-stats use case and the profile use case, along
            // with its arguments.
            return new UserMessagingStatusLoader(requireContext(), this.cursorManager, this.conversationsSyncRepository, args);
        }
        if (id == R.id.loader_get_conversations_footer || id == R.id.loader_get_conversations_latest) {
            // The footer and latest requests share one loader class and differ only in the
            // arguments they are given.
            return new ConversationsLoader(requireContext(), args, this.conversationsSyncRepository, this.messageRepository);
        }
        if (id == R.id.loader_get_conversations_partial) {
            return new ConversationsPartialLoader(requireContext(), args, this.conversationsSyncRepository);
        }
        super.createLoaderById(id, args);
        throw null;
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == R.id.loader_query_conversations) {
            return;
        }
        super.onLoaderReset(loader);
        throw null;
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.EMPTY_INBOX_CONVERSATIONS;
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id != R.id.loader_query_conversations) {
            super.onCreateLoader(id, args);
            throw null;
        }
        String listId2 = args.getString("arg:list_id");
        boolean showOnlyUnread = args.getBoolean("arg:unread", false);
        // The shared builder is emptied first; otherwise text from an earlier query would still be
        // at its start.
        this.conversationListQueryBuilder.setLength(0);
        StringBuilder selection = this.conversationListQueryBuilder;
        selection.append("conversation_lists_list_id");
        selection.append(" = ?");
        String[] selectionArgs = {listId2};
        // With arg:unread set, the selection becomes "conversation_lists_list_id = ? AND
        // conversations_read = ?" with the arguments {listId, "0"}.
        if (showOnlyUnread) {
            selection.append(" AND ");
            selection.append("conversations_read");
            selection.append(" = ?");
            selectionArgs = new String[]{listId2, "0"};
        }
        // Rows are sorted by conversation_lists_order in descending order, so row 0 has the
        // highest order value, which loadLatestConversations uses as the window start.
        return new UriCursorLoader(requireContext(), PepperContentContract.conversationMessagesUri, new String[]{"conversations_id", "conversations_updated", "conversations_read", "users_id", "users_username", "users_icon_list_url", "users_has_profile_user_type_banner", "users_user_type_icon_url", "rich_content_content", "rich_content_tags_info", "conversation_lists_order"}, selection.toString(), selectionArgs, "conversation_lists_order DESC");
    }

    @Override
    public final void onRowAction(View itemView, TextItemViewHolder holder) {
        // A row action asks for the same follow-up page as reaching the end of the list.
        loadUpdatedConversations();
    }

    @Override
    public final void onEndReached(RecyclerView list) {
        loadUpdatedConversations();
    }

    @Override
    public final void onPageChanged(RecyclerView list, int firstItem, int lastItem) {
        // At the top of the list the latest request starts only when LoaderManager holds no loader
        // under that id; no partial window is requested there.
        if (firstItem == 0) {
            if (LoaderManager.getInstance(this).getLoader(R.id.loader_get_conversations_latest) == null) {
                loadLatestConversations();
            }
            return;
        }
        // The window runs from lastItem to 24 rows past it, clamped to the last row. Example: with
        // 100 rows and lastItem 30, rows 30 and 54 give after and notAfter; with 40 rows the end
        // clamps to row 39.
        int count = this.recyclerAdapter.getCursorCount();
        if (count > 0) {
            long after = this.recyclerAdapter.getLongColumn(lastItem, "conversation_lists_order");
            // The requested interval spans at most 24 rows past the given position
            int idx = lastItem + 24;
            if (idx > count - 1) {
                idx = count - 1;
            }
            long notAfter = this.recyclerAdapter.getLongColumn(idx, "conversation_lists_order");
            // A non-positive order value at either end is treated as an invalid window, so it is
            // logged and no partial request is sent.
            if (after <= 0 || notAfter <= 0) {
                Logger.warn(LogCategory.LEGACY_JAVA, "InboxConversationsFragment", new StringBuilder("onPageChanged() interval not valid after = ").append(after).append(" notAfter = ").append(notAfter).toString());
                return;
            }
            Bundle extras = BundleKt.bundleOf(new kotlin.Pair<>("arg:after", after));
            extras.putLong("arg:not_after", notAfter);
            LoaderManager.getInstance(this).initLoader(R.id.loader_get_conversations_partial, extras, getLoaderCallback());
        }
    }

    public final void loadUpdatedConversations() {
        // The last row's conversations_updated value is the starting point; a value of 0 or less
        // sends no request and leaves the tail unchanged.
        long fromTimestamp = this.recyclerAdapter.getLongFromLast("conversations_updated");
        if (fromTimestamp > 0) {
            Bundle arguments = BundleKt.bundleOf(new kotlin.Pair<>("arg:after", fromTimestamp));
            LoaderManager.getInstance(this).initLoader(R.id.loader_get_conversations_footer, arguments, getLoaderCallback());
            // Tail type 0 is set while the footer request runs; onLoadComplete then sets 2 or 1.
            this.recyclerAdapter.setTailType(0);
        }
    }

    public final void loadLatestConversations() {
        // Carries the optional partial window covering rows 0 through min(24, count - 1). Example:
        // with 10 rows the window is rows 0 to 9. An empty list, or a non-positive order value,
        // sends the latest request without a window.
        Bundle authFailureBundle = new Bundle(2);
        int count = this.recyclerAdapter.getCursorCount();
        if (count > 0) {
            long after = this.recyclerAdapter.getLongColumn(0, "conversation_lists_order");
            int idx = 24 <= count - 1 ? 24 : count - 1;
            long notAfter = this.recyclerAdapter.getLongColumn(idx, "conversation_lists_order");
            if (after > 0 && notAfter > 0) {
                authFailureBundle.putLong("arg:partial_after", after);
                authFailureBundle.putLong("arg:partial_not_after", notAfter);
            }
        }
        LoaderManager.getInstance(this).initLoader(R.id.loader_get_conversations_latest, authFailureBundle, getLoaderCallback());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending flag, which onActivityCreated restores under the same key.
        outState.putBoolean("state:first_request_done", this.firstRequestPending);
        // From now until onResume, a first cursor result does not start the network request.
        this.stateSaved = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A screen-view event is sent on every resume, carrying the tracking parameters from the
        // arguments.
        this.eventTracker.dispatch(new CompositeTrackingPixelEvent(null, AnalyticsEventName.EVENT_NAME_INBOX_SCREEN_VIEW, null, this.pageTrackingParams, "inbox"));
        this.stateSaved = false;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_inbox_settings) {
            // Without a user id the settings screen is not opened, but the selection still counts
            // as handled.
            Long userId = this.sessionManager.getAuthState().getAuthenticatedUserId();
            if (userId != null) {
                Context context = requireActivity();
                context.startActivity(EditAccountSettingsActivity.createIntent(context, userId.longValue()));
            }
            return true;
        } else if (id != R.id.menu_start_new_conversation) {
            return false;
        } else {
            Activity activity = requireActivity();
            int defaultFlag = ChooseMessageRecipientActivity.DEFAULT_FLAG;
            activity.startActivity(new Intent(activity, ChooseMessageRecipientActivity.class));
            return true;
        }
    }

    @Override
    public final JSONObject getOcularEvents() {
        // The screen name is always "inbox", whatever the auth state.
        return new JSONObject(Collections.singletonMap("screen_name", "inbox"));
    }

    public final void refreshOptionsMenu() {
        // With no attached activity there is no options menu to invalidate, so the call does
        // nothing.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }
}
