/*
 * Shows a bottom sheet of sort options, reporting picks through a done listener and the clear link
 * through a clear listener. newInstance fills the arguments of the shared instance.
 * onActivityCreated then reads the option list and selection, underlines the clear text, wires up
 * the clicks and builds the RecyclerView with a SortTypeAdapter. Row clicks reach onClick, which
 * tracks the change, updates the adapter's selected label and notifies the done listener. Because
 * onDestroy clears both listeners, callers must set them again after newInstance and before each
 * showing.
 */
package com.app.sugarcosmetics.collections

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.firebase.EventTracker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SortBottomSheet : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Filled from the arguments in onActivityCreated, and null when the list key is absent.
     */
    private var sortTypes: ArrayList<SortType>? = null
    /**
     * Holds the current selection, taken from the arguments and then replaced by setSelected on
     * each row click.
     */
    private var selectedSort: SortType? = null
    /**
     * Created in setupRecyclerView, so it stays null until the view is built and calls on it are
     * skipped before then.
     */
    private var adapter: SortTypeAdapter? = null

    private var doneListener: SortListener? = null
    private var clearListener: ClearListener? = null

    fun setClearListener(clearListener: ClearListener) {
        this.clearListener = clearListener
    }

    fun setDoneListener(doneListener: SortListener) {
        this.doneListener = doneListener
    }

    /** The search screen hands its listeners over as functions; clear gives them no sort. */
    fun setDoneListener(doneListener: (SortType?) -> Unit) {
        this.doneListener = object : SortListener() {
            override fun onSortSelected(sortType: SortType?) = doneListener(sortType)
        }
    }

    /**
     * Wraps the function in a ClearListener that always calls it with null.
     */
    fun setClearListener(clearListener: (SortType?) -> Unit) {
        this.clearListener = object : ClearListener() {
            override fun onClear() = clearListener(null)
        }
    }

    companion object {
        /**
         * One instance is shared for the whole process. newInstance replaces its arguments and
         * returns the same object, so fields carry over between uses. Listeners are dropped when
         * the sheet is destroyed.
         */
        private var sharedInstance: SortBottomSheet = SortBottomSheet()
        fun getInstance(): SortBottomSheet {
            return sharedInstance
        }

        /**
         * A null selectedSort leaves its key out of the bundle, so onActivityCreated reads null
         * and the shared instance loses any earlier selection.
         */
        fun newInstance(sortList: ArrayList<SortType>, selectedSort: SortType?): SortBottomSheet {
            val bundle = Bundle()
            bundle.putParcelableArrayList(Constants.Bundle.sortList, sortList)
            if (selectedSort != null) {
                bundle.putParcelable(Constants.Bundle.selectedSort, selectedSort)
            }
            getInstance().arguments = bundle
            return getInstance()
        }
    }


    private fun setupRecyclerView(selectedSort: SortType?) {
        adapter = SortTypeAdapter(this, sortTypes)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_sort).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_sort).layoutManager = LinearLayoutManager(requireContext())
        // The decoration gets the index of the last item, for example 3 for four sort types, or
        // null when there is no list.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_sort).addItemDecoration(SortItemDecoration(sortTypes?.size?.minus(1)))
        selectedSort?.let {
            setSelected(it)
        }
    }

    private fun setSelected(sortType: SortType?) {
        selectedSort = sortType
        // The adapter is given only the label, and notifyDataSetChanged rebinds every row against
        // that new label.
        adapter?.setSelectedLabel(sortType?.label)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Runs after onCreateView, so the inflated view exists for the findViewById calls below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            arguments?.apply {
                selectedSort = getParcelable(Constants.Bundle.selectedSort)
                sortTypes = getParcelableArrayList(Constants.Bundle.sortList)
            }
        }
        val clearStr = resources.getString(R.string.clear_sort_by)
        val clearSpan = SpannableString(clearStr)
        clearSpan.setSpan(UnderlineSpan(), 0, clearSpan.length, 0);
        requireView().findViewById<TextView>(R.id.clear_sort).text = clearSpan
        requireView().findViewById<TextView>(R.id.clear_sort).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btn_cancel).setOnClickListener(this)

        // Called last, after the arguments are read, so the adapter gets the current sortTypes and
        // selection.
        setupRecyclerView(selectedSort)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The sheet does not dismiss itself here; the clear listener decides that, as
            // RelevanceSortClearListener does.
            R.id.clear_sort -> {
                clearListener?.onClear()
            }
            R.id.btn_cancel -> {
                dismiss()
            }
            // Clicks on the row, its icon and label, the checked text and the unchecked text
            // behave the same: track the change, mark the selection, then notify the done listener.
            R.id.main, R.id.image_sort, R.id.textview_filter -> {
                // Expects the clicked view to carry a SortType under tag_clicked_filter, and
                // leaves the sheet open after notifying the done listener since nothing here
                // dismisses it.
                val selectedSort: SortType? = view.getTag(R.string.tag_clicked_filter) as SortType
                selectedSort?.let {
                    EventTracker.trackSortChanged(requireContext(), selectedSort.label)
                    setSelected(selectedSort)
                    doneListener?.onSortSelected(selectedSort)
                }
            }
            R.id.sort_checked_text -> {
                val selectedSort: SortType? = view.getTag(R.string.tag_clicked_filter) as SortType
                selectedSort?.let {
                    EventTracker.trackSortChanged(requireContext(), selectedSort.label)
                    setSelected(selectedSort)
                    doneListener?.onSortSelected(selectedSort)
                }
            }
            R.id.sort_unchecked_text -> {
                val selectedSort: SortType? = view.getTag(R.string.tag_clicked_filter) as SortType
                selectedSort?.let {
                    EventTracker.trackSortChanged(requireContext(), selectedSort.label)
                    setSelected(selectedSort)
                    doneListener?.onSortSelected(selectedSort)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_collection_sort_layout, container, false)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Reports every menu click as handled without acting on it.
        item?.itemId
        return true
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        doneListener = null
        clearListener = null
    }

    /**
     * The function-taking setters implement this with an object expression, and onSortSelected
     * receives the SortType read from the clicked row.
     */
    abstract class SortListener {
        abstract fun onSortSelected(sortType: SortType?)
    }

    /**
     * onClear takes no argument, and an implementation must dismiss the sheet itself if that is
     * wanted.
     */
    abstract class ClearListener {
        abstract fun onClear()
    }
}
