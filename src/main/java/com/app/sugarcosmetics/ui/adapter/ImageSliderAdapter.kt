/*
 * Feeds a ViewPager one ImageView per URL in images. Each page is created when the pager asks for
 * it, loaded through Glide, registered with Zoomy and removed again when the pager drops it. Every
 * page reports POSITION_NONE, so a call to setImages makes the pager rebuild all pages from the
 * new list rather than keep stale ones.
 */
package com.app.sugarcosmetics.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.ablanco.zoomy.Zoomy
import com.bumptech.glide.Glide

/**
 * The product page's image pager: one page per image URL of the selected variant, each zoomed by a
 * pinch. setImages swaps the list when another variant is chosen.
 */
class ImageSliderAdapter(private val activity: AppCompatActivity?, private var images: ArrayList<String>?) : PagerAdapter() {

    fun setImages(images: ArrayList<String>?) {
        this.images = images
        notifyDataSetChanged()
    }

    override fun getCount(): Int = images?.size ?: 0

    /**
     * instantiateItem returns the ImageView itself as the page key, so an identity comparison
     * matches each view to its page.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // With a null activity the page is added but stays blank and unzoomable.
        activity?.let { Glide.with(it).load(images?.get(position)).into(imageView) }
        activity?.let { Zoomy.Builder(it).target(imageView).register() }
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    /** Pages follow the list after setImages. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
