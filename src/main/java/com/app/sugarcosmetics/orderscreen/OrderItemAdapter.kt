/*
 * Flattens the orders' line items into one list at construction, then binds each row's text,
 * image, tags and rating bar. The activity receives row clicks and rating changes, and reads the
 * tags to know which item they concern. The edit link starts OnClickSugarHttpHandler with this
 * adapter, and updateItem lets others redraw one item by id.
 */
package com.app.sugarcosmetics.orderscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.paymentscreen.LineItemViewHolder
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref

/**
 * The order detail's products: the line items of the orders given, each with the customer's
 * stars. Dragging the stars of an item not yet reviewed opens the review sheet (the activity is
 * the bar's listener); an item already reviewed shows its stars and opens the review to edit. A
 * row tap opens the product (the activity's layout_item branch).
 */
class OrderItemAdapter(private val activity: OrderDetailActivity, orders: ArrayList<Resbody>) : ProductAdapter() {

    init {
        // Orders with null line_items are skipped; e.g. orders of 2, none and 3 items give 5 rows,
        // in order.
        for (order in orders) order.line_items?.let { lineItems.addAll(it) }
    }

    override fun getItemCount(): Int = lineItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineItemViewHolder =
        LineItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_order_item, parent, false))

    override fun onBindViewHolder(holder: LineItemViewHolder, position: Int) {
        val item = lineItems[position]
        val row = holder.itemView
        row.findViewById<TextView>(R.id.textview_product_name).text = item.title
        row.findViewById<TextView>(R.id.textview_variant_title).text = item.variant_title
        Glide.with(activity).load(item.image_url).placeholder(R.drawable.ic_placeholder)
            .into(row.findViewById<ImageView>(R.id.image_view_product))
        val layout = row.findViewById<View>(R.id.layout_item)
        layout.setTag(R.string.tag_clicked_product_id, item.product_id)
        layout.setTag(R.string.tag_variant_id, item.variant_id)
        layout.setOnClickListener(activity)

        val reviewed = item.customerReviewid != null
        val bar = row.findViewById<RatingBar>(R.id.ratingbar)
        // Detached first, so resetting the rating of a recycled row does not reach the activity as
        // a user change.
        bar.onRatingBarChangeListener = null
        // An item with no rating shows zero stars.
        bar.rating = item.rating ?: 0f
        // Reviewed items become read-only indicators.
        bar.setIsIndicator(reviewed)
        bar.setTag(R.string.tag_line_item, item)
        // This is the bind-time position, read by the activity; it goes stale if rows move without
        // rebinding.
        bar.setTag(R.string.tag_position, position)
        bar.onRatingBarChangeListener = activity
        val edit = row.findViewById<View>(R.id.textview_edit_review)
        edit.visibility = if (reviewed) View.VISIBLE else View.GONE
        edit.setOnClickListener {
            // The handler takes the adapter wrapped in a Ref.ObjectRef.
            val adapterRef = Ref.ObjectRef<ProductAdapter>()
            adapterRef.element = this
            OnClickSugarHttpHandler(activity, item, adapterRef).start()
        }
    }

    override fun updateItem(id: Long?) {
        val position = lineItems.indexOfFirst { it.id == id }
        // An id found in no item changes nothing; a null id matches an item whose id is null.
        if (position >= 0) notifyItemChanged(position)
    }
}
