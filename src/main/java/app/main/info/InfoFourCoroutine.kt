package app.main.info

import androidx.lifecycle.LiveDataScope
import app.notification.data.Result
import ml.seebapppp.sibbet.models.InfoModelResponse
import ml.seebapppp.sibbet.presentation.MainActivity

/**
 * Live data block for the fourth info request: emits a loading state, then the fetched result.
 */
fun infoFourCoroutine(activity: MainActivity): suspend LiveDataScope<Result<InfoModelResponse, String>>.() -> Unit = {
    emit(Result.Loading())
    val result = activity.notificationStore.fetchNewNotifications()
    emit(result)
}
