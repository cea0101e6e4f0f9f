package com.pelnono.searchview

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import app.fragment.FocusChangeDispatcher

/**
 * The toolbar's search field: an edit text whose changes and submissions go to a query listener;
 * a submission the listener leaves unhandled starts the searchable activity, as a platform search
 * view would.
 */
class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String): Boolean
        fun onQueryTextChange(newText: String): Boolean
    }

    val editText: EditText = EditText(context).apply {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    /** The text the user has typed, as last reported to the listener. */
    var query: String = ""

    var searchable: SearchableInfo? = null
        private set

    private var listener: OnQueryTextListener? = null

    /** Told when the query field gains or loses focus (FocusChangeDispatcher of kind 1 forwards to it); none when null. */
    @JvmField
    var focusChangeListener: OnFocusChangeListener? = null

    var imeOptions: Int
        get() = editText.imeOptions
        set(value) {
            editText.imeOptions = value
        }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        editText.onFocusChangeListener = FocusChangeDispatcher(this, 1)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                if (text != query) {
                    query = text
                    listener?.onQueryTextChange(text)
                }
            }
        })
        editText.setOnEditorActionListener { _, _, _ ->
            onSubmitQuery()
            true
        }
    }

    fun setSearchableInfo(searchable: SearchableInfo?) {
        this.searchable = searchable
        searchable?.hintId?.takeIf { it != 0 }?.let { editText.setHint(it) }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        this.listener = listener
    }

    /** Submits the current query; an empty query is not submitted. */
    fun onSubmitQuery() {
        val text = query.trim()
        if (text.isEmpty()) return
        if (listener?.onQueryTextSubmit(text) == true) return
        val info = searchable ?: return
        context.startActivity(
            Intent(Intent.ACTION_SEARCH)
                .setComponent(info.searchActivity)
                .putExtra(SearchManager.QUERY, text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
