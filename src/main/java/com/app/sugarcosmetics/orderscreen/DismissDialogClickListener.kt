/*
 * Click listener that dismisses the add-review dialog held in a Ref holder; the holder is read at
 * click time, and a null element throws.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.View
import kotlin.jvm.internal.Ref

import com.app.sugarcosmetics.review.AddReviewDialogFragment

class DismissDialogClickListener(private val dialog: Ref.ObjectRef<AddReviewDialogFragment>) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        dialog.element!!.dismiss()
    }
}
