package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultMapperFactory extends Lambda<ResultMapper> implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ResultMapper> {
  public static final ResultMapperFactory instance = new ResultMapperFactory();

  public ResultMapperFactory() {
    super(2);
  }

  @Override public ResultMapper invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // A new instance per call; ResultMapper has no fields, so nothing is shared.
    return new ResultMapper();
  }
}
