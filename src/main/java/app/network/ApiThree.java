package app.network;

public interface ApiThree {
  /**
   * Path is shared with the other Api interfaces; retrofitThree creates this one.
   */
  @retrofit2.http.GET("app3.json")
  Object fetchJson(kotlin.coroutines.Continuation<? super String> continuation);

}
