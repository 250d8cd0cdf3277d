package app.notification.data;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import ml.seebapppp.sibbet.models.InfoModelResponse;
import ml.seebapppp.sibbet.models.MyNotification;

public interface NotificationDataSource {

    Object fetchInfoModel(Continuation<? super Result<InfoModelResponse, String>> continuation);

    Object fetchInfoModelFromCache(Continuation<? super Result<InfoModelResponse, String>> continuation);

    Object refreshInfoModel(Continuation<? super Result<InfoModelResponse, String>> continuation);

    ArrayList<MyNotification> getNotifications();

    void save(MyNotification notification);

    Object checkUpdate(Continuation<? super Result<InfoModelResponse, String>> continuation);

    Object fetchNewNotifications(Continuation<? super Result<InfoModelResponse, String>> continuation);

    void delete(MyNotification notification);
}
