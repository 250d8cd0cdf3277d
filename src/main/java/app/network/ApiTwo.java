package app.network;

public interface ApiTwo {
  /**
   * Shared path; this interface is created through the retrofitTwo binding.
   */
  @retrofit2.http.GET("app3.json")
  Object fetchJson(kotlin.coroutines.Continuation<? super String> continuation);

}
