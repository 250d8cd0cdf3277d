package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

public final class ApiOneFactory extends Lambda<ApiOne> implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ApiOne> {
  public static final ApiOneFactory instance = new ApiOneFactory();

  public ApiOneFactory() {
    super(2);
  }

  @Override public ApiOne invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Must match the "retrofitOne" qualifier in AppModule; no Retrofit is registered without a name.
    Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class),  new org.koin.core.qualifier.StringQualifier("retrofitOne"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    Object api = retrofit.create(ApiOne.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiOne::class.java)");
    return (ApiOne) api;
  }
}
