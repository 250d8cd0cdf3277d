package app.network;

public interface ApiFour {
  /**
   * Same path as ApiFive; only the named Retrofit used to create it differs.
   */
  @retrofit2.http.GET("app3.json")
  Object fetchJson(kotlin.coroutines.Continuation<? super String> continuation);

}
