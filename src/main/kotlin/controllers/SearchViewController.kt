package controllers

import android.app.SearchManager
import android.content.ComponentName
import android.view.View
import android.view.inputmethod.EditorInfo
import com.pelnono.searchview.SearchView

/**
 * Sets up the toolbar's search view for the activity's searchable info and hands its queries to
 * the view model; the search view starts hidden and is shown only on the screens that search.
 */
class SearchViewController(
    val searchView: SearchView,
    searchManager: SearchManager,
    activityName: ComponentName,
    viewModel: SearchView.OnQueryTextListener,
) {
    init {
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activityName))
        // Keeps the keyboard from switching to a fullscreen extract editor in landscape.
        searchView.imeOptions = searchView.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        searchView.setOnQueryTextListener(viewModel)
        searchView.visibility = View.GONE
    }

    fun setVisible(visible: Boolean) {
        searchView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
