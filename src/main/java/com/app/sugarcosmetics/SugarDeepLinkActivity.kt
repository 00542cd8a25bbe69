/*
 * Routes an incoming link to an in-app screen. onCreate picks the path from the link text. Links
 * with a query have everything after the first "?" removed and are then sent to the server by
 * redirectUrl. Links containing "collections", "product" or "blog" go straight to DeepLinkRouter,
 * and any other link goes to the server. The server's reply fills redirectType and handle.
 * navigateByType then builds a shop URL on the link's own domain and hands it to DeepLinkRouter,
 * and the activity finishes only when the router returns an intent.
 */
package com.app.sugarcosmetics

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.firebase.DeepLinkRouter
import com.app.sugarcosmetics.redirect.RedirectViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import java.net.URL

class SugarDeepLinkActivity : AppCompatActivity() {

    val viewModel: RedirectViewModel by lazy {
        ViewModelProviders.of(this).get(RedirectViewModel::class.java)
    }
    var redirectType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        println("Intent : " + intent?.data?.toString())
        intent?.data?.toString()

        val uri = Url(intent?.data?.toString())


        // The query check runs first, so a link like ".../products/x?ref=1" is resolved through
        // the server rather than the router. "product" also matches any link containing
        // "products".
        if(intent?.data?.toString()?.contains("?") == true){
            resolveWithoutQuery(uri)
        }else if(intent?.data?.toString()?.contains("collections") == true){
            openDeepLink()
        }else if(intent?.data?.toString()?.contains("product") == true){
            openDeepLink()
        }else if(intent?.data?.toString()?.contains("blog") == true){
            openDeepLink()
        } else {
            redirectUrl(uri)
        }

    }

    // Asks the server what the link points to, then navigates by the returned type and handle.
    fun redirectUrl(uri: Url) {
        val sugarHttpHandler = object : SugarHttpHandler(this@SugarDeepLinkActivity) {
            override fun execute() {
                viewModel.loadRedirect(uri)?.observe(
                    this@SugarDeepLinkActivity,
                    object : SugarBlockingUiNetworkObserver<RedirectDTO?, RefreshTokenMainRespone?>(
                        this@SugarDeepLinkActivity,
                        this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(resbobody: RedirectDTO?) {
                            super.responseIsOkWithSuccessFromSugarServer(resbobody)
                            println("RedirectUrl : " + resbobody)

                            // These values are stored in fields as well as passed on. A null body
                            // or null type leaves navigateByType with nothing to do.
                            redirectType = resbobody?.resbody?.type
                            handle = resbobody?.resbody?.handle

                            navigateByType(
                                redirectType,
                                uri,
                                handle
                            )
                        }

                        override fun responseIsOkWithFailFromSugarServer(resbobody: RedirectDTO?) {
                            super.responseIsOkWithFailFromSugarServer(resbobody)
                        }
                    })
            }
        }
        sugarHttpHandler.start()
    }

    var handle: String? = null


    private fun navigateByType(
        type: Int?,
        uri: Url,
        handle: String?
    ) {
        // Only types 1 and 2 lead anywhere. Any other value, including null, leaves this activity
        // open without navigating.
        when (type) {
     
            1 -> {
                redirectToShopUrl(uri.url, "collections", handle)
            }
      
            2 -> {
                redirectToShopUrl(uri.url, "products", handle)
            }

        }
    }

    private fun openDeepLink() {

        val builder = TaskStackBuilder.create(this)
        // The original intent's extras are forwarded so the routed screen receives whatever the
        // link was launched with.
        val intentsTobeLaunch = DeepLinkRouter.instance.resolveIntent(
            intent?.data?.toString(),
            this,
            intent.extras
        )
        // If the router resolves nothing, the activity neither navigates nor finishes.
        if(intentsTobeLaunch!=null) {
            builder.addNextIntent(intentsTobeLaunch)
            builder.startActivities()
            println("Deep Link")
            finish()
        }

    }

    private fun startRedirectActivity(url : String?, type: String?) {
        val bundle = Bundle()
        val taskStackBuilder = TaskStackBuilder.create(this)
        // The same bundle is merged into this activity's intent and passed to the router, so both
        // carry "type" as "collections" or "products".
        bundle.putString("type",type)
        intent.putExtras(bundle)
        val intentsTobeLaunch = DeepLinkRouter.instance.resolveIntent(url,this,bundle)
        if(intentsTobeLaunch!=null) {
            taskStackBuilder.addNextIntent(intentsTobeLaunch)
            taskStackBuilder.startActivities()
            println("Deep Link")
            finish()
        }
    }

    private fun redirectToShopUrl(url: String?, type: String, handle: String?) {
        val domain = URL(url as String?).authority.split("/")[0]
        when(type){
            "collections" ->
                startRedirectActivity("https://$domain/collections/$handle", type)
            "products" ->
                startRedirectActivity("https://$domain/products/$handle", type)
        }
    }

    // Drops the query part of the link before asking the server for the redirect.
    fun resolveWithoutQuery(url: Url) {
        val url1 = url.url!!.split("?")[0];
        val uri = Url(url1);
        redirectUrl(uri)
    }
}
