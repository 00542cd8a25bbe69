/*
 * Lets the paging library rebuild its data source without losing the loader. Every source made by
 * create() forwards its loads to the same PaginationCallback. create() also records the newest
 * source so callers can invalidate it.
 */
package com.app.sugarcosmetics.sugar_customs;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

/**
 * Hands the paged list builder a data source that loads through the one pagination callback it
 * was built with. Each create() gives a fresh source (an invalidated data source can't load
 * again), so invalidating getDataSource() reloads the list with whatever input the callback then
 * holds.
 */
public class DataSourceFactory<K, V> extends DataSource.Factory<K, V> {

    private final PaginationCallback<K, V> callback;
    /**
     * Volatile because the paging library may call create() on a background executor while
     * getDataSource() is read on another thread; after a create() it refers to the newest source.
     */
    private volatile DataSource<K, V> dataSource;

    public DataSourceFactory(PaginationCallback<K, V> dataSource) {
        this.callback = dataSource;
    }

    /** The source the current list loads from (null until the list is first built). */
    public DataSource<K, V> getDataSource() {
        return dataSource;
    }

    @Override
    public DataSource<K, V> create() {
        DataSource<K, V> source = new PageKeyedDataSource<K, V>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams<K> params, @NonNull LoadInitialCallback<K, V> loadCallback) {
                // Each load is passed straight to the shared callback, so paging state must live
                // in the callback and not in this wrapper.
                callback.loadInitial(params, loadCallback);
            }

            @Override
            public void loadBefore(@NonNull LoadParams<K> params, @NonNull LoadCallback<K, V> loadCallback) {
                callback.loadBefore(params, loadCallback);
            }

            @Override
            public void loadAfter(@NonNull LoadParams<K> params, @NonNull LoadCallback<K, V> loadCallback) {
                callback.loadAfter(params, loadCallback);
            }
        };
        dataSource = source;
        return source;
    }
}
