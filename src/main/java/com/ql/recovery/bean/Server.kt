/*
 * Describes a purchasable plan and makes it Parcelable. Per its field comments, a plan has an id,
 * code, name, sale and original price, first-buy discount, product and period type, and trial
 * flag. writeToParcel and createFromParcel must handle all eleven fields in exactly the same order
 * and types, because a Parcel holds no field names. Reordering either side shifts every later
 * read.
 */
package com.ql.recovery.bean

import android.os.Parcel
import android.os.Parcelable

data class Server(
    val id: Int,           //套餐ID
    val code: String,         //套餐标识
    val first_buy_discount: Float, //首次购买优惠金额
    val name: String,         //套餐名称
    var price: String,        //售价
    var origin_price: String, //原价
    val product_type: Int,    //商品类型
    val period_type: Int,     //周期类型
    var quantity: Int,
    var can_try: Boolean,       //  是否能让免费试用
    var try_price: String):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(code)
        parcel.writeFloat(first_buy_discount)
        parcel.writeString(name)
        parcel.writeString(price)
        parcel.writeString(origin_price)
        parcel.writeInt(product_type)
        parcel.writeInt(period_type)
        parcel.writeInt(quantity)
        // The Boolean is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        parcel.writeInt(if (can_try) 1 else 0)
        parcel.writeString(try_price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel): Server {
            // Each readString uses !!, so a null string in the parcel throws NullPointerException
            // instead of building a Server.
            return Server(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Server?> {
            return arrayOfNulls(size)
        }
    }

}
