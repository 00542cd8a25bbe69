/*
 * postValue is generic per call, so the caller chooses the input type and it is not tied to K or
 * V.
 */
package com.app.sugarcosmetics.sugar_customs;

import androidx.paging.PageKeyedDataSource;

/**
 * Base of the paged data sources: a PageKeyedDataSource that takes its request input through
 * postValue before the first page is loaded.
 */
public abstract class PaginationCallback<K, V> extends PageKeyedDataSource<K, V> {

    public abstract <Input> void postValue(Input inputParams);
}
