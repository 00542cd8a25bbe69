/*
 * Shows ContentData items as full-width banner rows two thirds of the screen width tall, loading
 * each image with Glide. A row gets an OfferCountdownTimer toward its end time only when its timer
 * flag is 1 and it has both timestamps. The timer is stored as a tag on the row's hours TextView,
 * and both binding and recycling look it up there to cancel it. This keeps a reused row from
 * running two timers. Each row is tagged with its item and section details for the one shared
 * click listener.
 */
package com.app.sugarcosmetics.homescreen.view.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.homescreen.view.holder.LayoutFiveViewHolder
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat

class LayoutFiveAdapter(private var items: ArrayList<ContentData>?,
                        activity: AppCompatActivity,
                        private var clickListener: View.OnClickListener?,
                        private val mainItemIndex :Int?,
                        private val sectionTitle:String?,
                        private val layoutType: Int?
) : RecyclerView.Adapter<LayoutFiveViewHolder>() {

    private var itemWidth: Int?=null
    private var itemHeight: Int?=null
    private val timeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    init {
        itemWidth = activity.resources?.displayMetrics?.widthPixels
        // Example: a 1080 px wide screen gives 1080 * 0.66666667 = 720 px rows. Without display
        // metrics both stay null, and the layout's own size is kept.
        itemHeight = itemWidth?.times(0.66666667f)?.toInt()
    }

    override fun onBindViewHolder(holder: LayoutFiveViewHolder, position: Int) {
        val data = items?.get(position)
        // Cancelled first, so a reused holder's old timer stops even when this item has no timer
        // or lacks a timestamp.
        cancelCountdown(holder)

        Glide.with(holder.itemView.context).load(data?.mediaUrl).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageview_five))
        if (data?.isTimerEnable == 1) {
            holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility =
                View.VISIBLE
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imageview_five)
                    .foreground = holder.itemView.context.resources.getDrawable(R.drawable.banner_gradient)
            }

            data.offerText?.let {
                if (it.isNotEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.textViewOffer).text =
                        it
                }
            }

            // The formatter parses in UTC because the pattern reads the trailing 'Z' only as
            // literal text, not as a zone.
            val sdf = SimpleDateFormat(timeFormat)
            sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")

            // Both timestamps are required. The countdown length is the time left from now until
            // the end, e.g. an end 1 hour away gives 3,600,000 ms.
            if (!data.endTime.isNullOrEmpty() && !data.startTime.isNullOrEmpty()) {
                val endTime = data.endTime?.let { sdf.parse(it) }

                // A past end time gives a negative diff, which is passed on unchanged. startTime
                // is only checked for presence and never parsed.
                val diff = endTime!!.time - System.currentTimeMillis()
                // Every bind cancels this row's previous OfferCountdownTimer and starts a new one.
                startCountdown(diff, holder.itemView.findViewById(R.id.hours), holder.itemView.findViewById(R.id.textViewCollectionBannerTimer))
            } else holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE
        } else holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE

        // These tags are keyed by resource ids. They let the shared click listener learn the
        // tapped item, its position, the parent section index, the title and the layout type.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_five, data)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutFiveViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_five, parent, false)
        itemWidth?.let { view.layoutParams.width = it }
        itemHeight?.let { view.layoutParams.height = it }
        return LayoutFiveViewHolder(view)
    }

    fun startCountdown(millis: Long, tv: TextView, bannerTimer: View) {
        val countdownTimer = OfferCountdownTimer(millis, tv, bannerTimer)
        // The tag ties the timer to this TextView, so cancelCountdown can find it when the view is
        // rebound or recycled.
        tv.setTag(R.id.hours, countdownTimer)
        countdownTimer.start()
    }

    override fun onViewRecycled(holder: LayoutFiveViewHolder) {
        super.onViewRecycled(holder)
        // The row's timer is cancelled before its view returns to the pool and is bound to another
        // item.
        cancelCountdown(holder)
    }

    private fun cancelCountdown(holder: LayoutFiveViewHolder) {
        // Returns early when the layout has no hours view. Clearing the tag afterwards means a
        // second call finds nothing to cancel.
        val tv = holder.itemView.findViewById<TextView>(R.id.hours) ?: return
        (tv.getTag(R.id.hours) as? OfferCountdownTimer)?.cancel()
        tv.setTag(R.id.hours, null)
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so onBindViewHolder is never reached while items is null.
        return items?.size ?: 0
    }
}
