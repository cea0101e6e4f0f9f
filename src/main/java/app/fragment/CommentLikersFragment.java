/*
 * Shows the users who liked one comment, as a paged list keyed by commentId. initList starts the
 * local query loader with that id, while the reload loader (page 1) and the refresh loader (next
 * page) fetch from the network through CommentPageLoader and the injected service. onItemsLoaded
 * and onReloadLoaded turn each response code into a tail state, a list reset or an error view.
 * commentId must be set, or restored by onRestoreListState, before any loader starts, because
 * every argument bundle and the selection arguments are built from it.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

import app.adapters.PickerAdapter;
import java.util.Collections;
import app.comment2.GetCommentLikerListUseCase;
import org.json.JSONObject;
import app.format.TimeFormat;
import app.injection.Injection;
import app.loaders.CommentPageLoader;
import app.loading.Loader;
import dagger.android.DispatchingAndroidInjector;
import app.tagged.LoaderManagerCompat;
import app.ui.actions.ErrorUtils;

public class CommentLikersFragment extends AbstractUserListFragment<CommentPageLoader>
{
	public DispatchingAndroidInjector<Object> androidInjector;

	public GetCommentLikerListUseCase service;

	/**
	 * Stays -1 until it is set or restored; a restored state without "arg:comment_id" also leaves
	 * it at -1.
	 */
	public long commentId = -1L;

	@Override
	public int getListLoaderId() { return R.id.loader_query_comment_likers; }

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }

	@Override
	public EmptyView.Type getErrorEmptyType() { return EmptyView.Type.EMPTY_COMMENT_LIKERS; }

	@Override
	public int getReloadLoaderId() { return R.id.loader_get_comment_likers; }

	@Override
	public Loader createItem(Bundle args)
	{
		// Both network loader ids are created here, so page loading depends on service having been
		// injected in onAttach.
		return new CommentPageLoader(getContext(), args, service);
	}

	@Override
	public void onItemsLoaded(Loader loader, int responseCode, Bundle data)
	{
		switch(responseCode)
		{
			// Codes 1 and 2 set tail type 2; any other code sets tail type 1.
			case 1:
			case 2:
				adapter.setTailType(2);
				break;
			case 5:
			case 10:
			case 12:
				// There is no break, so after the snackbar these codes fall through and also set
				// tail type 1.
				ErrorUtils.showErrorSnackbar(getActivity(), responseCode, data, getOcularContext());
			default:
				adapter.setTailType(1);
				break;
		}
	}

	@Override
	public int getRefreshLoaderId() { return R.id.loader_get_comment_likers_after; }

	@Override
	public EmptyView.Type getEmptyViewType() { return EmptyView.Type.EMPTY_COMMENT_LIKERS; }

	@Override
	public void onReloadLoaded(Loader loader, int responseCode, Bundle data)
	{
		switch(responseCode)
		{
			case 1:
				// Only code 1 clears the list; every other code puts its error in the empty view,
				// and refreshing stops in both cases.
				resetList();
				break;
			default:
				ErrorUtils.showErrorInEmptyView(this, responseCode, data, false);
				break;
		}
		stopRefreshing();
	}

	@Override
	public void initList()
	{
		// The local query and the network loaders are tied together by the same "arg:comment_id"
		// value.
		final Bundle args = new Bundle(1);
		args.putLong("arg:comment_id", commentId);
		LoaderManagerCompat.of(this).initLoader(R.id.loader_query_comment_likers, args, this);
	}

	@Override
	public int[] getLoaderIds(int type) { return new int[]{R.id.loader_get_comment_likers, R.id.loader_get_comment_likers_after}; }

	@Override
	public String[] getSelectionArgs(Bundle extras) { return new String[]{TimeFormat.prefixFor(2L) + "commentId" + commentId}; }

	@Override
	public void onRestoreListState(Bundle state) { commentId = state.getLong("arg:comment_id", -1L); }

	@Override
	public DispatchingAndroidInjector<Object> getViewTracker() { return androidInjector; }

	@Override
	public Bundle getReloadArgs()
	{
		final Bundle bundle = new Bundle(2);
		bundle.putLong("arg:comment_id", commentId);
		// A reload always starts again from page 1.
		bundle.putInt("arg:page", 1);
		return bundle;
	}

	@Override
	public Bundle getRefreshArgs()
	{
		// pages hold 25 likers each
		final int nextPage = adapter.computeItemCount() / 25 + 1;
		final Bundle bundle = new Bundle(2);
		bundle.putLong("arg:comment_id", commentId);
		bundle.putInt("arg:page", nextPage);
		return bundle;
	}

	@Override
	public JSONObject getOcularEvents() { return new JSONObject(Collections.singletonMap("screen_name", "comment_likers")); }

	@Override
	public void onAttach(Context context)
	{
		// Fields are injected before super.onAttach runs, so they are already set for the base
		// class and for later loader creation.
		Injection.inject(this);
		super.onAttach(context);
	}
}
