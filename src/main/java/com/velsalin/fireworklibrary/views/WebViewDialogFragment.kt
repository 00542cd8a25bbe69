/*
 * Builds a full-screen WebView dialog around the "action_url" argument, ties a spinner to page
 * start and finish, and reports dismissal to the AdListener set before showing. The WebView
 * reference is held only from onCreateView until onDestroyView, where the view is destroyed.
 */
package com.velsalin.fireworklibrary.views

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.velsalin.fireworklibrary.AdListener
import com.velsalin.fireworklibrary.R

/**
 * Full-screen page for a video's call to action or a product page: loads the "action_url"
 * argument, shows a spinner while loading and the page's host in the title bar. Back closes it;
 * the dismiss listener is told once it is gone.
 */
class WebViewDialogFragment : DialogFragment() {
    private var dismissListener: AdListener? = null
    private var webView: WebView? = null

    fun setDismissListener(listener: AdListener?) {
        dismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fullscreen black theme with no title bar, set in onCreate before the dialog is built.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fw_activity_web_client, container, false)
        val loading = root.findViewById<ProgressBar>(R.id.loading)
        val webView = root.findViewById<WebView>(R.id.webview)
        this.webView = webView
        // Without the argument nothing loads and the title stays empty; a URL with no host part
        // also gives an empty title.
        val url = arguments?.getString("action_url")
        root.findViewById<TextView>(R.id.video_type).text = url?.let { Uri.parse(it).host }
        root.findViewById<View>(R.id.back).setOnClickListener { dismiss() }
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Every page start, including redirects and followed links, shows the spinner again
            // until that page finishes.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loading.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loading.visibility = View.GONE
            }
        }
        url?.let { webView.loadUrl(it) }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, by the back button or otherwise, after the base class has done
        // its own.
        dismissListener?.onAdChanged()
    }

    override fun onDestroyView() {
        // Frees the WebView with the view, and clearing the field drops the last reference to the
        // destroyed view.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
