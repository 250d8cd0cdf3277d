package app.network;

public interface ApiFour {
  /**
   * Same path as ApiFive; only the named c0 used to create it differs.
   */
  @q.i0.f_2("app3.json")
  Object fetchJson(l.m.d<? super String> continuation);

}
