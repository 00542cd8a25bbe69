/*
 * Posts a reward to the rewards service and, on a successful response, reports it to the listener
 * on the main thread. The body nests encoded id, device id, reward, caption, ad type and app key
 * under "data". A thrown network error is logged and ends the call, while a non-success response
 * ends it silently.
 */
package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworkadsservice.model.AdObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

internal suspend fun rewardPostCoroutine(
    encodedId: String,
    reward: Int,
    caption: String?,
    adType: AdObject,
    callback: FwSDK.AdLoadListener
) {
    val body = JSONObject()
    val data = JSONObject()
    data.put("encoded_id", encodedId)
    data.put("user_id", FwSDK.deviceId)
    data.put("reward", reward)
    data.put("caption", caption ?: "")
    data.put("ad_type", adType.name)
    data.put("country", FwSDK.appKey)
    body.put("data", data)

    var response: Response<String>
    try {
        val call: Call<String> = FwSDK.fireworkWebService.getUrl(
            "https://rewards.example/default/rewards-calculator-prod-main",
            body.toString()
        )
        response = call.execute()
    } catch (e: Throwable) {
        Log.v("ErrorLog", " " + e.message)
        return
    }

    if (!response.isSuccessful) {
        // Do not show reward message or call callback on failure
        return
    }

    var rewardAmount = reward
    val responseStr = response.body()
    if (responseStr != null) {
        val json = JSONObject(responseStr)
        val signedResult = json.optJSONObject("signedResult")
        val dataObj = signedResult?.optJSONObject("data")
        // The reported amount comes from signedResult.data.reward when present: a request of 10
        // answered with 25 reports 25, and a response missing either object reports 10.
        rewardAmount = dataObj?.optInt("reward", reward) ?: reward
    }

    withContext(Dispatchers.Main) {
        RewardEarnedRunner(
            callback,
            encodedId,
            caption ?: "",
            adType,
            Ref.IntRef().apply { element = rewardAmount }
        ).run()
    }

    Log.v("RewardLog", " rewarded successfully posted for user : " + FwSDK.deviceId + " ")
}
