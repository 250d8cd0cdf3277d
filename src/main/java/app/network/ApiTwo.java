package app.network;

public interface ApiTwo {
  /**
   * Shared path; this interface is created through the retrofitTwo binding.
   */
  @q.i0.f_2("app3.json")
  Object fetchJson(l.m.d<? super String> continuation);

}
