/*
 * Collects the parts of a NetworkComponentImpl and builds it. build fills any of appModule,
 * schedulerProvider and backgroundTasks that are still null with a new instance, so
 * builder().build() works with nothing set.
 */
package injection;

import app.di.NetworkComponentImpl;
import app.evaluation.BackgroundTasks;
import com.google.firebase.iid.f0_2;
import di.AppModule;

/** Builder of the network component; the b1 callers pass the module by method, the b2 ones set the fields. */
public final class ComponentBuilder {
    public retrofit2.a_2 networkModule;
    public retrofit2.a_2 apiModule;
    public retrofit2.a_2 module;
    public f0_2 schedulerProvider;
    public AppModule appModule;
    public BackgroundTasks backgroundTasks;

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Stores the given AppModule, which build passes to the component, and returns this for
     * chaining.
     */
    public ComponentBuilder networkModule(AppModule appModule) {
        this.appModule = appModule;
        return this;
    }

    public NetworkComponentImpl build() {
        if (appModule == null) appModule = new AppModule();
        if (schedulerProvider == null) schedulerProvider = new f0_2();
        if (backgroundTasks == null) backgroundTasks = new BackgroundTasks();
        return new NetworkComponentImpl(schedulerProvider, appModule, backgroundTasks);
    }
}
