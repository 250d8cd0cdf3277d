package app.network;

public interface ApiFive {
  /**
   * Same path as the other Api interfaces; only the creating instance differs.
   */
  @retrofit2.http.GET("app3.json")
  Object fetchJson(kotlin.coroutines.Continuation<? super String> continuation);

}
