package ml.seebapppp.sibbet;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import g.r.e;

import h.e.a.f_2;
import h.h.c;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.network.AppModule;

import l.k_2;
import l.o.b.l_2;
import kotlin.jvm.internal.util.g_2;
import kotlin.jvm.internal.util.h_2;
import kotlin.jvm.internal.util.p_2;

import p.a.a.b.a;
import p.a.b.d;
import p.a.b.i.b;

/**
 * <h1>App</h1>
 * Initiate classes and dependencies once application is created.
 * @see Application
 */
public final class App extends c {

    @Override
    public void onCreate() {
        super.onCreate();
        e.e(this);
        g_2.f(this, "context");
        Context applicationContext = getApplicationContext();
        g_2.b(applicationContext, "context.applicationContext");
        g_2.f(applicationContext, "context");
        f_2.a = applicationContext.getApplicationContext();
        // Enables Koin for Android
        initKoin();
        h.f.f_2.a(this);
    }

    /**
     * Builds the Koin start-up block and passes it to h.f.f_2.b. Order inside the block matters:
     * the logger is set before anything logs, and Context is registered before the properties step
     * reads it back.
     */
    public final void initKoin() {
        // Koin setup: logger, Android context, properties from assets and modules
        final class KoinSetup extends h_2 implements l_2<d, k_2> {

            KoinSetup() {
                super(1);
            }

            @Override
            public k_2 d(d koinApp) {
                k_2 unit = k_2.a;
                b level = b.INFO;
                g_2.e(koinApp, "$receiver");
                g_2.f(koinApp, "$this$androidLogger");
                g_2.f(level, "level");
                a logger = new a(level);
                g_2.f(logger, "<set-?>");
                // Set before the first d.b.d check below; every later message goes through this
                // logger.
                d.b = logger;
                App app = App.this;
                g_2.f(koinApp, "$this$androidContext");
                g_2.f(app, "androidContext");
                if (d.b.d(level)) {
                    d.b.c("[init] declare Android Context");
                }
                // Context and Application are both registered as singletons backed by this App
                // instance.
                p.a.b.f.b kind = p.a.b.f.b.Single;
                {
                    p.a.b.m.a registry = koinApp.a.c.a_4;
                    p.a.a.a.a.a contextFactory = new p.a.a.a.a.a(app);
                    p.a.b.f.a contextDefinition = new p.a.b.f.a(null, null, p_2.a(Context.class));
                    contextDefinition.b(contextFactory);
                    contextDefinition.c(kind);
                    registry.a(contextDefinition);
                }
                p.a.b.m.a appRegistry = koinApp.a.c.a_4;
                p.a.a.a.a.b applicationFactory = new p.a.a.a.a.b(app);
                p.a.b.f.a applicationDefinition = new p.a.b.f.a(null, null, p_2.a(Application.class));
                applicationDefinition.b(applicationFactory);
                applicationDefinition.c(kind);
                appRegistry.a(applicationDefinition);

                g_2.f(koinApp, "$this$androidFileProperties");
                g_2.f("koin.properties", "koinPropertyFile");
                Properties properties = new Properties();
                // Reads back the Context registered just above, so that registration has to come
                // first.
                Context context = (Context) koinApp.a.c.b(p_2.a(Context.class), null, null);
                try {
                    AssetManager assets = context.getAssets();
                    // The asset root listing is searched for the exact file name. A missing file
                    // is only logged, and start-up carries on without properties.
                    boolean hasFile = false;
                    if (assets != null) {
                        String[] files = assets.list("");
                        if (files != null) {
                            g_2.e(files, "$this$contains");
                            g_2.e(files, "$this$indexOf");
                            // Stays -1 when no entry matches, which leaves hasFile false.
                            int index = -1;
                            for (int j = 0; j < files.length; j++) {
                                if (g_2.a("koin.properties", files[j])) {
                                    index = j;
                                    break;
                                }
                            }
                            hasFile = index >= 0;
                        }
                    }
                    if (!hasFile) {
                        if (d.b.d(level)) {
                            d.b.c("[Android-Properties] no assets/koin.properties file to load");
                        }
                    } else {
                        try {
                            InputStream stream = context.getAssets().open("koin.properties");
                            try {
                                properties.load(stream);
                            } catch (Throwable loadError) {
                                // On a load failure the stream is closed with the error attached,
                                // and the error is rethrown to the catch below, which logs it.
                                h.g.a.c.a.j(stream, loadError);
                                throw loadError;
                            }
                            // Closes the stream after a successful load, before the properties are
                            // handed on.
                            h.g.a.c.a.j(stream, null);
                            koinApp.a.b.a(properties);
                            if (d.b.d(level)) {
                                d.b.c("[Android-Properties] loaded " + unit
                                        + " properties from assets/koin.properties");
                            }
                        } catch (Exception bindError) {
                            d.b.b("[Android-Properties] error for binding properties : " + bindError);
                        }
                    }
                } catch (Exception loadError) {
                    // Covers failures while listing or opening assets; start-up continues in
                    // either case.
                    d.b.b("[Android-Properties] error while loading properties from assets/koin.properties : " + loadError);
                }

                p.a.b.j.a modules = AppModule.appModule;
                g_2.f(modules, "modules");
                List list = h.g.a.c.a.I(modules);
                g_2.f(list, "modules");
                // Only the INFO branch times the work and counts definitions. The else branch
                // passes the module list straight to koinApp.a.
                if (d.b.d(level)) {
                    double duration = h.g.a.c.a.L(new p.a.b.c(koinApp, list));
                    // The logged total is the root registry's count plus the sum over every scope.
                    // For example, 5 root definitions and scopes of 2 and 3 give 10.
                    int size = koinApp.a.c.a_4.a_4.size();
                    Iterable scopes = koinApp.a.a.a.values();
                    g_2.b(scopes, "definitions.values");
                    ArrayList<Integer> counts = new ArrayList<>(h.g.a.c.a.l(scopes, 10));
                    for (p.a.b.n.b scope : (Iterable<p.a.b.n.b>) scopes) {
                        counts.add(Integer.valueOf(scope.a_4.size()));
                    }
                    g_2.e(counts, "$this$sum");
                    int total = 0;
                    for (Number count : counts) {
                        total += count.intValue();
                    }
                    d.b.c("total " + (size + total) + " registered definitions");
                    d.b.c("load modules in " + duration + " ms");
                } else {
                    koinApp.a(list);
                }
                return unit;
            }
        }
        h.f.f_2.b(new KoinSetup());
    }
}
