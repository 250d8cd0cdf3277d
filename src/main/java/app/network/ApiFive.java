package app.network;

public interface ApiFive {
  /**
   * Same path as the other Api interfaces; only the creating instance differs.
   */
  @q.i0.f_2("app3.json")
  Object fetchJson(l.m.d<? super String> continuation);

}
