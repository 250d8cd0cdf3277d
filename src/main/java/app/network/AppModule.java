/*
 * Declares, in one static initializer, the Koin module that wires the network layer: a logging
 * interceptor and OkHttpClient, five Retrofit instances told apart only by their string
 * qualifiers, one Api proxy per Retrofit, a ResultMapper, and ApiUseCase on top. Declaring only
 * records BeanDefinitions, and no object is built until a type is requested from a scope, when the
 * stored Function2 runs. The Api factories look up their Retrofit by the same qualifier strings
 * used here. ApiServicesFactory then pulls the five Api types and ResultMapper back out without a
 * qualifier.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import unnamed.RetrofitProvider;

/**
 * Builds one module: unnamed entries of kind Factory for helpers, Api interfaces and ApiUseCase,
 * plus five named Retrofit entries of kind Single.
 */
public final class AppModule {
  /**
   * Holds the fully declared module; being static final, it is set once when AppModule
   * initializes, after all fourteen definitions are declared.
   */
  public static final Module appModule;
  static {
    Module module = new Module(false, false);
    Intrinsics.checkParameterIsNotNull(module, "$receiver");
    LoggingInterceptorFactory instance = LoggingInterceptorFactory.instance;
    // Kind.Factory makes Koin run the definition anew on every lookup; this one value is reused
    // for every unnamed entry below.
    Kind kind = Kind.Factory;
    // The first argument is the qualifier, and null leaves the interceptor unnamed, so it is found
    // by type alone.
    BeanDefinition definition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(HttpLoggingInterceptor.class));
    // The stored function is called with the requesting Scope and DefinitionParameters whenever an
    // HttpLoggingInterceptor is requested.
    definition.setDefinition(instance);
    definition.setKind(kind);
    module.declareDefinition(definition, new Options());
    OkHttpClientFactory instance2 = OkHttpClientFactory.INSTANCE;
    // Registered unnamed, like the interceptor; how the client is configured is decided inside
    // OkHttpClientFactory.
    BeanDefinition definition1 = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(OkHttpClient.class));
    definition1.setDefinition(instance2);
    definition1.setKind(kind);
    module.declareDefinition(definition1, new Options());
    // Checks a string literal, so it cannot fail.
    Intrinsics.checkNotNullParameter("retrofitOne", "name");
    StringQualifier qualifier2 = new StringQualifier("retrofitOne");
    RetrofitProvider provider2 = RetrofitProvider.RETROFIT_ONE;
    // Kind.Single makes Koin build each named Retrofit once and return that same instance on later
    // lookups, so every proxy made from one name shares it.
    Kind kind2 = Kind.Single;
    // Five definitions share the type Retrofit, and only the qualifier here tells them apart;
    // ApiOneFactory asks for exactly "retrofitOne".
    BeanDefinition definition2 = new BeanDefinition<>(qualifier2, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
    definition2.setDefinition(provider2);
    definition2.setKind(kind2);
    // Named entries are given Options(false, false) explicitly; the unnamed ones take the default.
    module.declareDefinition(definition2, new Options(false, false));
    // Same pattern for "retrofitTwo"; ApiTwoFactory reads this name, so both strings must change
    // together.
    Intrinsics.checkNotNullParameter("retrofitTwo", "name");
    StringQualifier qualifier3 = new StringQualifier("retrofitTwo");
    RetrofitProvider provider3 = RetrofitProvider.RETROFIT_TWO;
    BeanDefinition definition3 = new BeanDefinition<>(qualifier3, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
    definition3.setDefinition(provider3);
    definition3.setKind(kind2);
    module.declareDefinition(definition3, new Options(false, false));
    Intrinsics.checkNotNullParameter("retrofitThree", "name");
    StringQualifier qualifier4 = new StringQualifier("retrofitThree");
    RetrofitProvider provider4 = RetrofitProvider.RETROFIT_THREE;
    BeanDefinition definition4 = new BeanDefinition<>(qualifier4, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
    definition4.setDefinition(provider4);
    definition4.setKind(kind2);
    module.declareDefinition(definition4, new Options(false, false));
    Intrinsics.checkNotNullParameter("retrofitFour", "name");
    StringQualifier qualifier5 = new StringQualifier("retrofitFour");
    RetrofitProvider provider5 = RetrofitProvider.RETROFIT_FOUR;
    BeanDefinition definition5 = new BeanDefinition<>(qualifier5, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
    definition5.setDefinition(provider5);
    definition5.setKind(kind2);
    module.declareDefinition(definition5, new Options(false, false));
    // This is the last named Retrofit, resolved by ApiFiveFactory, so the five names pair one to
    // one with the five Api interfaces.
    Intrinsics.checkNotNullParameter("retrofitFive", "name");
    StringQualifier qualifier6 = new StringQualifier("retrofitFive");
    RetrofitProvider provider6 = RetrofitProvider.RETROFIT_FIVE;
    BeanDefinition definition6 = new BeanDefinition<>(qualifier6, null, Reflection.getOrCreateKotlinClass(Retrofit.class));
    definition6.setDefinition(provider6);
    definition6.setKind(kind2);
    module.declareDefinition(definition6, new Options(false, false));
    // Service Dependencies
    ApiOneFactory instance3 = ApiOneFactory.instance;
    // Each Api type is registered once, unnamed and of kind Factory, with a factory that resolves
    // its own named Retrofit at lookup time.
    BeanDefinition definition7 = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiOne.class));
    definition7.setDefinition(instance3);
    definition7.setKind(kind);
    module.declareDefinition(definition7, new Options());
    ApiTwoFactory instance4 = ApiTwoFactory.instance;
    BeanDefinition definition8 = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiTwo.class));
    definition8.setDefinition(instance4);
    definition8.setKind(kind);
    module.declareDefinition(definition8, new Options());
    ApiThreeFactory instance5 = ApiThreeFactory.instance;
    BeanDefinition definition9 = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiThree.class));
    definition9.setDefinition(instance5);
    definition9.setKind(kind);
    module.declareDefinition(definition9, new Options());
    ApiFourFactory instance6 = ApiFourFactory.instance;
    BeanDefinition definition10 = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiFour.class));
    definition10.setDefinition(instance6);
    definition10.setKind(kind);
    module.declareDefinition(definition10, new Options());
    ApiFiveFactory instance7 = ApiFiveFactory.instance;
    BeanDefinition definition11 = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiFive.class));
    definition11.setDefinition(instance7);
    definition11.setKind(kind);
    module.declareDefinition(definition11, new Options());
    ResultMapperFactory instance8 = ResultMapperFactory.instance;
    // ResultMapper is left unnamed so that ApiServicesFactory can fetch it with a null qualifier.
    BeanDefinition definition12 = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ResultMapper.class));
    definition12.setDefinition(instance8);
    definition12.setKind(kind);
    module.declareDefinition(definition12, new Options());
    ApiServicesFactory instance9 = ApiServicesFactory.instance;
    // ApiUseCase sits on top: its factory resolves the five Api types and ResultMapper, so those
    // entries must stay unnamed.
    BeanDefinition definition13 = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ApiUseCase.class));
    definition13.setDefinition(instance9);
    definition13.setKind(kind);
    module.declareDefinition(definition13, new Options());
    appModule = module;
  }
}
