/*
 * One class that implements many unrelated callback and helper interfaces. The method the caller
 * invokes picks the behaviour, and kind also does so in onNodeValue, toString and the int
 * constructor. Each constructor fills primary and secondary with the objects its use needs, and
 * every method casts them to the types it expects. A method called on a holder built for another
 * use can therefore fail with ClassCastException.
 */
package rxadapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.core.util.Pools;

import apiclient.ApiClient;

import availability.AvailabilityChecker;
import availability.DefaultAvailability;

import bflog.DeferredCall;
import bflog.HomeFragment2;
import bflog.LogDispatcher;
import bflog.LogLevel;
import bflog.LogWorker;
import bflog.SfProgressViewHolder;

import cacheutil.ClassTripleKey;
import cacheutil.HexDigest;
import cacheutil.KeyLruCache;

import cipherdb.CipherDatabase;

import com.bugfender.sdk.q_2;
import com.bugfender.sdk.x1;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.b_2;
import com.bumptech.glide.load.engine.cache.h_2;
import com.bumptech.glide.load.engine.cache.j_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.crashlytics.internal.common.g_2;
import com.google.firebase.crashlytics.internal.common.p_2;
import com.google.firebase.database.connection.RequestResultCallback;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.b0_2;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.database.core.utilities.Tree;

import crashreport.ButtonStyler;
import crashreport.ContentListingSource;

import app.db.SqliteCallback;

import dberror.WriteError;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteTransactionListener;

import okio.v;

import paramchecks.ParamChecks;

import playerrors.StoreUnavailableException;

import playlog.PlayLogger;

import playservice.ServiceConnector;
import playservice.ServiceRunnable;

import playtask.DialogHost;
import playtask.TaskRemover;

import preconditions.Checks;

import review.ReviewClient;
import review.ReviewResultReceiver;
import review.ReviewToken;
import review.ReviewTokenImpl;

import sdkdata.KeyValue;
import sdkdata.SdkLog;

import taskutil.TaskResults;

