/*
 * Wraps a Context to look up package and application info by name and to tell whether the current
 * binder caller is an instant app; other constructors instead put a PublishSubject or a
 * TimeUnitHolder in the value field. The lookup methods cast value to Context, so they need an
 * instance built from a Context, not the one from getInstance.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import app.helpers.AppUtils;

import support.PlatformSupport;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import timing.TimeUnitHolder;

final public class CallerPackageHelper {
    public static CallerPackageHelper instance = null;

    public static CallerPackageHelper getInstance() {
        if (instance == null) {
            synchronized (CallerPackageHelper.class) {
                if (instance == null)
                    instance = new CallerPackageHelper(0);
            }
        }
        return instance;
    }

    public final Object value;

    public CallerPackageHelper(Context context) {
        this.value = context;
    }
    /**
     * Arguments other than 2 yield a PublishSubject; 2 yields a TimeUnitHolder in minutes.
     */
    public CallerPackageHelper(final int i) {
        if (i != 2) {
            this.value = PublishSubject.create();
            return;
        }
        this.value = new TimeUnitHolder(TimeUnit.MINUTES);
    }

    public CallerPackageHelper(final TimeUnit timeUnit) {
        this.value = new TimeUnitHolder(timeUnit);
    }

    /**
     * The flags come first here but are passed second to PackageManager; an unknown package throws
     * NameNotFoundException.
     */
    public final PackageInfo getPackageInfoForPackage(int type, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) value).getPackageManager()
                .getPackageInfo(packageName, type);
    }

    public final ApplicationInfo getApplicationInfoForPackage(int type, String packageName) throws PackageManager.NameNotFoundException {
        return ((Context) value).getPackageManager()
                .getApplicationInfo(packageName, type);
    }

    public final boolean isCallerInstantApp() {

        int uid;

        uid = Binder.getCallingUid();

        // A call from this process is judged by the app's own status; any other caller is looked
        // up by uid, which needs Android O, and an unknown uid or older platform gives false.
        if (uid == android.os.Process.myUid())
            return AppUtils.isInstantApp(((Context) value));

        if (PlatformSupport.isAtLeastO()) {
            String nameForUid = ((Context) value).getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return ((Context) value).getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}
