/*
 * Koin definition function returning a new ResultMapper on every lookup, since AppModule registers
 * it unnamed with kind Factory.
 */
package app.network;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ResultMapperFactory extends Lambda<ResultMapper> implements Function2<Scope, DefinitionParameters, ResultMapper> {
  public static final ResultMapperFactory instance = new ResultMapperFactory();

  public ResultMapperFactory() {
    super(2);
  }

  @Override public ResultMapper invoke(Scope scope, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // ResultMapper has no fields, so a fresh instance per lookup behaves the same as a shared one.
    return new ResultMapper();
  }
}
