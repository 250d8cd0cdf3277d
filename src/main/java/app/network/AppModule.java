package app.network;

import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.p_2;

import n.w;

import q.c0;

import unnamed.RetrofitProvider;

/**
 * Builds one module: unnamed entries of kind Factory for helpers, Api interfaces and ApiUseCase,
 * plus five named c0 entries of kind Single.
 */
public final class AppModule {
  public static final p.a.b.j.a appModule;
  static {
    p.a.b.j.a module = new p.a.b.j.a(false, false);
    g_2.e(module, "$receiver");
    LoggingInterceptorFactory instance = LoggingInterceptorFactory.instance;
    // kind is reused for every unnamed entry below; kind2 is used for the five named ones.
    p.a.b.f.b kind = p.a.b.f.b.Factory;
    p.a.b.f.a definition = new p.a.b.f.a<>(null, null, p_2.a(n.i0.a.class));
definition . b(instance);
definition . c(kind);
h.c.a.a.a.j(false, false, 1, module, definition);
    OkHttpClientFactory instance2 = OkHttpClientFactory.instance;
    p.a.b.f.a definition1 = new p.a.b.f.a<>(null, null, p_2.a(w.class));
definition1 . b(instance2);
definition1 . c(kind);
h.c.a.a.a.j(false, false, 1, module, definition1);
    // Each name string here must match the qualifier its Api factory asks for; a typo on either
    // side leaves that Api unresolvable.
    g_2.f("retrofitOne", "name");
    p.a.b.l.b qualifier2 = new p.a.b.l.b("retrofitOne");
    RetrofitProvider provider2 = RetrofitProvider.RETROFIT_ONE;
    p.a.b.f.b kind2 = p.a.b.f.b.Single;
    p.a.b.f.a definition2 = new p.a.b.f.a<>(qualifier2, null, p_2.a(c0.class));
definition2 . b(provider2);
definition2 . c(kind2);
// Named entries are added through module.a directly instead of the helper used for the unnamed
// ones.
module.a(definition2, new p.a.b.f.c(false, false));
    g_2.f("retrofitTwo", "name");
    p.a.b.l.b qualifier3 = new p.a.b.l.b("retrofitTwo");
    RetrofitProvider provider3 = RetrofitProvider.RETROFIT_TWO;
    p.a.b.f.a definition3 = new p.a.b.f.a<>(qualifier3, null, p_2.a(c0.class));
definition3 . b(provider3);
definition3 . c(kind2);
module.a(definition3, new p.a.b.f.c(false, false));
    g_2.f("retrofitThree", "name");
    p.a.b.l.b qualifier4 = new p.a.b.l.b("retrofitThree");
    RetrofitProvider provider4 = RetrofitProvider.RETROFIT_THREE;
    p.a.b.f.a definition4 = new p.a.b.f.a<>(qualifier4, null, p_2.a(c0.class));
definition4 . b(provider4);
definition4 . c(kind2);
module.a(definition4, new p.a.b.f.c(false, false));
    g_2.f("retrofitFour", "name");
    p.a.b.l.b qualifier5 = new p.a.b.l.b("retrofitFour");
    RetrofitProvider provider5 = RetrofitProvider.RETROFIT_FOUR;
    p.a.b.f.a definition5 = new p.a.b.f.a<>(qualifier5, null, p_2.a(c0.class));
definition5 . b(provider5);
definition5 . c(kind2);
module.a(definition5, new p.a.b.f.c(false, false));
    g_2.f("retrofitFive", "name");
    p.a.b.l.b qualifier6 = new p.a.b.l.b("retrofitFive");
    RetrofitProvider provider6 = RetrofitProvider.RETROFIT_FIVE;
    p.a.b.f.a definition6 = new p.a.b.f.a<>(qualifier6, null, p_2.a(c0.class));
definition6 . b(provider6);
definition6 . c(kind2);
module.a(definition6, new p.a.b.f.c(false, false));
    // Service Dependencies
    ApiOneFactory instance3 = ApiOneFactory.instance;
    p.a.b.f.a definition7 = new p.a.b.f.a<>(null, null, p_2.a(ApiOne.class));
definition7 . b(instance3);
definition7 . c(kind);
h.c.a.a.a.j(false, false, 1, module, definition7);
    ApiTwoFactory instance4 = ApiTwoFactory.instance;
    p.a.b.f.a definition8 = new p.a.b.f.a<>(null, null, p_2.a(ApiTwo.class));
definition8 . b(instance4);
definition8 . c(kind);
h.c.a.a.a.j(false, false, 1, module, definition8);
    ApiThreeFactory instance5 = ApiThreeFactory.instance;
    p.a.b.f.a definition9 = new p.a.b.f.a<>(null, null, p_2.a(ApiThree.class));
definition9 . b(instance5);
definition9 . c(kind);
h.c.a.a.a.j(false, false, 1, module, definition9);
    ApiFourFactory instance6 = ApiFourFactory.instance;
    p.a.b.f.a definition10 = new p.a.b.f.a<>(null, null, p_2.a(ApiFour.class));
definition10 . b(instance6);
definition10 . c(kind);
h.c.a.a.a.j(false, false, 1, module, definition10);
    ApiFiveFactory instance7 = ApiFiveFactory.instance;
    p.a.b.f.a definition11 = new p.a.b.f.a<>(null, null, p_2.a(ApiFive.class));
definition11 . b(instance7);
definition11 . c(kind);
h.c.a.a.a.j(false, false, 1, module, definition11);
    ResultMapperFactory instance8 = ResultMapperFactory.instance;
    p.a.b.f.a definition12 = new p.a.b.f.a<>(null, null, p_2.a(ResultMapper.class));
definition12 . b(instance8);
definition12 . c(kind);
h.c.a.a.a.j(false, false, 1, module, definition12);
    // ApiUseCase pulls all five Api interfaces and ResultMapper from the scope, so each must stay
    // registered in this module.
    ApiServicesFactory instance9 = ApiServicesFactory.instance;
    p.a.b.f.a definition13 = new p.a.b.f.a<>(null, null, p_2.a(ApiUseCase.class));
definition13 . b(instance9);
definition13 . c(kind);
h.c.a.a.a.j(false, false, 1, module, definition13);
    // Assigned only after every definition has been added.
    appModule = module;
  }
}
