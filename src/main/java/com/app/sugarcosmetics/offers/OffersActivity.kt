/*
 * Sets up the toolbar and list, then observes the offers LiveData. Each non-loading emission hides
 * the progress bar, rebuilds the adapter and toggles the empty state. The adapter is a nested
 * class that only binds text.
 */
package com.app.sugarcosmetics.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.entity.offers.Offers
import com.app.sugarcosmetics.entity.offers.Offer
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The offers list (More menu, /pages/offer links): loads the customer's offers through
 * OffersViewModel and shows each one's title, description and code.
 */
class OffersActivity : SugarActivity() {

    /**
     * Created on first use inside onCreate and scoped to this activity, so it survives
     * configuration changes.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(OffersViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitle(R.string.title_offers)
        // The up arrow closes the activity rather than navigating to a parent.
        toolbar.setNavigationOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.recycler_view_offers)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // Set before any adapter arrives, because RecyclerView lays out nothing without a layout
        // manager.
        list.layoutManager = LinearLayoutManager(this)
        // The live data starts with a loading placeholder; the offers follow it.
        viewModel.fetchAppConfig(SessionController.getCustomerId()).observe(this, Observer<SugarResponse> { response ->
            if (response?.statusId == Constants.ResponseStatus.LOADING.toString()) return@Observer
            // Any non-loading value is read as Offers; a null stays null and falls through to the
            // empty state.
            val offers = response as Offers?
            progressBar.visibility = View.GONE
            // For example, a body with no resbody yields zero items, so the empty layout shows
            // over an empty list.
            val items = offers?.resbody ?: arrayListOf()
            // A fresh adapter for each emission replaces the old one, so repeated loads never
            // append.
            list.adapter = OfferAdapter(items)
            findViewById<View>(R.id.layout_empty_state).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    /**
     * Holds the list given at construction; nothing updates it later.
     */
    private class OfferAdapter(private val offers: List<Offer>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_offer, parent, false)) {}

        override fun getItemCount() = offers.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val offer = offers[position]
            holder.itemView.findViewById<TextView>(R.id.textview_offer_title).text = offer.title
            holder.itemView.findViewById<TextView>(R.id.textview_offer_description).text = offer.description
            holder.itemView.findViewById<TextView>(R.id.textview_offer_code).text = offer.code
        }
    }
}
