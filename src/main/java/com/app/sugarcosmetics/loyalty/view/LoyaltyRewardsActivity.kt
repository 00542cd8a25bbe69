/*
 * Shows the customer's loyalty rewards screen. The activity passes itself to
 * SessionController.Accessor.checkSession as a CartEventListener, and its loadRewardsData and
 * showLoggedOutState overrides are the callbacks for that check. loadRewardsData starts a
 * RewardsHttpHandler, which observes the LiveData from LoyaltyRewardsViewModel.fetchRewards with a
 * RewardsResponseObserver. On success, the observer fills each section through the private show
 * methods, reveals the main scroll view, and stores level, remaining amount and upcoming reward
 * title for WebEngage tracking. A RESULT_OK from the loyalty request code hides the sections and
 * runs the session check again.
 */
package com.app.sugarcosmetics.loyalty.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.formatTwoDecimals
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.loyality.Current_rewards
import com.app.sugarcosmetics.entity.loyality.Level_dates
import com.app.sugarcosmetics.entity.loyality.Order_history
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.loyality.Status
import com.app.sugarcosmetics.entity.loyality.Upcoming_rewards
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.loyalty.view.adapter.CurrentRewardsAdapter
import com.app.sugarcosmetics.loyalty.view.adapter.LevelDatesAdapter
import com.app.sugarcosmetics.loyalty.view.adapter.OrderHistoryAdapter
import com.app.sugarcosmetics.loyalty.view.adapter.UpcomingRewardsAdapter
import com.app.sugarcosmetics.loyalty.view.decoration.BottomSpacingDecoration
import com.app.sugarcosmetics.loyalty.view.decoration.HorizontalSpacingDecoration
import com.app.sugarcosmetics.loyalty.view.decoration.TopHorizontalSpacingDecoration
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.viewmodel.loyalty.LoyaltyRewardsViewModel
import kotlinx.android.synthetic.main.activity_loyalty_rewards.*

class LoyaltyRewardsActivity : SugarActivity(), CartEventListener, View.OnClickListener {

    // Scoped to this activity by ViewModelProviders. It is first created when
    // RewardsHttpHandler.execute calls fetchRewards.
    val viewModel: LoyaltyRewardsViewModel by lazy {
        ViewModelProviders.of(this).get(LoyaltyRewardsViewModel::class.java)
    }

    // Trigger value of the first upcoming reward minus the response's total_amt, set by
    // RewardsResponseObserver. For example, a trigger of 1000 and a total of 750.5 give 249.5. It
    // stays 0.0 when either value is missing.
    var remainingAmount = 0.0

    // Filled from resBody.level.toString(), so a missing level becomes the text "null" rather than
    // staying empty.
    var level: String = ""

