/*
 * Retrofit service with one suspending GET of app3.json yielding a String.
 */
package app.network;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface ApiThree {
  @GET("app3.json")
  Object fetchJson(Continuation<? super String> continuation);

}
