/*
 * openChat always shows the same informational dialog. For a signed-in user it first starts a
 * restore-id lookup whose answer arrives later through LiveData tied to the activity's lifecycle.
 * The dialog is shown right after the lookup starts, without waiting for its answer. The outcome
 * is either an id saved in the session or a fresh id registered with the application.
 */
package com.app.sugarcosmetics.freshchat

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.SugarApplication
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import java.util.UUID

/**
 * Opens the support chat from a screen. The chat service itself (Freshchat) is not part of this
 * build, so the user is told so and pointed at the other ways to reach support. A signed in user's
 * conversation id is still restored from the server, or, for a first chat, a new one is registered.
 */
object FreshChatApi {

    @JvmStatic
    fun openChat(activity: AppCompatActivity, screenName: String?) {
        if (SessionHelper.isLoggedIn(activity)) restoreConversation(activity)
        AlertDialog.Builder(activity)
            .setTitle(R.string.title_chat_with_us)
            .setMessage(R.string.title_chat_unavailable)
            .setPositiveButton(R.string.title_ok, null)
            .show()
    }

    /** The id the server holds is kept here; without one the conversation starts under a new id. */
    private fun restoreConversation(activity: AppCompatActivity) {
        val restoreId = FreshChatRestoreIdRepository().fetchRestoreId(Customer(null, null))
        restoreId.observe(activity, object : Observer<SugarResponse> {
            override fun onChanged(response: SugarResponse?) {
                // The live data starts with a loading placeholder; the answer follows it.
                if (response?.statusId == Constants.ResponseStatus.LOADING.toString()) return
                // The observer unregisters on the first real answer, so later emissions never save
                // or register an id a second time.
                restoreId.removeObserver(this)
                // The safe cast yields null for any other response type, which then counts as
                // having no saved id.
                val saved = (response as? FreshChatGetRestoreIdResponse)?.resbody?.restore_id
                // A success carrying an id stores that id locally. Any other non-null status, such
                // as a failure or a success without an id, registers a new random UUID. A null
                // response or status does nothing.
                if (response?.statusId == Constants.ResponseStatus.SUCCESS.toString() && saved != null) {
                    SessionHelper.saveRestoreId(activity, saved)
                } else if (response?.statusId != null) {
                    (activity.application as SugarApplication).registerRestoreId(UUID.randomUUID().toString())
                }
            }
        })
    }
}
