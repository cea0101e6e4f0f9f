/*
 * Lists countries so one can be picked when posting a deal, and returns the pick to
 * CountrySelectionActivity. Once the activity is created, the cursor loader for top countries
 * starts. When it finishes, it hands its cursor to the adapter and starts the query for the
 * remaining countries. If the top query comes back empty, it also starts the network loader that
 * fetches the countries through the injected api. selectCountry marks the choice in the adapter,
 * sets the activity result and finishes the activity. The selected ISO code and name survive
 * recreation through the saved instance state.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.apps.android.app.activity.CountrySelectionActivity;
import com.pelnono.apps.android.widget.EmptyView;
import com.tippingcanoe.hukd.R;

import app.adapters.CountryListAdapter;
import java.util.Collections;
import app.network.api.CountryConfigurationApiFactory;
import app.data.cursor.UriCursorLoader;
import org.json.JSONObject;
import app.injection.Injection;
import app.loaders.TypedLoader;
import app.loading.Loader;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import app.tagged.LoaderManagerCompat;
import app.tracking.AnalyticsScreen;
import app.ui.actions.ErrorUtils;
import app.ui.actions.PepperContentContract;
import app.ui.editor.BaseGroupFragment;

/**
 * Fragment to select country when posting deals
 */
public class CountrySelectionFragment extends BaseGroupFragment<RecyclerView, CountryListAdapter> implements HasAndroidInjector, AnalyticsScreen
{
	public DispatchingAndroidInjector<Object> androidInjector;

	// The country configuration's remote API (GET configuration?include_countries=true)
	public CountryConfigurationApiFactory api;

	public CountryListAdapter adapter;

	/**
	 * Starts from "arg:iso" on first creation; null or empty means no country is selected in the
	 * adapter.
	 */
	public String selectedCountryIso;

	public String selectedCountryName;

	@Override
	public void onEndReached(RecyclerView recyclerView) { }

	@Override
	public void onPageChanged(RecyclerView recyclerView, int page, int firstPosition) { }

	@Override
	public EmptyView.Type getErrorEmptyType() { return EmptyView.Type.UNKNOWN_ERROR; }

