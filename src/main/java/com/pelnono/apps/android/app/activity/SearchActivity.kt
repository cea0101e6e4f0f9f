package com.pelnono.apps.android.app.activity

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.tippingcanoe.hukd.R
import com.pelnono.presentation.home.BottomItem
import com.pelnono.searchview.SearchView
import controllers.SearchViewController
import dagger.android.HasAndroidInjector as AndroidInjectorOwner
import app.fragment.SearchSuggestionFragment as SearchFragment
import dagger.android.AndroidInjection as ActivityInjector
import dagger.android.DispatchingAndroidInjector as DispatchingInjector
import javax.inject.Inject
import search.SearchSuggestionViewModelFactory
import app.adapter.delegates.ToolbarDelegate as SearchToolbar
import app.search2.SearchViewModel as SearchSuggestionsViewModel
import viewmodel.AssistedViewModelFactoryHolder

class SearchActivity : AppCompatActivity(), AndroidInjectorOwner {

    @Inject
    lateinit var androidInjector: DispatchingInjector<Any>

    @Inject
    lateinit var searchSuggestionViewModelFactory: SearchSuggestionViewModelFactory

    lateinit var searchSuggestionsViewModel: SearchSuggestionsViewModel

    override fun androidInjector(): DispatchingInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate, since restored fragments may need the injector
        // straight away.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search)

        val toolbar: Toolbar = findViewById(R.id.toolbar)

        // The ViewModelProvider keeps one view model per activity across configuration changes;
        // the factory only builds it the first time.
        searchSuggestionsViewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(searchSuggestionViewModelFactory, this, null),
        )[SearchSuggestionsViewModel::class.java]
        val searchView = SearchViewController(
            searchView = toolbar.findViewById<SearchView>(R.id.search_view),
            searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager,
            activityName = componentName,
            viewModel = searchSuggestionsViewModel,
        )

        // savedInstanceState is passed on so the toolbar can restore its own state.
        SearchToolbar(this, toolbar, searchView, BottomItem.Search, savedInstanceState)

        // After recreation the fragment manager restores the existing fragment; adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container, SearchFragment())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation closes this screen instead of going to a parent activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            // This return leaves the function, so the true never goes through the if expression.
            return true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
