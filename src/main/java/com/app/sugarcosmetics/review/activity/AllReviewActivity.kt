/*
 * onCreate reads the product, variant and id, shows the write card with the edit card hidden,
 * draws the product's reviews, and asks the server for the customer's own review when a session
 * exists. Every answer about the own review, including a delete, goes to a ReviewEditCallback, and
 * bindEditReview fills the edit card and keeps the review in ownReview for the edit sheet. onClick
 * sends a guest to the login dialog, opens the add sheet for a signed-in customer, opens the edit
 * sheet seeded with ownReview, or deletes. A successful login result comes back through
 * onActivityResult and triggers the own-review load again.
 */
package com.app.sugarcosmetics.review.activity

import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.review.adapter.ReviewAdapter
import com.app.sugarcosmetics.review.dialogfragment.AddReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.review.dialogfragment.EditReviewBottomSheetDialogFragment
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel

/**
 * All reviews of one product (opened from the product page with the product, variant, title and
 * id in its extras). On top, the signed-in customer's own review (edit card) or a "write a review"
 * card; below, the approved reviews that came with the product. Writing needs a login: a guest gets the login dialog, and the
 * result of the login screen (request code allReviewActivity) loads the customer's review. The
 * customer can edit or delete their own review.
 */
class AllReviewActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Caches views by id so repeated lookups of the review cards and edit fields skip
     * findViewById.
     */
    val `_$_findViewCache`: MutableMap<Int, View> = LinkedHashMap()

    private val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }
    private val productScreenViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }
    private var product: Product? = null
    private var variant: Variants? = null
    private var productId: Long? = null
    /**
     * Set only by bindEditReview, and null until a review has been bound; the edit sheet receives
     * whatever it holds.
     */
    private var ownReview: CustomerReview? = null

    /**
     * On the first lookup it calls findViewById and stores the view. A missing view is not cached,
     * so it is searched for again on every call.
     */
    fun `_$_findCachedViewById`(id: Int): View? {
        var view = `_$_findViewCache`[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) `_$_findViewCache`[id] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_review)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = intent.getStringExtra(Constants.Bundle.title) ?: ""

        product = intent.getParcelableExtra(Constants.Bundle.product)
        variant = intent.getParcelableExtra(Constants.Bundle.variant)
        // The id extra wins over the product's own id, and the 0 default is never used because
        // hasExtra is checked first. With neither present, productId is null and so are the
        // requests built from it.
        productId = if (intent.hasExtra(Constants.Bundle.product_Id)) intent.getLongExtra(Constants.Bundle.product_Id, 0) else product?.id

        findViewById<RecyclerView>(R.id.recycler_view_reviews).layoutManager = LinearLayoutManager(this)
        findViewById<View>(R.id.textview_write_review).setOnClickListener(this)
        findViewById<View>(R.id.textview_edit_review).setOnClickListener(this)
        findViewById<View>(R.id.textview_delete_review).setOnClickListener(this)
        (`_$_findCachedViewById`(R.id.layout_review) as CardView).visibility = View.VISIBLE
        (`_$_findCachedViewById`(R.id.layout_edit_review) as CardView).visibility = View.GONE

        // Reviews are drawn for guests too; only the own-review request needs a session.
        loadReviews()
        if (SessionController.checkSession()) loadOwnReview()
    }

    /** The approved reviews are the ones the product page loaded with the product. */
    private fun loadReviews() {
        // Missing rating or reviews give an empty list rather than an error.
        val reviews = product?.rating?.reviews ?: ArrayList()
        findViewById<RecyclerView>(R.id.recycler_view_reviews).adapter = ReviewAdapter(reviews, this, this)
        // The product's count is shown when present; otherwise the list size is, so no count with
        // 4 reviews shows "4".
        findViewById<TextView>(R.id.textview_review_count).text = (product?.rating?.count ?: reviews.size).toString()
    }

    private fun loadOwnReview() {
        // Each call observes a new live data, so a load after login gets its own observer.
        reviewViewModel.getCustomerOrderRating(CustomerOrderRatingRequest(productId))?.observe(this, Observer<SugarResponse> { answer ->
            // The live data starts with a loading placeholder; the answer follows it.
            val it = answer as? CustRatingResponse ?: return@Observer
            // Every answer, with or without a review, goes to a ReviewEditCallback wrapped as a
            // ReviewResponse; a missing review arrives as one carrying null.
            ReviewEditCallback(this).onReviewSubmitted(
                com.app.sugarcosmetics.entity.review.ReviewResponse(it?.resbody))
            // No own review yet: the write card stays.
            if (it?.resbody == null) (`_$_findCachedViewById`(R.id.layout_review) as CardView).visibility = View.VISIBLE
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.textview_write_review -> {
                // The session is checked on each tap, so a customer who signed in since the screen
                // opened goes straight to the sheet.
                if (!SessionController.checkSession()) {
                    TwoButtonDialogFragment.show(this, resources.getString(R.string.title_login_for_review))
                    // From the product page the login screen is told its source.
                    if (product != null) TwoButtonDialogFragment.setOkListener(AllReviewProductClickListener(this))
                    else TwoButtonDialogFragment.setOkListener(AllReviewLoginClickListener(this))
                    // Stops here so a guest never reaches the add sheet.
                    return
                }
                val bundle = Bundle()
                bundle.putParcelable(Constants.Bundle.product, product)
                bundle.putParcelable(Constants.Bundle.variant, variant)
                // The request is seeded only with productId; the sheet fills in the rest.
                bundle.putParcelable(Constants.Bundle.review, com.app.sugarcosmetics.entity.review.ReviewRequest(productId))
                val sheet = AddReviewBottomSheetDialogFragment()
                sheet.arguments = bundle
                // Submitting from the add sheet reports through the same callback type as the
                // own-review load.
                sheet.setOnReviewSubmittedListener(ReviewEditCallback(this))
                sheet.show(supportFragmentManager, AddReviewBottomSheetDialogFragment::class.java.simpleName)
            }
            R.id.textview_delete_review -> deleteOwnReview()
            R.id.textview_edit_review -> {
                val bundle = Bundle()
                // Null if no own review has been bound yet.
                bundle.putParcelable(Constants.Bundle.review, ownReview)
                bundle.putParcelable(Constants.Bundle.variant, variant)
                val sheet = EditReviewBottomSheetDialogFragment()
                sheet.arguments = bundle
                sheet.setOnReviewSubmitListener(object : EditReviewBottomSheetDialogFragment.ReviewSubmitListener {
                    override fun onReviewSubmitted(review: CustomerReview?) {
                        // A null result leaves the edit card as it was; the list is redrawn either
                        // way.
                        if (review != null) bindEditReview(this@AllReviewActivity, review)
                        // Redraws from the product extra, so the list shows the reviews it started
                        // with.
                        loadReviews()
                    }
                })
                sheet.show(supportFragmentManager, EditReviewBottomSheetDialogFragment::class.java.simpleName)
            }
        }
    }

    private fun deleteOwnReview() {
        productScreenViewModel.deleteCustomerReview(CustomerOrderRatingRequest(productId)).observe(this, Observer<SugarResponse> {
            // statusId "1" is the only answer treated as done. Then the callback gets null and the
            // write card is shown again; any other status changes nothing here.
            if (it?.statusId == "1") ReviewEditCallback(this).onReviewSubmitted(null)
            if (it?.statusId == "1") (`_$_findCachedViewById`(R.id.layout_review) as CardView).visibility = View.VISIBLE
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this screen's request code loads the review; a cancelled
        // login changes nothing.
        if (requestCode == Constants.RequestCode.allReviewActivity && resultCode == Activity.RESULT_OK) {
            loadOwnReview()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** Shows the customer's own review in the edit card. */
        @JvmStatic
        fun bindEditReview(activity: AllReviewActivity, review: CustomerReview?) {
            // Stored first so the edit sheet opens with this review. A null review gives 0 stars
            // and empty title and description.
            activity.ownReview = review
            (activity.`_$_findCachedViewById`(R.id.ratingbar_edit_review) as RatingBar).rating = review?.rating ?: 0f
            (activity.`_$_findCachedViewById`(R.id.textview_edit_review_title) as TextView).text = review?.title ?: ""
            (activity.`_$_findCachedViewById`(R.id.textview_edit_review_description) as TextView).text = review?.description ?: ""
        }
    }
}
