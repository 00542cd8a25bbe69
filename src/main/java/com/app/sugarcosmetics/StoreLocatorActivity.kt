/*
 * Shows a web page in a WebView with a toolbar, a progress bar and location support. onCreate
 * reads the location providers, sets up the WebView, then takes the URL and title from a
 * parcelable Menu extra or else from plain "url" and "title" string extras, and starts a
 * PageLoader. PageLoader fetches the page with Jsoup off the main thread, removes elements
 * matching four selectors, and hands the result to loadPage. loadPage renders that HTML or, if
 * fetching failed, loads the URL itself. Geolocation prompts from the page wait in geoOrigin and
 * geoCallback until onRequestPermissionsResult answers them under request code 1001.
 */
package com.app.sugarcosmetics

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.sugar_customs.SugarActivity

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class StoreLocatorActivity : SugarActivity(), PageEventListener {
    /**
     * Together with geoCallback, holds a geolocation prompt that is waiting for the permission
     * result; both are set just before requesting permission.
     */
    var geoOrigin: String? = null
    var geoCallback: GeolocationPermissions.Callback? = null

    /**
     * Written only by checkLocationProviders; when this and networkEnabled are both false,
     * onCreate shows the location settings dialog.
     */
    private var gpsEnabled = false
    private var networkEnabled = false

    /**
     * WebChromeClient reports progress from 0 to 100, so this value marks a finished load.
     */
    val progressLimit = 100


    // Function to check location providers
    private fun checkLocationProviders() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun setupWebChromeClient() {
        // This client is what routes the page's geolocation prompts and load progress to this
        // activity.
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                // Without the runtime permission the prompt is not answered here; the callback is
                // kept and answered later in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(
                        this@StoreLocatorActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    //If permission is been denied previously
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this@StoreLocatorActivity,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        // After an earlier denial, the callback is stored and permission requested
                        // only when OK is tapped on this message.
                        AlertDialog.Builder(this@StoreLocatorActivity)
                            .setMessage("Please turn ON the GPS to make app work smoothly")
                            .setNeutralButton(
                                android.R.string.ok
                            ) { _: DialogInterface?, _: Int ->
                                //Show the permission request
                                geoCallback = callback
                                geoOrigin = origin
                                // 1001 is the code matched in onRequestPermissionsResult, so both
                                // request paths must use the same value.
                                ActivityCompat.requestPermissions(
                                    this@StoreLocatorActivity,
                                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                    1001
                                )
                            }.show()
                    } else {
                        //is the first time the permission for location accessing is been requested
                        geoCallback = callback
                        geoOrigin = origin
                        ActivityCompat.requestPermissions(
                            this@StoreLocatorActivity,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            1001
                        )
                    }
                } else {
                    //Permission all ready granted
                    callback!!.invoke(origin, true, true)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar mirrors every progress update.
                findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
                // Below 100 a hidden bar is shown again, e.g. when a link starts a new load after
                // an earlier one reached 100 and hid it.
                if (newProgress < progressLimit && findViewById<ProgressBar>(R.id.progressBar).visibility == View.GONE) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
                }
                // Exactly 100 hides the bar; onPageFinished hides it as well, so either event
                // clears it.
                if (newProgress == progressLimit) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Left empty; the bar is shown by PageLoader.onPreExecute and onProgressChanged.
     */
    override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
    }

    override fun onPageFinished(view: WebView?, s1: String?) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must provide the toolbar, webView and progressBar ids, which are looked up
        // again on each use.
        setContentView(R.layout.activity_sugar_web_view)


        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Each action bar flag is set under its own null check; with no action bar none of them
        // apply.
        if (supportActionBar != null) {
            supportActionBar!!
                .setDisplayShowTitleEnabled(false)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        // Both flags default to false, so they must be read before the check below or the dialog
        // would always appear.
        checkLocationProviders()
        // Shown only when GPS and network providers are both off; the page still loads below, and
        // Cancel closes the activity.
        if (!gpsEnabled && !networkEnabled) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Enable Location")
                .setPositiveButton("Open Location Setting") { _, _ ->
                    val intent = Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                    // This activity stays underneath; the provider flags are read only in
                    // onCreate, so they are not read again on return.
                    startActivity(intent)
                }
                .setNegativeButton(
                    "Cancel"
                ) { _, _ -> finish() }
                .show()
        }


        // Overview mode with a wide viewport lays the page out at its declared width and zooms out
        // to fit the screen.
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webView).settings.useWideViewPort = true

        // Lets the page's scripts keep data in DOM storage and the database.
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.databaseEnabled = true
        findViewById<WebView>(R.id.webView).settings.setAppCacheEnabled(true)

        // Set before any PageLoader starts, so progress and geolocation prompts from the first
        // load reach this client.
        setupWebChromeClient()
        if (intent != null) {
            // A Menu extra takes priority; the plain url and title string extras are read only
            // when it is absent.
            if (intent.getParcelableExtra<Parcelable>(Constants.Intent.menu) != null) {
                val menu = intent.getParcelableExtra<Menu?>(Constants.Intent.menu)
                // menu is non-null because the same key was just read as a Parcelable; url may
                // still be null or empty, which skips loading but still sets the title.
                val url = menu!!.url

                println("Data : $url")
                if (!url.isNullOrEmpty()) {
                    // An AsyncTask instance can run only once, so a new PageLoader is made for
                    // each load.
                    PageLoader(url).execute()
                }
                findViewById<Toolbar>(R.id.toolbar).title = menu.title
            } else {
                val url = intent.getStringExtra("url")
                val title = intent.getStringExtra("title")
                if (!url.isNullOrEmpty()) {
                    PageLoader(url).execute()
                }
                findViewById<Toolbar>(R.id.toolbar).title = title
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow closes the activity; because true is returned for every item, all items are
        // reported as handled.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only request code 1001, used by the geolocation prompt, is handled here.
        if (requestCode == 1001) {
            // Permission has been granted.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (geoCallback != null) {
                    // The third argument true retains the grant, so the page is not asked again
                    // for this origin.
                    geoCallback!!.invoke(geoOrigin, true, true)
                }
            } else {
                //permission is denied
                if (geoCallback != null) {
                    // The refusal is not retained, so a later request from the page prompts again.
                    geoCallback!!.invoke(geoOrigin, false, false)
                }
            }
        }
    }

    // Downloads the page and strips the configured header, top bar and footer elements.
    private inner class PageLoader(private val url: String) : AsyncTask<Void, Void, Document?>() {
        /**
         * Runs on the main thread before the download, so the bar is visible while fetching.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        }

        /**
         * Runs off the main thread. Any exception is swallowed: null comes back if the fetch
         * failed, or a partly cleaned document if a later step threw.
         */
        override fun doInBackground(vararg voids: Void): Document? {
            var mainDoc: Document? = null
            try {
                mainDoc = Jsoup.connect(url).get()


                // Elements.remove() deletes every match from the tree; a selector with no matches
                // leaves the document unchanged.
                if (mainDoc != null) {
                    val header: Elements? =
                        mainDoc.select(Constants.WebViewConstant.HEADER_BANNER_COLOR_SCHEME_LIGHT)
                    header?.remove()
                }
                if (mainDoc != null) {
                    val header: Elements? =
                        mainDoc.select(Constants.WebViewConstant.MAIN_HEADER_HEADER_HAS_NO_BG_HEADER_BASE_ICONS_DESIGN_LINE_COLOR_SCHEME_DARK_COLOR_STICKY_DARK)
                    header?.remove()
                }
                if (mainDoc != null) {
                    val header: Elements? =
                        mainDoc.select(Constants.WebViewConstant.TOPBAR_WRAPP_COLOR_SCHEME_DARK)
                    header?.remove()
                }

                if (mainDoc != null) {
                    val header: Elements? =
                        mainDoc.select(Constants.WebViewConstant.FOOTER_CONTAINER_COLOR_SCHEME_LIGHT)
                    header?.remove()
                }
            } catch (e: Exception) {
            }
            return mainDoc
        }

        /**
         * Back on the main thread, where the WebView may be touched.
         */
        override fun onPostExecute(mainDoc: Document?) {
            super.onPostExecute(mainDoc)
            // A null mainDoc means fetching failed, and loadPage then falls back to loading url
            // directly.
            loadPage(url, mainDoc)
        }
    }

    private fun loadPage(url: String, mainDoc: Document?) {
        // JavaScript is turned on only here, so it is in effect for whichever load follows.
        val settings = findViewById<WebView>(R.id.webView).getSettings()
        settings.setJavaScriptEnabled(true)
        settings.setDomStorageEnabled(true)
        val mClient: SugarWebViewClient = SugarWebViewClient(this, url, this)
        System.out.println("Url : " + url)

        if (mainDoc == null) {
            findViewById<WebView>(R.id.webView).loadUrl(url)
        } else {
            // Passing url as the base URL lets relative links, images and scripts in the fetched
            // HTML resolve against the original site.
            findViewById<WebView>(R.id.webView).loadDataWithBaseURL(
                url,
                mainDoc.toString(),
                "text/html",
                "utf-8",
                null
            )
        }
        // Cache mode and client are applied after the load call, so they govern the navigations
        // that follow.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        findViewById<WebView>(R.id.webView).webViewClient = mClient
    }
}