// Shared holder whose behaviour is selected by kind; primary and secondary hold the per-kind state.
public final class MultiPurposeHolder implements x1.a, q_2, ResourceEncoder, SQLiteTransactionListener,
        DatabaseErrorHandler, ReviewManager, Continuation, SuccessContinuation, ImmutableTree.TreeVisitor,
        Tree.TreeVisitor, RequestResultCallback {
    /**
     * Read only by onNodeValue (24, 27) and toString (16), and switched on by the int constructor;
     * the other methods ignore it.
     */
    public final int kind;
    public Object primary = null;
    public Object secondary = null;

    /**
     * The (secondary, primary, kind) constructor further down takes the same values in a different
     * order.
     */
    public MultiPurposeHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * On true, builds a record with the payload Set device data "plan"="pro" (for key plan and
     * value pro), the dispatcher's next counter value as its id and the KEY_VALUE level. It then
     * wraps and dispatches that record. False does nothing here.
     */
    @Override
    public final void a(Object result) {
        if ((Boolean) result) {
            final KeyValue entry = (KeyValue) primary;
            String payload = "Set device data "
                + "\"" + (String) entry.key + "\""
                + "=" + "\"" + entry.value + "\"";
            Date date = new Date();
            long id = ((LogDispatcher) secondary).idCounter.getAndIncrement();
            int logLevel = LogLevel.KEY_VALUE.getCode();
            SfProgressViewHolder log = new SfProgressViewHolder(0, logLevel, id, date, "bf_key_value", "", "", payload, null, null);
            HomeFragment2 record = ((LogDispatcher) secondary).wrap(log);
            ((LogDispatcher) secondary).dispatch(record);
        }
    }

    /**
     * A null ButtonStyler in primary throws IllegalStateException "Missing required properties:
     * files"; the String in secondary is not checked.
     */
    public final ContentListingSource build() {
        ButtonStyler buttonStyler = (ButtonStyler) primary;
        String missingProperty = "";
        if (buttonStyler == null) {
            missingProperty = missingProperty + " files";
        }
        if (!missingProperty.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missingProperty);
        }
        return new ContentListingSource((ButtonStyler) primary, (String) secondary);
    }

    /**
     * Borrows a container from the pool in secondary and lets the key write itself into the
     * container's f. The finally block returns the container to the pool even if hashing throws.
     */
    public final String hashKey(Key key2) {
        j_2 container;
        String str;
        Pools.Pool pool = (Pools.Pool) secondary;
        Object object = pool.acquire();
        g_2.b(object);
        container = (j_2) object;
        try {
            key2.updateDiskCacheKey(container.f);
            byte[] digest = container.f.digest();
            // Hex-encodes the digest into the shared character buffer
            char[] cArr = HexDigest.DIGEST_CHARS;
            // The static buffer is shared, so callers lock on it and build the String inside the
            // lock, copying the chars before another caller overwrites them. The result spans the
            // whole buffer, so the buffer's length must be twice the digest length.
            synchronized (cArr) {
                int i = 0;
                for (int i2 = 0; i2 < digest.length; i2++) {
                    // Each byte is masked to 0..255 and split high nibble first: the value 171
                    // gives HEX_DIGITS[10] and then HEX_DIGITS[11].
                    int i3 = digest[i2] & 255;
                    int i4 = i + 1;
                    char[] cArr2 = HexDigest.HEX_DIGITS;
                    cArr[i] = cArr2[i3 >>> 4];
                    i = i4 + 1;
                    cArr[i4] = cArr2[i3 & 15];
                }
                str = new String(cArr);
            }
            return str;
        } finally {
            pool.release(container);
        }
    }

    /**
     * On a miss, hashing runs outside the cache lock so other lookups are not blocked. The value
     * is put back into the cache even on a hit.
     */
    public final String getSafeKey(Key key) {
        String str;
        KeyLruCache cache = (KeyLruCache) primary;
        synchronized (cache) {
            str = (String) cache.get(key);
        }
        if (str == null) {
            str = hashKey(key);
        }
        cache = (KeyLruCache) primary;
        synchronized (cache) {
            cache.put(key, str);
            return str;
        }
    }

    /**
     * Takes the Bitmap out of the drawable resource and hands it, paired with the BitmapPool in
     * primary, to the encoder in secondary, whose result is returned.
     */
    @Override
    public final boolean encode(Object resource, File file, Options options) {
        Bitmap bitmap = ((BitmapDrawable) ((Resource) resource).get()).getBitmap();
        BitmapPool bitmapPool = (BitmapPool) primary;
        return ((ResourceEncoder) secondary).encode(new com.bumptech.glide.load.resource.bitmap.c_2(bitmapPool, bitmap), file, options);
    }

    /**
     * Writes under the monitor of the map held in secondary.
     */
    public final void putDecodePaths(Class cls, Class cls2, Class cls3, List list) {
        androidx.collection.b_2 map = (androidx.collection.b_2) secondary;
        synchronized (map) {
            map.put(new ClassTripleKey(cls, cls2, cls3), list);
            return;
        }
    }

    /**
     * Decrements the entry's counter b under this holder's monitor. For example, 2 becomes 1 and
     * the entry stays, while 1 becomes 0 and the entry is removed from map primary and passed to
     * secondary's b. A counter below 1, or removing a different entry than the one read, throws
     * IllegalStateException.
     */
    public final void releaseLock(String key) {
        b_2 writeLock;
        Map map = (Map) primary;
        synchronized (this) {
            writeLock = (b_2) map.get(key);
            g_2.b(writeLock);
            b_2 heldLock = writeLock;
            int i = heldLock.b;
            if (i >= 1) {
                int i2 = i - 1;
                heldLock.b = i2;
                if (i2 == 0) {
                    h_2 lockPool = (h_2) secondary;
                    b_2 removedLock = (b_2) map.remove(key);
                    if (removedLock.equals(writeLock)) {
                        lockPool.b(removedLock);
                    }
                    else {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removedLock + ", safeKey: " + key);
                    }
                }
            }
            else {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + heldLock.b);
            }
        }
        // Unlocking happens after the synchronized block is left, and it still runs when the entry
        // has just been removed.
        writeLock.a.unlock();
    }

    public final void throwNullReference() {
        ((DialogHost) ((androidx.appcompat.widget.i_2) secondary).A).getClass();
        throw null;
    }

    /**
     * Results are cached per minimum APK version in the SparseIntArray, with -1 meaning not
     * cached. On a miss, a 0 cached for any higher version is reused; otherwise the checker in
     * secondary is asked. Either way the result is cached. For example, with {200: 0} cached,
     * version 150 gives 0 without calling the checker.
     */
    public final int resolveErrorCode(Context context, ApiClient client) {
        int i;
        Checks.notNull(context);
        Checks.notNull(client);
        int minApkVersion = client.getMinApkVersion();
        int i2 = ((SparseIntArray) primary).get(minApkVersion, -1);
        if (i2 == -1) {
            int i3 = 0;
            while (true) {
                if (i3 >= ((SparseIntArray) primary).size()) {
                    i = -1;
                    break;
                }
                int keyAt = ((SparseIntArray) primary).keyAt(i3);
                if (keyAt > minApkVersion && ((SparseIntArray) primary).get(keyAt) == 0) {
                    i = 0;
                    break;
                }
                i3++;
            }
            if (i != -1) {
                i2 = i;
            } else {
                i2 = ((AvailabilityChecker) secondary).check(minApkVersion, context);
            }
            ((SparseIntArray) primary).put(minApkVersion, i2);
        }
        return i2;
    }

    /**
     * A no-op token gives an already completed task with a null result. Otherwise, starts the
     * wrapper activity with the token's pending intent, the window's system UI visibility and a
     * result receiver. That receiver holds the main-thread Handler and the completion source whose
     * task is returned.
     */
    @Override
    public final Task launchReviewFlow(Activity activity, ReviewToken reviewToken) {
        ReviewTokenImpl tokenImpl = (ReviewTokenImpl) reviewToken;
        if (tokenImpl.noOp) {
            return TaskResults.forResult(null);
        }
        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
        intent.putExtra("confirmation_intent", tokenImpl.pendingIntent);
        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
        TaskCompletionSource source = new TaskCompletionSource();
        intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) secondary, source));
        activity.startActivity(intent);
        return source.a;
    }

    /**
     * Element 0 is read when corruption is reported, so the array can be filled after this holder
     * is built; while it is null, nothing happens.
     */
    @Override
    public final void onCorruption(SQLiteDatabase sQLiteDatabase) {
        final CipherDatabase database = ((CipherDatabase[]) this.primary)[0];
        if (database != null) {
            ((SqliteCallback) this.secondary).getClass();
            SqliteCallback.onCorruption(database);
        }
    }

    /**
     * Kind 24 counts nodes whose path primary's d maps to null, for example turning accumulator 3
     * into 4. Kind 27 passes false-valued nodes to the visitor in primary with a null value and
     * returns the accumulator unchanged for true ones. Any other kind adds a (path, value) entry
     * to the list in primary.
     */
    @Override
    public final Object onNodeValue(Path path, Object obj, Object obj2) {
        switch (kind) {
            case 24:
                final Integer count = (Integer) obj2;
                return ((com.google.firebase.database.core.utilities.e_2) primary).d(path) == null ? count.intValue() + 1 : count.intValue();
            case 27:
                return !((Boolean) obj).booleanValue() ? ((ImmutableTree.TreeVisitor) primary).onNodeValue(path, null, obj2) : obj2;
        }
        ((List) primary).add(new AbstractMap.SimpleImmutableEntry(path, obj));
        return null;
    }

    @Override
    public final void onRequestResult(String str, String str2) {
        // A null code yields a null error; otherwise the code and message are turned into a
        // WriteError that both callbacks receive.
        WriteError error = str != null ? WriteError.fromCodes(str, str2) : null;
        com.google.firebase.database.core.m_2.c((com.google.firebase.database.core.m_2) secondary, "Persisted write", ((b0_2) primary).b, error);
        com.google.firebase.database.core.m_2.d((com.google.firebase.database.core.m_2) secondary, ((b0_2) primary).a, ((b0_2) primary).b, error);
    }

    /**
     * With no connector, logs at error level when logging allows it and returns a task failed with
     * StoreUnavailableException.
     */
    @Override
    public final Task requestReviewFlow() {
        ReviewClient client = (ReviewClient) primary;
        PlayLogger logger = ReviewClient.LOGGER;
        logger.info("requestInAppReview (%s)", client.packageName);
        com.google.android.gms.tasks.m_2 result;
        if (client.connector == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format((String) logger.tag, "Play Store app is either not installed or not the official version", args));
            }
            result = TaskResults.forException(new StoreUnavailableException());
        } else {
            TaskCompletionSource source = new TaskCompletionSource();
            ServiceConnector connector = client.connector;
            ServiceRunnable request = new ServiceRunnable(client, source, source, 2);
            // The source is registered in the connector's pending set under its lock, with a
            // TaskRemover attached to its task, before the connect runnable is posted.
            synchronized (connector.lock) {
                connector.pendingSources.add(source);
                source.a.b(new TaskRemover(connector, source, 1));
            }
            synchronized (connector.lock) {
                // The bind counter is always advanced; the value before advancing only decides
                // whether the debug message is logged.
                if (connector.bindCount.getAndIncrement() > 0) {
                    PlayLogger connectorLogger = connector.logger;
                    Object[] args = new Object[0];
                    connectorLogger.getClass();
                    if (Log.isLoggable("PlayCore", 3)) {
                        Log.d("PlayCore", PlayLogger.format((String) connectorLogger.tag, "Already connected to the service.", args));
                    }
                }
            }
            ServiceRunnable connect = new ServiceRunnable(connector, source, request, 0);
            connector.getHandler().post(connect);
            result = source.a;
        }
        return result;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Ignores the finished task; anything the Callable throws fails the continuation's task.
        return ((Callable) primary).call();
    }

    @Override
    public final String toString() {
        switch (kind) {
            // Gives, for example, Foo{id=3, name=x} for a target of class Foo with the entries
            // id=3 and name=x.
            case 16: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(secondary.getClass().getSimpleName());
                builder.append('{');
                int size = ((List) primary).size();
                for (int i = 0; i < size; i++) {
                    builder.append((String) ((List) primary).get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }
                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public final void visitTree(Tree tree) {
        com.google.firebase.database.core.m_2 repo = (com.google.firebase.database.core.m_2) secondary;
        List events = (List) primary;
        repo.getClass();
        com.google.firebase.database.core.m_2.e(events, tree);
    }

    public MultiPurposeHolder(androidx.appcompat.widget.i_2 host, AlertDialog dialog) {
        this.kind = 15;
        this.secondary = host;
        this.primary = dialog;
    }

    /**
     * Hands a DeferredCall carrying the Boolean and this holder to secondary's d.x and returns the
     * Task that call gives back.
     */
    @Override
    public final Task then(Object obj) {
        final Boolean bool = (Boolean) obj;
        return ((p_2) this.secondary).d.x(new DeferredCall(1, this, bool));
    }

    /**
     * Builds the empty per-version cache and the default checker that resolveErrorCode uses.
     */
    public MultiPurposeHolder(ParamChecks paramChecks) {
        DefaultAvailability pErrorDialogController = DefaultAvailability.INSTANCE;
        this.kind = 17;
        this.primary = new SparseIntArray();
        this.secondary = pErrorDialogController;
    }

    public MultiPurposeHolder(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public MultiPurposeHolder(ReviewClient pInRelics) {
        this.kind = 19;
        // launchReviewFlow passes this main-looper Handler to its result receiver.
        this.secondary = new Handler(Looper.getMainLooper());
        this.primary = pInRelics;
    }

    public MultiPurposeHolder(Object target) {
        this.kind = 16;
        // target's simple class name begins the toString output, and the list collects
        // appendKeyValue entries.
        Checks.notNull(target);
        this.secondary = target;
        this.primary = new ArrayList<>();
    }

    public MultiPurposeHolder(int kind) {
        this.kind = kind;
        // Kinds 11, 12, 14 and 23 leave both fields null, and kind 6 prepares the KeyLruCache
        // (sized 1000) for getSafeKey. Any kind not listed, including 17 and 19, gets the HashMap
        // and h_2 that releaseLock uses.
        switch (kind) {
            case 6:
                this.primary = new KeyLruCache(1000L);
                this.secondary = v.V(10, new h_2(this));
                return;
            case 8:
                this.primary = new AtomicReference<>();
                this.secondary = new androidx.collection.b_2();
                return;
            case 11:
            case 12:
            case 14:
            case 23:
                return;
            case 13:
                this.primary = "";
                this.secondary = new ArrayList<>();
                return;
            case 18:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
            case 22:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
            default:
                this.primary = new HashMap<>();
                this.secondary = new h_2();
                return;
        }
    }

    @Override
    public final void a(Throwable e1) {
        // The failure counterpart of a(Object): logs the key and value that could not be set,
        // together with the exception.
        SdkLog.error("Bugfender-SDK",
                "Set device data \"" + (String) ((KeyValue) primary).key + "\"=\"" + ((KeyValue) primary).value + "\" failed", e1);
    }

    @Override
    public final void a(List list) {
        ((LogWorker) secondary).executor.execute(new androidx.appcompat.widget.i_2(6, this, list));
    }

    public MultiPurposeHolder(com.google.firebase.database.core.f context) {
        this.kind = 29;
        this.primary = context.b;
        this.secondary = context.c("EventRaiser");
    }

    /**
     * positions must have at least as many entries as colors, and a null element fails when it is
     * unboxed.
     */
    public MultiPurposeHolder(ArrayList colors, ArrayList positions) {
        this.kind = 1;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = (Integer) colors.get(i);
            ((float[]) this.secondary)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Two stops, at positions 0 and 1; the three-color constructor below uses 0, 0.5 and 1.
     */
    public MultiPurposeHolder(int startColor, int endColor) {
        this.kind = 1;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0F, 1.0F};
    }

    public MultiPurposeHolder(int startColor, int centerColor, int endColor) {
        this.kind = 1;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Mind the argument order: appendKeyValue(3, "id") adds "id=3".
     */
    public final void appendKeyValue(Object value, String name) {
        ((List) primary).add(name + "=" + value);
    }

    @Override
    public final EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) secondary).getEncodeStrategy(options);
    }

    /**
     * All three transaction callbacks forward to the Android listener in primary.
     */
    @Override
    public final void onBegin() {
        ((android.database.sqlite.SQLiteTransactionListener) primary).onBegin();
    }

    @Override
    public final void onCommit() {
        ((android.database.sqlite.SQLiteTransactionListener) primary).onCommit();
    }

    @Override
    public final void onRollback() {
        ((android.database.sqlite.SQLiteTransactionListener) primary).onRollback();
    }
}
