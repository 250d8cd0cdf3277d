package app.network;

import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.h_2;

public final class ResultMapperFactory extends h_2 implements l.o.b.p_2<p.a.b.n.a, p.a.b.k.a, ResultMapper> {
  public static final ResultMapperFactory instance = new ResultMapperFactory();

  public ResultMapperFactory() {
    super(2);
  }

  @Override public ResultMapper e(p.a.b.n.a scope, p.a.b.k.a it) {
    g_2.e(scope, "$receiver");
    g_2.e(it, "it");
    // A new instance per call; ResultMapper has no fields, so nothing is shared.
    return new ResultMapper();
  }
}
