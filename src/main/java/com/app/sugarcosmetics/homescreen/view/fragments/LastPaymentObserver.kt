/*
 * Applies the result of a last-payment lookup to the cart fragment. On success with a body, it
 * stores the details in detailsRef, copies the method and its children into the fragment, and then
 * shows the last payment unless a check returns early. Every other outcome clears both fragment
 * values, hides the last-payment image and resets the method label to a prompt. detailsRef is the
 * same Ref object that UpdateLastPaymentHandler holds, so the stored details are shared with it.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import kotlin.jvm.internal.Ref

class LastPaymentObserver(
    private val detailsRef: Ref.ObjectRef<LastPaymentDetails>,
    private val cartFragment: CartFragment,
    activity: AppCompatActivity,
    handler: UpdateLastPaymentHandler
) : SugarBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(activity, handler) {
    /**
     * A failing server response leaves the same end state as an empty body: no method, no
     * children, the image hidden and the prompt shown.
     */
    override fun responseIsOkWithFailFromSugarServer(model: LastPaymentModel?) {
        cartFragment.setLastPaymentMethod(null)
        cartFragment.setLastPaymentChildren(null)
        cartFragment.requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility =
            View.GONE
        cartFragment.requireView().findViewById<TextView>(R.id.text_view_method).text =
            "Select Payment Method"
    }

    /**
     * The empty override replaces the base class's pre-response step, so nothing happens here
     * before the lookup returns.
     */
    override fun loadingBeforeResponse() {

    }

    override fun responseIsOkWithSuccessFromSugarServer(model: LastPaymentModel?) {
        model?.resbody?.let {
            detailsRef.element = it
            cartFragment.setLastPaymentMethod(detailsRef.element?.method)
            cartFragment.setLastPaymentChildren(detailsRef.element?.childrensForMethods)
            // Kotlin's equals on a nullable String returns false for null, so a missing method
            // skips this branch. For VPA, the fragment's childrensForMethods is read after
            // setLastPaymentChildren received the details' children.
            if (detailsRef.element?.method.equals("VPA")) {
                if (cartFragment.childrensForMethods == null) {
                    cartFragment.requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility =
                        View.GONE
                    cartFragment.requireView()
                        .findViewById<TextView>(R.id.text_view_method).text = "Select Payment Method"
                    // This early return skips showLastPayment, but the method and children set
                    // above stay in the fragment.
                    return
                }

            }
            // This reads the fragment's selectedPaymentMethod, not the fetched method. When it is
            // CRED_PAY and isCredPayAllowed is false, the prompt is shown instead.
            if (cartFragment.selectedPaymentMethod.equals("CRED_PAY")) {
                if (!cartFragment.isCredPayAllowed) {
                    cartFragment.requireView()
                        .findViewById<ImageView>(R.id.image_view_lastPayment).visibility = View.GONE
                    cartFragment.requireView()
                        .findViewById<TextView>(R.id.text_view_method).text =
                        "Select Payment Method"
                    return
                }
            }
            // This is reached when neither check returns early. For example, method CARD with
            // selectedPaymentMethod null fails both equals checks and lands here.
            cartFragment.showLastPayment(detailsRef?.element)
        } ?: run {
            // Reached when model or its resbody is null. The fragment values are cleared and the
            // prompt UI is restored.
            cartFragment.setLastPaymentChildren(null)
            cartFragment.setLastPaymentMethod(null)
            cartFragment.requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility =
                View.GONE
            cartFragment.requireView().findViewById<TextView>(R.id.text_view_method).text =
                "Select Payment Method"
        }
    }


}
