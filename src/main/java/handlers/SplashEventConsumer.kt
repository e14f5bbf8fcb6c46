package handlers

import com.oblalin.aurora.splash.SplashActivity
import io.reactivex.functions.Consumer

/** Kind 0: the splash's launch outcome on the EventBus (the org info of backend 1, the reloaded user of backend 2, both resource.Resource) routes it on; other events pass by. */
class SplashEventConsumer(private val activity: SplashActivity, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind != 0 || value !is resource.Resource<*>) return
        activity.runOnUiThread {
            if (!activity.isFinishing) {
                activity.hideProgressBar()
                activity.routeAtStartUp()
            }
        }
    }
}
