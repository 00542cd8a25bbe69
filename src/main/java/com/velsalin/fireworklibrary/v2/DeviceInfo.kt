/*
 * Gathers what the library attaches to requests and events: the server base URL, locale strings,
 * fixed product and OS names, a persisted device id, a user agent, timestamps, a SHA-256 checksum
 * and currency text. Most members are getters over Locale, Build or constants, and the object
 * keeps no state; the device id lives in whatever SharedPreferences the caller passes.
 */
package com.velsalin.fireworklibrary.v2

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64
import android.util.Log
import java.security.MessageDigest
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Device, app and server facts the library sends with its requests and events.
 */
object DeviceInfo {

    /** The library's API server. The system property firework.base_url points it elsewhere. */
    val baseUrl: String
        get() = System.getProperty("firework.base_url", "https://api.video-service.example").trimEnd('/')

    val locale: String get() = Locale.getDefault().toString()
    val country: String get() = Locale.getDefault().country
    const val product = "fireworklibrary"
    const val productVersion = "1.0"
    const val os = "Android"
    const val platform = "android"
    const val trackVersion = "2"

    fun baseUrl() = baseUrl

    /**
     * baseUrl has every trailing slash trimmed, so this ends in exactly one slash even when the
     * property value ended in two.
     */
    fun getServerUrl() = "$baseUrl/"

    fun locale() = locale

    fun country() = country

    fun product() = product

    fun productVersion() = productVersion

    fun productVersionName() = productVersion

    fun osName() = os

    fun osVersion(): String = Build.VERSION.RELEASE ?: ""

    fun platform() = platform

    fun trackVersion() = trackVersion

    /**
     * BCP 47 form with a hyphen (en-US), unlike locale, which uses Locale.toString with an
     * underscore (en_US).
     */
    fun acceptLanguage(): String = Locale.getDefault().toLanguageTag()

    /** A random id made once and kept in the given preferences. */
    fun deviceId(pref: SharedPreferences): String {
        var id = pref.getString("device_id", null)
        // The first call stores a new UUID with apply(), which updates the in-memory preferences
        // at once, so later calls read the same id back.
        if (id == null) {
            id = UUID.randomUUID().toString()
            pref.edit().putString("device_id", id).apply()
        }
        return id
    }

    fun userAgent(context: Context, packageName: String): String {
        val version = try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        return "$packageName/${version ?: ""} ($os ${osVersion()}; ${Build.MODEL}) $product/$productVersion"
    }

    /** Fills the time and random-number macros of an ad tag URL. */
    fun replaceMacros(adTag: String?): String? {
        // Null stays null; every occurrence of each macro is replaced, and the whole tag shares
        // one timestamp and one random number below one billion.
        return adTag
            ?.replace("[TIMESTAMP]", System.currentTimeMillis().toString())
            ?.replace("[CACHEBUSTER]", (Math.random() * 1_000_000_000).toLong().toString())
    }

    fun getTimestamp(): String = utcFormat().format(Date())

    fun getDisplayedAt(): String = getTimestamp()

    /**
     * Local zone as an offset such as +0530, where getTimestamp uses UTC and a literal Z.
     */
    fun getDisplayedAtLocal(): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date())

    /** Checksum of a signed request: SHA-256 of the text, Base64. */
    fun sign(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        // NO_WRAP keeps the result on one line; a 32-byte digest always gives 44 characters.
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }

    /** Formats an amount in the given ISO currency; null when either is missing. */
    fun getStringCurrencyFromLong(amount: Double?, currencyCode: String?): String? {
        // Null also for a code Currency does not know, since getInstance throws
        // IllegalArgumentException, caught below; 12.5 with "USD" in an en_US default locale gives
        // "$12.50".
        if (amount == null || amount.isNaN() || currencyCode.isNullOrEmpty()) return null
        return try {
            NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
                currency = Currency.getInstance(currencyCode)
            }.format(amount)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    fun log(level: String, tag: String, message: String, remote: Boolean) {
        // Only "e" and "w" map to their own levels; any other string logs verbose.
        when (level) {
            "e" -> Log.e(tag, message)
            "w" -> Log.w(tag, message)
            else -> Log.v(tag, message)
        }
    }

    /**
     * A new SimpleDateFormat per call, so callers never share one; the class is not thread-safe.
     */
    private fun utcFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
