/*
 * Hosts the search screen: it injects its dependencies, creates a SearchViewModel, connects the
 * toolbar's search view to it and shows the suggestion list. Injection runs before super.onCreate
 * so the injector is ready for any fragments recreated during that call. The view model is created
 * before SearchViewController because the controller takes it as an argument. The toolbar's home
 * button closes the activity.
 */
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
import dagger.android.HasAndroidInjector
import app.fragment.SearchSuggestionFragment
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import search.SearchSuggestionViewModelFactory
import app.adapter.delegates.ToolbarDelegate
import app.search2.SearchViewModel
import viewmodel.AssistedViewModelFactoryHolder

class SearchActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var searchSuggestionViewModelFactory: SearchSuggestionViewModelFactory

    lateinit var searchSuggestionsViewModel: SearchViewModel

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search)

        val toolbar: Toolbar = findViewById(R.id.toolbar)

        // Scoped to this activity, so the same view model instance survives configuration changes
        // and keeps the suggestion state.
        searchSuggestionsViewModel = ViewModelProvider(
            this,
            AssistedViewModelFactoryHolder(searchSuggestionViewModelFactory, this, null),
        )[SearchViewModel::class.java]
        val searchView = SearchViewController(
            searchView = toolbar.findViewById<SearchView>(R.id.search_view),
            searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager,
            activityName = componentName,
            viewModel = searchSuggestionsViewModel,
        )

        ToolbarDelegate(this, toolbar, searchView, BottomItem.Search, savedInstanceState)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing SearchSuggestionFragment, and adding another would stack a duplicate over it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container, SearchSuggestionFragment())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home, the toolbar's up arrow, closes this screen and reports the item as handled. Every
        // other item falls through to the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