    // Title of the first upcoming reward, sent to WebEngage together with level and
    // remainingAmount.
    var upcomingRewardTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_rewards)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = resources.getString(R.string.title_loyalty_rewards)
        // The activity itself is the listener here, so the session result is handled by
        // loadRewardsData or showLoggedOutState below.
        SessionController.Accessor.checkSession(this, this)
        textViewShopNow.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, or any request code except Constants.RequestCode.loyalty, leaves
        // the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                Constants.RequestCode.loyalty -> resetLoyaltyViews()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return false
        }
    }

    // Hides the logged-out placeholders and journey views before the session check runs again. A
    // state that no longer applies then does not stay visible next to the newly drawn one.
    private fun resetLoyaltyViews() {
        layout_loyalty.visibility = View.GONE
        textViewCurrentRewardNoLogin.visibility = View.GONE
        layout_current_rewardNoLogin.visibility = View.GONE
        textViewJourneySofar.visibility = View.GONE
        layout_journey_NoLogin.visibility = View.GONE
        layoutJourneySofar.visibility = View.GONE
        SessionController.Accessor.checkSession(this, this)
    }

    // icCustomer is not used. A fresh handler is created and started on each call.
    override fun loadRewardsData(icCustomer: String) {
        RewardsHttpHandler().start()
    }

    // Placeholder for a customer with no session: zero shopping and an empty progress bar. The
    // current-reward placeholder is made clickable so onClick can offer a login.
    override fun showLoggedOutState(icCustomer: String) {
        layout_loyalty.visibility = View.VISIBLE
        textViewPoints.text = "Rs. 0.00"
        progressbar.progress = 0
        textViewCurrentRewardNoLogin.visibility = View.VISIBLE
        layout_current_rewardNoLogin.visibility = View.VISIBLE
        layout_current_rewardNoLogin.setOnClickListener(this)
        textViewJourneySofar.text = "Reward Journey"
        textViewJourneySofar.visibility = View.VISIBLE
        imageviewJourneySoFar.visibility = View.VISIBLE
        layoutJourneySofar.visibility = View.VISIBLE
        layout_journey_NoLogin.visibility = View.VISIBLE
    }

    // A click on the placeholder runs a second session check with its own listener. If the
    // customer is still logged out, it shows a two-button dialog with the login prompt. OK goes to
    // LoyaltyRequestClickListener and cancel goes to DismissClickListener. Its loadRewardsData
    // does nothing.
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layout_current_rewardNoLogin -> SessionController.Accessor.checkSession(
                this,
                object : CartEventListener {
                    override fun loadRewardsData(icCustomer: String) {}
                    override fun showLoggedOutState(icCustomer: String) {
                        var loginPromptMessage = resources.getString(R.string.title_login_for_rewards)
                        TwoButtonDialogFragment.show2(this@LoyaltyRewardsActivity, loginPromptMessage)
                        TwoButtonDialogFragment.showWithOkButtonListener(
                            LoyaltyRequestClickListener(this@LoyaltyRewardsActivity)
                        )
                        TwoButtonDialogFragment.showWithCancelButtonListener(DismissClickListener())
                    }
                })
            // Opens home and passes the loyalty activity name as the caller.
            R.id.textViewShopNow -> Navigator.instance.openHomeWithActivityName(
                this,
                Constants.Activity.loyaltyRewardsActivity
            )
        }
    }

    // Does nothing when status is null. The progress bar's max is target_amt truncated to Int, so
    // 2999.99 becomes 2999. Its progress is current_rewards.triggerVal, not status.total_shopping,
    // which is shown only as the points text.
    private fun showLoyaltyStatus(status: Status?, currentRewards: Current_rewards?) {
        status?.let {
            layout_loyalty.visibility = View.VISIBLE
            textViewPoints.text = "Rs. ${formatTwoDecimals(it.total_shopping.toString())}"
            textViewLevelMessage.text = it.message
            val targetAmt: Double? = it.target_amt
            // Inside this block, it is targetAmt, so the target text shows the same truncated
            // value used for the max.
            targetAmt?.let {
                progressbar.max = targetAmt.toInt()
                textViewTargetAmount.visibility = View.VISIBLE
                textViewTargetAmount.text = it.toInt().toString()
            }

            // Despite its name, this holds the current reward's trigger value. It drives both the
            // progress and the total-shopping label.
            val totalShopping: Long? = currentRewards?.triggerVal
            totalShopping?.let {
                progressbar.progress = totalShopping.toInt()
                textViewTargetAmount.visibility = View.VISIBLE
                textViewTotalShopping.text = "$it"
            }

        }
    }

    // A null current-rewards object leaves the list and its header hidden.
    private fun showCurrentRewards(currentRewards: Current_rewards?) {
        currentRewards?.let { rewards ->
            recyclerview_current_reward.adapter = CurrentRewardsAdapter(rewards,this@LoyaltyRewardsActivity)
            recyclerview_current_reward.layoutManager = LinearLayoutManager(
                this@LoyaltyRewardsActivity,
                RecyclerView.VERTICAL,
                false
            )
            recyclerview_current_reward.addItemDecoration(TopHorizontalSpacingDecoration())
            recyclerview_current_reward.visibility = View.VISIBLE
            textViewCurrentReward.visibility = View.VISIBLE
        }
    }

    // A null or empty list leaves the upcoming-rewards list and header hidden.
    private fun showUpcomingRewards(upcomingRewards: ArrayList<Upcoming_rewards>?) {
        if (!upcomingRewards.isNullOrEmpty()) {
            recyclerview_upcoming_reward.adapter =
                UpcomingRewardsAdapter(upcomingRewards,this@LoyaltyRewardsActivity)
            recyclerview_upcoming_reward.layoutManager = LinearLayoutManager(
                this@LoyaltyRewardsActivity,
                RecyclerView.VERTICAL,
                false
            )
            recyclerview_upcoming_reward.addItemDecoration(TopHorizontalSpacingDecoration())
            recyclerview_upcoming_reward.visibility = View.VISIBLE
            textViewUpComingReward.visibility = View.VISIBLE
        }
    }

    // With at least one level date, the dates are listed. Otherwise the same section shows "Road
    // so far" with an "Order Now!!" prompt and the logged-out journey layout.
    private fun showJourney(list: ArrayList<Level_dates>?) {
        if (list != null && list.size > 0) {
            recyclerview_journey.layoutManager = LinearLayoutManager(
                this@LoyaltyRewardsActivity,
                RecyclerView.VERTICAL,
                false
            )
            val mAdapter = LevelDatesAdapter(list)
            recyclerview_journey.adapter = mAdapter
            recyclerview_journey.addItemDecoration(HorizontalSpacingDecoration())
            recyclerview_journey.visibility = View.VISIBLE
            textViewJourneySofar.visibility = View.VISIBLE
            imageviewJourneySoFar.visibility = View.VISIBLE
            layoutJourneySofar.visibility = View.VISIBLE
            // Turns off the list's own nested scrolling, so it moves with the surrounding scroll
            // view instead of scrolling on its own.
            ViewCompat.setNestedScrollingEnabled(recyclerview_journey, false);
        } else {
            textViewJourneySofar.text = "Road so far"
            textview_level_date.text = "Order Now!!"
            textViewJourneySofar.visibility = View.VISIBLE
            imageviewJourneySoFar.visibility = View.VISIBLE
            layoutJourneySofar.visibility = View.VISIBLE
            layout_journey_NoLogin.visibility = View.VISIBLE
        }
    }

    // A null or empty history leaves the points section hidden.
    private fun showOrderHistory(orderHistory: ArrayList<Order_history>?) {
        if (!orderHistory.isNullOrEmpty()) {
            recycler_view_points.adapter = OrderHistoryAdapter(orderHistory)
            recycler_view_points.layoutManager = LinearLayoutManager(
                this@LoyaltyRewardsActivity,
                RecyclerView.VERTICAL,
                false
            )
            recycler_view_points.addItemDecoration(BottomSpacingDecoration())
            recycler_view_points.visibility = View.VISIBLE
            layout_points.visibility = View.VISIBLE
        }
    }

    // terms is HTML loaded into a WebView with no base URL. Null, empty or whitespace-only terms
    // leave the section hidden.
    private fun showTerms(terms: String?) {
        terms?.let {
            if (it.trim().isNotEmpty()) {
                text_view_terms_and_conditions?.settings?.javaScriptEnabled = true
                text_view_terms_and_conditions?.loadDataWithBaseURL(null, it, null, "charset=UTF-8", null)
                text_view_title_terms_and_conditions.visibility = View.VISIBLE
                text_view_terms_and_conditions.visibility = View.VISIBLE
            }
        }
    }

    // A nested class, not an inner one, so it reaches the activity only through the activity
    // parameter. The view passed in must be a ProgressBar, or the cast throws ClassCastException.
    private class RewardsResponseObserver(
        private val activity: LoyaltyRewardsActivity,
        handler: RewardsHttpHandler,
        view: View
    ) : SugarNonBlockingUiNetworkObserver<RewardResponseBody, RefreshTokenMainRespone>(
        view as ProgressBar,
        activity,
        handler
    ) {
        /**
         * Each section is filled from the response first, and only then is the scroll view shown.
         * Every show method accepts null, so a missing resbody leaves each section hidden.
         */
        override fun responseIsOkWithSuccessFromSugarServer(entityBody: RewardResponseBody?) {
            super.responseIsOkWithSuccessFromSugarServer(entityBody)
            val resBody = entityBody?.resbody
            activity.showLoyaltyStatus(resBody?.status,resBody?.current_rewards)
            activity.showCurrentRewards(resBody?.current_rewards)
            activity.showUpcomingRewards(resBody?.upcoming_rewards)
            activity.showJourney(resBody?.status?.level_dates)
            activity.showOrderHistory(resBody?.order_history)
            activity.showTerms(resBody?.terms)
            activity.scroll_view_main.visibility = View.VISIBLE
            activity.textViewShopNow.visibility = View.VISIBLE

            activity.level = resBody?.level.toString()
            // Only the first upcoming reward counts toward the remaining amount.
            val upcomingReward = entityBody?.resbody?.upcoming_rewards?.firstOrNull()
            val triggerVal = upcomingReward?.triggerVal

            val totalAmount = entityBody?.resbody?.total_amt

            // Amount still to be spent to reach the next reward, reported to analytics
            if (triggerVal != null && totalAmount != null) {
                // For example, a triggerVal of 500 and a total_amt of 320.0 give 180.0. The result
                // is negative if the total already passed the trigger.
                activity.remainingAmount = triggerVal.toDouble() - totalAmount
                activity.upcomingRewardTitle = upcomingReward?.title.toString()

                WebEngageTracker.trackSugarFamRewards(activity,activity.level,activity.remainingAmount,activity.upcomingRewardTitle)
            }

        }
    }

    // An inner class, so execute can reach viewModel and the activity. If fetchRewards returns
    // null, nothing is observed. Otherwise, the observer is tied to the activity's lifecycle and
    // uses progressBar as its loading indicator.
    private inner class RewardsHttpHandler : SugarHttpHandler() {
        override fun execute() {
            viewModel.fetchRewards()?.let {
                it.observe(
                    this@LoyaltyRewardsActivity,
                    RewardsResponseObserver(this@LoyaltyRewardsActivity, this@RewardsHttpHandler, progressBar)
                )
            }
        }
    }


}
