/*
 * Shows ContentData items as full-width banner rows half the screen width tall, loading each image
 * with Glide. A row starts a ProductCountdownTimer toward its end time when its timer flag is 1
 * and both timestamps are present. Running timers are held in a map keyed by each row's hours
 * TextView. Because RecyclerView reuses views, a rebound row finds its old timer under the same
 * key, and startCountdown cancels it before storing the new one. Each row is also tagged with its
 * item and position for the shared click listener.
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
import com.app.sugarcosmetics.homescreen.view.holder.LayoutFourViewHolder
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat

class LayoutFourAdapter(private var items: ArrayList<ContentData>?,
                        activity: AppCompatActivity,
                        private var clickListener: View.OnClickListener?,
                        private val mainItemIndex :Int?,
                        private val sectionTitle:String?,
                        private val layoutType: Int?
) : RecyclerView.Adapter<LayoutFourViewHolder>() {

    private var itemWidth: Int?=null
    private var itemHeight: Int?=null
    private val timeFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Holds one entry per hours TextView that has started a timer. Entries are replaced on rebind
     * but never removed.
     */
    private val countdownTimers = mutableMapOf<TextView, ProductCountdownTimer>()

    init {
        itemWidth = activity.resources?.displayMetrics?.widthPixels
        // Example: a 1080 px wide screen gives 1080 * 0.5 = 540 px tall rows.
        itemHeight = itemWidth?.times(0.5f)?.toInt()
    }

    override fun onBindViewHolder(holder: LayoutFourViewHolder, position: Int) {
        val data = items?.get(position)

        Glide.with(holder.itemView.context).load(data?.mediaUrl).skipMemoryCache(true).placeholder(R.drawable.ic_placeholder)
            .into(holder.itemView.findViewById<AppCompatImageView>(R.id.imageview_four))

        // A flag other than exactly 1, or a null item, hides the timer row.
        if (data?.isTimerEnable == 1) {
            holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility =
                View.VISIBLE
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                holder.itemView.findViewById<AppCompatImageView>(R.id.imageview_four)
                    .foreground = holder.itemView.context.resources.getDrawable(R.drawable.banner_gradient)
            }

            data.offerText?.let {
                if (it.isNotEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.textViewOffer).text =
                        it
                }
            }

            val sdf = SimpleDateFormat(timeFormat)
            sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")

            // The countdown needs both timestamps; if either is null or empty, the timer row is
            // hidden. The duration is the time left from now until the end. For example, at
            // 10:00:00.000 with an end of 12:30:00.000 it gives 9,000,000 ms.
            if (!data.endTime.isNullOrEmpty() && !data.startTime.isNullOrEmpty()) {
                val endTime = data.endTime?.let { sdf.parse(it) }

                // A past end time gives a negative diff, which is passed on unchanged. startTime
                // is only checked for presence.
                val diff = endTime!!.time - System.currentTimeMillis()
                // Every bind replaces the ProductCountdownTimer for this row.
                startCountdown(diff, holder.itemView.findViewById(R.id.hours), holder.itemView.findViewById(R.id.textViewCollectionBannerTimer))
            } else holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE
        } else holder.itemView.findViewById<LinearLayout>(R.id.textViewCollectionBannerTimer).visibility = View.GONE

        System.out.println("url : "+data?.mediaUrl)
        // These tags, keyed by resource ids, carry the item, its position, the section index, the
        // title and the layout type to the shared click listener.
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setTag(R.string.tag_adapter_layout_four, data)
        holder.itemView.setTag(R.string.tag_layout_type, layoutType)
        holder.itemView.setTag(R.string.tag_index, position)
        holder.itemView.setTag(R.string.tag_main_item_view_index, mainItemIndex)
        holder.itemView.setTag(R.string.tag_section_title, sectionTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutFourViewHolder {
        // The root view gets the fixed size from init. Null values leave the layout's own
        // dimensions.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_layout_four, parent, false)
        itemWidth?.let { view.layoutParams.width = it }
        itemHeight?.let { view.layoutParams.height = it }
        return LayoutFourViewHolder(view)
    }

    fun startCountdown(millis: Long, tv: TextView, bannerTimer: View) {
        // Cancelling the previous timer under the same TextView key keeps at most one running
        // timer per row view.
        countdownTimers[tv]?.cancel()
        val countdownTimer = ProductCountdownTimer(millis, tv, bannerTimer)
        countdownTimers[tv] = countdownTimer
        countdownTimer.start()
    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so binding never reads from a null items.
        return items?.size ?: 0
    }
}
