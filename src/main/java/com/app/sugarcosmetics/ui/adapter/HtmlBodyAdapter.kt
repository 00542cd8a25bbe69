/*
 * Renders one section per HtmlBody, with a plain title and a body parsed from HTML into styled
 * text. Row views come from adapter_html_body, inflated with the given context.
 */
package com.app.sugarcosmetics.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.HtmlBody

/**
 * The product description sections: each HtmlBody's title and its HTML text.
 */
class HtmlBodyAdapter(
    private val bodies: ArrayList<HtmlBody>,
    private val context: Context,
    private val productTitle: String?,
    private val productType: String?
) : RecyclerView.Adapter<HtmlBodyAdapter.BodyViewHolder>() {

    class BodyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BodyViewHolder {
        return BodyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_html_body, parent, false))
    }

    override fun onBindViewHolder(holder: BodyViewHolder, position: Int) {
        val body = bodies[position]
        // The title is shown as plain text, so markup in it is not interpreted.
        holder.itemView.findViewById<TextView>(R.id.textview_html_title).text = body.title
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks, and a null msg
        // becomes an empty body instead of failing.
        holder.itemView.findViewById<TextView>(R.id.textview_html_body).text =
            HtmlCompat.fromHtml(body.msg ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun getItemCount(): Int = bodies.size
}
