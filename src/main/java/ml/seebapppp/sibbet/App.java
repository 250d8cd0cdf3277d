/*
 * Starts the application's libraries when the process creates its Application: Sugar ORM through
 * the superclass, then MultiDex, Kotpref preferences, Koin dependency injection and PRDownloader,
 * in that order. initKoin hands startKoin a one-argument function that Koin runs against its
 * KoinApplication. That function installs an Android logger at INFO, registers this App as both
 * the Context and the Application singleton, and merges key–value pairs from
 * assets/koin.properties into Koin's property registry when that file exists. It then loads
 * AppModule.appModule. Failures while reading the properties file are logged and swallowed, so
 * start-up goes on without those properties.
 */
package ml.seebapppp.sibbet;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import androidx.multidex.MultiDex;

import com.chibatching.kotpref.Kotpref;
import com.downloader.PRDownloader;
import com.orm.SugarApp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import app.network.AppModule;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.logger.AndroidLogger;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContextKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.registry.BeanRegistry;
import org.koin.core.scope.Scope;
import org.koin.core.scope.ScopeDefinition;
import org.koin.core.time.MeasureKt;

/**
 * <h1>App</h1>
 * Initiate classes and dependencies once application is created.
 * @see Application
 */
public final class App extends SugarApp {

    @Override
    public void onCreate() {
        // super.onCreate runs first so that SugarApp's own start-up is finished before anything
        // below touches the application.
        super.onCreate();
        MultiDex.install(this);
        Intrinsics.checkNotNullParameter(this, "context");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        // Kotpref is given the application context, which lives as long as the process, so
        // preference objects can be used from any component after this line.
        Kotpref.INSTANCE.init(applicationContext.getApplicationContext());
        // Enables Koin for Android
        initKoin();
        PRDownloader.initialize(this);
    }

