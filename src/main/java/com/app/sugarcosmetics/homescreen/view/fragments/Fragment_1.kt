/*
 * Shows one category's subcategories in a two-column grid and opens whichever one the user taps.
 * The fragment is constructed with the whole category response and an index, and once the activity
 * is created it fills the grid from that category's subCategory list. The grid adapter receives
 * this fragment as its listener, and taps, double taps and long presses all go through onClick.
 * URLs containing "collections" or "product" open directly as deep links. Any other URL goes to
 * the redirect view model, whose returned type and handle choose a collections or products URL on
 * the same host.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ablanco.zoomy.DoubleTapListener
import com.ablanco.zoomy.LongPressListener
import com.ablanco.zoomy.TapListener
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.category.Resbody
import com.app.sugarcosmetics.entity.category.SubCategory
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.homescreen.view.adapter.SubCategoryAdapter
import com.app.sugarcosmetics.homescreen.view.decoration.AlternateSpacingDecoration
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.redirect.RedirectViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import java.net.URL

class Fragment_1(private val resbody: Resbody?, private val position: Int) : Fragment(), View.OnClickListener,TapListener,LongPressListener, DoubleTapListener {

    /**
     * These hold the most recent redirect response and are set just before routeRedirect uses
     * them.
     */
    var handle: String? = null
    var type: Int? = null

    /**
     * Opens the URL through Navigator.openDeepLink with a bundle that names the categories screen
     * as the source.
     */
    private fun openScreen(
        url: String,
        sourceScreenName: String,
    ) {
        val bundle = Bundle()
        bundle.putString(Constants.source_Screen_Name, "categories screen")
        Navigator.openDeepLink(activity as AppCompatActivity, url, bundle)
    }

    private fun buildAndOpenUrl(
        nav_url: String,
        path: String,
        handle: String?,
    ) {
        val url = URL(nav_url)
        var authority = url.authority.split("/")
        val domain = "https://${authority[0]}"

        if(path == "collections"){
            openScreen(
                url = "$domain/collections/$handle",
                sourceScreenName = path
            )
        } else if (path == "products") {
            openScreen(
                url = "$domain/products/$handle",
                sourceScreenName = path
            )
        }
    }

    /**
     * Type 1 maps to collections and type 2 to products; any other value, including null, leaves
     * the screen unchanged.
     */
    private fun routeRedirect(type: Int?, url: Url, handle: String?) {
        when (type) {
            1 -> buildAndOpenUrl(
                nav_url = url.url,
                path = "collections",
                handle = handle
            )
            2 -> buildAndOpenUrl(
                nav_url = url.url,
                path = "products",
                handle = handle
            )
        }
    }


    /**
     * The grid uses two vertical columns, and the decoration receives the index of the last item,
     * which is size - 1.
     */
    fun setupSubCategories(resbody: ArrayList<SubCategory>) {
        val adapter = SubCategoryAdapter(this, resbody)
        view!!.findViewById<RecyclerView>(R.id.recycle_view_Categories_new).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.recycle_view_Categories_new).layoutManager =
            GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycle_view_Categories_new)
            .addItemDecoration(AlternateSpacingDecoration(resbody.size - 1))
    }

    val redirectViewModel: RedirectViewModel by lazy {
        ViewModelProviders.of(this).get(RedirectViewModel::class.java)
    }

    /**
     * The target is resolved through RedirectViewModel, and the observer is bound to
     * viewLifecycleOwner. On success the returned type and handle are stored and then routed; on
     * failure only the base observer behaviour runs.
     */
    fun redirectUrl(url: Url) {
        object : SugarHttpHandler(activity as Context) {
            override fun execute() {
                redirectViewModel.loadRedirect(url)?.let {
                    it.observe(viewLifecycleOwner,
                        object :
                            SugarBlockingUiNetworkObserver<RedirectDTO, RefreshTokenMainRespone>(
                                activity as AppCompatActivity,
                                this
                            ) {
                            override fun responseIsOkWithSuccessFromSugarServer(
                                responseFromSugarServer: RedirectDTO?
                            ) {
                                super.responseIsOkWithSuccessFromSugarServer(
                                    responseFromSugarServer
                                )
                                System.out.println("RedirectUrl : $responseFromSugarServer")

                                type = responseFromSugarServer?.resbody?.type
                                handle = responseFromSugarServer?.resbody?.handle
                                routeRedirect(type, url, handle)
                            }

                            override fun responseIsOkWithFailFromSugarServer(
                                responseFromSugarServer: RedirectDTO?
                            ) {
                                super.responseIsOkWithFailFromSugarServer(responseFromSugarServer)

                            }

                        }
                    )
                }
            }
        }.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no response the grid is left empty; otherwise position must be a valid index into
        // the category list.
        if (resbody != null) {
            setupSubCategories(resbody.category[position].subCategory)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_1, container, false)
    }

     /**
      * The clicked view carries its URL and position as tags, and the casts throw if a tag is
      * missing or has the wrong type. The substring check on "product" also matches "products".
      * The Url object is used only on the redirect branch.
      */
     override fun onClick(v: View?) {
        when(v?.id) {
            R.id.subCategory_layout_new ->
                {
                    val url = v.getTag(R.string.tag_clicked_subcategory) as String
                    val subCategoryPosition = v.getTag(R.string.tag_position) as Int

                    val webUrl = Url(url)

                    if(url.contains("collections") || url.contains("product")){
                        val bundle = Bundle()
                        bundle.putString(Constants.source_Screen_Name, "categories screen")
                        Navigator.openDeepLink(activity as AppCompatActivity, url, bundle)
                    }else{
                        redirectUrl(webUrl)}
                }
        }
    }

    /**
     * Taps, double taps and long presses all run the same click handling.
     */
    override fun onTap(v: View?) {
        onClick(v)
    }

    override fun onDoubleTap(v: View?) {
        onClick(v)
    }

    override fun onLongPress(v: View?) {
        onClick(v)
    }
}
