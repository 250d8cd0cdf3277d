package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import unnamed.RetrofitProvider;

/**
 * Builds one module: unnamed entries of kind Factory for helpers, Api interfaces and ApiUseCase,
 * plus five named Retrofit entries of kind Single.
 */
public final class AppModule {
  public static final org.koin.core.module.Module appModule;
  static {
    org.koin.core.module.Module module = new org.koin.core.module.Module(false, false);
    Intrinsics.checkParameterIsNotNull(module, "$receiver");
    LoggingInterceptorFactory instance = LoggingInterceptorFactory.instance;
    // kind is reused for every unnamed entry below; kind2 is used for the five named ones.
    org.koin.core.definition.Kind kind = org.koin.core.definition.Kind.Factory;
    org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(okhttp3.logging.HttpLoggingInterceptor.class));
definition . setDefinition(instance);
definition . setKind(kind);
module.declareDefinition(definition, new org.koin.core.definition.Options());
    OkHttpClientFactory instance2 = OkHttpClientFactory.INSTANCE;
    org.koin.core.definition.BeanDefinition definition1 = new org.koin.core.definition.BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(OkHttpClient.class));
definition1 . setDefinition(instance2);
definition1 . setKind(kind);
module.declareDefinition(definition1, new org.koin.core.definition.Options());
    // Each name string here must match the qualifier its Api factory asks for; a typo on either
    // side leaves that Api unresolvable.
    Intrinsics.checkNotNullParameter("retrofitOne", "name");
    org.koin.core.qualifier.StringQualifier qualifier2 = new org.koin.core.qualifier.StringQualifier("retrofitOne");
    RetrofitProvider provider2 = RetrofitProvider.RETROFIT_ONE;
    org.koin.core.definition.Kind kind2 = org.koin.core.definition.Kind.Single;
    org.koin.core.definition.BeanDefinition definition2 = new org.koin.core.definition.BeanDefinition<>(qualifier2, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
definition2 . setDefinition(provider2);
definition2 . setKind(kind2);
// Named entries are given Options(false, false) explicitly instead of the default Options of the unnamed
// ones.
module.declareDefinition(definition2, new org.koin.core.definition.Options(false, false));
    Intrinsics.checkNotNullParameter("retrofitTwo", "name");
    org.koin.core.qualifier.StringQualifier qualifier3 = new org.koin.core.qualifier.StringQualifier("retrofitTwo");
    RetrofitProvider provider3 = RetrofitProvider.RETROFIT_TWO;
    org.koin.core.definition.BeanDefinition definition3 = new org.koin.core.definition.BeanDefinition<>(qualifier3, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
definition3 . setDefinition(provider3);
definition3 . setKind(kind2);
module.declareDefinition(definition3, new org.koin.core.definition.Options(false, false));
    Intrinsics.checkNotNullParameter("retrofitThree", "name");
    org.koin.core.qualifier.StringQualifier qualifier4 = new org.koin.core.qualifier.StringQualifier("retrofitThree");
    RetrofitProvider provider4 = RetrofitProvider.RETROFIT_THREE;
    org.koin.core.definition.BeanDefinition definition4 = new org.koin.core.definition.BeanDefinition<>(qualifier4, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
definition4 . setDefinition(provider4);
definition4 . setKind(kind2);
module.declareDefinition(definition4, new org.koin.core.definition.Options(false, false));
    Intrinsics.checkNotNullParameter("retrofitFour", "name");
    org.koin.core.qualifier.StringQualifier qualifier5 = new org.koin.core.qualifier.StringQualifier("retrofitFour");
    RetrofitProvider provider5 = RetrofitProvider.RETROFIT_FOUR;
    org.koin.core.definition.BeanDefinition definition5 = new org.koin.core.definition.BeanDefinition<>(qualifier5, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
definition5 . setDefinition(provider5);
definition5 . setKind(kind2);
module.declareDefinition(definition5, new org.koin.core.definition.Options(false, false));
    Intrinsics.checkNotNullParameter("retrofitFive", "name");
    org.koin.core.qualifier.StringQualifier qualifier6 = new org.koin.core.qualifier.StringQualifier("retrofitFive");
    RetrofitProvider provider6 = RetrofitProvider.RETROFIT_FIVE;
    org.koin.core.definition.BeanDefinition definition6 = new org.koin.core.definition.BeanDefinition<>(qualifier6, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
definition6 . setDefinition(provider6);
definition6 . setKind(kind2);
module.declareDefinition(definition6, new org.koin.core.definition.Options(false, false));
    // Service Dependencies
    ApiOneFactory instance3 = ApiOneFactory.instance;
    org.koin.core.definition.BeanDefinition definition7 = new org.koin.core.definition.BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiOne.class));
definition7 . setDefinition(instance3);
definition7 . setKind(kind);
module.declareDefinition(definition7, new org.koin.core.definition.Options());
    ApiTwoFactory instance4 = ApiTwoFactory.instance;
    org.koin.core.definition.BeanDefinition definition8 = new org.koin.core.definition.BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiTwo.class));
definition8 . setDefinition(instance4);
definition8 . setKind(kind);
module.declareDefinition(definition8, new org.koin.core.definition.Options());
    ApiThreeFactory instance5 = ApiThreeFactory.instance;
    org.koin.core.definition.BeanDefinition definition9 = new org.koin.core.definition.BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiThree.class));
definition9 . setDefinition(instance5);
definition9 . setKind(kind);
module.declareDefinition(definition9, new org.koin.core.definition.Options());
    ApiFourFactory instance6 = ApiFourFactory.instance;
    org.koin.core.definition.BeanDefinition definition10 = new org.koin.core.definition.BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiFour.class));
definition10 . setDefinition(instance6);
definition10 . setKind(kind);
module.declareDefinition(definition10, new org.koin.core.definition.Options());
    ApiFiveFactory instance7 = ApiFiveFactory.instance;
    org.koin.core.definition.BeanDefinition definition11 = new org.koin.core.definition.BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiFive.class));
definition11 . setDefinition(instance7);
definition11 . setKind(kind);
module.declareDefinition(definition11, new org.koin.core.definition.Options());
    ResultMapperFactory instance8 = ResultMapperFactory.instance;
    org.koin.core.definition.BeanDefinition definition12 = new org.koin.core.definition.BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ResultMapper.class));
definition12 . setDefinition(instance8);
definition12 . setKind(kind);
module.declareDefinition(definition12, new org.koin.core.definition.Options());
    // ApiUseCase pulls all five Api interfaces and ResultMapper from the scope, so each must stay
    // registered in this module.
    ApiServicesFactory instance9 = ApiServicesFactory.instance;
    org.koin.core.definition.BeanDefinition definition13 = new org.koin.core.definition.BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiUseCase.class));
definition13 . setDefinition(instance9);
definition13 . setKind(kind);
module.declareDefinition(definition13, new org.koin.core.definition.Options());
    // Assigned only after every definition has been added.
    appModule = module;
  }
}
