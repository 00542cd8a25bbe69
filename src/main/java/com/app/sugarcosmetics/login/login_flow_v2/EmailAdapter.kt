/*
 * The adapter holds the caller's list without copying it, so getItemCount and binding read the
 * list as it currently is. Selection is stored only as a customer id, and a radio button is
 * checked when its row's id equals that id. selectEmail does not redraw rows, so the caller must
 * refresh the list before the radio buttons change. All rows share one click listener, and the tag
 * tells it which customer was tapped.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.otp.CustomerData

/**
 * Lists the accounts linked to a phone number. A row tap goes to [clickListener] with the row's
 * customer under R.string.tag_email; [selectEmail] marks the chosen one.
 */
class EmailAdapter(
    private val emails: ArrayList<CustomerData>,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<EmailAdapter.EmailViewHolder>() {

    /**
     * Null means no customer is selected.
     */
    private var selectedId: String? = null

    fun selectEmail(id: String?) {
        // Only stores the id and notifies nothing.
        selectedId = id
    }

    class EmailViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmailViewHolder =
        EmailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_email, parent, false))

    override fun onBindViewHolder(holder: EmailViewHolder, position: Int) {
        val customer = emails[position]
        holder.itemView.findViewById<TextView>(R.id.textview_email).text = customer.email
        /**
         * A row with a null id is never checked, even when nothing is selected.
         */
        holder.itemView.findViewById<RadioButton>(R.id.radio_email).isChecked = customer.id != null && customer.id == selectedId
        /**
         * The tag is set again on every bind, so a recycled row reports the customer it now shows.
         */
        holder.itemView.setTag(R.string.tag_email, customer)
        holder.itemView.setOnClickListener(clickListener)
    }

    /**
     * Read from the list on each call, so list changes are reflected after the caller notifies the
     * adapter.
     */
    override fun getItemCount(): Int = emails.size
}
