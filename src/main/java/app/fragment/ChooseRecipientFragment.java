/*
 * Lets the user type a username and shows matching users who can receive a private message. Each
 * text change restarts a local cursor query over the users content URI. Input of three or more
 * characters also schedules a remote user search through a Handler, debounced by 500 ms and
 * skipped for names already in searchHistory. The handler restarts the remote search loader, whose
 * errors appear as snackbars, while the cursor loader's rows fill UserSuggestionAdapter. onCreate
 * creates searchHistory and searchHandler, and onViewCreated binds recipientInput, before
 * onActivityCreated uses them, an order the fragment lifecycle provides.
 */
package app.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import app.adapters.SuggestionListener;
import app.adapters.UserSuggestionAdapter;
import app.analytics.AnalyticsScreen;
import app.content.contracts.ContentUris;
import app.data.cursor.UriCursorLoader;
import org.json.JSONObject;
import app.feed.viewholder.TextItemViewHolder;
import app.home.AppInstanceInfoCache;
import app.loaders.UserSearchLoader;
import app.model.Authenticated;
import app.model.AuthState;
import app.presentation.loading.ComposeFragmentUtils;
import prisalor.DrawerListDivider;
import app.ui.actions.ErrorUtils;
import app.ui.editor.BaseGroupFragment;
import dagger.android.support.AndroidSupportInjection;
import java.util.Collections;

import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

import java.util.ArrayList;

/**
 * A fragment for choosing the recipient of a private message.
 */
