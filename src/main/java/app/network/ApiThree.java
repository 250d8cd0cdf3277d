package app.network;

public interface ApiThree {
  /**
   * Path is shared with the other Api interfaces; retrofitThree creates this one.
   */
  @q.i0.f_2("app3.json")
  Object fetchJson(l.m.d<? super String> continuation);

}
