/*
 * Turns ApiUseCase responses into the Result type and stores notifications locally through
 * SugarRecord. Each of the five suspend fetch methods calls a different service method and maps
 * its status the same way: ERROR to Failure, SUCCESS to Success and LOADING to Loading. Saving and
 * deleting use the notification's own persistence methods. Reading returns only the notifications
 * dated between local midnight today and the moment of the call.
 */
package app.notification.data

import com.orm.SugarRecord.listAll
import java.util.Calendar
import java.util.Date
import ml.seebapppp.sibbet.models.InfoModelResponse
import ml.seebapppp.sibbet.models.MyNotification
import app.network.ApiUseCase
import ml.seebapppp.sibbet.models.ResponseStatus as Status
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * A concrete implementation of the [NotificationDataSource] interface that fetches
 * the information the application needs
 */
class InfoRepositoryImpl() : NotificationDataSource, KoinComponent {

    /**
     * A handle to the REST API
     */
    private val service: ApiUseCase by inject()

    /**
     * A missing message becomes an empty string and missing data becomes a default
     * InfoModelResponse, so neither Success nor Failure ever carries null here.
     */
    override suspend fun fetchInfoModel(): Result<InfoModelResponse, String> {

        // The first access to service, in whichever method runs first, performs the lazy Koin
        // lookup, so ApiUseCase must already be registered by then.
        val response = service.getInfoOne()
        return when (response.status) {
            Status.ERROR -> {
                Result.Failure(response.message ?: "")
            }
            Status.SUCCESS -> {
                Result.Success(response.data ?: InfoModelResponse())
            }
            Status.LOADING -> {
                Result.Loading()
            }
        }

    }

    override suspend fun fetchInfoModelFromCache(): Result<InfoModelResponse, String> {

        // This uses getInfoFive with the same mapping as fetchInfoModel. No local store is read in
        // this class.
        val response = service.getInfoFive()
        return when (response.status) {
            Status.ERROR -> {
                Result.Failure(response.message ?: "")
            }
            Status.SUCCESS -> {
                Result.Success(response.data ?: InfoModelResponse())
            }
            Status.LOADING -> {
                Result.Loading()
            }
        }

    }

    override suspend fun refreshInfoModel(): Result<InfoModelResponse, String> {
        val response = service.getInfoThree()
        return when (response.status) {
            Status.ERROR -> {
                Result.Failure(response.message ?: "")
            }
            Status.SUCCESS -> {
                Result.Success(response.data ?: InfoModelResponse())
            }

            Status.LOADING -> {
                Result.Loading()
            }
        }
    }

    override suspend fun checkUpdate(): Result<InfoModelResponse, String> {
        // The fetch methods differ only in which service call they make, so changing the mapping
        // means editing all five.
        val response = service.getInfoTwo()
        return when (response.status) {
            Status.ERROR -> {
                Result.Failure(response.message ?: "")
            }
            Status.SUCCESS -> {
                Result.Success(response.data ?: InfoModelResponse())
            }

            Status.LOADING -> {
                Result.Loading()
            }
        }
    }

    override suspend fun fetchNewNotifications(): Result<InfoModelResponse, String> {
        val response = service.getInfoFour()
        return when (response.status) {
            Status.ERROR -> {
                Result.Failure(response.message ?: "")
            }
            Status.SUCCESS -> {
                Result.Success(response.data ?: InfoModelResponse())
            }

            Status.LOADING -> {
                Result.Loading()
            }
        }
    }

    override fun delete(notification: MyNotification) {
        try {
            // Exceptions are printed and swallowed, so a failed delete or save is invisible to the
            // caller.
            notification.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun save(notification: MyNotification) {
        try {
            notification.save()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getNotifications(): ArrayList<MyNotification> {
        // The current time is captured once so that the day start and the upper bound come from
        // the same instant.
        val time = Date().time

        // Notifications from the start of the current day up to now
        val start = Calendar.getInstance().apply {
            // For a call at 14:30:15 local time, start becomes 00:00:00.000 of that day. A record
            // dated 23:59 the day before, or later than 14:30:15 today, is therefore excluded.
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
        return try {
            // Every stored notification is loaded and then filtered in memory, with both bounds
            // inclusive.
            val result = listAll(MyNotification::class.java)
            result.filter {
                it.date >= start && it.date <= Date(time)
            }.toCollection(ArrayList())
        } catch (e: Exception) {
            // Any exception while reading or filtering returns an empty list instead of an error.
            ArrayList()
        }
    }
}
