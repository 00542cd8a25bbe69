package com.app.sugarcosmetics.sugar_customs;

import androidx.paging.DataSource;

/**
 * Hands the one data source it was built with to the paged list builder.
 */
public class DataSourceFactory<K, V> extends DataSource.Factory<K, V> {

    private final PaginationCallback<K, V> dataSource;

    public DataSourceFactory(PaginationCallback<K, V> dataSource) {
        this.dataSource = dataSource;
    }

    public PaginationCallback<K, V> getDataSource() {
        return dataSource;
    }

    @Override
    public DataSource<K, V> create() {
        return dataSource;
    }
}
