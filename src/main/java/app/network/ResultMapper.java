/*
 * Converts call outcomes into ResponseResource. toSuccess wraps data with SUCCESS and no message,
 * while toError turns an exception into ERROR with no value and a short text from getErrorMessage.
 */
package app.network;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;

import ml.seebapppp.sibbet.models.ErrorCodes;
import ml.seebapppp.sibbet.models.ResponseStatus;

import retrofit2.HttpException;

public class ResultMapper {

  /**
   * Rejects null data, so a success always carries a value and a null message.
   */
  public final <T> ResponseResource<T> toSuccess(T data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    return new ResponseResource<>(ResponseStatus.SUCCESS, data, null);
  }

  /**
   * An HttpException maps through its code(), a timeout or unknown host maps through its ErrorCodes entry,
   * and anything else maps through Integer.MAX_VALUE, which gives the generic text. Branch order
   * matters only if types overlap.
   */
  public final <T> ResponseResource<T> toError(Exception e) {
    Intrinsics.checkParameterIsNotNull(e, "e");
    // The stack trace is printed before mapping, for every exception type.
    e.printStackTrace();
    ResponseResource<T> errorResource;
    if (e instanceof HttpException) {
      HttpException httpException = (HttpException) e;
      // The raw HTTP status goes straight into getErrorMessage. For example, 401 gives
      // "Unauthorised", and 500, which has no branch, gives "Something went wrong", provided no
      // ErrorCodes entry uses that code.
      String errorMessage = getErrorMessage(httpException.code());
      errorResource =
        new ResponseResource<>(ResponseStatus.ERROR, null, errorMessage);
    } else if (e instanceof SocketTimeoutException) {
      String errorMessage =
        getErrorMessage(ErrorCodes.SocketTimeOut.getCode());
      errorResource =
        new ResponseResource<>(ResponseStatus.ERROR, null, errorMessage);
    } else if (e instanceof UnknownHostException) {
      String errorMessage =
        getErrorMessage(ErrorCodes.ConnectionFailed.getCode());
      errorResource =
        new ResponseResource<>(ResponseStatus.ERROR, null, errorMessage);
    } else {
      String errorMessage =
        getErrorMessage(Integer.MAX_VALUE);
      errorResource =
        new ResponseResource<>(ResponseStatus.ERROR, null, errorMessage);
    }
    return errorResource;
  }

  /**
   * ErrorCodes entries are compared before 400, 401 and 404, so an entry sharing one of those
   * values would take its text instead. Any code that matches no branch falls through to
   * "Something went wrong".
   */
  public final String getErrorMessage(int code) {
    String msg;
    if (code == ErrorCodes.SocketTimeOut.getCode()) {
      msg = "Timeout";
    } else if (code == ErrorCodes.ConnectionFailed.getCode()) {
      msg = "Connection Failed";
    } else if (code == 400) {
      msg = "Bad Request";
    } else if (code == 401) {
      msg = "Unauthorised";
    } else if (code == 404) {
      msg = "Not found";
    } else {
      msg = "Something went wrong";
    }
    return msg;
  }
}
