package com.app.sugarcosmetics.sugar_customs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

import com.app.sugarcosmetics.common.NoInternetFragment
import com.app.sugarcosmetics.controller.FragmentNavigator

/**
 * HttpHandler class is to check internet availability every time when it start to connect with networks..
 * It will do the following:
 *  1. Register internet change listener
 *  2. Work with Internet Availability, when it is busy it will move the process into wait state and when the internet connection is active,
 *  it will execute further handler logic
 *  3. Check internet availability and inject NoInternetFragment in the given container view id fragment if not connected.
 *
 * @param context: Context (Represent activity that is affecting..)
 * @param containerViewId: Represent the container view id , if you want to inject fragment to show the no-internet if device is not connected
 * When there is no internet at the time of making actual api call, it will display NoInternetFragment on the Fragment (container) .
 */
abstract class SugarHttpHandler(
    val context: Context? = null,
    containerViewId: Int? = null
) : LifecycleObserver {
    /**
     * When null, start() skips the connectivity check and the no-internet screen and calls
     * execute() straight away.
     */
    val containerViewId: Int?
    private var activity: AppCompatActivity? = null
    private var retry: Boolean? = null

    // The getter reports the retry flag passed to start(); the setter only stores its own value.
    var retryVal: Boolean? = null
        get() = retry
    private var networkChangeBroadcastReceiver: NetworkChangeBroadcastReceiver? = null
    private var intentFilter: IntentFilter? = null
    /**
     * Created only when init found the device offline; otherwise this, the receiver and the filter
     * stay null and the lifecycle hooks do nothing.
     */
    private var liveData: MutableLiveData<Boolean?>? = null
    private var networkHandlerFragment: NoInternetFragment? = null



    /**
     * Call the execute by synchronizing the request, so that concurrent starts run one at a time.
     */
    @Synchronized
    private fun callExecute() {
        execute()
    }

    /**
     * check whether internet is available or not
     */
    private val isConnected: Boolean
        get() {
            // Read only after activity is known to be non-null; with a null activity the cast to
            // ConnectivityManager throws.
            val connectivityManager =
                activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting
        }
    /**
     * a handler for connection broadcaster event
     * 1. check whether internet is available or not.
     * 2. check whether network change broadcast receiver object is being initialized or not
     * 3. check whether the intentfilter object is being initialized or not.
     * Then it will set the value to the liveDat as true
     * 4. unregister this receiver
     * 5. remove the lifecycle observer
     */
    inner class NetworkChangeBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ConnectivityManager.CONNECTIVITY_ACTION -> {
                    // Receiver and filter are non-null only when init set up offline watching.
                    // Posting true restarts the request through the observer. Removing the
                    // lifecycle observer stops onStop from unregistering the receiver a second
                    // time, which Android rejects with an exception.
                    if (isConnected && networkChangeBroadcastReceiver != null && intentFilter != null) {
                        liveData?.setValue(true)
                        activity?.unregisterReceiver(this)
                        activity?.lifecycle?.removeObserver(this@SugarHttpHandler)
                    }
                }
            }
        }

    }

    /**
     * HttpHandler class initialiser section for setting up
     * 1. context
     * 2. container view id
     * 3. internet broadcast receiver setup,if it is not connected
     * 4. for registering lifecycle connection.
     * 5. liveData configuration
     * 6. observe liveData and the call the start() when it value is true
     *
     * @see liveData
     */
    init {
        this.containerViewId = containerViewId
        if (context != null) {
            // The context must be an AppCompatActivity; any other Context type throws a
            // ClassCastException here.
            activity = context as AppCompatActivity
        }
        // Reconnection is watched only if the device is offline when the handler is built. A
        // handler built while online never registers the receiver.
        if (this.containerViewId != null && activity != null && !isConnected) {
            intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            networkChangeBroadcastReceiver = NetworkChangeBroadcastReceiver()
            activity?.lifecycle?.addObserver(this)
            liveData = MutableLiveData()
            // Bound to the activity lifecycle, so the restart is delivered only while the activity
            // is started.
            liveData?.observe(activity as AppCompatActivity, object : Observer<Boolean?> {
                override fun onChanged(aBoolean: Boolean?) {
                    if (aBoolean != null && aBoolean) {
                        notifyInternetChange()
                    }
                }
            })
        }
    }


    /**
     * notifyInternetChange method for restarting the request once the connection is back
     */
    protected open fun notifyInternetChange() {
        start()
    }

    /**
     * Registration follows the activity's start and stop, so no broadcasts arrive while it is
     * stopped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected fun onStart() {
        if (activity != null && networkChangeBroadcastReceiver != null && intentFilter != null) {
            activity!!.registerReceiver(networkChangeBroadcastReceiver, intentFilter)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    protected fun onStop() {
        if (activity != null && networkChangeBroadcastReceiver != null && intentFilter != null) {
            activity!!.unregisterReceiver(networkChangeBroadcastReceiver)
        }
    }

    /**
     * start a new instance of the httphandler by checking the internet availability
     * case 1: if not connected ,then inject NoInternetFragment to container view id
     * case 2: if connected, then execute api calling logic
     * @param retry
     */

    fun start(retry: Boolean? = null) {
        if (activity != null && containerViewId != null) {
            // execute() runs before the no-internet fragment is removed, and onPostExecute() runs
            // last.
            if (isConnected) {
                this.retry =  retry
                callExecute()
                // The tag is the container id as a string, the same tag used when the fragment is
                // added.
                FragmentNavigator.removeFragment(activity as AppCompatActivity, containerViewId.toString())
                onPostExecute()
            } else {
                 onPreExecute()
                // The fragment is added only once. Later offline calls only run onPreExecute(),
                // and the retry button calls start() without a retry flag.
                if (networkHandlerFragment == null) {
                    networkHandlerFragment = NoInternetFragment.getInstance()
                    networkHandlerFragment?.setOnRetryListener(object : NoInternetFragment.OnRetryListener {
                        override fun onClick(view: View?) {
                            start()
                        }
                    })
                    FragmentNavigator.addFragment(
                        activity as AppCompatActivity,
                        containerViewId,
                        networkHandlerFragment,
                        containerViewId.toString()
                    )
                }
            }
        } else {
            // With no activity or container, the request runs with no connectivity check.
            this.retry = retry
            callExecute()
        }
    }
    protected abstract fun execute()
    protected open fun onPreExecute(){

    }
    protected open fun onPostExecute(){

    }
}
