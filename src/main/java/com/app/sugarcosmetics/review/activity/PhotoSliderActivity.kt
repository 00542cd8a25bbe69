/*
 * Shows review photos full screen in a pager that the user swipes sideways, and opens it on the
 * photo that was tapped. onCreate reads the title, the tapped item and the full list from the
 * intent. It then builds the pager and jumps to the tapped item's index. The toolbar's up arrow
 * finishes the screen.
 */
package com.app.sugarcosmetics.review.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.review.adapter.SingleReviewAdapter

/**
 * Another customer's review photos full screen, one page per photo with the review it belongs to
 * (opened from a photo in the product page's review list, with the tapped photo and all of that
 * review strip's photos in its extras).
 */
class PhotoSliderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_slider)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing title extra leaves the toolbar title empty rather than null.
        toolbar.title = intent.getStringExtra(Constants.Bundle.title) ?: ""

        val selected = intent.getParcelableExtra<ImageWithReview>(Constants.Bundle.selectedImageReview)
        val all = intent.getParcelableArrayListExtra<ImageWithReview>(Constants.Bundle.allImageReview)
        val pages = findViewById<RecyclerView>(R.id.recycler_view_single_review)
        pages.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The list goes to the adapter as received, so page index equals list index, which the
        // scroll below relies on.
        pages.adapter = SingleReviewAdapter(all, this)
        // PagerSnapHelper makes each fling settle on exactly one page instead of scrolling freely.
        PagerSnapHelper().attachToRecyclerView(pages)
        // Opens at the tapped photo; -1 (not in the list) stays at the first.
        val position = all?.indexOf(selected) ?: -1
        // This runs after the layout manager and adapter are set; a tap on the third photo gives
        // index 2 and opens on page 3.
        if (position >= 0) pages.scrollToPosition(position)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate arrives as android.R.id.home, and finishing returns to
        // the screen that started this one.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