    /**
     * Builds the Koin start-up block and passes it to startKoin. Order inside the block matters:
     * the logger is set before anything logs, and Context is registered before the properties step
     * reads it back.
     */
    public final void initKoin() {
        // Koin setup: logger, Android context, properties from assets and modules
        final class KoinSetup extends Lambda<Unit> implements Function1<KoinApplication, Unit> {

            KoinSetup() {
                // The 1 given to Lambda is the function's arity, matching the single
                // KoinApplication argument of Function1.
                super(1);
            }

            @Override
            public Unit invoke(KoinApplication koinApp) {
                Unit unit = Unit.INSTANCE;
                // INFO serves twice: as the new logger's threshold and as the level that every
                // isAt check below compares against.
                Level level = Level.INFO;
                Intrinsics.checkParameterIsNotNull(koinApp, "$receiver");
                Intrinsics.checkNotNullParameter(koinApp, "$this$androidLogger");
                Intrinsics.checkNotNullParameter(level, "level");
                AndroidLogger logger = new AndroidLogger(level);
                Intrinsics.checkNotNullParameter(logger, "<set-?>");
                // Set before the first isAt check below; every later message goes through this
                // logger.
                KoinApplication.Companion.setLogger(logger);
                App app = App.this;
                Intrinsics.checkNotNullParameter(koinApp, "$this$androidContext");
                Intrinsics.checkNotNullParameter(app, "androidContext");
                if (KoinApplication.Companion.getLogger().isAt(level)) {
                    KoinApplication.Companion.getLogger().info("[init] declare Android Context");
                }
                // Kind.Single makes both definitions below singletons; because both factories
                // return the same captured App, resolving either Context or Application yields
                // this very instance.
                Kind kind = Kind.Single;
                {
                    BeanRegistry registry = koinApp.getKoin().getRootScope().getBeanRegistry();
                    Function2<Scope, DefinitionParameters, Context> contextFactory = (scope, parameters) -> app;
                    BeanDefinition contextDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(Context.class));
                    contextDefinition.setDefinition(contextFactory);
                    contextDefinition.setKind(kind);
                    registry.saveDefinition(contextDefinition);
                }
                // A second definition registers the same object under the Application type, so
                // code that asks for either type receives it.
                BeanRegistry appRegistry = koinApp.getKoin().getRootScope().getBeanRegistry();
                Function2<Scope, DefinitionParameters, Application> applicationFactory = (scope, parameters) -> app;
                BeanDefinition applicationDefinition = new BeanDefinition(null, null, Reflection.getOrCreateKotlinClass(Application.class));
                applicationDefinition.setDefinition(applicationFactory);
                applicationDefinition.setKind(kind);
                appRegistry.saveDefinition(applicationDefinition);

                Intrinsics.checkNotNullParameter(koinApp, "$this$androidFileProperties");
                Intrinsics.checkNotNullParameter("koin.properties", "koinPropertyFile");
                Properties properties = new Properties();
                // Resolves the Context registered just above, which is the App itself, so the
                // lookup below reads this application's own assets.
                Context context = koinApp.getKoin().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
                try {
                    AssetManager assets = context.getAssets();
                    boolean hasFile = false;
                    if (assets != null) {
                        // The empty path lists only the top level of assets, so the file is found
                        // only when it sits directly in assets/ and not in a subfolder.
                        String[] files = assets.list("");
                        if (files != null) {
                            Intrinsics.checkParameterIsNotNull(files, "$this$contains");
                            Intrinsics.checkParameterIsNotNull(files, "$this$indexOf");
                            // -1 means not found; the scan stops at the first exact,
                            // case-sensitive match, so the list ["fonts", "koin.properties"] gives
                            // index 1 and hasFile becomes true.
                            int index = -1;
                            for (int j = 0; j < files.length; j++) {
                                if (Intrinsics.areEqual("koin.properties", files[j])) {
                                    index = j;
                                    break;
                                }
                            }
                            hasFile = index >= 0;
                        }
                    }
                    // A missing file, a null AssetManager or a null listing all land here and are
                    // logged at info only; Koin then starts with no file properties.
                    if (!hasFile) {
                        if (KoinApplication.Companion.getLogger().isAt(level)) {
                            KoinApplication.Companion.getLogger().info("[Android-Properties] no assets/koin.properties file to load");
                        }
                    } else {
                        try {
                            InputStream stream = context.getAssets().open("koin.properties");
                            try {
                                properties.load(stream);
                            } catch (Throwable loadError) {
                                // On a failed load the stream is closed with the failure attached,
                                // and the same error is rethrown to the catch below, which logs
                                // it; saveProperties is skipped in that case.
                                CloseableKt.closeFinally(stream, loadError);
                                throw loadError;
                            }
                            CloseableKt.closeFinally(stream, null);
                            // Properties are saved only after a complete load and close, so a
                            // partly read file never reaches the registry.
                            koinApp.getKoin().getPropertyRegistry().saveProperties(properties);
                            if (KoinApplication.Companion.getLogger().isAt(level)) {
                                KoinApplication.Companion.getLogger().info("[Android-Properties] loaded " + properties.size()
                                        + " properties from assets/koin.properties");
                            }
                        } catch (Exception bindError) {
                            // This catch covers opening, reading and saving the file, while the
                            // outer one at 242 covers listing the assets; neither rethrows, so
                            // onCreate carries on to load the modules.
                            KoinApplication.Companion.getLogger().error("[Android-Properties] error for binding properties : " + bindError);
                        }
                    }
                } catch (Exception loadError) {
                    KoinApplication.Companion.getLogger().error("[Android-Properties] error while loading properties from assets/koin.properties : " + loadError);
                }

                Module modules = AppModule.appModule;
                Intrinsics.checkNotNullParameter(modules, "modules");
                // Koin takes a list of modules, so the single app module is wrapped in a
                // one-element list.
                List list = CollectionsKt.listOf(modules);
                Intrinsics.checkNotNullParameter(list, "modules");
                // Only the INFO branch times the work and counts definitions. The else branch
                // passes the module list straight to koinApp.modules.
                if (KoinApplication.Companion.getLogger().isAt(level)) {
                    // measureDurationOnly runs the block and returns its elapsed time in
                    // milliseconds; the block loads bean definitions into the root registry and
                    // scope definitions into the scope registry.
                    double duration = MeasureKt.measureDurationOnly(() -> {
                        koinApp.getKoin().getRootScope().getBeanRegistry().loadModules(list);
                        koinApp.getKoin().getScopeRegistry().loadScopes$koin_core(list);
                        return unit;
                    });
                    int size = koinApp.getKoin().getRootScope().getBeanRegistry().size();
                    Iterable<ScopeDefinition> scopes = koinApp.getKoin().getScopeRegistry().getScopeSets();
                    Intrinsics.checkExpressionValueIsNotNull(scopes, "definitions.values");
                    // collectionSizeOrDefault gives the scope count as the initial capacity when
                    // scopes is a Collection, and 10 otherwise.
                    ArrayList<Integer> counts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scopes, 10));
                    for (ScopeDefinition scope : scopes) {
                        counts.add(Integer.valueOf(scope.getDefinitions().size()));
                    }
                    Intrinsics.checkParameterIsNotNull(counts, "$this$sum");
                    // The logged total is the root count plus each scope's count: a root registry
                    // of 5 with scopes of 2 and 3 gives 5 + 5, logged as "total 10 registered
                    // definitions".
                    int total = 0;
                    for (Number count : counts) {
                        total += count.intValue();
                    }
                    KoinApplication.Companion.getLogger().info("total " + (size + total) + " registered definitions");
                    KoinApplication.Companion.getLogger().info("load modules in " + duration + " ms");
                } else {
                    // Here KoinApplication loads the list itself, with no timing and no counting.
                    koinApp.modules(list);
                }
                return unit;
            }
        }
        // startKoin runs the setup against a new global KoinApplication, after which definitions
        // from AppModule can be resolved through the global Koin context.
        GlobalContextKt.startKoin(new KoinSetup());
    }
}
