/*
 * Completes a gift card removal once the server reports success. The base handling runs first,
 * then the cart is redrawn from the response and the server's message is shown in a dialog. Next,
 * a session check runs with an inline listener, the fragment is told which product was removed,
 * and the progress indicator is hidden last. The activity passed in and the fragment's activity
 * must both be AppCompatActivity instances for the casts to hold.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import kotlin.jvm.internal.Ref
import com.app.sugarcosmetics.customview.MessageDialog

class RemoveGiftCardObserver(
    handler: RemoveGiftCardHandler,
    private val fragment: CartFragment,
    private val product: Product?,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity, handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(cartDetailResponse: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(cartDetailResponse)
        fragment.updateCartUi(cartDetailResponse)
        // If the response or its message is null, toString still yields text, so the dialog always
        // appears.
        MessageDialog(fragment.activity as AppCompatActivity).show(cartDetailResponse?.message.toString())

        val productTitle = product?.title
        val variantTitle = product?.variants?.get(0)?.title
        val productId = product?.id
        val variantPrice = product?.variants?.get(0)?.price
        val productImage = product?.image?.src
        val totalprice = Ref.ObjectRef<String>()

        SessionController.checkSession(appCompatActivity, object : YesNoAnswerListeneExtensionTwo {
            override fun onAnswered(answerText: String) {
                totalprice.element = answerText
            }
            override fun onCanceled() {
            }
            override fun onSignin() {
            }
            override fun onSignup(isSignUpClicked: Boolean) {
            }
        })

        // The product may be null here, since the constructor accepts a nullable Product.
        fragment.showProductRemoved(product)
        fragment.dismissProgress()
    }
}
