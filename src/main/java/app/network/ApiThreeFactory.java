package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

public final class ApiThreeFactory extends Lambda<ApiThree> implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ApiThree> {
  public static final ApiThreeFactory instance = new ApiThreeFactory();

  public ApiThreeFactory() {
    super(2);
  }

  @Override public ApiThree invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // AppModule registers every Retrofit only under a name, so this must stay "retrofitThree" to
    // resolve.
    Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class),  new org.koin.core.qualifier.StringQualifier("retrofitThree"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    Object api = retrofit.create(ApiThree.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiThree::class.java)");
    return (ApiThree) api;
  }
}
