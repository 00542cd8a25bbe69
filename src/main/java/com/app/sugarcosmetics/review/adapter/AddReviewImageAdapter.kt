/*
 * Lists the photos picked for a new review plus an add slot, decoding each Base64 string into a
 * bitmap at bind time. The adapter keeps its host RecyclerView from onAttachedToRecyclerView and
 * puts it as the tag on every button, so one listener shared by several lists can tell them apart.
 * images and imageList are the same ArrayList, so a change made through either is what
 * getItemCount sees.
 */
package com.app.sugarcosmetics.review.adapter

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

/**
 * The photos chosen for a new review, as Base64 PNG strings; an empty string is the add-photo
 * slot. Taps go to the listener: the add button, or a photo's remove control with the photo under
 * tag_selected_image. Both controls carry the list's RecyclerView as their plain tag, so the
 * order screen knows which list a result belongs to.
 */
class AddReviewImageAdapter(
    private val activity: AppCompatActivity,
    private val listener: View.OnClickListener,
    val images: ArrayList<String>
) : RecyclerView.Adapter<AddReviewImageAdapter.ImageViewHolder>() {

    /** The order screen's name for the same list. */
    val imageList: ArrayList<String> get() = images

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Set in onAttachedToRecyclerView and used only as the plain tag on the add and remove
     * buttons.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_add_review_image, parent, false))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = images[position]
        val addButton = holder.itemView.findViewById<View>(R.id.image_button_add_photo)
        val imageView = holder.itemView.findViewById<ImageView>(R.id.image_review)
        val removeButton = holder.itemView.findViewById<View>(R.id.image_button_remove_selected_image)
        // An empty string marks the add slot. Every branch sets all three visibilities because a
        // recycled holder may last have shown the other kind of item.
        if (image.isEmpty()) {
            addButton.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            removeButton.visibility = View.GONE
            addButton.tag = recyclerView
            addButton.setOnClickListener(listener)
        } else {
            addButton.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            removeButton.visibility = View.VISIBLE
            // If the decoded bytes are not an image, decodeByteArray gives null and the view shows
            // nothing.
            val bytes = Base64.decode(image, Base64.DEFAULT)
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            removeButton.tag = recyclerView
            // The remove control carries the photo's own string, not its position, so the listener
            // receives exactly the value that is shown.
            removeButton.setTag(R.string.tag_selected_image, image)
            removeButton.setOnClickListener(listener)
        }
    }

    override fun getItemCount(): Int = images.size
}
