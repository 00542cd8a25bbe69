/*
 * Runs an add-to-cart button. A click launches a purchase for the PurchasedProduct in the view's
 * tag, blanks and disables the button, and starts a 4000 ms timeout. A matching result from
 * PurchaseStore.status cancels the timeout, is republished on resultLiveData, and restores the
 * label and enabled state. If the timeout wins, it publishes its own error and restores the
 * button.
 */
package com.velsalin.fireworklibrary.cart

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.velsalin.fireworklibrary.model.OneShot
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CartViewModel(application: Application) : AndroidViewModel(application) {

    private var addJob: Job? = null
    var isAdding = false
    /**
     * True only after a timeout has fired; onEventReceived drops all store results while it is
     * set, and each click clears it.
     */
    private var busy = false
    private val delayMillis: Long = 4000
    var selectedItem: PurchasedProduct? = null

    private val enabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val enabledLiveData: MutableLiveData<Boolean> = enabled

    @Suppress("MemberVisibilityCanBePrivate")
    var addToCartLabel: String = "Add to cart"
        set(value) {
            // The initializer writes the backing field without calling this setter, so buttonLabel
            // holds no value until a label is assigned, a result arrives or a timeout fires.
            field = value
            buttonLabelMutable.value = addToCartLabel
        }

    /**
     * Keep individual events
     */
    private val resultEvents = MediatorLiveData<OneShot<ResultState>>().apply {
        // MediatorLiveData listens to its sources only while it has an active observer, so store
        // results arriving while nothing observes resultLiveData are not seen.
        addSource(PurchaseStore.INSTANCE.status) { onEventReceived(it) }
    }

    /**
     * To observe purchase request result
     */
    val resultLiveData: MediatorLiveData<OneShot<ResultState>> = resultEvents

    private val buttonLabelMutable: MutableLiveData<String> = MutableLiveData()

    val buttonLabel: MutableLiveData<String> = buttonLabelMutable

    val isButtonEnabled: Boolean
        get() = enabled.value ?: true

    val clickListener: View.OnClickListener = View.OnClickListener {
        isAdding = true
        // A tag that is not a PurchasedProduct leaves selectedItem null and skips the launch, but
        // the timeout is still armed.
        selectedItem = it.tag as? PurchasedProduct
        selectedItem?.let { item ->
            PurchaseStore.INSTANCE.purchaseListener?.launchPurchase(
                (it.context as ContextWrapper).baseContext as Activity,
                item.productId,
                item.unitId,
                item.quantity
            )
        }
        // Report a failure if no result arrives within the delay
        addJob = viewModelScope.launch {
            delay(delayMillis)
            if (isActive) {
                // Setting busy before the error stops a late store result from publishing a second
                // outcome for the same click.
                busy = true
                showError(selectedItem?.unitId.orEmpty())
                buttonLabelMutable.value = addToCartLabel
                showSuccess()
            }
        }
        busy = false
        showLoading()
        resetButton()
    }

    fun setButtonLabel(label: String) {
    }

    private fun resetButton() {
        enabled.value = false
        buttonLabelMutable.value = ""
    }

    private fun onEventReceived(resultState: ResultState) {

        if (busy) return

        // Result types other than ErrorResult and SuccessResult fall through with no effect.
        when (resultState) {
            is ErrorResult -> {
                // Only results whose unitId equals the selected item's are acted on; they cancel
                // the pending timeout so it cannot report a second outcome.
                if (resultState.unitId == selectedItem?.unitId) {
                    addJob?.cancel()
                    resultEvents.value = OneShot(resultState)
                    showSuccess()
                }
            }

            is SuccessResult -> {
                if (resultState.unitId == selectedItem?.unitId) {
                    addJob?.cancel()
                    resultEvents.value = OneShot(resultState)
                    showSuccess()
                }
            }
        }
    }

    private fun showLoading() {
        resultEvents.value = OneShot(IdleResult.INSTANCE)
    }

    private fun showSuccess() {
        buttonLabelMutable.value = addToCartLabel
        enabled.value = true
    }

    private fun showError(unitId: String) {
        resultEvents.value = OneShot(ErrorResult("Failed to add to the cart", unitId))
    }

    /**
     * Identity maps that expose the store's count and enabled flag as read-only LiveData.
     */
    val itemCount: LiveData<Int> = Transformations.map(PurchaseStore.INSTANCE.count) {
        it
    }

    val useCustomCart: LiveData<Boolean> = Transformations.map(PurchaseStore.INSTANCE.enabled) {
        it
    }
}
