/*
 * Checks the network observer's handling of 401 responses against the StubServer's session store.
 * Setup issues a token pair for customer 5001 and saves it as the app's session. Each test expires
 * that access token and fetches customer care through a SugarHttpHandler whose observer calls back
 * only on success. The server's request log is then read in order to confirm one refresh and one
 * retry, followed by the stored token or the cleared session.
 */
package com.app.sugarcosmetics.sugar_customs

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.repository.CustomerCareRepository
import com.app.sugarcosmetics.stubserver.Sessions
import com.app.sugarcosmetics.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** On a 401 the observer refreshes the token and retries once; a second 401 signs the user out. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    @get:Rule
    val server = StubServerRule()

    private lateinit var activity: AppCompatActivity
    private lateinit var customer: Sessions.Customer

    @Before
    fun signIn() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SessionController.initialize(activity, null)
        // The saved tokens are the ones the server issued, so it accepts them until expire is
        // called on this customer.
        customer = server.get().sessions().issueTokens(server.get().sessions().customer(5001))
        SessionHelper.saveUserSession(activity, UserSession(email = "asha@example.com", userId = "5001"),
            AuthTokens(customer.accessToken, customer.refreshToken))
    }

    /**
     * The request is made inside execute(), and the handler itself is passed to the observer. The
     * retried fetch seen in the request log travels the same path, and onShown fires only when a
     * response succeeds.
     */
    private fun fetchCustomerCare(onShown: () -> Unit) {
        object : SugarHttpHandler() {
            override fun execute() {
                CustomerCareRepository().fetchCustomerCare().observe(activity,
                    object : SugarNonBlockingUiNetworkObserver<CustomerCare, RefreshTokenMainRespone>(null, activity, this) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: CustomerCare?) {
                            onShown()
                        }
                    })
            }
        }.start()
    }

    private fun paths() = server.get().requests().map { it.path }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        val oldToken = customer.accessToken
        server.get().sessions().expire(customer)
        var shown = false

        fetchCustomerCare { shown = true }
        server.awaitMain { shown }

        // Exact order is asserted: the refused fetch, then the refresh, then the same fetch once
        // more. Any extra retry would fail this.
        assertEquals(listOf("/appconfig/prod/customercare", "/users/prod/generateRefreshToken", "/appconfig/prod/customercare"), paths())
        // customer.accessToken changed when the server refreshed, as the next assertion shows, so
        // this proves the app stored the new token.
        assertEquals(customer.accessToken, SessionHelper.sessionManager.getAccessToken(activity))
        assertNotEquals(oldToken, customer.accessToken)
    }

    @Test
    fun secondUnauthorizedSignsTheUserOut() {
        // A zero lifetime makes the refreshed token already expired, so the retry is refused as
        // well.
        server.get().sessions().accessTokenLifetime = 0
        server.get().sessions().expire(customer)

        fetchCustomerCare { }
        // Three requests means the refused fetch, the refresh and the refused retry. Waiting on
        // the cleared session as well avoids reading state halfway through signing out.
        server.awaitMain { paths().size == 3 && SessionHelper.getUserSession(activity) == null }

        assertNull(SessionHelper.sessionManager.getAccessToken(activity))
    }
}
