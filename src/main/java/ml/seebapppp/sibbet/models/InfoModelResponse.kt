/*
 * Holds a configuration response decoded by Gson and lets it be passed through Android Parcels.
 * Its JSON keys map to fields that default to empty strings and an empty menu list when absent.
 * writeToParcel and CREATOR.createFromParcel form a pair: the second reads the nineteen strings,
 * the menu count and each menu item back in exactly the order the first wrote them. Both hand each
 * menu item to MenuModelResponse.
 */
package ml.seebapppp.sibbet.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class InfoModelResponse(
    @SerializedName("licence") val licence: String = "",
    @SerializedName("instagram") val instagram: String = "",
    @SerializedName("telegram") val telegram: String = "",
    @SerializedName("update_url") val updateUrl: String = "",
    @SerializedName("login_check1") val loginCheckOne: String = "",
    @SerializedName("login_check2") val loginCheckTwo: String = "",
    @SerializedName("login_check3") val loginCheckThree: String = "",
    @SerializedName("login_check4") val loginCheckFour: String = "",
    @SerializedName("logout_check") val logoutCheck: String = "",
    @SerializedName("logout") val logout: String = "",
    @SerializedName("share") val share: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("version_code") val version: String = "",
    @SerializedName("login") val loginUrl: String = "",
    @SerializedName("signup") val signupUrl: String = "",
    @SerializedName("check") val check: String = "",
    @SerializedName("account") val account: String = "",
    @SerializedName("deposit") val deposit: String = "",
    @SerializedName("support") val support: String = "",
    @SerializedName("menu") val menu: ArrayList<MenuModelResponse> = arrayListOf()
) : Parcelable {
    /**
     * Writes the strings in declaration order, then the menu length, then each item inline. Parcel
     * stores values by position without keys, so any reordering or insertion here must be mirrored
     * in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(licence)
        parcel.writeString(instagram)
        parcel.writeString(telegram)
        parcel.writeString(updateUrl)
        parcel.writeString(loginCheckOne)
        parcel.writeString(loginCheckTwo)
        parcel.writeString(loginCheckThree)
        parcel.writeString(loginCheckFour)
        parcel.writeString(logoutCheck)
        parcel.writeString(logout)
        parcel.writeString(share)
        parcel.writeString(url)
        parcel.writeString(version)
        parcel.writeString(loginUrl)
        parcel.writeString(signupUrl)
        parcel.writeString(check)
        parcel.writeString(account)
        parcel.writeString(deposit)
        parcel.writeString(support)
        parcel.writeInt(menu.size)
        // Items go through their own writeToParcel rather than writeParcelable, so no class name
        // precedes them and the reader must call MenuModelResponse.createFromParcel directly. For
        // a menu of 2 items, the parcel holds 2 followed by both items' fields back to back.
        menu.forEach { it.writeToParcel(parcel, 0) }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Android
     * framework looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<InfoModelResponse> {
        override fun createFromParcel(parcel: Parcel): InfoModelResponse {
            // The non-null assertions hold for parcels made by writeToParcel, which writes only
            // the non-null properties; a parcel with a null string in any slot throws here.
            val licence: String = parcel.readString()!!
            val instagram: String = parcel.readString()!!
            val telegram: String = parcel.readString()!!
            val updateUrl: String = parcel.readString()!!
            val loginCheckOne: String = parcel.readString()!!
            val loginCheckTwo: String = parcel.readString()!!
            val loginCheckThree: String = parcel.readString()!!
            val loginCheckFour: String = parcel.readString()!!
            val logoutCheck: String = parcel.readString()!!
            val logout: String = parcel.readString()!!
            val share: String = parcel.readString()!!
            val url: String = parcel.readString()!!
            val version: String = parcel.readString()!!
            val loginUrl: String = parcel.readString()!!
            val signupUrl: String = parcel.readString()!!
            val check: String = parcel.readString()!!
            val account: String = parcel.readString()!!
            val deposit: String = parcel.readString()!!
            val support: String = parcel.readString()!!
            // The count written before the items tells how many nested createFromParcel calls to
            // make. With 0, the loop is skipped and the menu stays empty.
            val menuSize: Int = parcel.readInt()
            val menu: ArrayList<MenuModelResponse> = ArrayList(menuSize)
            repeat(menuSize) {
                menu.add(MenuModelResponse.createFromParcel(parcel))
            }
            return InfoModelResponse(
                licence,
                instagram,
                telegram,
                updateUrl,
                loginCheckOne,
                loginCheckTwo,
                loginCheckThree,
                loginCheckFour,
                logoutCheck,
                logout,
                share,
                url,
                version,
                loginUrl,
                signupUrl,
                check,
                account,
                deposit,
                support,
                menu
            )
        }

        /**
         * Parcel uses this to allocate arrays of this type; entries start null and are filled by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<InfoModelResponse?> {
            return arrayOfNulls(size)
        }
    }
}
