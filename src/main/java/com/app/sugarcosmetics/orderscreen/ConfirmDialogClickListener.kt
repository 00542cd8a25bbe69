/*
 * Click listener that closes the add-review dialog and then calls proceed on the held permission
 * request. The dialog is read from its Ref holder at click time, so a null element throws there.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.View
import kotlin.jvm.internal.Ref

import com.app.sugarcosmetics.review.AddReviewDialogFragment

import permissions.dispatcher.PermissionRequest

class ConfirmDialogClickListener(
    private val dialog: Ref.ObjectRef<AddReviewDialogFragment>,
    private val request: PermissionRequest
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.element!!.dismiss()
        request.proceed()
    }
}
