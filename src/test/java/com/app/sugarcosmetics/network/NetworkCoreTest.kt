/*
 * Checks the shared network path with one real repository call. A SugarHttpHandler subclass makes
 * the request in execute, start sets it going, and the observer's success callback receives the
 * parsed body. The server rule records every request, so the test can also confirm which path the
 * call reached.
 */
package com.app.sugarcosmetics.network

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.repository.CustomerCareRepository
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A repository call goes through ApiClient to the stand-in server, and its observer hands the parsed body on. */
@RunWith(RobolectricTestRunner::class)
class NetworkCoreTest {

    @get:Rule
    val server = StubServerRule()

    @Test
    fun customerCareReachesTheScreenCode() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SessionController.initialize(activity, null)
        // Written from the success callback and polled by awaitMain, so null means no answer has
        // arrived yet.
        var shown: CustomerCare? = null

        object : SugarHttpHandler() {
            override fun execute() {
                CustomerCareRepository().fetchCustomerCare().observe(activity,
                    object : SugarNonBlockingUiNetworkObserver<CustomerCare, RefreshTokenMainRespone>(null, activity, this) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: CustomerCare?) {
                            // The superclass's success handling still runs; the override only
                            // captures the body.
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            shown = response
                        }
                    })
            }
        }.start()
        server.awaitMain { shown != null }

        assertEquals("1800-000-0000", shown!!.resbody!!.call)
        // single() also fails if more than one request was recorded, so the call must reach the
        // server exactly once.
        assertEquals("/appconfig/prod/customercare", server.get().requests().single().path)
    }
}
