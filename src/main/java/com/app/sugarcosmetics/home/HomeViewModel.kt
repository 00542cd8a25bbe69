/*
 * Backs the home screen. It forwards one-off requests for the home, add-to-cart and notify-me
 * calls to their repositories and returns their LiveData. It also builds a paged list of home
 * sections. loadSections must run before getPagedSections, which returns null until then.
 * HomeDataSource is given the customer through postValue, and on each page load it posts a loading
 * state and then the result to homeResponse, which the screen observes, before it passes the
 * fetched sections to the paging callback.
 */
package com.app.sugarcosmetics.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.app.sugarcosmetics.collections.NotifyProductRepository
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import com.app.sugarcosmetics.entity.HomeResponseMainBody
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.homeV2.Section
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.repository.HomeMainRepository
import com.app.sugarcosmetics.repository.HomeRepository
import com.app.sugarcosmetics.sugar_customs.DataSourceFactory
import com.app.sugarcosmetics.sugar_customs.PaginationCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.product.api.AddSingleProductToCartRepository

class HomeViewModel : ViewModel() {

    private var pagedSections: LiveData<PagedList<Section>>? = null
    private val homeRepository = HomeRepository()
    /**
     * Created only on the first notifyMe call, so screens that never use notify-me never build it.
     */
    private val notifyMeRepository by lazy {
        NotifyProductRepository()
    }
    private val cartRepository by lazy { AddSingleProductToCartRepository() }

    fun loadHome(request: Customer): LiveData<HomeResponseMainBody> {
        return homeRepository.fetchHome(request)
    }

    fun addToCart(request: SingleProduct): LiveData<ProductAddToCartResponse> {
        return cartRepository.fetch(request)
    }

    val homeResponse = SugarNetworkLiveData<HomeMainResponseBodyV2>()
    /**
     * Null until loadSections gets a non-null customer. Each later call swaps in a new LiveData,
     * so observers must subscribe again to see the new list.
     */
    fun getPagedSections(): LiveData<PagedList<Section>>? {
        return pagedSections
    }

    private var dataSource: HomeDataSource? = null
    private var dataSourceFactory: DataSourceFactory<Int, Section>? = null
    /**
     * A null customer leaves any earlier paged list and data source in place.
     */
    fun loadSections(request: Customer?) {
        if (request != null) {
            dataSource = HomeDataSource(homeResponse)
            // The customer must be set before the paged list is built, because loadInitial reads
            // it and loads nothing when it is null.
            dataSource!!.postValue(request)
            dataSourceFactory = DataSourceFactory<Int, Section>(dataSource!!)
            // Pages of 20 match the limit "20" that loadInitial writes into the customer. A new
            // page is requested once the user is within 5 items of the end.
            val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(5)
                .setEnablePlaceholders(false)
                .build()
            pagedSections = LivePagedListBuilder<Int, Section>(dataSourceFactory!!, config).build()
        }
    }


    /**
     * responseLiveData is the view model's homeResponse, so every page load posts to it twice:
     * loading, then the result.
     */
    class HomeDataSource constructor(private val responseLiveData: MutableLiveData<HomeMainResponseBodyV2>) :
        PaginationCallback<Int, Section>() {

        private var customer: Customer? = null
        override fun <Input> postValue(inputParams: Input) {
            // The cast fails at runtime for any input that is not a Customer.
            customer = inputParams as Customer
        }

        private var response: HomeMainResponseBodyV2? = null
        /**
         * Nothing here changes this value, so the first load always asks for offset 0.
         */
        private var pageOffset = 0
        private var loader: HomeMainRepository? = null
        private fun postLoading(response: HomeMainResponseBodyV2?) {
            response?.statusId = Constants.ResponseStatus.LOADING.toString()
            response?.statusForUI = Constants.Status.LOADING
            responseLiveData.postValue(response)
        }

        private fun postResult(response: HomeMainResponseBodyV2?) {
            // A null statusId, or any code other than SUCCESS or FAILED, is shown to the UI as
            // FAILED.
            response?.statusForUI = when (response?.statusId?.toInt()) {
                Constants.ResponseStatus.SUCCESS -> Constants.Status.SUCCESS
                Constants.ResponseStatus.FAILED -> Constants.Status.FAILED
                else -> Constants.Status.FAILED
            }
            responseLiveData.postValue(response)
        }

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, Section>
        ) {
            loader = HomeMainRepository()
            response = HomeMainResponseBodyV2()
            var sections: ArrayList<Section>? = null
            // Posting an empty body first lets the screen show loading before fetchHomeMain
            // returns its response.
            postLoading(response)
            if (customer != null) {
                // This changes the caller's Customer object itself. The limit set here carries
                // over to every later loadAfter call.
                customer?.offset = pageOffset.toString()
                customer?.limit = "20"
                val responseData = loader?.fetchHomeMain(customer!!)
                sections = responseData?.resbody?.sections
                postResult(responseData)
                if (sections != null) {
                    // There is no key before the first page. The next key is the count received,
                    // so 20 sections make loadAfter start at offset 20.
                    callback.onResult(sections, null,
                        sections.size + 0)
                }
            }
        }

        /**
         * Paging only moves forward from offset 0, so nothing is ever loaded before the first
         * page.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Section>
        ) {

        }

        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, Section>
        ) {
            loader = HomeMainRepository()
            response = HomeMainResponseBodyV2()
            postLoading(response)
            if (customer != null) {
                // The key is the offset carried over from the previous page.
                customer?.offset = params.key.toString()
                val responseData = loader?.fetchHomeMain(customer!!)
                postResult(responseData)
                var sections:ArrayList<Section>? = null
                if(responseData != null && responseData?.resbody != null) sections = responseData?.resbody?.sections
                if (sections != null) {
                    // Each page moves the offset forward by its own size. For example, key 20 plus
                    // 20 sections gives 40 for the next request.
                    callback.onResult(sections,params.key + sections!!.size)
                }
            }
        }
    }


    /**
     * Goes through the lazily created notify-me repository and returns its LiveData as is.
     */
    fun notifyMe(request: NotifyProduct): LiveData<NotifyProductResponse> {
        return notifyMeRepository.fetch(request)
    }
}
