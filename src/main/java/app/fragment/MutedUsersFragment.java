/*
 * Lists the signed-in user's muted users from a local cursor query and handles unmute requests
 * through ten separate ignore-user loader slots. The base list fragment drives loading from the
 * query, projection and selection arguments defined here. A reload loader fetches page 1 and a
 * refresh loader fetches the next page, and both report back through onItemsLoaded or
 * onReloadLoaded, which set the adapter tail type and the empty view. Ignore-slot ids are created,
 * completed and changed in their own switch branches, and every other id is passed to the base
 * class. A user who is not authenticated finishes the host activity in onCreate.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

import app.usecase.UserRemoteStoreImpl;
import app.adapters.BaseUserAdapter;
import app.adapters.KeywordCursorAdapter;
import org.json.JSONObject;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import app.loaders.IgnoreUserLoader;
import app.loaders.PagedListLoader;
import app.popover.PopoverFactory;
import app.loading.Loader;
import app.analytics.AnalyticsScreen;
import app.support.PageDataSource;
import app.ui.actions.ErrorUtils;
import app.ui.adapters.AnchorInfo;
import app.ui.adapters.ThreadRowListener;
import androidx.core.content.ContextCompat;
import app.home.AppInstanceInfoCache;
import app.model.Authenticated;
import app.tagged.LoaderManagerCompat;
import java.util.Collections;

public class MutedUsersFragment extends BaseListFragment<PagedListLoader, KeywordCursorAdapter> implements ThreadRowListener, AnalyticsScreen, HasAndroidInjector {

    /**
     * Looked up in onViewCreated; the success popover is shown inside it, so it must be set before
     * an ignore loader completes.
     */
    public ViewGroup container;
    /**
     * Rebuilt in each onCreateView with top slide-in and slide-out animations.
     */
    public PopoverFactory popover;
    /**
     * Dagger injector returned by androidInjector.
     */
    public DispatchingAndroidInjector<Object> adapter;
    /**
     * Data source handed to every PagedListLoader built by createItem.
     */
    public PageDataSource mutedUsersRepository;
    /**
     * Checked in onCreate to decide whether the screen may stay open.
     */
    public AppInstanceInfoCache sessionManager;
    /**
     * This and the next field are handed to every IgnoreUserLoader slot.
     */
    public UserRemoteStoreImpl ignoreRepository;
    public UserRemoteStoreImpl ignoreCache;

    @Override
    public final JSONObject getOcularEvents() {
        return new JSONObject(Collections.singletonMap("screen_name", "settings_muted_users"));
    }

    @Override
    public final EmptyView.Type getEmptyViewType() {
        return EmptyView.Type.EMPTY_MUTED_USERS;
    }

    @Override
    public final void onPageChanged(RecyclerView recyclerView, int i7, int i11) {
    }

    @Override
    public final DispatchingAndroidInjector<Object> androidInjector() {
        return adapter;
    }

    /**
     * The argument is ignored. Two list loaders are followed by ten ignore slots; any slot added
     * here must also appear in the switch cases of onLoadComplete, onLoaderChanged and
     * createLoaderById.
     */
    @Override
    public final int[] getLoaderIds(int i7) {

        int[] loaderIdList = new int[12];
        loaderIdList[0] = R.id.loader_get_muted_users;
        loaderIdList[1] = R.id.loader_get_muted_users_after;
        loaderIdList[2] = R.id.loader_post_user_ignore_0;
        loaderIdList[3] = R.id.loader_post_user_ignore_1;
        loaderIdList[4] = R.id.loader_post_user_ignore_2;
        loaderIdList[5] = R.id.loader_post_user_ignore_3;
        loaderIdList[6] = R.id.loader_post_user_ignore_4;
        loaderIdList[7] = R.id.loader_post_user_ignore_5;
        loaderIdList[8] = R.id.loader_post_user_ignore_6;
        loaderIdList[9] = R.id.loader_post_user_ignore_7;
        loaderIdList[10] = R.id.loader_post_user_ignore_8;
        loaderIdList[11] = R.id.loader_post_user_ignore_9;
        return loaderIdList;
    }

    @Override
    public final void onLoadComplete(int i, Loader loader, int i7, Bundle bundle) {

        // Any of the ten ignore slots is handled here; every other id, including the list loaders,
        // goes to the base class.
        switch (i) {
            case R.id.loader_post_user_ignore_0:
            case R.id.loader_post_user_ignore_1:
            case R.id.loader_post_user_ignore_2:
            case R.id.loader_post_user_ignore_3:
            case R.id.loader_post_user_ignore_4:
            case R.id.loader_post_user_ignore_5:
            case R.id.loader_post_user_ignore_6:
            case R.id.loader_post_user_ignore_7:
            case R.id.loader_post_user_ignore_8:
            case R.id.loader_post_user_ignore_9:
                IgnoreUserLoader ignoreUserLoader = (IgnoreUserLoader) loader;
                // A status of 1 shows the unmuted popover, the two listed codes end silently, and
                // any other status shows an error snackbar.
                if (i7 != 1) {
                    if (i7 == 61517 || i7 == 61536) {

                    } else {
                        ErrorUtils.showErrorSnackbar(requireActivity(), i7, bundle, getOcularContext());
                    }
                } else {
                    this.popover.showCard(this.container, R.drawable.ic_mascot_nerd_48dp, R.string.popover_user_unmuted_title, R.string.popover_user_unmuted_message, ContextCompat.getColor(requireActivity(), R.color.popover_success));
                }
                break;
            default:
                super.onLoadComplete(i, loader, i7, bundle);
                break;
        }
    }

    @Override
    public final void onLoaderChanged(int i7, Loader loader) {
        // Changes on ignore slots are swallowed so the base class's handling runs only for other
        // loaders.
        switch (i7) {
            case R.id.loader_post_user_ignore_0:
            case R.id.loader_post_user_ignore_1:
            case R.id.loader_post_user_ignore_2:
            case R.id.loader_post_user_ignore_3:
            case R.id.loader_post_user_ignore_4:
            case R.id.loader_post_user_ignore_5:
            case R.id.loader_post_user_ignore_6:
            case R.id.loader_post_user_ignore_7:
            case R.id.loader_post_user_ignore_8:
            case R.id.loader_post_user_ignore_9:
                break;
            default:
                super.onLoaderChanged(i7, loader);
                break;
        }
    }

    @Override
    public final Loader createLoaderById(int i, Bundle arguments) {
        switch (i) {
            case R.id.loader_post_user_ignore_0:
            case R.id.loader_post_user_ignore_1:
            case R.id.loader_post_user_ignore_2:
            case R.id.loader_post_user_ignore_3:
            case R.id.loader_post_user_ignore_4:
            case R.id.loader_post_user_ignore_5:
            case R.id.loader_post_user_ignore_6:
            case R.id.loader_post_user_ignore_7:
            case R.id.loader_post_user_ignore_8:
            case R.id.loader_post_user_ignore_9:
                // Every slot gets the same store pair; the arguments bundle is passed through
                // unchanged.
                return new IgnoreUserLoader(getContext(), arguments, this.ignoreRepository, this.ignoreCache);
            default:
                return super.createLoaderById(i, arguments);
        }
    }

    @Override
    public final KeywordCursorAdapter createAdapter() {
        // A freshly built adapter whose tail state is marked valid has that flag cleared and
        // redraws before the base class uses it.
        KeywordCursorAdapter keywordAdapter = new KeywordCursorAdapter(getContext(), this);
        AnchorInfo anchorInfo = keywordAdapter.tailState;
        if (anchorInfo.valid) {
            anchorInfo.valid = false;
            keywordAdapter.notifyDataSetChanged();
        }
        return keywordAdapter;
    }

    @Override
    public final Bundle getRefreshArgs() {
        Bundle bundle = new Bundle(1);
        // Refresh fetches the next page (25 users a page) and reload page 1.
        bundle.putInt("arg:page", getAdapter().computeItemCount() / 25 + 1);
        return bundle;
    }

    @Override
    public final Bundle getReloadArgs() {
        Bundle bundle = new Bundle(1);
        bundle.putInt("arg:page", 1);
        return bundle;
    }

    @Override
    public final String[] getProjection() {
        // Columns requested by the muted-users cursor query.
        return new String[]{"users_id", "users_username", "users_has_profile_user_type_banner", "users_joined", "users_icon_list_url", "users_followable", "users_followed", "users_ignored", "users_flags", "users_user_type_icon_url", "badges_uri_large_small"};
    }

    @Override
    public final int getListLoaderId() {
        return R.id.loader_query_muted_users;
    }

    @Override
    public final String getListQuery() {
        // The two placeholders are bound by getSelectionArgs, in this order.
        return "user_lists_list_id = ? AND users_ignored = ?";
    }

    @Override
    public final String[] getSelectionArgs(Bundle bundle) {
        // Binds list id 4 and the ignored flag "1"; the bundle is not used.
        return new String[]{Long.toString(4L), "1"};
    }

    @Override
    public final void onItemsLoaded(Loader loader, int i7, Bundle bundle) {
        PagedListLoader pagedListLoader = (PagedListLoader) loader;
        // Statuses 1 and 2 both set tail type 2; any other status sets tail type 1.
        switch (i7) {
            case 1:
            case 2:
                getAdapter().setTailType(2);
                break;
            default:
                getAdapter().setTailType(1);
                break;
        }
    }

    @Override
    public final void onReloadLoaded(Loader loader, int i7, Bundle bundle) {
        PagedListLoader pagedListLoader = (PagedListLoader) loader;
        // Status 1 sets tail type 2 and status 2 sets the muted-users empty type. Any other status
        // sets the error empty type and tail type 1.
        switch (i7) {
            case 1:
                getAdapter().setTailType(2);
                break;
            case 2:
                this.emptyView.setType(EmptyView.Type.EMPTY_MUTED_USERS);
                break;
            default:
                this.emptyView.setType(EmptyView.Type.NETWORK_OR_SERVER_UNKNOWN_ERROR);
                getAdapter().setTailType(1);
                break;
        }
        // The empty view is shown only when the adapter has no rows, so the type chosen above
        // decides what it shows.
        if (getAdapter().getItemCount() == 0) showEmptyView();
    }

    @Override
    public final void initList() {
        // The query loader starts with no arguments, and the tail type is reset to 0 until a load
        // reports back.
        LoaderManagerCompat.getInstance(this).initLoader(R.id.loader_query_muted_users, null, this);
        getAdapter().setTailType(0);
    }

    @Override
    public final int getRefreshLoaderId() {
        return R.id.loader_get_muted_users_after;
    }

    @Override
    public final int getReloadLoaderId() {
        return R.id.loader_get_muted_users;
    }

    @Override
    public final Loader createItem(Bundle bundle) {
        // Each call builds a new loader over the same data source; the bundle carries the page
        // chosen by getRefreshArgs or getReloadArgs.
        return new PagedListLoader(getContext(), bundle, this.mutedUsersRepository);
    }

    @Override
    public final void onAttach(Context context) {
        // Injection runs before super.onAttach so the fields are set before onCreate reads
        // sessionManager.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.container = (ViewGroup) view.findViewById(R.id.muted_users_container);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // finish does not stop the rest of this fragment's lifecycle from running; it only closes
        // the host activity.
        if (!(this.sessionManager.getAuthState() instanceof Authenticated)) {
            requireActivity().finish();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The popover needs the activity for its animations, so it is created here rather than at
        // construction.
        this.popover = new PopoverFactory(getLayoutInflater(), AnimationUtils.loadAnimation(requireActivity(), R.anim.popover_slide_in_top), AnimationUtils.loadAnimation(requireActivity(), R.anim.popover_slide_out_top), 0);
        return inflater.inflate(R.layout.fragment_muted_users, viewGroup, false);
    }

}
