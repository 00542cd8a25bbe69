/*
 * Shows a review's images as a horizontal, snapping pager that opens on the tapped image. Left and
 * right arrows move one page at a time. The arrows are shown or hidden in two ways. A scroll
 * listener works from the first visible position, and the click handler works from
 * currentPosition.
 */
package com.app.sugarcosmetics.review.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.review.adapter.PhotoSliderAdapter
import kotlinx.android.synthetic.main.activity_all_photo_slider.*

class AllPhotoSliderActivity : AppCompatActivity(), View.OnClickListener {

    // The target index of the last arrow click. Only updateArrowVisibility reads it; the scroll
    // listener uses the layout manager instead.
    private var currentPosition: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_photo_slider)

        // The title is optional. The toolbar title is changed only when the extra is present.
        val title = intent.getStringExtra(Constants.Bundle.title)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title?.let {
            toolbar.title = title

        }
        val singleImage = intent.getStringExtra(Constants.Bundle.selectedImageReview)
        val allImage = intent.getStringArrayListExtra(Constants.Bundle.allImageReview)
        // This index is null only when the list extra is absent.
        val findFirstVisibleItemPosition=allImage?.indexOf(singleImage)

        val claimedDealAdapter = PhotoSliderAdapter(allImage, this)
        val recyclerViewPhotoSlider = findViewById<RecyclerView>(R.id.recycler_view_photo_slider)
        recyclerViewPhotoSlider.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewPhotoSlider.adapter = claimedDealAdapter
        // Snapping makes each scroll or fling settle on a single image, as in a pager.
        PagerSnapHelper().attachToRecyclerView(recyclerViewPhotoSlider)
        val layoutManager = recyclerViewPhotoSlider.layoutManager as LinearLayoutManager
        if (findFirstVisibleItemPosition != null) {
            // Jumps straight to the tapped image with no animation.
            layoutManager.scrollToPosition(findFirstVisibleItemPosition)
        }
        setArrowListeners()

        recyclerViewPhotoSlider.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Recomputes both arrows on every scroll step. Example: with 5 images and first
            // visible index 4, left stays visible and right is hidden.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val layoutManager = findViewById<RecyclerView>(R.id.recycler_view_photo_slider).layoutManager as LinearLayoutManager
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    findViewById<ImageView>(R.id.left).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.left).visibility = View.VISIBLE
                }
                // When the image list is null, the right arrow is never hidden here.
                if (allImage != null && layoutManager.findFirstVisibleItemPosition() == allImage.size - 1) {
                    findViewById<ImageView>(R.id.right).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.right).visibility = View.VISIBLE
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })


    }

    private fun setArrowListeners() {
        left.setOnClickListener(this)
        right.setOnClickListener(this)

    }


    // Example with 5 items: currentPosition 0 hides left, 4 hides right, and 2 shows both. Because
    // the first check wins, a single image hides left and shows right.
    fun updateArrowVisibility() {
        if (currentPosition < 1) {
            left.visibility = View.GONE
            right.visibility = View.VISIBLE
        } else if (currentPosition >= recycler_view_photo_slider.adapter!!.itemCount - 1) {
            left.visibility = View.VISIBLE
            right.visibility = View.GONE
        } else {
            left.visibility = View.VISIBLE
            right.visibility = View.VISIBLE
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left -> {
                val layoutManager=recycler_view_photo_slider.layoutManager as LinearLayoutManager
                // On the first image this gives -1, so no scroll happens, but the arrows are still
                // refreshed.
                currentPosition = layoutManager.findFirstVisibleItemPosition()-1
                if (currentPosition >= 0) {
                    recycler_view_photo_slider.smoothScrollToPosition(currentPosition)
                }
                updateArrowVisibility()
            }
            R.id.right -> {
                val layoutManager=recycler_view_photo_slider.layoutManager as LinearLayoutManager

                // Moves one past the first visible image. Scrolling happens only while that index
                // is at most itemCount.
                currentPosition = layoutManager.findFirstVisibleItemPosition()+1
                val adapter = recycler_view_photo_slider.adapter
                // The block runs only when an adapter is attached.
                adapter?.itemCount?.let {
                    if (currentPosition <= adapter.itemCount) {
                        recycler_view_photo_slider.smoothScrollToPosition(currentPosition)
                    }
                }

                updateArrowVisibility()
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Items other than home return false rather than going to the superclass.
        return false
    }
}
