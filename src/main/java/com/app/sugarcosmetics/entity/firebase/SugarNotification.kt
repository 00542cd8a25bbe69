/*
 * Models a notification payload as eight nullable strings; for Gson, nav_url is named nav-url.
 * equals is overridden with a lenient field-by-field match. writeToParcel and
 * CREATOR.createFromParcel pair up as a sequence of strings whose order must stay in step.
 */
package com.app.sugarcosmetics.entity.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SugarNotification(
        var bigmessage: String?,
        var image: String?,
        var isexternal: String?,
        var body: String?,
        @SerializedName("nav-url") var nav_url: String?,
        var title: String?,
        var sound: String?,
        var time: String?
) : Parcelable {

    // Fields are compared only when set on both sides, except sound, which must be set
    // on both and match; time is not compared
    override fun equals(other: Any?): Boolean {
        // A null or non-SugarNotification argument makes notification null. Every optional check
        // then falls back to true while the sound check yields false, so the result is false.
        val notification = other as? SugarNotification
        val bigmessageEqual = if (bigmessage != null && notification?.bigmessage != null)
            bigmessage?.equals(notification?.bigmessage) else true
        val imageEqual = if (image != null && notification?.image != null)
            image?.equals(notification?.image) else true
        val isexternalEqual = if (isexternal != null && notification?.isexternal != null)
            isexternal?.equals(notification?.isexternal) else true
        val bodyEqual = if (body != null && notification?.body != null)
            body?.equals(notification?.body) else true
        val navUrlEqual = if (nav_url != null && notification?.nav_url != null)
            nav_url?.equals(notification?.nav_url) else true
        val titleEqual = if (title != null && notification?.title != null)
            title?.equals(notification?.title) else true
        // Unlike the other fields, a null sound on either side forces false, whatever the other
        // fields hold.
        val soundEqual = if (sound != null && notification?.sound != null)
            sound?.equals(notification?.sound) else false
        // The safe calls give Boolean?, hence == true. Example: with both sounds "x" and
        // everything else equal, titles "A" and null give true, while titles "A" and "B" give
        // false.
        return bigmessageEqual == true && imageEqual == true && isexternalEqual == true && bodyEqual == true
                && navUrlEqual == true && titleEqual == true && soundEqual == true
    }

    /**
     * Strings are written in constructor order, and createFromParcel reads them back by position,
     * so time travels in the parcel even though equals ignores it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bigmessage)
        parcel.writeString(image)
        parcel.writeString(isexternal)
        parcel.writeString(body)
        parcel.writeString(nav_url)
        parcel.writeString(title)
        parcel.writeString(sound)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SugarNotification> {
            override fun createFromParcel(parcel: Parcel): SugarNotification {
                return SugarNotification(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SugarNotification?> {
                return arrayOfNulls(size)
            }
        }
    }
}
