/*
 * Holds the state behind a feed screen: paging settings, the layout choice, the current feed id
 * and flags the UI observes. Setting a feed id drives embedInstances, through switchMap, to the
 * player from FwSDK.getOrCreatePlayer. Setting a layout type drives layoutManagerLive through map,
 * which also rewrites layoutMode and gridColumns. updateLastIndex raises refreshFlag when
 * scrolling nears the end of the buffer, and requestRefresh raises it unconditionally after
 * resetting the last trigger point. Subclasses supply the buffer and feed LiveData.
 */
package com.velsalin.fireworklibrary.views;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velsalin.fireworklibrary.EmbedFeedViewModel;
import com.velsalin.fireworklibrary.FeedSourceType;
import com.velsalin.fireworklibrary.FwSDK;
import com.velsalin.fireworklibrary.model.Result2;

import kotlin.collections.CollectionsKt;

public abstract class FeedViewModel<T> extends AndroidViewModel {
    public abstract MediatorLiveData<FeedBuffer<T>> getFeedBufferLive();
    public abstract LiveData<Result2<T>> getFeedLive();

    /**
     * Position at which a load was last triggered; -1 means none since creation or the last
     * requestRefresh.
     */
    private int lastIndex = -1;

    private int currentPage;
    private int pageCount;
    private int pageSize;
    private boolean autoPlay;
    private int initialPosition;
    /**
     * List layouts overwrite this with 1, so a later grid layout uses 1 unless setGridColumns is
     * called again.
     */
    private int gridColumns = 2;
    private String layoutMode = "horizontal";
    private int spacing;
    private final MutableLiveData<Integer> layoutType;

    /**
     * Starts FALSE and is only ever set to TRUE within this class.
     */
    private final MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>(Boolean.FALSE);
    private MutableLiveData<Integer> _feedId = new MutableLiveData<>();
    private final MutableLiveData<FeedSourceType> feedType;

    private final LiveData<EmbedFeedViewModel> embedInstance;
    private final LiveData<EmbedFeedViewModel> embedInstances;

    private final MutableLiveData<Boolean> pendingFlag;
    private final MutableLiveData<Boolean> pendingFlagLive;

    private boolean paused;

    public final LiveData<EmbedFeedViewModel> getEmbedInstances() {
        return embedInstances;
    }

    public final MutableLiveData<Boolean> getRefreshFlag() {
        return refreshFlag;
    }

    public final MutableLiveData<FeedSourceType> getFeedType() {
        return feedType;
    }

    public final int getInitialPosition() {
        return initialPosition;
    }

