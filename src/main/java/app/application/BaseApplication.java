/*
 * Sets up the process-wide services when the app starts. attachBaseContext installs MultiDex on
 * pre-Lollipop devices. onCreate then publishes the instance in static fields and, in order,
 * brings up Mixpanel, the tracking client, a config fetch, messaging, Firebase Analytics, a
 * performance trace and a process lifecycle observer. Other code reaches the running application
 * through getInstance or the static context fields, which stay null until onCreate has run. The
 * public fields hold the clients built here so other code can share them.
 */
package app.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.emoji2.text.v;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.core.ConfigSettingsTask;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.oblalin.aurora.commons.application.simpplr$AppLifecycleListener;

import app.appstate.AppStateTracker;
import app.config.ConfigRegistry;
import app.config.ConfigSettings;
import app.config.ConfigStore;
import app.core.SwitchState;
import app.graphics.DrawableLoader;
import app.messaging.MessagingSettings;
import app.metrics.MetricsTransport;
import app.perf.PerformanceProvider;
import app.tasks.TaskRunner;
import app.tracking.ActivityTracker;
import app.tracking.TaskClient;
import app.tracking.iOSApproachHandler;
import app.util2.LocaleHelper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kotlinx.coroutines.a0_2;

/**
 * Abstract, so Android instantiates a concrete subclass; a subclass that overrides onCreate has to
 * call super.onCreate for any of this setup to happen.
 */
public abstract class BaseApplication extends Application {
    /**
     * Left null when there is no application context or the INTERNET permission is missing; see
     * the lookup in onCreate.
     */
    public MixpanelAPI mixpanel;

    /**
     * Assigned in onCreate, so getInstance returns null before then.
     */
    public static BaseApplication instance;
    public static boolean analyticsEnabled = true;
    public static boolean loggingEnabled = true;
    public FirebaseAnalytics analytics;

    public Trace trace;
    public PerformanceProvider performance;


    public ConfigStore database;

    public int startCount = 1;
    public int stopCount = 0;
    public String sessionId = null;

    /** The backend-configured values (the rating prompt's interval among them). */
    public final app.config.RemoteConfig settings = app.config.RemoteConfig.getInstance();

    public static String token = "YOUR_DEFAULT_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        // Requests the messaging token; the returned Task is dropped, so the token value is not
        // read here.
        FirebaseMessaging.getInstance().getToken();
        // Set first, so code running later can find the application through getInstance, context
        // or appContext.
        instance = this;
        context = this;
        appContext = this;

        // Assigned before iOSApproachHandler.register below reads the token.
        this.token = "YOUR_APP_KEY";

        // Obtains the Mixpanel instance for the project token, creating it on first use
        Context applicationContext = getApplicationContext();
        // The shared map is keyed by project token, and each entry is a map from context to
        // instance. Locking it makes look-up-or-create atomic, so two threads cannot both create
        // an instance for the same token and context.
        HashMap instanceMap = MixpanelAPI.k;
        MixpanelAPI mixpanelInstance = null;
        if (applicationContext != null) {
            synchronized (instanceMap) {
                Context appContext = applicationContext.getApplicationContext();
                if (MixpanelAPI.m == null) {
                    MixpanelAPI.m = MixpanelAPI.l.b(applicationContext, "com.mixpanel.android.mpmetrics.ReferralInfo", null);
                }
                // Example: on first launch the token has no entry, so an empty inner map is
                // stored. The instance created below goes into it, and a second run with the same
                // context returns that instance instead of building another.
                Map contextInstances = (Map) instanceMap.get("YOUR_MIXPANEL_TOKEN");
                if (contextInstances == null) {
                    contextInstances = new HashMap<>();
                    instanceMap.put("YOUR_MIXPANEL_TOKEN", contextInstances);
                }
                mixpanelInstance = (MixpanelAPI) contextInstances.get(appContext);
                if (mixpanelInstance == null) {
                    PackageManager packageManager = appContext.getPackageManager();
                    String packageName = appContext.getPackageName();
                    boolean hasInternetPermission;
                    if (packageManager != null && packageName != null) {
                        // Without INTERNET permission no instance is created and mixpanel is left
                        // null.
                        if (packageManager.checkPermission("android.permission.INTERNET", packageName) == PackageManager.PERMISSION_GRANTED) {
                            hasInternetPermission = true;
                        } else {
                            DrawableLoader.logWarning("MixpanelAPI.ConfigurationChecker",
                                    "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!");
                            if (DrawableLoader.isLoggable(4)) {
                                Log.i("MixpanelAPI.ConfigurationChecker",
                                        "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />");
                            }
                            hasInternetPermission = false;
                        }
                    } else {
                        DrawableLoader.logWarning("MixpanelAPI.ConfigurationChecker",
                                "Can't check configuration when using a Context with null packageManager or packageName");
                        hasInternetPermission = false;
                    }
                    if (hasInternetPermission) {
                        mixpanelInstance = new MixpanelAPI(appContext, MixpanelAPI.m, "YOUR_MIXPANEL_TOKEN");
                        MixpanelAPI.i(applicationContext, mixpanelInstance);
                        contextInstances.put(appContext, mixpanelInstance);
                    }
                }
                MixpanelAPI.b(applicationContext);
            }
        }
        mixpanel = mixpanelInstance;

