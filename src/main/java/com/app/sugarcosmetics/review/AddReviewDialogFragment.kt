/*
 * Inflates the rationale layout and sends each button tap to a lambda held in a field. The grant
 * and dismiss setters and the allow and deny aliases write the same two fields, so whichever was
 * set last wins. The fields must be set before a tap; the dialog's own code never dismisses it.
 */
package com.app.sugarcosmetics.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R

/**
 * Explains why the camera permission is needed before the system prompt: "grant" goes on to the
 * prompt, "dismiss" just closes. The order screen knows it as PermissionRationaleDialogFragment
 * with allow/deny names.
 */
class AddReviewDialogFragment : DialogFragment() {

    /**
     * Null until set, and a tap with no listener does nothing. Neither button closes the dialog
     * here, so a listener that should close it has to dismiss it.
     */
    private var grantClickListener: (() -> Unit)? = null
    private var dismissClickListener: (() -> Unit)? = null

    fun setGrantClickListener(listener: () -> Unit) {
        grantClickListener = listener
    }

    fun setDismissClickListener(listener: () -> Unit) {
        dismissClickListener = listener
    }

    fun setOnAllowClickListener(listener: () -> Unit) = setGrantClickListener(listener)

    fun setOnDenyClickListener(listener: () -> Unit) = setDismissClickListener(listener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_permission_rationale, container, false)
        view.findViewById<View>(R.id.button_grant).setOnClickListener { grantClickListener?.invoke() }
        view.findViewById<View>(R.id.button_dismiss).setOnClickListener { dismissClickListener?.invoke() }
        return view
    }
}
