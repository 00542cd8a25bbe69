/*
 * Builds a paged search result list for the search screen and wraps repository calls for notify-me
 * and for updating, posting and deleting searches, each returned as LiveData. initPagedList must
 * run first. It creates one SearchPaginationCallback holding the query, wraps it in a
 * DataSourceFactory and builds the LivePagedListBuilder list that getPagedResults exposes. The
 * callback's loads also post LOADING and SUCCESS states into searchResponseLiveData, which
 * getSearchResponse returns, so the screen can watch status and pages separately. refreshSearch
 * swaps in a new query by invalidating the current data source.
 */
package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.app.sugarcosmetics.collections.NotifyProductRepository
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.search.Query
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.search.SearchResponse
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback
import com.app.sugarcosmetics.sugar_customs.SugarRequest

import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

class SearchViewModel : ViewModel() {

    /**
     * Created on first use, so a screen that never calls notifyProduct never builds this
     * repository; the three repositories below work the same way.
     */
    private val notifyController by lazy { NotifyProductRepository() }

    private val updateSearchController by lazy { UpdateSearchRepository() }

    private val postSearchController by lazy { PostSearchRepository() }

    private val deleteSearchController by lazy { DeleteSearchRepository() }

    /**
     * Shared with the pagination callback, which writes loading and success states into it from
     * the paging load threads.
     */
    private var searchResponseLiveData = MutableLiveData<SearchResponse>()
    /**
     * Stays null until initPagedList runs with a non-null query, so callers of getPagedResults
     * must handle null.
     */
    private var pagedResults: LiveData<PagedList<Results>>? = null
    private var dataSourceFactory: DataSourceFactory<Int, Results>? = null

    private var paginationCallback: SearchPaginationCallback? = null

    /**
     * Supplies pages to the data source by calling SearchRepository synchronously with a single
     * Query object that it changes in place for each page.
     */
    class SearchPaginationCallback(private val searchLiveData: MutableLiveData<SearchResponse>?) :
        PaginationCallback<Int, Results>() {

        private var query: Query? = null
        /**
         * Never changed here, so the first page always starts at offset 0.
         */
        private var skipCount = 0
        private var lastResponse: SearchResponse? = null

        private var searchRepository: SearchRepository? = null
        /**
         * Must match the page size set in initPagedList, because loadInitial requests this count
         * and ignores the size the paging library asks for.
         */
        private val pageSize = 20

        /**
         * Casts without a check, so passing anything other than a Query throws ClassCastException.
         */
        override fun <Input> postValue(input: Input?) {
            query = (input as Query)
        }

        /**
         * Uses postValue rather than setValue because LivePagedListBuilder runs loads on a
         * background executor.
         */
        private fun postLoading(response: SearchResponse?) {
            response?.statusForUI = Constants.Status.LOADING
            searchLiveData?.postValue(response)
        }

        /**
         * The response can be null when the search returned nothing, and then null itself is
         * posted.
         */
        private fun postSuccess(response: SearchResponse?) {
            response?.statusForUI = Constants.Status.SUCCESS
            searchLiveData?.postValue(response)
        }

        override fun loadBefore(
            params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Results>
        ) {
        }

        /**
         * The key is an item offset, not a page number: with key 20 and 20 results, skip becomes
         * 20 and the next key 40. count is not set here and keeps the value loadInitial put on the
         * shared query.
         */
        override fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, Results>) {
            searchRepository = SearchRepository()
            lastResponse = SearchResponse()
            postLoading(lastResponse)
            // While no query has been stored, only the LOADING state is posted and the callback is
            // never answered.
            if (query != null) {
                query?.skip = params.key
                val mLastResponse = searchRepository?.search(query!!)
                val results = mLastResponse?.results
                postSuccess(mLastResponse)
                if (results != null) {
                    callback.onResult(results, params.key + results.size)
                }
            }
        }

        /**
         * Posts a fresh LOADING response, then fetches the first 20 results from offset 0; with 20
         * results back the next key is 20 and there is no previous key.
         */
        override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, Results>
        ) {
            try {
                searchRepository = SearchRepository()
                lastResponse = SearchResponse()
                postLoading(lastResponse)
                if (query != null) {
                    query?.count = pageSize
                    query?.skip = skipCount
                    val mResponse = searchRepository?.search(query as Query)
                    val results = mResponse?.results
                    postSuccess(mResponse)
                    if (results != null) {
                        callback.onResult(results, null, skipCount + results.size)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun notifyProduct(notifyProduct: NotifyProduct): LiveData<NotifyProductResponse> {
        return notifyController.fetch(notifyProduct)
    }

    fun updateSearch(): LiveData<UpdateSearchResponse> {
        return updateSearchController.fetchUpdateSearch(SugarRequest())
    }

    fun postSearch(sugarRequest: PostSearchRequest): LiveData<PostSearchResponse> {
        return postSearchController.postSearch(sugarRequest)
    }

    fun deleteSearch(): LiveData<DeleteSearchResponse> {
        return deleteSearchController.deleteSearch(SugarRequest())
    }

    fun getSearchResponse(): MutableLiveData<SearchResponse> {
        return searchResponseLiveData
    }

    fun getPagedResults(): LiveData<PagedList<Results>>? {
        return pagedResults
    }

    /**
     * Runs its setup only once: later calls with another query are ignored while the callback
     * exists, so refreshSearch is the way to change the query.
     */
    fun initPagedList(query: Query?) {
        try {
            if (query != null) {
                if (paginationCallback == null) {
                    val searchLiveData = searchResponseLiveData
                    paginationCallback = SearchPaginationCallback(searchLiveData)
                    paginationCallback!!.postValue(query)
                    dataSourceFactory = DataSourceFactory(paginationCallback!!)
                    // Loads start when the user is within 5 items of the end; placeholders are
                    // off, so the list holds only loaded items.
                    val pagedListConfig = PagedList.Config.Builder().setPageSize(20)
                        .setInitialLoadSizeHint(20).setPrefetchDistance(5).setEnablePlaceholders(false).build()
                    pagedResults =
                        LivePagedListBuilder(
                            dataSourceFactory!!,
                            pagedListConfig
                        ).build()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * LivePagedListBuilder responds to invalidation by building a new PagedList from the factory.
     * The listener stores the new query in the callback when that invalidation fires, so later
     * loads search with it.
     */
    fun refreshSearch(query: Query?) {
        if (query != null) {
            dataSourceFactory?.getDataSource()?.addInvalidatedCallback(object : DataSource.InvalidatedCallback {
                override fun onInvalidated() {
                    paginationCallback?.postValue(query)
                }
            })
            dataSourceFactory?.getDataSource()?.invalidate()
        }
    }

    /**
     * True once initPagedList has created the callback, which requires a non-null query.
     */
    fun isSearchStarted(): Boolean {
        return paginationCallback != null
    }

}
