/*
 * Packs a placed order's prices, line items, addresses, status, fulfilments, discounts and note
 * attributes into a Parcelable so it can travel in an Android Parcel. The Parcel constructor reads
 * values in the same order writeToParcel writes them. Each nullable number or nested object is
 * preceded by an int flag, 0 for null and 1 for present. Lists also write their size and then each
 * element through that element's own writeToParcel. Any new field must go at the same position in
 * both methods, or every later read is shifted.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.invoice.Divided_Discount
import com.app.sugarcosmetics.entity.orders.Fullfillments
import com.app.sugarcosmetics.entity.s_status.S_status

/**
 * fulfillments, id, gateway, name and note_attributes have no default value, so every caller must
 * pass them. gateway is the only property declared var.
 */
data class CustomerOrderDetail(
	val financial_status: String?=null,
	val subtotal_price: Double?=null,
	val total_tax: Double?=null,
	val total_discounts: Double?=null,
	val total_shipping_price_set: TotalShippingPriceSet?=null,
	val total_price: Double?=null,
	val line_items: ArrayList<LineItems>?=null,
	val billing_address: Address?=null,
	val shipping_address: Address?=null,
	val s_status: S_status?=null,
	val order_number: String?=null,
	val fulfillments: ArrayList<Fullfillments>?,
	val id:Long?,
	var gateway:String?,
	val name:String?,
	val discount_applications: ArrayList<DiscountApplications>? = null,
	val divided_discount: ArrayList<Divided_Discount>? = null,
	val discount_codes: ArrayList<DiscountCodes>? = null,
	val note_attributes: ArrayList<NoteAttributes>?
) : Parcelable {
	// Each nullable value is preceded by a 0/1 presence flag; lists also carry their size.
	constructor(parcel: Parcel) : this(
		parcel.readString(),
			kotlin.run {
				// The flag decides whether a double follows. For example, a subtotal of 12.5 is
				// written as 1 then 12.5 and read back as 12.5, while null is written as 0 alone
				// and comes back as null.
				if (parcel.readInt() == 0) {
					null
				} else
					parcel.readDouble()
			},
			kotlin.run {
				if (parcel.readInt() == 0) {
					null
				} else
					parcel.readDouble()
			},
			kotlin.run {
				if (parcel.readInt() == 0) {
					null
				} else
					parcel.readDouble()
			},
		kotlin.run {
			// The nested object is rebuilt by its own CREATOR, which consumes exactly the values
			// its writeToParcel produced, leaving the parcel positioned at the next field.
			if (parcel.readInt() == 0) {
				null
			} else
				TotalShippingPriceSet.CREATOR.createFromParcel(parcel)
		},
			kotlin.run {
				if (parcel.readInt() == 0) {
					null
				} else
					parcel.readDouble()
			},
		kotlin.run {
			// A two-item list arrives as 1, 2 and then two item records. An empty list arrives as
			// 1, 0, so it comes back as an empty list rather than null.
			if (parcel.readInt() == 0) {
				null
			} else {
				val size = parcel.readInt()
				val list = ArrayList<LineItems>(size)
				for (i in 0 until size) {
					list.add(LineItems.CREATOR.createFromParcel(parcel))
				}
				list
			}
		},
		kotlin.run {
			if (parcel.readInt() == 0) {
				null
			} else
				Address.CREATOR.createFromParcel(parcel)
		},
		kotlin.run {
			if (parcel.readInt() == 0) {
				null
			} else
				Address.CREATOR.createFromParcel(parcel)
		},
		kotlin.run {
			if (parcel.readInt() == 0) {
				null
			} else
				S_status.CREATOR.createFromParcel(parcel)
		},
			parcel.readString(),
			kotlin.run {
				if (parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					val list = ArrayList<Fullfillments>(size)
					for (i in 0 until size) {
						list.add(Fullfillments.CREATOR.createFromParcel(parcel))
					}
					list
				}
			},  kotlin.run {
			// id uses the same flag scheme, so a null Long stays null instead of becoming 0.
			if (parcel.readInt() == 0) {
				null
			} else
				parcel.readLong()
		},

			parcel.readString(),
			parcel.readString(),
			kotlin.run {
				if (parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					val list = ArrayList<DiscountApplications>(size)
					for (i in 0 until size) {
						list.add(DiscountApplications.CREATOR.createFromParcel(parcel))
					}
					list
				}
			},
			kotlin.run {
				if (parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					val list = ArrayList<Divided_Discount>(size)
					for (i in 0 until size) {
						list.add(Divided_Discount.CREATOR.createFromParcel(parcel))
					}
					list
				}
			},
			kotlin.run {
				if (parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					val list = ArrayList<DiscountCodes>(size)
					for (i in 0 until size) {
						list.add(DiscountCodes.CREATOR.createFromParcel(parcel))
					}
					list
				}
			},
			kotlin.run {
				if (parcel.readInt() == 0) {
					null
				} else {
					val size = parcel.readInt()
					val list = ArrayList<NoteAttributes>(size)
					for (i in 0 until size) {
						list.add(NoteAttributes.CREATOR.createFromParcel(parcel))
					}
					list
				}
			}
			) {
	}

	/**
	 * The write order must match the Parcel constructor. flags is passed unchanged to every nested
	 * writeToParcel call.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(financial_status)
			if(subtotal_price==null) {
			parcel.writeInt(0)
			} else {
				parcel.writeInt(1);
				parcel.writeDouble(subtotal_price)
			}
		if(total_tax==null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			parcel.writeDouble(total_tax)
		}

			if(total_discounts==null) {
			parcel.writeInt(0)
			} else {
				parcel.writeInt(1);
				parcel.writeDouble(total_discounts) }

			if (total_shipping_price_set == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				total_shipping_price_set.writeToParcel(parcel, flags)
			}

			if (total_price == null) {
			parcel.writeInt(0)
			} else {
				parcel.writeInt(1);
				parcel.writeDouble(total_price)
			}
		if (line_items == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			// The size is written before the elements so the reader knows how many LineItems to
			// create.
			parcel.writeInt(line_items!!.size)
			for (ite in line_items!!){
				ite.writeToParcel(parcel,flags)
			}
		}
		if (billing_address == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			billing_address.writeToParcel(parcel,flags)
		}
		if (shipping_address == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			shipping_address.writeToParcel(parcel,flags)
		}
			if (s_status == null) {
			parcel.writeInt(0)
			} else {
				parcel.writeInt(1);
				s_status.writeToParcel(parcel,flags)
			}
		// order_number is written between s_status and fulfillments, the same position the
		// constructor reads it from.
		parcel.writeString(order_number)
		if (fulfillments == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			parcel.writeInt(fulfillments!!.size)
			for (ite in fulfillments!!){
				ite.writeToParcel(parcel,flags)
			}
		}
		// The id value is written as a long only when the flag is 1.
		if(id==null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			parcel.writeLong(id)
		}

		// Strings get no separate flag, because Parcel.writeString accepts null and readString
		// returns it.
		parcel.writeString(gateway)
		parcel.writeString(name)

		if (discount_applications == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			parcel.writeInt(discount_applications!!.size)
			for (ite in discount_applications){
				ite.writeToParcel(parcel,flags)
			}
		}


		if (divided_discount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			parcel.writeInt(divided_discount!!.size)
			for (ite in divided_discount){
				ite.writeToParcel(parcel,flags)
			}
		}


		if (discount_codes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			parcel.writeInt(discount_codes!!.size)
			for (ite in discount_codes){
				ite.writeToParcel(parcel,flags)
			}
		}

		if (note_attributes == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1);
			parcel.writeInt(note_attributes!!.size)
			for (ite in note_attributes){
				ite.writeToParcel(parcel,flags)
			}
		}
	}

	/**
	 * Returns 0, declaring no special objects such as file descriptors in the flattened content.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android looks up this static CREATOR to rebuild instances from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<CustomerOrderDetail> {
		override fun createFromParcel(parcel: Parcel): CustomerOrderDetail {
			return CustomerOrderDetail(parcel)
		}

		/**
		 * Returns an array of the requested length with every slot null, for Android to fill.
		 */
		override fun newArray(size: Int): Array<CustomerOrderDetail?> {
			return arrayOfNulls(size)
		}
	}
}
