/*
 * Declares the store behind notifications and the info model. The suspend calls return either an
 * InfoModelResponse or an error string through Result, and the plain calls list, save and delete
 * stored notifications.
 */
package app.notification.data

import java.util.ArrayList

import ml.seebapppp.sibbet.models.InfoModelResponse
import ml.seebapppp.sibbet.models.MyNotification

interface NotificationDataSource {

    suspend fun fetchInfoModel(): Result<InfoModelResponse, String>

    suspend fun fetchInfoModelFromCache(): Result<InfoModelResponse, String>

    suspend fun refreshInfoModel(): Result<InfoModelResponse, String>

    fun getNotifications(): ArrayList<MyNotification>

    fun save(notification: MyNotification)

    suspend fun checkUpdate(): Result<InfoModelResponse, String>

    suspend fun fetchNewNotifications(): Result<InfoModelResponse, String>

    fun delete(notification: MyNotification)
}