    public final void setInitialPosition(int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public final void setFeedId(int feedId) {
        _feedId.setValue(feedId);
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void setFeedType(FeedSourceType feedType) {
        this.feedType.setValue(feedType);
    }

    public final void requestRefresh() {
        // Resetting first makes the next scroll check measure distance from -1 again.
        lastIndex = -1;
        refreshFlag.setValue(Boolean.TRUE);
    }

    public final void updateLastIndex(int lastVisibleItemPosition) {
        int previousIndex = lastIndex;
        FeedBuffer<T> buffer = getFeedBufferLive().getValue();
        // With no buffer yet, the item count is taken as 0.
        if (shouldLoadMore(lastVisibleItemPosition, previousIndex, buffer == null ? 0 : buffer.getSize())) {
            // Advances only when a load is triggered, so distance is always measured from the last
            // trigger.
            lastIndex = lastVisibleItemPosition;
            refreshFlag.setValue(Boolean.TRUE);
        }
    }

    private final boolean shouldLoadMore(int lastVisibleItemPosition, int lastIndex, int itemCount) {
        // Example with 40 items and lastIndex 30: position 36 loads (36 > 35, 36 - 30 = 6 > 4);
        // position 34 does not. With lastIndex 37, position 39 still loads because it is the last
        // item. While paused, nothing loads.
        return lastVisibleItemPosition > itemCount - 5 && (lastVisibleItemPosition - lastIndex > 4 || lastVisibleItemPosition == itemCount - 1) && !paused;
    }

    public final FeedBuffer<T> getFeedBuffer() {
        return getFeedBufferLive().getValue();
    }

    private final LiveData<RecyclerView.LayoutManager> layoutManagerLive;

    // 1 = horizontal list, 2 = vertical list, anything else = grid
    private static final RecyclerView.LayoutManager createLayoutManager(FeedViewModel viewModel, Application application, Integer layout) {
        LinearLayoutManager manager;
        // A null value or any value other than 1 or 2 falls through to the grid; setLayoutType
        // admits 3, which lands here.
        if (layout == null || layout.intValue() != 1) {
            if (layout == null || layout.intValue() != 2) {
                viewModel.setLayoutMode("grid");
                manager = new GridLayoutManager(application.getApplicationContext(), viewModel.getGridColumns());
            } else {
                viewModel.setLayoutMode("vertical");
                viewModel.setGridColumns(1);
                // Orientation 1 is LinearLayoutManager.VERTICAL and 0 is HORIZONTAL, in both cases
                // not reversed.
                manager = new LinearLayoutManager(application.getApplicationContext(), 1, false);
            }
        } else {
            viewModel.setLayoutMode("horizontal");
            viewModel.setGridColumns(1);
            manager = new LinearLayoutManager(application.getApplicationContext(), 0, false);
        }
        return manager;
    }

    public final Integer getFeedId() {
        return _feedId.getValue();
    }

    public final int getGridColumns() {
        return gridColumns;
    }

    public final int getSpacing() {
        return spacing;
    }

    public final LiveData<RecyclerView.LayoutManager> getLayoutManagerLive() {
        return layoutManagerLive;
    }

    public final MutableLiveData<Boolean> getPendingFlagLive() {
        return pendingFlagLive;
    }

    private static final LiveData<EmbedFeedViewModel> loadEmbedInstance(Integer feedId) {
        // Runs on each feed id change and wraps the returned player in a fresh LiveData holding
        // that one value.
        EmbedFeedViewModel embedInstance = FwSDK.INSTANCE.getOrCreatePlayer(feedId, null);
        return new MutableLiveData<>(embedInstance);
    }

    public final void setLayoutType(int layout) {
        // Values outside 1 to 3 are ignored, leaving layoutType and the layout manager unchanged.
        if (CollectionsKt.listOf(new Integer[]{1, 2, 3}).contains(layout)) {
            layoutType.setValue(layout);
        }
    }

    public final void setPendingFlag(boolean pending) {
        pendingFlag.setValue(pending);
    }

    public final void setLayoutMode(String str) {
        layoutMode = str;
    }

    public final String getLayoutMode() {
        return layoutMode;
    }

    public FeedViewModel(Application application) {
        super(application);
        // switchMap reruns loadEmbedInstance for each new _feedId value, and only while
        // embedInstances has an active observer.
        embedInstance = Transformations.switchMap(_feedId, feedId -> loadEmbedInstance(feedId));
        embedInstances = embedInstance;
        pendingFlag = new MutableLiveData<>();
        pendingFlagLive = pendingFlag;
        // -1 marks that no initial position was chosen.
        initialPosition = -1;
        layoutType = new MutableLiveData<>();
        // The mapping receives this view model so it can set layoutMode and gridColumns. Those
        // fields reflect a new layout only once layoutManagerLive is observed.
        layoutManagerLive = Transformations.map(layoutType, layout -> createLayoutManager(this, application, layout));
        // Defaults: two pages of twenty items each.
        pageCount = 2;
        pageSize = 20;
        feedType = new MutableLiveData<>();
    }

    public final void setPageSize(int size) {
        pageSize = size;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }

    public final void setCurrentPage(int i) {
        currentPage = i;
    }

    public final int getCurrentPage() {
        return currentPage;
    }

    public final void setPageCount(int i) {
        pageCount = i;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final void setGridColumns(int i) {
        gridColumns = i;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
