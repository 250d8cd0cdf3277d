package app.network;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface ApiFour {
  /**
   * Same path as ApiFive; only the named Retrofit used to create it differs.
   */
  @GET("app3.json")
  Object fetchJson(Continuation<? super String> continuation);

}
