/*
 * Builds a paged list of orders backed by an offset-keyed data source that fetches pages of 20
 * through OrdersRepository. OrdersViewModel creates one OrdersDataSource and hands it the query
 * map before building the list. Each load posts a LOADING placeholder to the shared response
 * LiveData, then posts the fetched response with its UI status set. refresh re-posts the query map
 * and invalidates the current source to reload from the start.
 */
package com.app.sugarcosmetics.orderscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback
import org.json.JSONObject

class OrdersViewModel : ViewModel() {
    var pagedList: LiveData<PagedList<Resbody>>? = null
        private set
    private var dataSourceFactory : DataSourceFactory<Int, Resbody>? = null
    var dataSource: OrdersDataSource? = null
        private set
    val response = MutableLiveData<OrdersResponse>()


    //Creating a PagedList object
    fun loadOrders(map: HashMap<String, String>?) {
        if(map != null){
            response.let {
                dataSource = OrdersDataSource(it)
                dataSource?.postValue(map)
            }
            dataSourceFactory = DataSourceFactory(dataSource!!)
            // Pages of 20 match the limit the data source sends, and the next page is requested
            // when 5 items remain.
            val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setPrefetchDistance(5)
                .setInitialLoadSizeHint(20)
                .setEnablePlaceholders(false)
                .build()

            pagedList = LivePagedListBuilder(dataSourceFactory!!, config).build()

        }
    }
    /** Cancels the order at the URL (ApiUrlConstants.cancelOrder + id) with the given details. */
    fun orderCancel(url: String, details: JSONObject): LiveData<OrderStatusResponse> =
        OrderStatusRepository().cancelOrder(url, details)

    fun refresh(input : HashMap<String, String>) {
        // The callback is registered before invalidate so that the query map is posted again when
        // invalidation fires.
        dataSourceFactory?.dataSource?.addInvalidatedCallback(DataSource.InvalidatedCallback { dataSource?.postValue(input) })
        dataSourceFactory?.dataSource?.invalidate()
    }


    /**
     * Pages are keyed by the offset of their first order. Every load status and result goes to
     * result, so observers see LOADING and then SUCCESS or FAILED.
     */
    class OrdersDataSource(private val result: MutableLiveData<OrdersResponse>?) :
        PaginationCallback<Int, Resbody>() {

        private var lastResponse: OrdersResponse? = null
        private var repository: OrdersRepository? = null
        /**
         * Never changed, so the initial load always starts at offset 0.
         */
        private var offset = 0
        private var queryParams: HashMap<String, String>? = null


        /**
         * Runs the fetch in line and does nothing after the LOADING post until queryParams has
         * been set. Example: 20 orders returned gives a next key of 20 + 0 = 20.
         */
        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Resbody>) {
                repository = OrdersRepository()
                lastResponse =
                    OrdersResponse()

                postLoading(lastResponse)
            if (queryParams != null) {
                queryParams?.put("offset", offset.toString())
                queryParams?.put("limit", "20")
                val response = repository?.fetchOrders(queryParams!!)
                val pageList = response?.resbody
                postResult(response)
                if (pageList != null) {
                    callback.onResult(pageList, null, pageList.size + offset)
                }
            }


        }

        /**
         * Left empty, so pages never load before the first one.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Resbody>) {

        }

        /**
         * Example: key 20 with 15 orders returned fetches offset 20 and gives a next key of 35.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Resbody>) {
            repository = OrdersRepository()
            lastResponse =
                OrdersResponse()

            postLoading(lastResponse)
            if (queryParams != null) {
                queryParams?.put("offset", params.key.toString())
                queryParams?.put("limit", "20")
                val response = repository?.fetchOrders(queryParams!!)
                postResult(response)
                val pageList = response?.resbody
                if (pageList != null) {
                    callback.onResult(pageList, params.key + pageList.size)
                }
            }
        }

        /**
         * An input that is not a HashMap fails the cast with a ClassCastException.
         */
        override fun <Input> postValue(input: Input) {
            queryParams = input as HashMap<String, String>
        }

        private fun postLoading(response: OrdersResponse?) {
            if (response != null) {
                response.statusForUI = Constants.Status.LOADING
            }
            result?.postValue(response)
        }

        /**
         * A null response is still posted as null. Any statusId other than SUCCESS, including a
         * missing one, is marked FAILED.
         */
        private fun postResult(response: OrdersResponse?) {
            response?.let {
                when (response.statusId?.toInt()) {
                    Constants.ResponseStatus.SUCCESS -> response.statusForUI = Constants.Status.SUCCESS
                    Constants.ResponseStatus.FAILED -> response.statusForUI = Constants.Status.FAILED
                    else -> { response.statusForUI = Constants.Status.FAILED }
                }
            }
            result?.postValue(response)
        }


    }

}
