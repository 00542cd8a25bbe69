/*
 * An abstract Android view that shows a feed in a RecyclerView, ties it to a lifecycle owner and
 * records impressions. bindTo creates a fresh SupervisorJob for the main-thread coroutine scope,
 * registers the view model observers, and starts a once-a-second poll until the embed impression
 * is recorded. When an embed instance's loading state turns true, onLifecycleResume attaches the
 * adapter, observes feedLive and installs the scroll listener. contentObserver then turns each
 * Result2 state into adapter and view model calls, while subclasses supply the view model, the
 * adapter and the impression and scroll hooks.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.adapter.BaseFeedAdapter
import com.velsalin.fireworklibrary.u2.LifecycleBindingView
import com.velsalin.fireworklibrary.model.ContentLoadedState
import com.velsalin.fireworklibrary.model.EmptyState
import com.velsalin.fireworklibrary.model.Error
import com.velsalin.fireworklibrary.model.LoadingState
import com.velsalin.fireworklibrary.model.NoneState
import com.velsalin.fireworklibrary.model.Result2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

abstract class FeedView<T, VM : FeedViewModel<T>, A : BaseFeedAdapter<T>>(context: Context, attributeSet: AttributeSet?) :
    LifecycleBindingView<VM>(context, attributeSet), EventHandler, LifecycleObserver, CoroutineScope {

    /**
     * Reassigned on every bindTo; coroutineContext reads it, so any launch before the first bindTo
     * throws UninitializedPropertyAccessException.
     */
    lateinit var job: Job
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    var recyclerView: RecyclerView? = null
    var myRootView: View? = null
    var progressBar: View? = null
    var lifecycleOwner: LifecycleOwner? = null
    var eventHandler: EventHandler? = null
    private var analyticsListener: AnalyticsListener? = null

    val thumbnailImpressions = HashSet<String>()
    internal var embedImpressionRecorded = false
    var reportThumbnailJob: Job? = null

    // Applied to the recycler view's clipToPadding when the layout is inflated
    var clip = false

    /**
     * Set back to true on every bindTo.
     */
    var attachedToWindow = true

    // Position to scroll to once content has loaded; Int.MIN_VALUE when none is pending
    var currentPos = Int.MIN_VALUE
    var gutterSpace = resources.getDimensionPixelSize(R.dimen.fw_gutter_space)

    /**
     * Resolved only on first access, which here happens inside the visibility poll; a context that
     * is not a FragmentActivity throws at that point, not at construction.
     */
    private val activityLookup = lazy {
        if (context is FragmentActivity) {
            context as FragmentActivity
        } else {
            throw ClassCastException("Please include FeedView in FragmentActivity ")
        }
    }

    val activity get() = activityLookup.value

    abstract fun onLayoutScrolled(layoutManager: LinearLayoutManager, hidden: Boolean)

    abstract fun reportImpressions(recyclerView: RecyclerView)

    abstract fun markEmbedImpression()

    /** Also the view model of LifecycleBindingView's type parameter (getViewModel() for Java). */
    abstract val viewModel: VM
    abstract val adapter: A

    var embedInstance: EmbedFeedViewModel? = null

    private fun reportFeedEvent(event: LoadingState, message: String) {
        analyticsListener?.onFeedEvent(event, message)
    }

    // Polls once a second until the middle of the feed lies within the window, then records the embed impression
    private fun checkVisibility() {
        launch {
            var pending = true
            while (pending && isActive) {
                delay(1000)
                val location = IntArray(2)
                recyclerView?.let { view ->
                    view.getLocationOnScreen(location)
                    if (embedInstance != null) {
                        // The feed's vertical centre must be at or above the bottom of the
                        // window's decor view. Example: a top of 1500 and a height of 800 give a
                        // centre of 1900, which passes against a decor height of 2000. With no
                        // window the bound is Int.MAX_VALUE, so only the item count decides.
                        if ((location[1] + view.height / 2) <= (activity.window?.decorView?.height ?: Int.MAX_VALUE)
                            && adapter.itemCount > 0) {
                            markEmbedImpression()
                            embedImpressionRecorded = true
                            recyclerView?.let { reportImpressions(it) }
                            pending = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Each emitted instance replaces embedInstance and gets a one-shot observer that removes
     * itself on the first true. onLifecycleResume therefore runs once per instance, when that
     * instance finishes loading.
     */
    private fun observeEmbedInstance(owner: LifecycleOwner) = viewModel.embedInstances.observe(owner) {
        embedInstance = it
        it.getLoadingState().observe(owner, object : Observer<Boolean> {
            override fun onChanged(value: Boolean?) {
                if (value == true) {
                    it.getLoadingState().removeObserver(this)
                    onLifecycleResume(owner)
                }
            }
        })
    }

    /**
     * Registers the same observer object each time. LiveData ignores a repeat registration with
     * the same owner, so repeated resumes do not duplicate content updates.
     */
    private fun observeContentState(owner: LifecycleOwner) = viewModel.feedLive.observe(owner, contentObserver)

    private val contentObserver = object : Observer<Result2<T>> {
        override fun onChanged(value: Result2<T>?) {
            when (value) {
                is ContentLoadedState<T> -> {
                    viewModel.setPendingFlag(false)
                    adapter.setItems(value.items.toList())
                    reportFeedEvent(LoadingState.ContentLoaded, adapter.itemCount.toString())
                    // A pending position is applied only once the list is long enough. For
                    // example, a currentPos of 5 with 10 items scrolls and clears it, while 3
                    // items leave it pending for a later load.
                    if (currentPos != Int.MIN_VALUE && currentPos < adapter.itemCount) {
                        recyclerView?.layoutManager?.scrollToPosition(currentPos)
                        currentPos = Int.MIN_VALUE
                    }
                }
                is Error<T> -> reportFeedEvent(LoadingState.LoadingContentFailed, adapter.itemCount.toString())
                is EmptyState -> {
                    // Marks the adapter empty and pauses the view model, then redraws the last row
                    // so it can show the empty state.
                    adapter.setEmptyState(true)
                    viewModel.setPaused(true)
                    adapter.notifyItemChanged(adapter.itemCount - 1)
                }
                is NoneState -> {
                    // Clears the list, raises the pending flag and asks the view model for fresh
                    // content, which arrives back through this observer.
                    adapter.setItems(null)
                    viewModel.apply {
                        setPendingFlag(true)
                        requestRefresh()
                    }
                }
            }
        }
    }

    /**
     * Debounces impression reporting: each call cancels the previous timer, so only the last call
     * within a second reports.
     */
    fun tryReportingLater(recyclerView: RecyclerView) {
        reportThumbnailJob?.cancel()
        reportThumbnailJob = launch {
            delay(1000)
            reportImpressions(recyclerView)
        }
    }

    /**
     * Runs on every bind. The job is recreated, but the observers below are registered only for
     * the first owner ever bound.
     */
    override fun bindTo(lifecycleOwner: LifecycleOwner) {
        attachedToWindow = true
        job = SupervisorJob()
        lifecycleOwner.lifecycle.addObserver(this)

        // If the embed has already loaded, no new loading-state change will come to call
        // onLifecycleResume, so reporting and scrolling are started here.
        if (embedInstance?.getLoadingState()?.value == true) {
            recyclerView?.let {
                tryReportingLater(it)
                it.addOnScrollListener(scrollListener)
            }
        }

        if (this.lifecycleOwner == null) {
            this.lifecycleOwner = lifecycleOwner
            observeLoadState(lifecycleOwner)
            observeImpressions(lifecycleOwner)
            observeEmbedInstance(lifecycleOwner)
        }

        // Polling starts only until the embed impression has been recorded once.
        if (!embedImpressionRecorded) checkVisibility()
    }

    open fun onLifecycleResume(lifecycleOwner: LifecycleOwner) {
        recyclerView?.adapter = adapter
        observeContentState(lifecycleOwner)
        // Removing the listener first keeps repeated resumes from adding it twice.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
    }

    /**
     * Lazy, so the listener is created only after the view is fully constructed; subclasses may
     * override it.
     */
    open val scrollListener: RecyclerView.OnScrollListener by lazy {
        FeedScrollListener(this)
    }

    fun observeImpressions(lifecycleOwner: LifecycleOwner) {
        viewModel.layoutManagerLive.observe(lifecycleOwner, RecyclerLayoutObserver(this))
    }

    fun observeLoadState(lifecycleOwner: LifecycleOwner) {
        viewModel.pendingFlagLive.observe(lifecycleOwner, ProgressBarObserver(this))
    }

    /**
     * clip must be set before this call, since it is read during inflation. Raising the pending
     * flag means viewModel must already be available.
     */
    fun inflateLayout(context: Context) {
        myRootView = LayoutInflater.from(context).inflate(R.layout.fw_feed, this, true)
        recyclerView = (findViewById<RecyclerView>(R.id.recycler_view)).apply {
            setHasFixedSize(true)
            clipToPadding = clip
        }
        progressBar = myRootView?.findViewById(R.id.progress_bar)
        viewModel.setPendingFlag(true)
    }

    /**
     * Replaces any earlier handler; only one is kept.
     */
    fun registerEventHandler(listener: EventHandler) {
        eventHandler = listener
    }
}
