/*
 * Represents one menu entry decoded by Gson and serialises it to a Parcel; its child list makes it
 * a tree. writeToParcel emits the five fields, then the child count, then each child recursively.
 * createFromParcel reads them back in the same order, so both must change together.
 */
package ml.seebapppp.sibbet.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class MenuModelResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("position") val position: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("childs") val childs: ArrayList<MenuModelResponse> = arrayListOf()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeInt(position)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeInt(childs.size)
        // Recursion depth matches the menu's nesting. An entry with 2 leaf children writes its
        // five fields and 2, then each child's five fields followed by 0.
        childs.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuModelResponse> {
        override fun createFromParcel(parcel: Parcel): MenuModelResponse {
            val id: String = parcel.readString()!!
            val image: String = parcel.readString()!!
            // position is read as an int in the third slot, matching writeInt at the same point in
            // writeToParcel.
            val position: Int = parcel.readInt()
            val title: String = parcel.readString()!!
            val url: String = parcel.readString()!!
            val childsSize: Int = parcel.readInt()
            val childs: ArrayList<MenuModelResponse> = ArrayList(childsSize)
            repeat(childsSize) {
                childs.add(MenuModelResponse.createFromParcel(parcel))
            }
            return MenuModelResponse(
                id,
                image,
                position,
                title,
                url,
                childs
            )
        }

        override fun newArray(size: Int): Array<MenuModelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
