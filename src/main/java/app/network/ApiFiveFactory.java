package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

public final class ApiFiveFactory extends Lambda<ApiFive> implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ApiFive> {
  public static final ApiFiveFactory instance = new ApiFiveFactory();

  public ApiFiveFactory() {
    super(2);
  }

  @Override public ApiFive invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(scope, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Looks up the Retrofit registered as "retrofitFive"; renaming either side breaks resolution.
    Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class),  new org.koin.core.qualifier.StringQualifier("retrofitFive"), null);
    Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");
    Object api = retrofit.create(ApiFive.class);
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(ApiFive::class.java)");
    return (ApiFive) api;
  }
}
