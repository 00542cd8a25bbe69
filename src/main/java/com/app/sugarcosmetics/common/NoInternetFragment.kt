/*
 * The listener is a plain field that the host sets after getInstance, and onCreateView wires the
 * retry button to whatever listener is current at click time.
 */
package com.app.sugarcosmetics.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.sugarcosmetics.R

/**
 * Shown in a screen's container while the device is offline. Its retry button hands the click to
 * the listener, which starts the request again.
 */
class NoInternetFragment : Fragment() {
    /**
     * Not kept in arguments or saved state, so a recreated fragment ignores retry clicks until the
     * host sets the listener again.
     */
    private var onRetryListener: OnRetryListener? = null

    interface OnRetryListener {
        fun onClick(view: View?)
    }

    fun setOnRetryListener(listener: OnRetryListener?) {
        onRetryListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_no_internet, container, false)
        view.findViewById<View>(R.id.btn_retry).setOnClickListener { onRetryListener?.onClick(it) }
        return view
    }

    companion object {
        @JvmStatic
        fun getInstance(): NoInternetFragment = NoInternetFragment()
    }
}