	@Override
	public AndroidInjector<Object> androidInjector() { return androidInjector; }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_recyclerview_with_margins, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		adapter = new CountryListAdapter(this);
		setRecyclerAdapter(adapter);
	}

	@Override
	public JSONObject getOcularEvents() { return new JSONObject(Collections.singletonMap("screen_name", "deal_post_countries")); }

	@Override
	public void onLoadFinished(androidx.loader.content.Loader<Cursor> cursorLoader, Cursor data)
	{
		switch(cursorLoader.getId())
		{
			case R.id.loader_query_countries:
				// The non-top countries become the adapter's main cursor.
				adapter.swapCursor(data);
				break;
			case R.id.loader_query_countries_top:
				final CountryListAdapter countryAdapter = adapter;
				// The adapter is refreshed only when the top cursor is a different object, so a
				// repeated delivery of the same cursor does not redraw the list.
				if(data != countryAdapter.countryCursor)
				{
					countryAdapter.countryCursor = data;
					countryAdapter.refresh();
				}
				(LoaderManagerCompat.of(this)).startLoader(R.id.loader_query_countries, null, this);
				// nothing stored locally yet, so fetch the countries from the server
				if(data != null && data.getCount() == 0)
					(LoaderManagerCompat.of(this)).startLoader(R.id.loader_get_countries, null, getLoaderCallback());
				// The remaining-countries query starts each time the top query delivers, including
				// after a network fetch has filled the local store.
				break;
			default:
				super.onLoadFinished(cursorLoader, data);
				break;
		}
	}

	@Override
	public int[] getLoaderIds(int status) { return new int[] { R.id.loader_get_countries }; }

	@Override
	public void onLoadComplete(int type, Loader loader, int responseCode, Bundle data)
	{
		switch(type)
		{
			case R.id.loader_get_countries:
				// Codes 1 and 2 are accepted silently; any other code is passed to the fragment's
				// error handling.
				switch(responseCode)
				{
					case 1:
					case 2:
						break;
					default:
						ErrorUtils.handleFragmentError(this, responseCode, data, getOcularContext());
						break;
				}
				break;
			default:
				super.onLoadComplete(type, loader, responseCode, data);
				break;
		}
	}

	@Override
	public void onLoaderChanged(int id, Loader loader)
	{
		switch(id)
		{
			case R.id.loader_get_countries:
				// This loader skips the base class handling.
				break;
			default:
				super.onLoaderChanged(id, loader);
				break;
		}
	}

	@Override
	public Loader createLoaderById(int type, Bundle args)
	{
		switch(type)
		{
			case R.id.loader_get_countries:
				// The TypedLoader gets the injected api and the constant 1 as its last argument.
				return new TypedLoader(this.getContext(), args, api, 1);
			default:
				return super.createLoaderById(type, args);
		}
	}

	public void selectCountry(final String iso, final String name)
	{
		selectedCountryIso = iso;
		selectedCountryName = name;
		final CountryListAdapter countryAdapter = adapter;
		countryAdapter.selectedIso = iso;
		// An empty or null iso, for example one passed to clear the choice, sets noneSelected.
		countryAdapter.noneSelected = TextUtils.isEmpty(iso);
		countryAdapter.refresh();
		CountrySelectionActivity activity = (CountrySelectionActivity)getActivity();
		if(activity != null)
		{
			final Intent intent = new Intent();
			// The result extras come from the activity's countryFragment field, and the result is
			// set only while the fragment is attached.
			intent.putExtra("com.tippingcanoe.hukd.extra:selected_country_iso", activity.countryFragment.selectedCountryIso);
			intent.putExtra("com.tippingcanoe.hukd.extra:selected_country_name", activity.countryFragment.selectedCountryName);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		final CountryListAdapter countryAdapter = adapter;
		// The selection from onCreate is pushed into the adapter before any cursor arrives, so the
		// first bind already shows it.
		final String iso = selectedCountryIso;
		countryAdapter.selectedIso = iso;
		countryAdapter.noneSelected = TextUtils.isEmpty(iso);
		countryAdapter.refresh();
		(LoaderManagerCompat.of(this)).startLoader(R.id.loader_query_countries_top, null, this);
	}

	@Override
	public void onAttach(Context context)
	{
		Injection.inject(this);
		super.onAttach(context);
	}

	@Override
	public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		switch(id)
		{
			case R.id.loader_query_countries:
				// Each query filters on a single value of country_lists_is_top, so within one
				// query only country_lists_order decides the order.
				return new UriCursorLoader(getContext(), PepperContentContract.countriesUri, new String[]{"countries_iso", "countries_name", "country_lists_is_top", "country_lists_order"}, "country_lists_is_top = 0", null, "country_lists_is_top DESC, country_lists_order ASC");
			case R.id.loader_query_countries_top:
				return new UriCursorLoader(getContext(), PepperContentContract.countriesUri, new String[]{"country_lists_order", "countries_iso", "countries_name", "country_lists_is_top"}, "country_lists_is_top = 1", null, "country_lists_is_top DESC, country_lists_order ASC");
			default:
				return super.onCreateLoader(id, args);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(savedInstanceState == null)
		{
			// requireArguments throws if the fragment was created without arguments.
			selectedCountryIso = requireArguments().getString("arg:iso");
			selectedCountryName = null;
		}
		else
		{
			selectedCountryIso = savedInstanceState.getString("state:selected_country_iso");
			selectedCountryName = savedInstanceState.getString("state:selected_country_name");
		}
	}

	@Override
	public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader)
	{
		switch(loader.getId())
		{
			case R.id.loader_query_countries:
				// Neither cursor loader clears anything on reset, so the adapter keeps the cursors
				// it was given.
				break;
			case R.id.loader_query_countries_top:
				break;
			default:
				super.onLoaderReset(loader);
				break;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// These keys are the ones onCreate reads back on recreation.
		outState.putString("state:selected_country_iso", selectedCountryIso);
		outState.putString("state:selected_country_name", selectedCountryName);
	}
}
