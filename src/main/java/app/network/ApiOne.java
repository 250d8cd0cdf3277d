package app.network;

public interface ApiOne {
  /**
   * Same relative path as every other Api interface in this package.
   */
  @retrofit2.http.GET("app3.json")
  Object fetchJson(kotlin.coroutines.Continuation<? super String> continuation);

}
