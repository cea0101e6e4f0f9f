/*
 * Shows the discussion list for a single group, plugging group-specific icons, plural resources,
 * count keys and analytics data into BaseDiscussionsActivity. onCreate injects dependencies, then
 * resolves a DiscussionsViewModel through the injected store owner and binds it to the screen.
 * Analytics payloads are rebuilt from entityId on every call, so they reflect whatever id the base
 * class holds at that moment.
 */
package com.pelnono.apps.android.app.activity;

import org.json.JSONObject;
import org.json.JSONException;

import di.Injector;
import di.InjectorOwner;

import viewmodel.ViewModelResolver;

import android.os.Bundle;

import androidx.lifecycle.I0_2;

import java.util.Collections;

import com.pelnono.analytics.model.OcularContext;

import discussion.BaseDiscussionsActivity;

import injection.ActivityInjector;

import ui.ViewModelBinder;

public class GroupDiscussionsActivity
		extends BaseDiscussionsActivity
		implements InjectorOwner {

	public Injector presenter;

	public I0_2 viewModelStoreOwner;

	/**
	 * Starts with entityId at -1 and dataLoaded false, so analytics built before an id is set
	 * report group_id -1.
	 */
	public GroupDiscussionsActivity() {
		entityId = -1L;
		dataLoaded = false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Injection must come first: viewModelStoreOwner is read a few lines below and is not
		// assigned anywhere else in this class.
		ActivityInjector.inject(this);
		super.onCreate(savedInstanceState);
		screen.DiscussionsViewModel vm = new ViewModelResolver(this, viewModelStoreOwner).resolve(screen.DiscussionsViewModel.class);
		ViewModelBinder.bind(this, vm);
	}

	@Override
	public final int getThreadIconRes() {
		return com.tippingcanoe.hukd.R.drawable.ic_discussion_16dp;
	}

	@Override
	public final int getThreadCountPluralRes() {
		return com.tippingcanoe.hukd.R.plurals.merchant_discussion_group_discussions;
	}

	/**
	 ** Builds the analytics event data for this screen, tagged with the group id
	 **/
	@Override
	public final JSONObject getOcularEvents() {
		JSONObject eventDataContext = new JSONObject(Collections.singletonMap(
				"screen_name",
				"group_discussions"
		));

		// A JSONException here is rethrown as IllegalStateException; with entityId 42 the result
		// is {"screen_name":"group_discussions","group_id":42}.
		try { eventDataContext.put(
				"group_id",
				entityId
		); } catch (JSONException e) { throw new IllegalStateException(e); }

		return eventDataContext;
	}

	@Override
	public final OcularContext getOcularContext() {
		// Serializes a freshly built event object each time, so the context string always carries
		// the current entityId.
		return new OcularContext(getOcularEvents().toString());
	}

	@Override
	public final int getCommentIconRes() {
		return com.tippingcanoe.hukd.R.drawable.ic_comment_16dp;
	}

	@Override
	public final int getCommentCountPluralRes() {
		return com.tippingcanoe.hukd.R.plurals.merchant_discussion_group_comments;
	}

	@Override
	public final String getThreadCountKey() {
		return "groups_thread_count";
	}

	@Override
	public final String getCommentCountKey() {
		return "groups_comment_count";
	}

	@Override
	public final Injector injector() {
		return presenter;
	}
}
