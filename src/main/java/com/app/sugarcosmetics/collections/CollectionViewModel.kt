/*
 * Builds the paged grid once: setCollectionInput creates a LivePagedListBuilder whose factory
 * makes a CollectionDataSource from the current collectionInput. Later inputs only replace
 * collectionInput and invalidate the live source. The factory is then asked again, and loading
 * restarts at page 1 on the same LiveData, with the first page refreshing collectionResponse.
 */
package com.app.sugarcosmetics.collections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.CollectionResponse
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The collection screen's data: the paged grid of one collection (by handle, sort and filter), the
 * last collection response (title, banners, facets, bulk-buy flag, load status), notify-me and the
 * bulk-buy cart request.
 */
class CollectionViewModel : ViewModel() {

    private val notifyRepository by lazy { NotifyProductRepository() }
    private val bulkBuyRepository by lazy { BulkBuyAddToCartRepository() }

    /**
     * Written with postValue because the data source's loads run on the paging fetch thread rather
     * than the main thread.
     */
    private val collectionResponse = MutableLiveData<CollectionResponse?>()
    private var collectionInput: CollectionInput? = null
    private var collectionList: LiveData<PagedList<Result>>? = null
    private var dataSource: CollectionDataSource? = null

    /**
     * Pages of one collection, numbered from 1. The first page's load posts a LOADING response and
     * then the server's response marked SUCCESS (FAILED when there is none) on [collectionResponse];
     * later pages only add rows.
     */
    private inner class CollectionDataSource(private val input: CollectionInput?) :
        PageKeyedDataSource<Int, Result>() {

        private fun load(page: Int): ArrayList<Result>? {
            if (page == 1) collectionResponse.postValue(CollectionResponse(statusForUI = Constants.Status.LOADING))
            // A missing input means no request and a null result; otherwise the given page is
            // asked for on a copy of the input.
            val response = input?.let { CollectionFetchTask().fetch(it.copy(page = page)) }
            response?.statusForUI = if (response != null) Constants.Status.SUCCESS else Constants.Status.FAILED
            // A null response still posts a FAILED response, so the screen does not stay in
            // LOADING.
            if (page == 1) collectionResponse.postValue(response ?: CollectionResponse(statusForUI = Constants.Status.FAILED))
            return response?.resbody?.result
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Result>) {
            val results = load(1) ?: ArrayList()
            // An empty first page gives no next key, so nothing more loads; otherwise page 2
            // follows. The previous key is always null, so the paging library does not call
            // loadBefore.
            callback.onResult(results, null, if (results.isEmpty()) null else 2)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Result>) {
            val results = load(params.key) ?: ArrayList()
            // Paging stops only at an empty page: after a page 3 with 7 rows, page 4 is still
            // asked for, and only an empty reply sets no next key.
            callback.onResult(results, if (results.isEmpty()) null else params.key + 1)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Result>) {
        }
    }

    fun setCollectionInput(input: CollectionInput?) {
        collectionInput = input
        if (collectionList == null) {
            val factory = object : DataSource.Factory<Int, Result>() {
                override fun create(): DataSource<Int, Result> {
                    val source = CollectionDataSource(collectionInput)
                    dataSource = source
                    return source
                }
            }
            // The next page is requested once the user is within 5 rows of the end, and without
            // placeholders the list holds only loaded rows. The loads ignore requested sizes, so
            // the server sets the page length.
            val config = PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20)
                .setPrefetchDistance(5).setEnablePlaceholders(false).build()
            collectionList = LivePagedListBuilder(factory, config).build()
        } else {
            // If no source has been created yet, this does nothing, and the first create() then
            // reads the new input.
            dataSource?.invalidate()
        }
    }

    fun getCollectionList(): LiveData<PagedList<Result>>? = collectionList

    fun getCollectionResponse(): LiveData<CollectionResponse?> = collectionResponse

    /** Loads the grid again from page 1 with the (changed) sort and filter of [input]. */
    fun refreshCollection(input: CollectionInput?) {
        collectionInput = input
        dataSource?.invalidate()
    }

    fun notifyProduct(notifyProduct: NotifyProduct): LiveData<NotifyProductResponse> =
        notifyRepository.fetch(notifyProduct)

    fun addBulkToCart(products: ArrayList<SingleBulkBuyProduct>): LiveData<SugarResponse> =
        bulkBuyRepository.fetch(products)
}
