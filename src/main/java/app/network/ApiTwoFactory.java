package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

public final class ApiTwoFactory extends Lambda<ApiTwo> implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ApiTwo> {
  public static final ApiTwoFactory instance = new ApiTwoFactory();

  public ApiTwoFactory() {
    super(2);
  }

  @Override public ApiTwo invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // The name must stay equal to the one in AppModule, or this lookup cannot resolve.
    Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class),  new org.koin.core.qualifier.StringQualifier("retrofitTwo"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    Object api = retrofit.create(ApiTwo.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiTwo::class.java)");
    return (ApiTwo) api;
  }
}
