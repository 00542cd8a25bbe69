package com.app.sugarcosmetics.customview.searchview

import android.content.Context
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

/**
 * A search bar laid over the toolbar. It stays hidden until its menu item is tapped; typing reports
 * each change to the query listener, the clear button empties the query (onSearchCleared), and back
 * or the arrow closes it (onSearchViewClosed).
 */
class SimpleSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Where the reveal animation starts, relative to this view (by default its right end). */
    val revealAnimationCenter = Point()

    private var queryTextListener: OnQueryTextListener? = null
    private var searchViewListener: OnSearchViewListener? = null
    private val searchEditText = EditText(context)

    var isSearchOpen = false
        private set

    init {
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        val back = ImageButton(context)
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        back.setBackgroundColor(0)
        back.setOnClickListener { closeSearch() }
        val clear = ImageButton(context)
        clear.setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material)
        clear.setBackgroundColor(0)
        clear.setOnClickListener { clearSearch() }
        searchEditText.setSingleLine()
        searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        searchEditText.setOnEditorActionListener { _, _, _ ->
            queryTextListener?.onQueryTextSubmit(searchEditText.text.toString())
            true
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isSearchOpen) queryTextListener?.onQueryTextChange(s?.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        row.addView(back)
        row.addView(searchEditText, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(clear)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = View.GONE
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldw == 0) revealAnimationCenter.set(w, h / 2)
    }

    /** Tapping [menuItem] opens the search. */
    fun setMenuItem(menuItem: MenuItem) {
        menuItem.setOnMenuItemClickListener {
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
        if (isSearchOpen) return
        isSearchOpen = true
        visibility = View.VISIBLE
        searchViewListener?.onSearchViewShownAnimation()
        searchViewListener?.onSearchViewShown()
        searchEditText.requestFocus()
    }

    fun closeSearch() {
        if (!isSearchOpen) return
        isSearchOpen = false
        searchEditText.setText("")
        visibility = View.GONE
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(windowToken, 0)
        searchViewListener?.onSearchViewClosedAnimation()
        searchViewListener?.onSearchViewClosed()
    }

    private fun clearSearch() {
        if (queryTextListener?.onSearchCleared() == true) return
        searchEditText.setText("")
    }

    /** Closes an open search and answers true (back handled); false when it was closed. */
    fun onBackPressed(): Boolean {
        if (!isSearchOpen) return false
        closeSearch()
        return true
    }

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
}
