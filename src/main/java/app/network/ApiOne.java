package app.network;

public interface ApiOne {
  /**
   * Same relative path as every other Api interface in this package.
   */
  @q.i0.f_2("app3.json")
  Object fetchJson(l.m.d<? super String> continuation);

}
