/*
 * Resbody carries one order record, with its totals, addresses, line items, fulfillments and
 * discounts, and lets it pass between Android components as a Parcel. writeToParcel writes the
 * fields one after another in constructor order, and CREATOR.createFromParcel reads them back in
 * exactly that order as positional constructor arguments. Nullable numbers, booleans, nested
 * objects and lists are each preceded by an int flag, 0 for null and 1 for present. Strings go
 * through writeString and readString unflagged. Any field added, removed or reordered must change
 * both the writer and the reader in the same way, or every later read is misaligned.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.invoice.Divided_Discount
import com.app.sugarcosmetics.entity.s_status.S_status

/**
 * Every property defaults to null, so an instance can be built from a partial response. The
 * position of each parameter is what createFromParcel depends on.
 */
data class Resbody(
    var id:Long?=null,
    var updated_at: String?=null,
    var line_items: ArrayList<Line_items>?=null,
    var financial_status:String?=null,
    var s_status: S_status?=null,
    var order_number: Long?=null,
    var subtotal_price: Double?=null,
    var total_tax: Double?=null,
    var total_discounts: Double?=null,
    var total_shipping_price_set: Total_shipping_price_set?=null,
    var billing_address: Billing_address?=null,
    var shipping_address: Shipping_address?=null,
    var total_price: Double?=null,
    var fulfillments: ArrayList<Fullfillments>?=null,
    var name:String?=null,
    var email:String?=null,
    var gateway:String?=null,
    var isOrderCancellable:Boolean?=null,
    var orderCancelMessage:String?=null,
    var order_status:String?=null,
    var divided_discount:ArrayList<Divided_Discount>?=null,
    var order_message:String?=null,
    val orders: List<OrderX>? = null,
    var total_price_set: Total_price_set? = null,
    var created_at: String? = null,
    var phone: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        // Zero reports no special contents such as file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For id = 42 this writes the int 1 and then the long 42. For a null id it writes only the
        // int 0, and the reader then skips readLong.
        out.run { if (id == null) writeInt(0) else {writeInt(1);writeLong(id!!)} }
        out.writeString(updated_at)
        // A list of three items writes 1, then 3, then each item's own fields inline, and the
        // reader repeats that count. An empty list writes 1 and 0 and comes back as an empty list,
        // not null.
        out.run { if (line_items == null) writeInt(0) else {writeInt(1);writeInt(line_items!!.size);line_items!!.forEach{it.writeToParcel(this,flags)}} }
        out.writeString(financial_status)
        // A nested object writes its fields straight into the same parcel. The reader therefore
        // calls S_status.CREATOR.createFromParcel on that parcel, with no length or marker of its
        // own.
        out.run { if (s_status == null) writeInt(0) else {writeInt(1);s_status!!.writeToParcel(this,flags)} }
        out.run { if (order_number == null) writeInt(0) else {writeInt(1);writeLong(order_number!!)} }
        out.run { if (subtotal_price == null) writeInt(0) else {writeInt(1);writeDouble(subtotal_price!!)} }
        out.run { if (total_tax == null) writeInt(0) else {writeInt(1);writeDouble(total_tax!!)} }
        out.run { if (total_discounts == null) writeInt(0) else {writeInt(1);writeDouble(total_discounts!!)} }
        out.run { if (total_shipping_price_set == null) writeInt(0) else {writeInt(1);total_shipping_price_set!!.writeToParcel(this,flags)} }
        out.run { if (billing_address == null) writeInt(0) else {writeInt(1);billing_address!!.writeToParcel(this,flags)} }
        out.run { if (shipping_address == null) writeInt(0) else {writeInt(1);shipping_address!!.writeToParcel(this,flags)} }
        out.run { if (total_price == null) writeInt(0) else {writeInt(1);writeDouble(total_price!!)} }
        out.run { if (fulfillments == null) writeInt(0) else {writeInt(1);writeInt(fulfillments!!.size);fulfillments!!.forEach{it.writeToParcel(this,flags)}} }
        // writeString records null itself, so these three strings need no presence flag.
        out.writeString(this.name)
        out.writeString(this.email)
        out.writeString(this.gateway)
        // A Boolean takes two ints: the flag, then 1 for true or 0 for false. The reader turns the
        // second int back into a Boolean with readInt() != 0.
        out.run { if (isOrderCancellable == null) writeInt(0) else {writeInt(1);writeInt(if (isOrderCancellable!!) 1 else 0)} }
        out.writeString(orderCancelMessage)
        out.writeString(order_status)
        // Each Divided_Discount is written by its own writeToParcel and read by
        // Divided_Discount.CREATOR. Those two must also agree with each other.
        out.run { if (divided_discount == null) writeInt(0) else {writeInt(1);writeInt(divided_discount!!.size);divided_discount!!.forEach{it.writeToParcel(this,flags)}} }


        out.writeString(this.order_message)
        // orders is followed by the total price, creation time and phone, read back in that order.
        out.run { if (orders == null) writeInt(0) else {writeInt(1);writeInt(orders.size);orders!!.forEach{it.writeToParcel(this,flags)}} }
        out.run { if (total_price_set == null) writeInt(0) else {writeInt(1);total_price_set!!.writeToParcel(this,flags)} }
        out.writeString(created_at)
        out.writeString(phone)

    }

    /**
     * Android looks for a static field named CREATOR to rebuild the parcelled object, and that
     * field comes from this companion's name.
     */
    companion object CREATOR : Parcelable.Creator<Resbody> {
        override fun createFromParcel(parcel: Parcel): Resbody {
            // Each argument below consumes parcel data in turn, so its position must match the
            // write order in writeToParcel.
            return Resbody(
                parcel.run { if (readInt() == 0) null else readLong() },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else ArrayList<Line_items>().apply { repeat(readInt()) {add(Line_items.CREATOR.createFromParcel(parcel))} } },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else S_status.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else readLong() },
                parcel.run { if (readInt() == 0) null else readDouble() },
                parcel.run { if (readInt() == 0) null else readDouble() },
                parcel.run { if (readInt() == 0) null else readDouble() },

                parcel.run { if (readInt() == 0) null else Total_shipping_price_set.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else Billing_address.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else Shipping_address.CREATOR.createFromParcel(parcel) },
                parcel.run { if (readInt() == 0) null else readDouble() },
                parcel.run { if (readInt() == 0) null else ArrayList<Fullfillments>().apply { repeat(readInt()) {add(Fullfillments.CREATOR.createFromParcel(parcel))} } },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else ArrayList<Divided_Discount>().apply { repeat(readInt()) {add(Divided_Discount.CREATOR.createFromParcel(parcel))} } },
                parcel.readString(),

                parcel.run { if (readInt() == 0) null else ArrayList<OrderX>().apply { repeat(readInt()) {add(OrderX.CREATOR.createFromParcel(parcel))} } },   //orders
                parcel.run { if (readInt() == 0) null else Total_price_set.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Resbody?> {
            // The array starts with every slot null. The Parcel fills it when it reads a typed
            // array of Resbody.
            return arrayOfNulls(size)
        }
    }


}