public class ChooseRecipientFragment extends BaseGroupFragment<RecyclerView, UserSuggestionAdapter>
        implements SuggestionListener, Handler.Callback, AnalyticsScreen, HasAndroidInjector {

    @Inject
    public AppInstanceInfoCache session;
    /**
     * Excluded from the local suggestions query. It comes from the session on first creation and
     * from the saved state afterwards, and stays null when the auth state is not Authenticated.
     */
    public String loggedInUserName;
    /**
     * Names whose remote search has already started; a name in this list is never scheduled again.
     * Saved in onSaveInstanceState and restored in onCreate.
     */
    public ArrayList searchHistory;
    /**
     * Created in onCreate with this fragment as its callback, so delayed messages are delivered to
     * handleMessage on the creating thread's looper.
     */
    public Handler searchHandler;

    @Inject
    public DispatchingAndroidInjector<Object> formData;

    public TextView recipientInput;

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "private_message_recipient"));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recipientInput = (TextView) view.findViewById(R.id.recipient_username);
        recipientInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            // The trimmed text drives both paths. Any non-empty text restarts the local query, so
            // "ab" runs only the local query, while "abc" also schedules a remote search. Empty
            // text clears the list and returns the empty view to its waiting state.
            @Override
            public void afterTextChanged(Editable editable) {
                String username = editable.toString().trim();
                if (!TextUtils.isEmpty(username)) {
                    Bundle args = new Bundle(1);
                    args.putString("arg:username", username);
                    // restartLoader replaces a running query, so the list follows the latest text
                    // rather than an older one.
                    LoaderManager.getInstance(ChooseRecipientFragment.this).restartLoader(R.id.loader_query_user_suggestions, args, ChooseRecipientFragment.this);
                } else {
                    recyclerAdapter.swapCursor(null);
                    emptyView.setType(EmptyView.Type.WAITING_FOR_INPUT);
                }
                if (username.length() >= 3) {
                    searchRecipient(username);
                }
            }
        });
        // The keyboard's action closes the keyboard.
        recipientInput.setOnEditorActionListener((v, actionId, event) -> {
            ComposeFragmentUtils.releaseViewLifecycle(this);
            return true;
        });
    }

    /**
     * The parameter is ignored, and only the remote search loader id is listed.
     */
    @Override
    public final int[] getLoaderIds(int excludeLoaders) {
        return new int[] {
                R.id.loader_get_user_search_results,
        };
    }

    @Override
    public final AndroidInjector<Object> androidInjector() {
        return formData;
    }

    @Override
    public final void onEndReached(RecyclerView listView) {
        // intentionally left blank
    }

    @Override
    public final void onPageChanged(RecyclerView recyclerView, int dx, int dy) {
    }

    /**
     * For the remote search loader, statuses 5, 6, 10 and 12 show a snackbar and any other status
     * is ignored; the results themselves are not read here. Other ids go to the base class.
     */
    @Override
    public final void onLoadComplete(int id, app.loading.Loader loader, int wasSuccessful, Bundle data) {
        if (id == R.id.loader_get_user_search_results) {
            switch (wasSuccessful) {
                case 5:
                case 6:
                case 10:
                case 12:
                    ErrorUtils.showErrorSnackbar(requireActivity(), wasSuccessful, data, getOcularContext());
                    break;

                default:
                    break;
            }
        } else {
            super.onLoadComplete(id, loader, wasSuccessful, data);
        }
    }

    /**
     * The base handler is skipped for the remote search loader, so only the other loaders reach
     * it.
     */
    @Override
    public final void onLoaderChanged(int id, app.loading.Loader loader) {
        if (id != R.id.loader_get_user_search_results) {
            super.onLoaderChanged(id, loader);
        }
    }

    @Override
    public final app.loading.Loader createLoaderById(int id, Bundle args) {
        if (id == R.id.loader_get_user_search_results) {
            return new UserSearchLoader(getContext(), args);
        } else {
            return super.createLoaderById(id, args);
        }
    }

    /**
     * Debounces remote searches by removing any pending message before posting the new one, so
     * only the last name entered within 500 ms is sent. Typing "abc" then "abcd" quickly sends
     * only "abcd". Empty names and names already in searchHistory are not scheduled.
     */
    public final void searchRecipient(String recipientName) {
        if (!TextUtils.isEmpty(recipientName) && !searchHistory.contains(recipientName)) {
            final Message msg = Message.obtain();
            msg.what = R.id.handler_recipient_changed;
            msg.obj = recipientName;
            searchHandler.removeMessages(R.id.handler_recipient_changed);
            searchHandler.sendMessageDelayed(msg, 500L);
        }
    }

    /**
     * Builds a query for page 1 with at most 10 results and usernames starting with the name, then
     * restarts the search loader so a newer name replaces an older search. Returns true for every
     * message, including unknown ones.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case R.id.handler_recipient_changed: {
                final String recipientName = (String) msg.obj;
                // The name is recorded when its search starts, so a name whose message was dropped
                // (debounced or in onStop) is searched when it is entered again.
                searchHistory.add(recipientName);

                final Bundle args = new Bundle(4);
                args.putString("arg:query", recipientName);
                args.putBoolean("arg:username_must_start_with_query", true);
                args.putInt("arg:page", 1);
                args.putInt("arg:limit", 10);

                LoaderManager.getInstance(this).restartLoader(R.id.loader_get_user_search_results, args, getLoaderCallback());
                break;
            }

            default:
                break;
        }
        return true;
    }

    @Override
    public final EmptyView.Type getErrorEmptyType() {
        return EmptyView.Type.EMPTY_USER_SUGGESTIONS;
    }

    /**
     * Sets up the adapter, the divider and the waiting empty view, then resolves the logged-in
     * username from the session's auth state on first creation or from the saved state. It ends by
     * scheduling a search for text already in the input, such as text restored with the view.
     * Unlike the text watcher, this call has no three-character minimum.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Context context = getContext();
        setRecyclerAdapter(recyclerAdapter = new UserSuggestionAdapter(this, context));
        recyclerView.addItemDecoration(new DrawerListDivider(context, false));
        emptyView.setType(EmptyView.Type.WAITING_FOR_INPUT);
        if (savedInstanceState == null) {
            final AuthState authState = session.getAuthState();
            if (authState instanceof Authenticated) {
                loggedInUserName = ((Authenticated) authState).getUsername();
            }
        } else {
            loggedInUserName = savedInstanceState.getString("state:logged_in_user_name");
        }

        searchRecipient(recipientInput.getText().toString());
    }

    @Override
    public final void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Selects messageable users whose username contains the typed text, excluding the logged-in
     * user, sorted case-insensitively. For input "jo" the arguments are "1", "%jo%" and the
     * logged-in name.
     */
    @Override
    public final Loader<Cursor> onCreateLoader(int id, final Bundle args) {
        if (id == R.id.loader_query_user_suggestions) {
            final String[] projection = {
                    "users_id",
                    "users_username",
                    "users_has_profile_user_type_banner",
                    "users_icon_list_url",
                    "users_user_type_icon_url"
            };

            final String selection = "users_messageable = ? AND users_username LIKE ? AND users_username != ?";

            final String[] selectionArgs = new String[] {"1", "%" + args.getString("arg:username") + "%", loggedInUserName};

            final String sortOrder = "users_username COLLATE NOCASE ASC";

            return new UriCursorLoader(getContext(), ContentUris.usersUri, projection, selection, selectionArgs, sortOrder);
        } else {
            return super.onCreateLoader(id, args);
        }
    }

    /**
     * Restores the search history from the saved state, or starts with an empty one.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            searchHistory = savedInstanceState.getStringArrayList("state:search_history");
        } else {
            searchHistory = new ArrayList<>();
        }
        searchHandler = new Handler(this);
    }

    @Override
    public final void onRowAction(View view, TextItemViewHolder holder) {
    }

    /**
     * Swaps in the new cursor. The empty view switches to the no-suggestions type only when the
     * cursor is null or has no rows; otherwise its type is left as it was.
     */
    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == R.id.loader_query_user_suggestions) {
            recyclerAdapter.swapCursor(data);
            if (data == null || data.getCount() == 0) {
                emptyView.setType(EmptyView.Type.EMPTY_USER_SUGGESTIONS);
            }
        } else {
            super.onLoadFinished(loader, data);
        }
    }

    /**
     * Clears the adapter's cursor when the query loader resets, so the adapter no longer holds the
     * cursor the loader is releasing.
     */
    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == R.id.loader_query_user_suggestions) {
            recyclerAdapter.swapCursor(null);
        } else {
            super.onLoaderReset(loader);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_message_recipient, container, false);
    }

    /**
     * Pending debounced searches are dropped, so none starts a loader while the fragment is
     * stopped.
     */
    @Override
    public final void onStop() {
        super.onStop();
        searchHandler.removeMessages(R.id.handler_recipient_changed);
    }

    /**
     * The username is read back in onActivityCreated and the history in onCreate.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("state:logged_in_user_name", loggedInUserName);
        outState.putStringArrayList("state:search_history", searchHistory);
    }

}
