/*
 * Hosts the search screen: it injects dependencies, links the SearchView to the system search
 * configuration and a query listener, and adds SearchFragment on first creation. New intents
 * either submit a non-empty "query" extra through the SearchView, or show the namespaced query
 * extra and start the search through the view model.
 */
package com.pelnono.presentation.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.pelnono.presentation.BaseActivity
import com.tippingcanoe.hukd.R
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class SearchActivity : BaseActivity(R.layout.activity_search), HasAndroidInjector {

    private val searchViewModel by viewModels<SearchViewModel> { viewModelFactory }

    lateinit var searchView: SearchView

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun androidInjector() = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields are ready when fragments are
        // restored and ask for androidInjector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = findViewById<SearchView>(R.id.search_view).apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // OR keeps the existing IME options and adds the flag that stops full-screen text
            // editing in landscape.
            imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
            setOnQueryTextListener(SearchQueryListener(this@SearchActivity))
        }

        // After recreation the fragment manager restores SearchFragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            intent.extras?.getString("com.pelnono.presentation.extra:query")?.let {
                searchView.setQuery(it, false)
            }

            supportFragmentManager.commit {
                add(R.id.activity_search_content, SearchFragment())
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent.extras?.getString("query")?.let {
            if (it.isNotEmpty()) {
                // Submitting hands the query to the listener; returning skips the namespaced
                // extra, while an empty string falls through to it.
                searchView.setQuery(it, true)
                return
            }
        }

        intent.extras?.getString("com.pelnono.presentation.extra:query")?.let {
            searchView.setQuery(it, false)
            // setQuery with false does not submit, so the search is started here directly.
            searchViewModel.search(it)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
