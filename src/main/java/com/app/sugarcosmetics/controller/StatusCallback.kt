/*
 * Implemented by callers of SessionController.registerLoginStateListener, which calls exactly one
 * of the two methods, once.
 */
package com.app.sugarcosmetics.controller

/** A yes/no answer: [onPositive] when the user is signed in, [onNegative] when not. */
interface StatusCallback {
    fun onPositive(value: String?)
    fun onNegative(value: String?)
}
