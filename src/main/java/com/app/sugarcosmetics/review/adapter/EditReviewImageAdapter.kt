/*
 * Shows the photos of a review under edit, and each EditCustomerReviewImage's type decides how it
 * is drawn: a server URL loaded with Glide, a Base64 string decoded on the device, or the add
 * button. One listener handles every tap and reads the tapped item back from the tag key that
 * matches its type.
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
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.review.EditCustomerReviewImage
import com.bumptech.glide.Glide

/**
 * The photos of a review being edited: type NONE is the add-photo slot, URL a photo already on
 * the server (tap: tag_selected_edit_customer_review), BITMAP a new Base64 photo (tap:
 * tag_selected_edit_customer_review_bitmap). Taps go to the listener.
 */
class EditReviewImageAdapter(
    private val activity: AppCompatActivity,
    private val listener: View.OnClickListener,
    val images: ArrayList<EditCustomerReviewImage>
) : RecyclerView.Adapter<EditReviewImageAdapter.ImageViewHolder>() {

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.adapter_edit_review_image, parent, false))
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = images[position]
        val addButton = holder.itemView.findViewById<View>(R.id.image_button_add_photo)
        val bitmapView = holder.itemView.findViewById<ImageView>(R.id.imageBitmap)
        val uploadedView = holder.itemView.findViewById<ImageView>(R.id.image_already_uploaded)
        // Exactly one of the three views is visible for a known type, and all three are reset on
        // every bind because holders are reused; a BITMAP item, for example, shows only
        // imageBitmap.
        addButton.visibility = if (image.type == Constants.ImageType.NONE) View.VISIBLE else View.GONE
        bitmapView.visibility = if (image.type == Constants.ImageType.BITMAP) View.VISIBLE else View.GONE
        uploadedView.visibility = if (image.type == Constants.ImageType.URL) View.VISIBLE else View.GONE
        // Types other than URL and BITMAP, NONE included, fall to the else branch, which only
        // wires the add button.
        when (image.type) {
            Constants.ImageType.URL -> {
                Glide.with(activity).load(image.url).into(uploadedView)
                // The whole item is the tag, so the listener gets its type and url rather than a
                // position.
                uploadedView.setTag(R.string.tag_selected_edit_customer_review, image)
                uploadedView.setOnClickListener(listener)
            }
            Constants.ImageType.BITMAP -> {
                // For BITMAP items the url field holds Base64 image data, not an address.
                val bytes = Base64.decode(image.url, Base64.DEFAULT)
                bitmapView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                bitmapView.setTag(R.string.tag_selected_edit_customer_review_bitmap, image)
                bitmapView.setOnClickListener(listener)
            }
            else -> addButton.setOnClickListener(listener)
        }
    }

    override fun getItemCount(): Int = images.size
}
