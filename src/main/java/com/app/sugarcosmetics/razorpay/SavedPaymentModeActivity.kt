/*
 * Loads the saved cards when the screen is created and loads them again after each successful
 * delete. loadCards shows the spinner and observes a new fetch. When the card response arrives, it
 * installs a new SavedCardsAdapter2 and toggles the empty state. onClick reads the token from the
 * tapped view, asks the view model to delete that card, and reloads once a DeleteCardResponse
 * comes back.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.razorpay.Razorpay

/**
 * Saved payment methods (My Account): lists the customer's saved cards and deletes one when its
 * delete icon is tapped (the icon carries the card's token under tag_token).
 */
class SavedPaymentModeActivity : SugarActivity(), View.OnClickListener {

    private val viewModel by lazy { ViewModelProviders.of(this).get(SavedCardsViewModel::class.java) }
    private lateinit var cards: RecyclerView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_payment_mode)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setTitle(R.string.title_saved_payments)
        toolbar.setNavigationOnClickListener { finish() }
        cards = findViewById(R.id.recycler_view_saved_cards)
        progressBar = findViewById(R.id.progressBar)
        cards.layoutManager = LinearLayoutManager(this)
        loadCards()
    }

    private fun loadCards() {
        progressBar.visibility = View.VISIBLE
        // Each call observes a new live data, so a reload after a delete gets its own observer and
        // result.
        viewModel.fetchCards(FetchCardRequest()).observe(this, Observer<SugarResponse> { answer ->
            // The live data starts with a loading placeholder; the cards follow it.
            val response = answer as? FetchCardMainResponse ?: return@Observer
            progressBar.visibility = View.GONE
            val items = response?.resbody?.items ?: arrayListOf()
            // Every load replaces the adapter instead of updating the old one, and hands it the
            // items both through the constructor and through submitList.
            cards.adapter = SavedCardsAdapter2(items, this, Razorpay(this)).also { it.submitList(items) }
            // An empty or missing item list shows the empty-state layout instead of the list.
            findViewById<View>(R.id.layout_empty_state).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun onClick(view: View) {
        // A view without a string token is ignored, and the spinner stays as it was.
        val token = view.getTag(R.string.tag_token) as String? ?: return
        progressBar.visibility = View.VISIBLE
        // The spinner shown above is hidden only by the reload that follows a DeleteCardResponse;
        // no other answer triggers the reload.
        viewModel.deleteCard(FetchCardRequest(token)).observe(this, Observer<SugarResponse> { if (it is DeleteCardResponse) loadCards() })
    }
}
