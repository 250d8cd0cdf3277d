package app.network;

import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.h_2;
import kotlin.jvm.internal.util.p_2;

import q.c0;

public final class ApiThreeFactory extends h_2 implements l.o.b.p_2<p.a.b.n.a, p.a.b.k.a, ApiThree> {
  public static final ApiThreeFactory instance = new ApiThreeFactory();

  public ApiThreeFactory() {
    super(2);
  }

  @Override public ApiThree e(p.a.b.n.a scope, p.a.b.k.a it) {
    g_2.e(scope, "$receiver");
    g_2.e(it, "it");
    // AppModule registers every c0 only under a name, so this must stay "retrofitThree" to
    // resolve.
    c0 retrofit = (c0) scope.b(p_2.a(c0.class),  new p.a.b.l.b("retrofitThree"), null);
    g_2.e(retrofit, "retrofit");
    Object api = retrofit.b(ApiThree.class);
    g_2.d(api, "retrofit.create(ApiThree::class.java)");
    return (ApiThree) api;
  }
}
