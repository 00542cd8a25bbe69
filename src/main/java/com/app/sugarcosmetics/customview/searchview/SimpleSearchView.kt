/*
 * The view hides itself at construction and holds one EditText. showSearch and closeSearch change
 * visibility and isSearchOpen together and then call the search view listener, the animation
 * callback first. The text watcher reports to the query listener only while the search is open, so
 * the clearing done by closeSearch reports nothing. setMenuItem ties opening to a menu item. The
 * owning screen must pass back presses to onBackPressed for back to close the search.
 */
package com.app.sugarcosmetics.customview.searchview

import android.content.Context
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

/**
 * A search field that stays hidden until its menu item is tapped. Typing reports each change to
 * the query listener; back closes it and tells the search view listener.
 */
class SimpleSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String?): Boolean
        fun onQueryTextChange(newText: String?): Boolean
        fun onSearchCleared(): Boolean
    }

    interface OnSearchViewListener {
        fun onSearchViewShown()
        fun onSearchViewClosed()
        fun onSearchViewShownAnimation()
        fun onSearchViewClosedAnimation()
    }

    /** Where the reveal starts: the menu item's place at the right end of the bar. */
    val revealAnimationCenter = Point()
    private val searchEditText = EditText(context)
    private var queryTextListener: OnQueryTextListener? = null
    private var searchViewListener: OnSearchViewListener? = null
    /**
     * Set only by showSearch and closeSearch.
     */
    var isSearchOpen = false
        private set

    init {
        searchEditText.setSingleLine()
        searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        addView(searchEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!isSearchOpen) return
                // Empty text reports onSearchCleared instead of a change with an empty string.
                if (s.isNullOrEmpty()) queryTextListener?.onSearchCleared()
                else queryTextListener?.onQueryTextChange(s.toString())
            }
        })
        // Every editor action submits, not only the search key. With no listener the call returns
        // false, so the default handling runs.
        searchEditText.setOnEditorActionListener { v, _, _ -> queryTextListener?.onQueryTextSubmit(v.text.toString()) ?: false }
        visibility = GONE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a 1080 by 168 view gives (996, 84), the centre of a square of the view's
        // height at its right end.
        revealAnimationCenter.set(w - h / 2, h / 2)
    }

    fun setMenuItem(menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener {
            // Returning true marks the click as handled.
            showSearch()
            true
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        queryTextListener = listener
    }

    fun setOnSearchViewListener(listener: OnSearchViewListener?) {
        searchViewListener = listener
    }

    fun showSearch() {
        // A second call while open does nothing, so listeners hear one shown per opening.
        if (isSearchOpen) return
        visibility = VISIBLE
        isSearchOpen = true
        searchEditText.requestFocus()
        searchViewListener?.onSearchViewShownAnimation()
        searchViewListener?.onSearchViewShown()
    }

    fun closeSearch() {
        if (!isSearchOpen) return
        isSearchOpen = false
        // The text is cleared after isSearchOpen becomes false, so the watcher reports no cleared
        // query.
        searchEditText.setText("")
        visibility = GONE
        searchViewListener?.onSearchViewClosedAnimation()
        searchViewListener?.onSearchViewClosed()
    }

    /** True when the back press closed the search. */
    fun onBackPressed(): Boolean {
        if (!isSearchOpen) return false
        closeSearch()
        return true
    }
}
