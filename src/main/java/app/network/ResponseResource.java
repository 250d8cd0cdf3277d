/*
 * Immutable result holder pairing a ResponseStatus with an optional value and message;
 * ResultMapper fills value on success and message on error.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import ml.seebapppp.sibbet.models.ResponseStatus;

public final class ResponseResource<T> {
  public final ResponseStatus status;
  public final T value;
  public final String message;

  /**
   * Only status is null-checked; value and message may be null, and ResultMapper leaves one of
   * them null in each case.
   */
  public ResponseResource(ResponseStatus status, T value, String message) {
    Intrinsics.checkParameterIsNotNull(status, "status");
    this.status = status;
    this.value = value;
    this.message = message;
  }

  public T getData() {
    return value;
  }

  @Override public String toString() {
    return new StringBuilder().append("ResponseResource(status=").append(status).append(", value=").append(value).append(", message=").append(message).append(")").toString();
  }

  @Override public int hashCode() {
    // Null-safe combine with factor 31; for example, a status hash of 1, a value hash of 2 and a
    // null message give (1*31+2)*31+0 = 1023.
    return ((status != null ? status.hashCode() : 0) * 31 + (value != null ? value.hashCode() : 0)) * 31 + (message != null ? message.hashCode() : 0);
  }

  /**
   * The same reference is equal at once; otherwise the other object must be a ResponseResource
   * whose three fields all compare equal, nulls included.
   */
  @Override public boolean equals(Object o) {
    if (this != o) {
      if (o instanceof ResponseResource) {
        ResponseResource other = (ResponseResource) o;
        if (Intrinsics.areEqual(status, other.status) && Intrinsics.areEqual(value, other.value) && Intrinsics.areEqual(message, other.message)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
