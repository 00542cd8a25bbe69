/*
 * In onCreate it sets the toolbar title from the intent, lays out a three-column grid, and asks
 * the view model for rating counts, filtered by product_id when one was passed. When a
 * RatingResponse arrives, its allImageData becomes the grid's adapter, with this activity as the
 * click listener. onClick takes the tapped photo and the full list from the view's tags and passes
 * them, with the title, to Navigator.openPhotoSlider.
 */
package com.app.sugarcosmetics.review.activity

import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.review.adapter.OtherReviewImageAdapter
import com.app.sugarcosmetics.review.viewmodel.ReviewViewModel
import com.app.sugarcosmetics.util.Navigator

/**
 * Every review photo of one product in a grid (opened from the product page with the product id,
 * sugar type and title). A tap opens the full-screen photo slider (each photo with its review) at
 * that photo.
 */
class AllPhotosActivity : AppCompatActivity(), View.OnClickListener {

    private val reviewViewModel: ReviewViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewViewModel::class.java)
    }
    /**
     * Kept for the slider, which gets "Product" when the title extra was missing.
     */
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_photos)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra(Constants.Bundle.title)
        toolbar.title = title ?: ""

        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view_all_photos)
        recyclerView.layoutManager = GridLayoutManager(this, 3)

        val params = HashMap<String, String>()
        // Without the extra the map stays empty and the counts are requested with no product_id.
        // The 0 default is never used because hasExtra is checked first; an id of 4521, for
        // example, is sent as "4521".
        if (intent.hasExtra(Constants.Bundle.product_Id)) {
            params["product_id"] = intent.getLongExtra(Constants.Bundle.product_Id, 0).toString()
        }
        reviewViewModel.getRatingCounts(params)?.observe(this, Observer<SugarResponse> { answer ->
            // The live data starts with a loading placeholder; the counts follow it.
            val it = answer as? RatingResponse ?: return@Observer
            // A missing resbody or image list gives an empty grid rather than an error.
            val images = it.resbody?.allImageData ?: ArrayList()
            // This activity serves as both context and click listener, so taps on photos come back
            // to onClick.
            recyclerView.adapter = OtherReviewImageAdapter(images, this, this)
        })
    }

    override fun onClick(v: View?) {
        // Only taps on the photo view are handled. Its tags, set by the adapter, carry the tapped
        // photo and the whole list, and either may be null.
        if (v?.id == R.id.other_customer_image_product) {
            val selected = v.getTag(R.string.tag_other_customer_review) as ImageWithReview?
            @Suppress("UNCHECKED_CAST")
            val all = v.getTag(R.string.tag_all_other_customer_review) as ArrayList<ImageWithReview>?
            val bundle = Bundle()
            bundle.putString(Constants.Bundle.title, title ?: "Product")
            bundle.putParcelable(Constants.Bundle.selectedImageReview, selected)
            bundle.putParcelableArrayList(Constants.Bundle.allImageReview, all)
            Navigator.openPhotoSlider(this, bundle)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
