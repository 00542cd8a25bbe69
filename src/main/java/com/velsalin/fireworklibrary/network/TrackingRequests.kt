/*
 * Wraps the SDK's outgoing network calls. fetchGuestToken does a blocking form POST with
 * HttpURLConnection and either returns the parsed JSON response or throws. The other request
 * methods are fire-and-forget: each passes its arguments to one VideoApi call and enqueues it with
 * its own EmptyCallback, returning nothing to the caller.
 */
package com.velsalin.fireworklibrary.network

import android.util.Log
import com.velsalin.fireworklibrary.FwSDK
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLEncoder

class TrackingRequests {
    companion object {
        /**
         * Blocks until the response is read, so it must run off the main thread; strUrl must be
         * http or https because the connection is cast to HttpURLConnection.
         */
        fun fetchGuestToken(strUrl:String,clientId:String,guestId: String,partnerUserId: String?): JSONObject? {
            val urlString = strUrl
            val url2 = URL(urlString)
            val con : URLConnection = url2.openConnection()

            con.setRequestProperty("Accept", "application/json")
            // The SDK access token, when set, is sent as the User-Agent header; otherwise that
            // header keeps its default.
            FwSDK.accessToken?.let { con.setRequestProperty("User-Agent", it) }
            // Enabling output makes HttpURLConnection send a POST.
            con.doOutput = true

            // Form-style key=value body; values are URL-encoded, and partner_user_id is left out
            // when partnerUserId is null.
            val jsonInputString = "grant_type=guest_uid&scope=openid&client_id=${URLEncoder.encode(clientId, "UTF-8")}&guest_uid=${URLEncoder.encode(guestId, "UTF-8")}" +
                    (partnerUserId?.let { "&partner_user_id=" + URLEncoder.encode(it, "UTF-8") } ?: "")
            Log.v("NetworkLog", "$urlString -> "+jsonInputString + " ")

            con.getOutputStream().use { os ->
                val input = jsonInputString.toByteArray(Charsets.UTF_8)
                os.write(input)
                os.flush()
                os.close()
            }

            val response = StringBuilder()
            // Reading responseCode sends the request if it has not been sent yet and waits for the
            // status.
            val code = (con as HttpURLConnection).responseCode

            if (code == HttpURLConnection.HTTP_CREATED || code == HttpURLConnection.HTTP_OK) {
                BufferedReader(InputStreamReader(con.getInputStream(), Charsets.UTF_8)).use { br ->
                    var responseLine: String? = br.readLine()
                    while (responseLine != null) {
                        // Lines are trimmed and joined with no separator before parsing.
                        response.append(responseLine.trim())
                        responseLine = br.readLine()
                    }
                }
                return JSONObject(response.toString())
            } else {
                val json = JSONObject()
                json.put("error", code)
                // Any status other than 200 or 201 throws with a message such as {"error":401}, so
                // callers must catch it.
                throw Exception(json.toString())
            }
        }

        fun trackEvent(jsonBody:String,headers: HashMap<String,String>,fireworkWebService: VideoApi,trackUrl:String,
        ){
           fireworkWebService.postUrlWithBody(trackUrl,jsonBody,headers).enqueue(EmptyCallbackA())

        }

        fun updateEvent(id:String,jsonBody: String,headers: HashMap<String,String>,fireworkWebService: VideoApi){
            fireworkWebService.postPickedVideos(id,jsonBody,headers).enqueue(EmptyCallbackB())
        }


        fun sendEvents(jsonBody:String,headers: HashMap<String,String>,fireworkWebService: VideoApi
        ){
            fireworkWebService.postCtaImpressions(jsonBody,headers).enqueue(EmptyCallbackC())
        }

        fun updateEvents(id:String,jsonBody:String,headers: HashMap<String,String>,fireworkWebService: VideoApi
        ){
            fireworkWebService.postShares(id,jsonBody,headers).enqueue(EmptyCallbackD())
        }

        fun getRequest(url:String,headers: HashMap<String,String>,fireworkWebService: VideoApi
        ){
            fireworkWebService.postThumbnailImpressions(url,headers).enqueue(EmptyCallbackE())
        }

        fun sendJson(jsonString:String,
                     headers: HashMap<String,String>,
                     fireworkWebService: VideoApi,
                     ifVideoFetch: Boolean
        ){
            // ifVideoFetch picks fetchScrollVideos; otherwise postScrollEndVideos receives the
            // same body and headers.
            if (ifVideoFetch) {
                fireworkWebService.fetchScrollVideos(jsonString, headers).enqueue(EmptyCallbackF())
            }else{
                fireworkWebService.postScrollEndVideos(jsonString,headers).enqueue(EmptyCallbackG())
            }
        }

        fun logRequest(input: String?) {
            LogHelper.logDebug(input)
        }

        fun logResponse(input: String?) {
            // Responses are written at error level.
            LogHelper.logError(input)
        }
    }
}
