package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

public final class ApiFourFactory extends Lambda<ApiFour> implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ApiFour> {
  public static final ApiFourFactory instance = new ApiFourFactory();

  public ApiFourFactory() {
    super(2);
  }

  @Override public ApiFour invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // The name must equal the qualifier registered in AppModule, or this lookup finds no Retrofit.
    Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class),  new org.koin.core.qualifier.StringQualifier("retrofitFour"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    Object api = retrofit.create(ApiFour.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiFour::class.java)");
    return (ApiFour) api;
  }
}
