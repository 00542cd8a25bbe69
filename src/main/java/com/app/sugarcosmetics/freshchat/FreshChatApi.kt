package com.app.sugarcosmetics.freshchat

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.R

/**
 * Opens the support chat from a screen. The chat service itself (Freshchat) is not part of this
 * build, so the user is told so and pointed at the other ways to reach support.
 */
object FreshChatApi {

    @JvmStatic
    fun openChat(activity: AppCompatActivity, screenName: String?) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.title_chat_with_us)
            .setMessage(R.string.title_chat_unavailable)
            .setPositiveButton(R.string.title_ok, null)
            .show()
    }
}