        iOSApproachHandler.register(this, token);
        // Only when the handler reports itself active after registering is a start task handed to
        // the client's executor.
        if (iOSApproachHandler.isActive()) {
            TaskClient client = iOSApproachHandler.client;
            androidx.activity.TrackerSessionTask startTask = new androidx.activity.TrackerSessionTask(client, 17);
            client.executor.submit(startTask);
        }

        //registering listener for activity cycle
        if (iOSApproachHandler.isActive() && !iOSApproachHandler.lifecycleRegistered) {
            iOSApproachHandler.lifecycleRegistered = true;
            registerActivityLifecycleCallbacks(
                    new ActivityTracker(
                            iOSApproachHandler.client,
                            iOSApproachHandler.settings,
                            iOSApproachHandler.lifecycleTracking
                    )
            );
        }

            String ENDPOINT = "firebase";

            // Looks up the config store named by ENDPOINT from the ConfigRegistry component; store
            // below refers to this same object.
            database = ((ConfigRegistry) MessagingSettings.getInstance().getComponent(ConfigRegistry.class)).get(ENDPOINT);

            v builder = new v(4);
            builder.a(10L);
            ConfigSettings settings = new ConfigSettings(builder);
            ConfigStore store = database;
            // The settings built from the builder are applied by a task that TaskRunner.call runs
            // on the store's own executor.
            ConfigSettingsTask fetchTask = new ConfigSettingsTask(1, store, settings);
            TaskRunner.call(store.executor, fetchTask);

            MessagingSettings.initialize(this);
        
        analytics = FirebaseAnalytics.getInstance(this);

        PerformanceProvider.getInstance();
        // Built from the metrics transport, app state tracker and gauge manager singletons; it is
        // stored in trace and not started in this method.
        trace = new Trace("test_trace", MetricsTransport.INSTANCE, new LocaleHelper(9), AppStateTracker.getInstance(), GaugeManager.getInstance());

        performance = PerformanceProvider.getInstance();

        // Observes the whole process rather than single activities, so the listener sees the app
        // as a whole move between foreground and background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new simpplr$AppLifecycleListener(this));

        a0_2.F();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex support unless the VM already provides it
        Log.i("MultiDex", "Installing application");
        // From Lollipop (API 21) on, the runtime loads every dex file itself, so nothing is
        // installed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                // In a test Context getApplicationInfo can throw; that case and a null result both
                // return early, skipping the install.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDex.install(this);
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure is rethrown, so startup stops instead of running with
                // classes missing.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Applies an enabled SwitchState to the LocaleHelper singleton and then sets analyticsEnabled;
     * loggingEnabled is left unchanged.
     */
    public static void setupLogging() {
        SwitchState switchState = new SwitchState();
        switchState.enabled = true;

        LocaleHelper.getInstance().apply(switchState);

        analyticsEnabled = true;
    }


    /**
     * Both hold the same object as instance once onCreate has run.
     */
    public static BaseApplication context;
    public static BaseApplication appContext;

    /** The backend type: 1 or 2 (App sets it from the stored app type). */
    public int getStartCount() {
        return startCount;
    }

    /**
     * Returns startCount, the same value as getStartCount.
     */
    public int getAppType() {
        return startCount;
    }

    /** The app's io and ui schedulers, for work the screens hand off. */
    public final com.oblalin.aurora.zeus.helper.BaseSchedulerProvider executors = new com.google.firebase.iid.f0_2();
}
