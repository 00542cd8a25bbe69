/*
 * Reads the Menu extra once in onCreate: its title goes on the toolbar and its url into a WebView
 * with JavaScript and DOM storage on. The WebView's client hides the progress bar when a page
 * finishes, and the home arrow closes the screen.
 */
package com.app.sugarcosmetics.common

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.sugar_customs.SugarActivity

/**
 * Shows an outside page (such as an order's tracking page), given as the Constants.Intent.menu
 * extra, as it is: no page parts are stripped and its links stay inside the web view.
 */
class CommonWebViewActivity : SugarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sugar_web_view)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false) // else the activity's title replaces the page's below
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // A missing extra leaves the toolbar untitled and nothing loaded.
        val menu = intent?.getParcelableExtra<Menu>(Constants.Intent.menu)
        findViewById<Toolbar>(R.id.toolbar).title = menu?.title
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hidden after the first finished page and not shown again for later navigations.
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
        }
        // A null or empty url loads nothing, so the progress bar stays visible.
        menu?.url?.takeIf { it.isNotEmpty() }?.let { webView.loadUrl(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        // Every item counts as handled, so none reaches the superclass.
        return true
    }
}
