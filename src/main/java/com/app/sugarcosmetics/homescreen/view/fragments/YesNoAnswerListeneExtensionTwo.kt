/*
 * Adapts CartEventListener's login check to a yes/no answer: onLoggedIn passes the customer id, or
 * an empty string when it is null, to onAnswered, and onNotLoggedIn drops the phone number.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.controller.CartEventListener

/**
 * The session check of the cart's removal observers (the name is as its callers spell it): a
 * signed-in user's answer arrives in onAnswered, a guest's in onCanceled.
 */
interface YesNoAnswerListeneExtensionTwo : CartEventListener {
    fun onAnswered(answerText: String)
    fun onCanceled()
    fun onSignin()
    fun onSignup(isSignUpClicked: Boolean)

    override fun onLoggedIn(customerId: String?) = onAnswered(customerId ?: "")

    override fun onNotLoggedIn(phone: String?) = onCanceled()
}
