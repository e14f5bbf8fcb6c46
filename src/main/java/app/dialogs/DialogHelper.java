/*
 * Bundles several jobs in one class whose four untyped fields, store, extra, cache and delegate,
 * mean something different for each constructor. A method therefore works only on an instance
 * built by the matching constructor, and otherwise fails on a cast or a null. The show methods
 * build, show and then recolor alert dialogs and bottom sheets, and showLoadingDialog keeps its
 * dialog in extra for dismissDialog. The URI constructor pairs with buildHandshakeRequest for a
 * WebSocket opening handshake, and the AppDatabase constructor backs the Room DAO methods for
 * home_carousal. The s3_2 constructor backs saveBundle and loadBundle, which keep a Bundle as JSON
 * in SharedPreferences with an in-memory copy.
 */
package app.dialogs;

import carousaldao.ReplaceHomeCarousalCallable;
import carousaldao.HomeCarousalUpdateAdapter;
import analytics.BundleParams;
import app.application.BaseApplication;
import dbcore.EntityAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.feed.AppUtils;
import app.feed.ContactActionClickListener;
import app.feed.ExpireDeleteClickListener;
import app.feed.FeedDialogs;
import app.feed.FeedDisabledClickListener;
import app.feed.FeedRetryClickListener;
import app.feed.PhotoPickerClickListener;
import app.loaders.AppPreferences;
import app.settings.SettingsStore;
import app.ui.AlertButtonListener;
import app.feed.BottomSheetDismissClickListener;
import app.util.LocaleHelper;
import checks.ParamChecks;
import components.ClientComponent;
import crash.MemoryRegion;
import fragments.HomeNewFragmentFactory;
import scopes.ViewModelScopes;
import com.google.gson.internal.UnsafeAllocator;
import di.AppModule;
import network.ApiClient;
import util.DrawableLoader;
import sharing.SharedDialogCloseListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import homedao.HomeCarousalDeleteStatement;
import homedao.HomeCarousalInsertAdapter;
import strings.StringUtils;
import theme.ThemeUtils;
import logout.LogoutHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.measurement.internal.e4_2;
import com.google.android.gms.measurement.internal.s3_2;
import com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy;
import com.google.gson.internal.ObjectConstructor;
import com.simpplr.cb.softbanksbgi.R;
import com.oblalin.aurora.commons.database.core.dao.HomeDao;
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity;
import com.oblalin.aurora.commons.database.core.AppDatabase;
import com.oblalin.aurora.sfcore.utils.KeyboardUtils;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.BaseActivity;
import com.oblalin.aurora.zeus.navigation_drawer.Feed.WritePostActivity;
import com.oblalin.aurora.zeus.utils.BaseFragment;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Gson's ObjectConstructor through construct, the HomeDao methods through the Room code
 * below, and the soft-keyboard listener through onToggleSoftKeyboard. Each of these needs the
 * field layout that its own constructor sets up.
 */
public final class DialogHelper implements ObjectConstructor, HomeDao, KeyboardUtils.SoftKeyboardToggleListener {

    /**
     * Shared instance that getInstance creates lazily with the no-argument constructor, so all
     * four fields start null. Of the methods that read fields, only buildClient, showLoadingDialog
     * and dismissDialog work with that starting state.
     */
    public static DialogHelper instance;

    /**
     * Holds, depending on the constructor or builder use: the URI for the handshake, the
     * RoomDatabase for the DAO methods, the preference key for the bundle methods, the instance
     * allocator for construct, the Context for the keyboard listener, a throwable's message, the
     * base address for buildMemoryRegion, or the first client part for buildClient.
     */
    public Object store;
    /**
     * Holds, depending on the constructor or builder use: the protocol header value (null from the
     * URI constructor), the insert adapter, the fallback Bundle, the class to instantiate, the
     * layout params to resize, the exception class name, the region size, the loading dialog, or
     * the node-to-dependencies map read by visitDependency.
     */
    public Object extra;
    /**
     * Holds, depending on the constructor or builder use: the Sec-WebSocket-Key, the update
     * adapter, the cached Bundle that loadBundle returns, the Type named in construct's error
     * message, the RelativeLayout to resize, the trimmed stack trace, or the region name.
     */
    public Object cache;
    /**
     * Holds, depending on the constructor or builder use: the extra handshake headers, the shared
     * delete statement, the object through which the bundle methods reach SharedPreferences and
     * pass error messages, the source given to the Gson constructor, the FeedDialogs, the wrapped
     * cause, or the optional fourth MemoryRegion argument.
     */
    public Object delegate;



    /**
     * Picks a container layout by type. Type 2 fills all four fields with empty maps keyed by
     * object, int and long. Type 3 sets extra to an empty list and delegate to an empty string.
     * Type 6 leaves everything null. Every other value sets up the pool, map, list and set used
     * for dependency ordering.
     */
    public DialogHelper(int type) {
        switch (type) {
            case 2:
                this.store = new androidx.collection.ArrayMap();
                this.extra = new SparseArray();
                this.cache = new androidx.collection.LongSparseArray();
                this.delegate = new androidx.collection.ArrayMap();
                return;
            case 3:
                this.store = null;
                this.extra = new ArrayList();
                this.cache = null;
                this.delegate = "";
                return;
            case 6:
                return;
            default:
                // The pool keeps at most 10 released objects; extra becomes the
                // node-to-dependency-list map that visitDependency looks nodes up in.
                this.store = new androidx.core.util.Pools.SimplePool(10);
                this.extra = new androidx.collection.SimpleArrayMap();
                this.cache = new ArrayList();
                this.delegate = new HashSet();
                return;
        }
    }

    /**
     * Stores what onToggleSoftKeyboard needs: the Context for the tablet check, the layout params
     * whose height it changes, and the RelativeLayout they are applied to.
     */
    public DialogHelper(FeedDialogs feedDialogs, Context context, ViewGroup.LayoutParams layoutParams, RelativeLayout relativeLayout) {
        this.delegate = feedDialogs;
        this.store = context;
        this.extra = layoutParams;
        this.cache = relativeLayout;
    }



    /**
     * Ignores its argument, so all four fields stay null.
     */
    public DialogHelper(ParamChecks paramChecks) {
    }

    /**
     * Sets the preference key under which saveBundle and loadBundle keep their JSON, and puts an
     * empty Bundle in extra as the value loadBundle returns when nothing usable is stored. cache
     * starts null, so the first loadBundle reads from preferences.
     */
    public DialogHelper(s3_2 measurementStore) {
        this.delegate = measurementStore;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty("default_event_parameters");
        this.store = "default_event_parameters";
        this.extra = new Bundle();
    }

    /**
     * Captures the message, class name and trimmed stack trace, then wraps the cause the same way.
     * A throwable with a chain of two causes therefore yields three linked objects, and the last
     * one's delegate is null.
     */
    public DialogHelper(Throwable throwable, StackTraceTrimmingStrategy stackTraceTrimmingStrategy) {
        this.store = throwable.getLocalizedMessage();
        this.extra = throwable.getClass().getName();
        this.cache = stackTraceTrimmingStrategy.getTrimmedStackTrace(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        this.delegate = cause != null ? new DialogHelper(cause, stackTraceTrimmingStrategy) : null;
    }

    /**
     * Prepares a WebSocket handshake for uri with caller headers. extra, the protocol value, stays
     * null, and cache receives the random key that buildHandshakeRequest sends.
     */
    public DialogHelper(URI uri, HashMap headers) {
        this.cache = null;
        this.store = uri;
        this.extra = null;
        this.delegate = headers;
        // 16 random bytes, Base64-encoded, used as the Sec-WebSocket-Key
        byte[] nonce = new byte[16];
        for (int i = 0; i < 16; i++) {
            // Math.random() * 255 truncates to an int from 0 to 254 before the byte cast. Values
            // above 127 become negative bytes, which Base64 encodes by their bit pattern.
            nonce[i] = (byte) ((int) ((Math.random() * 255.0d) + 0.0d));
        }
        // Flag 2 is Base64.NO_WRAP, so no line break is appended. 16 bytes always encode to 24
        // characters ending in two padding signs.
        this.cache = Base64.encodeToString(nonce, 2);
    }

    /**
     * Creates the insert, update and delete helpers once, bound to this DAO and database.
     * insertAllHomeCarousalData uses extra, updateCarousalEntity uses cache, and
     * deleteHomeCarousalData uses delegate.
     */
    public DialogHelper(AppDatabase appDatabase) {
        this.store = appDatabase;
        this.extra = new HomeCarousalInsertAdapter(this, appDatabase, 8);
        this.cache = new HomeCarousalUpdateAdapter(this, appDatabase, 1);
        this.delegate = new HomeCarousalDeleteStatement(this, appDatabase, 5);
    }

    /**
     * Prepares construct() to create instances of cls. The allocator chosen below ends up in
     * store, and type is kept only for the error message.
     */
    public DialogHelper(com.google.firebase.database.core.view.j_2 source, Class cls, Type type) {
        UnsafeAllocator allocator;
        this.delegate = source;
        this.extra = cls;
        this.cache = type;
        // Picks the first instance allocator the runtime supports
        try {
            Class<?> forName = Class.forName("sun.misc.Unsafe");
            Field declaredField = forName.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            allocator = new com.google.gson.internal.m_2(forName.getMethod("allocateInstance", new Class[]{Class.class}), declaredField.get((Object) null));
        } catch (Exception unused) {
            // Second choice, tried when Unsafe is absent or inaccessible: ObjectStreamClass's
            // hidden getConstructorId, called for Object.class, and newInstance(Class, int), which
            // takes the id it returns.
            try {
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", new Class[]{Class.class});
                declaredMethod.setAccessible(true);
                int intValue = ((Integer) declaredMethod.invoke((Object) null, new Object[]{Object.class})).intValue();
                Method declaredMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Integer.TYPE});
                declaredMethod2.setAccessible(true);
                allocator = new com.google.gson.internal.n_2(declaredMethod2, intValue);
            } catch (Exception unused2) {
                // Third choice is the hidden two-class newInstance on ObjectInputStream.
                try {
                    Method declaredMethod3 = ObjectInputStream.class.getDeclaredMethod("newInstance", new Class[]{Class.class, Class.class});
                    declaredMethod3.setAccessible(true);
                    allocator = new com.google.gson.internal.o_2(declaredMethod3);
                } catch (Exception unused3) {
                    // Reached only when all three reflective lookups threw.
                    allocator = new com.google.gson.internal.p_2();
                }
            }
        }
        this.store = allocator;
    }

    /**
     * Double-checked creation: the outer test skips locking once the instance exists. The inner
     * test, under the class lock, stops two threads that both saw null from each creating one.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            synchronized (DialogHelper.class) {
                if (instance == null) {
                    instance = new DialogHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Looks up lowercase keys and compares values exactly and case-sensitively against lowercase
     * strings, so the caller's map must use lowercase names, and the values must be lowercase to
     * pass. A missing header yields null, which fails equals and throws. Upgrade is checked first,
     * so with both headers missing the message names Upgrade.
     */
    public static void checkHandshakeHeaders(HashMap<String, String> headers) {
        if (!"websocket".equals(headers.get("upgrade"))) {
            throw new com.google.firebase.database.tubesock.f("connection failed: missing header field in server handshake: Upgrade");
        } else if (!"upgrade".equals(headers.get("connection"))) {
            throw new com.google.firebase.database.tubesock.f("connection failed: missing header field in server handshake: Connection");
        }
    }

    /**
     * Reads the three characters after "HTTP/1.1 " in the status line. "HTTP/1.1 101 Switching
     * Protocols" gives 101 and returns normally, "HTTP/1.1 404 Not Found" throws the 404 message,
     * and 500 throws the generic message with the code. A line shorter than 12 characters throws
     * StringIndexOutOfBoundsException, and non-digits there throw NumberFormatException.
     */
    public static void checkStatusCode(String str) {
        int parseInt = Integer.parseInt(str.substring(9, 12));
        if (parseInt == 407) {
            throw new com.google.firebase.database.tubesock.f("connection failed: proxy authentication not supported");
        } else if (parseInt == 404) {
            throw new com.google.firebase.database.tubesock.f("connection failed: 404 not found");
        } else if (parseInt != 101) {
            throw new com.google.firebase.database.tubesock.f(StringUtils.concatInt("connection failed: unknown status code ", parseInt));
        }
    }

    /**
     * Persists a bundle under the key in store as a JSON array of objects with n (name), v (value
     * as text) and t (s, l or d for String, Long or Double). Other value types and JSON failures
     * are reported through delegate and left out. For example, a bundle with a=x (String), b=5
     * (Long) and c=true is stored as two entries, {n:a, v:x, t:s} and {n:b, v:5, t:l}, and c is
     * dropped.
     */
    public void saveBundle(Bundle bundle) {
        // A null bundle is treated as empty, which removes the stored key below.
        if (bundle == null) {
            bundle = new Bundle();
        }
        SharedPreferences.Editor edit = ((s3_2) this.delegate).e().edit();
        // Removing the key, rather than writing an empty array, means a later loadBundle finds no
        // string and falls back to the default in extra.
        if (bundle.size() == 0) {
            edit.remove((String) this.store);
        } else {
            String str = (String) this.store;
            JSONArray jsonArray = new JSONArray();
            for (String key : bundle.keySet()) {
                Object obj = bundle.get(key);
                // Null values are skipped without a report.
                if (obj != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("n", key);
                        jsonObject.put("v", obj.toString());
                        // Only these three types round-trip; Integer, Boolean and every other type
                        // fall to the else branch.
                        if (obj instanceof String) {
                            jsonObject.put("t", "s");
                        } else if (obj instanceof Long) {
                            jsonObject.put("t", "l");
                        } else if (obj instanceof Double) {
                            jsonObject.put("t", "d");
                        } else {
                            s3_2 measurementStore = (s3_2) this.delegate;
                            e4_2.f(measurementStore.a.i);
                            measurementStore.a.i.f.c(obj.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                            // continue skips the jsonArray.put below, so the unsupported entry is
                            // not stored.
                            continue;
                        }
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        s3_2 measurementStore = (s3_2) this.delegate;
                        e4_2.f(measurementStore.a.i);
                        measurementStore.a.i.f.c(e, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            edit.putString(str, jsonArray.toString());
        }
        // apply() writes asynchronously. cache is then set to the whole argument, including values
        // that were not stored, so this object's loadBundle returns them too, while a new object
        // reading the preferences would not.
        edit.apply();
        this.cache = bundle;
    }


    /**
     * Shows the attachment chooser first and then wires its rows, passing the dialog to each
     * listener so that a click can close it. The camera and video rows use MembershipClickListener
     * variants 0 and 1, and the photos row uses PhotoPickerClickListener. The attach-file and
     * cancel rows both use DialogDismissListener, with variants 1 and 0.
     */
    public void showAttachmentDialog(FragmentActivity activity, PostMentionTopicEditText editText, Boolean bool, boolean allowVideo) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        View inflate = activity.getLayoutInflater().inflate(R.layout.sf_feed_attachement_dialog, null);
        builder.setView(inflate);
        // Kept separate from allowVideo so that the upload policy below can turn video off for the
        // photos label and listener.
        boolean showVideo = allowVideo;
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        TextView textView = (TextView) inflate.findViewById(R.id.takepictureid);
        if (allowVideo) {
            textView.setText(activity.getString(R.string.common_attached_from_camera));
        } else {
            textView.setText(activity.getString(R.string.common_attached_from_camera));
        }
        textView.setOnClickListener(new MembershipClickListener(this, editText, activity, dialog, 0));
        TextView textView2 = (TextView) inflate.findViewById(R.id.takeVideo);
        if (allowVideo) {
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }
        textView2.setOnClickListener(new MembershipClickListener(this, editText, activity, dialog, 1));
        TextView textView3 = (TextView) inflate.findViewById(R.id.selectphotosid);
        // A bool of true skips the upload-policy checks entirely; null or false applies them.
        if (bool == null || !bool.booleanValue()) {
            // Policy none hides the camera, video and photos rows, but only for users who are
            // neither app manager nor system admin. The attach-file and cancel rows stay.
            if (AppPreferences.getInstance().getFileUploadAllowed().equalsIgnoreCase("none") && !SettingsStore.isAppManager() && !SettingsStore.isSystemAdmin()) {
                textView.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
            } else if (AppPreferences.getInstance().getFileUploadAllowed().equalsIgnoreCase("images") && !SettingsStore.isAppManager() && !SettingsStore.isSystemAdmin()) {
                textView2.setVisibility(View.GONE);
                showVideo = false;
            }
        }
        // For example, allowVideo true with policy images shows the photos-only label, because
        // showVideo was cleared above.
        if (showVideo) {
            textView3.setText(activity.getString(R.string.feed_compose_attach_photo_video_from_photos));
        } else {
            textView3.setText(activity.getString(R.string.feed_composed_attach_from_photos));
        }
        textView3.setOnClickListener(new PhotoPickerClickListener(this, showVideo, activity, dialog, 1));
        TextView textView4 = (TextView) inflate.findViewById(R.id.attachfileid);
        TextView textView5 = (TextView) inflate.findViewById(R.id.cancel_action);
        textView4.setOnClickListener(new DialogDismissListener(this, dialog, 1));
        textView5.setOnClickListener(new DialogDismissListener(this, dialog, 0));


    }


    /**
     * Leaves all fields null; getInstance uses this constructor.
     */
    public DialogHelper() {
    }


    // Builds the HTTP upgrade request sent to open the WebSocket
    public byte[] buildHandshakeRequest() {
       String path = ((URI) store).getPath();
       String query = ((URI) store).getQuery();
       StringBuilder requestBuilder = StringUtils.builderOf(path).append(query == null ? "" : "?"+query);
        String socketPath = requestBuilder.toString();
        String host = ((URI) store).getHost();
        if (((URI) store).getPort() != -1) {
            host = StringUtils.startBuilder(host, ":").append(((URI) store).getPort()).toString();
        }
        // Insertion order is kept, so the standard headers are written first and in this order.
        Map<String,String> headers = new LinkedHashMap<String, String>();
        headers.put("Host", host);
        headers.put("Upgrade", "websocket");
        headers.put("Connection", "Upgrade");
        headers.put("Sec-WebSocket-Version", "13");
        headers.put("Sec-WebSocket-Key", (String) cache);
        // The protocol header is sent only when extra holds a value.
        if (extra != null) headers.put("Sec-WebSocket-Protocol",(String)extra);
        if (delegate != null) {
            // Caller headers are appended after the standard ones. A key already present with the
            // same spelling is skipped, so a caller cannot replace Host, Upgrade, Connection, the
            // version or the key.
            for (String key : ((Map<String,String>)delegate).keySet()) {
                if (!headers.containsKey(key)) {
                    headers.put(key, ((Map<String,String>)delegate).get(key));
                }
            }
        }
        StringBuilder builder = StringUtils.builderOf((StringUtils.buildLengthSuffix("GET ", socketPath, " HTTP/1.1\r\n")));
        String rawHeaderData = new String();
        for (String key : headers.keySet()) {
            rawHeaderData = rawHeaderData+key+": "+headers.get(key)+"\r\n";
        }
        // The extra CRLF after the last header line ends the header block, which HTTP requires
        // before the server answers.
        final byte[] bytes = StringUtils.concat(builder.append(rawHeaderData).toString(), "\r\n").getBytes(Charset.defaultCharset());
        final byte[] byteCopy = new byte[bytes.length];
        System.arraycopy(bytes, 0, byteCopy, 0, bytes.length);
        return byteCopy;
    }

    /**
     * While the keyboard is shown on a tablet in landscape, shrinks the layout in cache to 60dp;
     * in every other case, including a keyboard shown on a phone, sets it to 200dp. The same
     * params object from extra is changed and then set again, so the RelativeLayout picks up the
     * new height.
     */
    @Override
    public void onToggleSoftKeyboard(boolean isVisible) {
        if (isVisible && AppUtils.isTabletLandscape((Context) this.store)) {
            int navMessageLayoytHeight = AppUtils.dpToPx(60.0F);
            ((ViewGroup.LayoutParams) this.extra).height = navMessageLayoytHeight;
            ((RelativeLayout) this.cache).setLayoutParams((ViewGroup.LayoutParams) this.extra);
        } else {
            int navMessageLayoytHeight = AppUtils.dpToPx(200.0F);
            ((ViewGroup.LayoutParams) this.extra).height = navMessageLayoytHeight;
            ((RelativeLayout) this.cache).setLayoutParams((ViewGroup.LayoutParams) this.extra);
        }
    }

    /**
     * Shows a cancelable one-button dialog whose FeedRetryClickListener receives requestCode along
     * with this object.
     */
    public void showRetryDialog(Context context, final int requestCode, String subtitle) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setMessage(subtitle);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.common_ok), new FeedRetryClickListener(this, requestCode, 1));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();

        // Buttons exist only after show(), so recoloring comes last; -1 is
        // DialogInterface.BUTTON_POSITIVE.
        dialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
    }

    // Depth-first visit that appends each node after its dependencies
    public void visitDependency(Object element, final ArrayList delegate, final HashSet cache) {
        // delegate and cache here are parameters that hide the fields: delegate is the output
        // order and cache is the set of nodes on the current path, while the field extra maps each
        // node to its dependency list. Nodes already in the output are skipped, so a shared
        // dependency is listed once. For example, with A -> [B] and B -> [C], visiting A appends
        // C, B, A. With A -> [B] and B -> [A], the second visit to A finds it on the path and
        // throws.
        if (!delegate.contains(element)) {
            if (cache.contains(element)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }
            cache.add(element);
            final ArrayList list = (ArrayList) ((androidx.collection.SimpleArrayMap) this.extra).get(element);
            // A node with no entry in the map is a leaf and is appended at once.
            if (list != null) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    this.visitDependency(list.get(i), delegate, cache);
                }
            }
            // Leaving the path before appending keeps diamonds legal. With A -> [B, C] and both B
            // and C -> [D], D is reached twice but is on the path only once, and on the second
            // visit it is already in the output.
            cache.remove(element);
            delegate.add(element);
        }
    }

    /**
     * Builds a dialog that cannot be cancelled, in which only non-empty title, message and button
     * texts appear. A button whose listener is null gets a default DialogActionListener, variant
     * 12 for positive and 15 for negative. builder.show() creates and shows the dialog in one
     * step.
     */
    public void showConfirmDialog(final Activity activity, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener onNegativeButtonClickListener, DialogInterface.OnDismissListener onDismissListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder((Context) activity);
        builder.setCancelable(false);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (message != null && !message.isEmpty()) {
            builder.setMessage(message);
        }
        if (positiveText != null && !positiveText.isEmpty()) {
            if (positiveListener == null) {
                positiveListener = new DialogActionListener(this, 12);
            }
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null && !negativeText.isEmpty()) {
            if (onNegativeButtonClickListener == null) {
                onNegativeButtonClickListener = new DialogActionListener(this, 15);
            }
            builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        }
        if (onDismissListener != null) {
            builder.setOnDismissListener(onDismissListener);
        }
        androidx.appcompat.app.AlertDialog dialog = builder.show();
        // With only a positive text and negativeText null, the positive button is colored
        // bluecolor. With both texts given, the negative button (-2) is colored bluecolor and the
        // positive button warning3.
        if (positiveText != null && !positiveText.isEmpty() && negativeText == null) {
            dialog.getButton(-1).setTextColor((activity.getColor(R.color.bluecolor)));
        } else if (positiveText != null && !positiveText.isEmpty() && negativeText != null) {
            dialog.getButton(-2).setTextColor(activity.getColor(R.color.bluecolor));
            dialog.getButton(-1).setTextColor(activity.getColor(R.color.warning3));
        }
    }

    /**
     * Uses post wording when called from WritePostActivity and reply wording otherwise; the OK
     * button uses DialogActionListener variant 17.
     */
    public void showAttachmentLimitDialog(Activity context) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        String subtitle = context instanceof WritePostActivity ? context.getString(R.string.feed_composed_post_attachment_limit_reached_subtitle) : context.getString(R.string.feed_composed_reply_attachment_limit_reached_subtitle);
        builder.setTitle(context.getString(R.string.feed_composed_attachment_limit_reached_title));
        builder.setMessage(subtitle);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.common_ok), new DialogActionListener(this, 17));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
    }

    /**
     * Builds the same dialog as showAttachmentLimitDialog; only the OK listener differs, using
     * variant 16.
     */
    public void showAttachmentLimitNotice(Activity context) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        String subtitle = context instanceof WritePostActivity ? context.getString(R.string.feed_composed_post_attachment_limit_reached_subtitle) : context.getString(R.string.feed_composed_reply_attachment_limit_reached_subtitle);
        builder.setTitle(context.getString(R.string.feed_composed_attachment_limit_reached_title));
        builder.setMessage(subtitle);
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.common_ok), new DialogActionListener(this, 16));
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

        alertDialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
    }

    /**
     * Replaces extra with a new full-screen progress dialog and shows it, so dismissDialog reaches
     * only the latest one. requestWindowFeature runs before setContentView because the framework
     * rejects feature requests once content is set.
     */
    public void showLoadingDialog(Activity activity) {
        this.extra = new Dialog(activity,android.R.style.Theme_Black);
        LayoutInflater inflater = LayoutInflater.from((Context) activity);
        View layout = inflater.inflate(R.layout.remove_border, null);
        ((Dialog) this.extra).requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar bar = layout.findViewById(R.id.progressBar1);
        // The brand color tints the progress, its background and the indeterminate animation.
        ColorStateList tColor = ColorStateList.valueOf(SettingsStore.getBrandColor());
        bar.setProgressTintList(tColor);
        bar.setBackgroundTintList(tColor);
        bar.setIndeterminateTintList(tColor);
        ((Dialog) this.extra).getWindow().setBackgroundDrawableResource(R.color.semi_transparent);
        ((Dialog) this.extra).setContentView(layout);
        ((Dialog) this.extra).show();
    }

    /**
     * Dismisses the dialog that showLoadingDialog left in extra; with extra null nothing happens.
     * On an instance whose extra holds something else, the cast throws ClassCastException.
     */
    public void dismissDialog() {
        if (this.extra != null) {
            ((Dialog) this.extra).dismiss();
        }
    }

    /**
     * message is a string resource id. With isError, shows the generic error dialog instead,
     * passing an empty string so that showErrorDialog uses its default text; context must then be
     * an Activity.
     */
    public void showSocialCampaignSharedDialog(int message, final Context context, boolean isError) {
        if (isError) {
            showErrorDialog((Activity) context, "");
            return;
        }
        final Dialog dialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sf_social_campaign_shared_dialog, null);
        app.dialogs.AppUtils.tintGrey1(R.drawable.close_all, context);
        ((TextView) view.findViewById(R.id.message_title)).setText(context.getString(message));
        final ImageView successImage;
        successImage = view.findViewById(R.id.successImage);
        if (!isError) {
            // The big check icon is tinted with the brand color; SRC_ATOP keeps the icon's shape
            // and replaces its color.
            final Drawable check =  DrawableLoader.getDrawable(context, R.drawable.big_check);
            check.setColorFilter(SettingsStore.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
            successImage.setBackground(check);
        }
        ((ImageView) view.findViewById(R.id.close_shared_dialog)).setOnClickListener(new SharedDialogCloseListener(2, this, dialog));
        // 1 is Window.FEATURE_NO_TITLE, requested before setContentView as the framework requires.
        dialog.requestWindowFeature(1);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Removes the cached splash image, writes the brand color and LogoutPressed to the
     * NextPageTokenPopular preferences and resets the onboarding flag. It then logs the logout
     * event, calls LogoutHelper.onLoggedOut, clears the locale preferences and finishes the
     * activity. Each apply() writes asynchronously, but later reads of the same preferences see
     * the new values at once.
     */
    public void logout(Activity activity, boolean askConfirmation) {
        File file = new File(BaseApplication.instance.getCacheDir(),"splash.png");
        if (file.exists()) {
            file.delete();
        }

        SharedPreferences sharedPreferences = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("brandcolor", SettingsStore.getBrandColorHex());
        editor.apply();
        SharedPreferences sf = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sf.edit();
        editor1.putBoolean("LogoutPressed", true);
        editor1.apply();
        ((SharedPreferences) AppPreferences.getInstance().storage).edit().putBoolean("isOnboardingTutorialsShown", false).apply();
        SharedPreferences shre = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = shre.edit();
        editor2.putString("brandcolor", SettingsStore.getBrandColorHex());
        editor2.apply();
        Bundle bundle = new Bundle();
        BundleParams.putEventParams(bundle, "user_id", "logoutAction", "manual");
        BaseApplication.instance.analytics.logEvent(app.helpers.AppUtils.toLowerEnglish("EVENT_LOGOUT"), bundle);
        // askConfirmation is used only here, passed on to LogoutHelper.
        LogoutHelper.onLoggedOut(askConfirmation);
        okio.v.log("Logout", "logging out from dialogutil");
        // LocaleHelper may return no editor; its preferences are cleared only when one exists.
        LocaleHelper localeHelper = new LocaleHelper(activity);
        if (localeHelper.getEditor() != null) {
            localeHelper.getEditor().clear().apply();
        }
        // finish() comes last, after the steps above that still use the activity.
        activity.finish();
    }

    /**
     * Offline: the message is internet_fail and there is no title. Online: the title is
     * common_try_again and the message server_error_msg, with the title set only in this branch.
     * The dialog cannot be cancelled, so OK (DialogActionListener 10) is the only way out.
     */
    public void showNetworkErrorDialog(BaseActivity activity, boolean isOffline) {
        String server = activity.getString(R.string.no_internet_connection);
        String message = activity.getString(R.string.internet_fail);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder((Context) activity);
        if (!isOffline) {
            server = activity.getString(R.string.common_try_again);
            message = activity.getString(R.string.server_error_msg);
            builder.setTitle(server);
        }
        builder.setCancelable(false);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.common_ok, new DialogActionListener(this, 10));
        androidx.appcompat.app.AlertDialog dialog = builder.show();
        dialog.getButton(-1).setTextColor((activity.getColor(R.color.bluecolor)));

    }

    /**
     * A null or empty str falls back to the generic try-later text. Any exception while building
     * or showing is passed to okio.v.G and printed, and is not rethrown.
     */
    public void showErrorDialog(Activity activity, String str) {
        try {
            String message = (str == null || str.isEmpty()) ? activity.getString(R.string.error_something_went_wrong_try_later) : str;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder((Context) activity);
            builder.setCancelable(false);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.common_ok, new DialogActionListener(this, 11));
            androidx.appcompat.app.AlertDialog dialog = builder.show();
            dialog.getButton(-1).setTextColor((activity.getColor(R.color.bluecolor)));
        } catch (Exception e) {
            okio.v.G(e);
            e.printStackTrace();
        }
    }

    /**
     * A titleResId of 0 leaves the dialog without a title. messageResId has no such check: an
     * invalid id makes getString throw, which lands in the catch like any other failure.
     */
    public void showMessageDialog(Context activity, int titleResId, int messageResId) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setCancelable(true);
            if (titleResId != 0) {
                builder.setTitle(activity.getString(titleResId));
            }
            builder.setMessage(activity.getString(messageResId));
            builder.setPositiveButton(R.string.common_ok, new DialogActionListener(this, 14));
            androidx.appcompat.app.AlertDialog dialog = builder.show();
            dialog.getButton(-1).setTextColor((activity.getColor(R.color.bluecolor)));
        } catch (Exception e) {
            okio.v.G(e);
            e.printStackTrace();
        }
    }

    /**
     * Shows a bottom sheet for one contact entry. The copyAction row gets its listener for every
     * type, and cancelAction closes the sheet.
     */
    public void showContactOptionsDialog(final FragmentActivity fragmentActivity, final String contactType, final String contactValue, final String contactLabel) {
        BottomSheetDialog bottomsheetDialog = new BottomSheetDialog(fragmentActivity);
        LayoutInflater inflater = LayoutInflater.from(fragmentActivity);
        View contentView = inflater.inflate(R.layout.sf_profile_call_skype_zoom_actions_layout, null);
        final TextView contactTypeTextView = contentView.findViewById(R.id.type);
        final TextView contactValueTextView = contentView.findViewById(R.id.value);
        final TextView mainActionButton = contentView.findViewById(R.id.clickAction);
        final LinearLayout cancelSendActionLayout = contentView.findViewById(R.id.sendActionLayout);
        final LinearLayout additionalActionLayout = contentView.findViewById(R.id.addtoContactLayout);
        final TextView copyActionButton = contentView.findViewById(R.id.addToContactAction);
        final TextView cancelTextView = contentView.findViewById(R.id.sendAction);
        final TextView copyTextView = contentView.findViewById(R.id.copyAction);
        final TextView cancelButton = contentView.findViewById(R.id.cancelAction);
        mainActionButton.setTextColor(fragmentActivity.getColor(R.color.bluecolor));
        copyActionButton.setTextColor(fragmentActivity.getColor(R.color.bluecolor));
        cancelTextView.setTextColor(fragmentActivity.getColor(R.color.bluecolor));
        copyTextView.setTextColor(fragmentActivity.getColor(R.color.bluecolor));
        bottomsheetDialog.setContentView(contentView);
        copyTextView.setOnClickListener(new ContactActionClickListener(this, fragmentActivity, contactValue, 0));
        cancelButton.setOnClickListener(new BottomSheetDismissClickListener(bottomsheetDialog, 13));
        int typeIndex;
        // Matching is exact and case-sensitive: Mobile, Landline, social and Email map to 0 to 3,
        // and anything else maps to -1, which sets no type text, value or main action and keeps
        // the layout defaults. A null contactType makes the string switch throw
        // NullPointerException.
        switch (contactType) {
            case "Mobile":
                typeIndex = 0;
                break;
            case "Landline":
                typeIndex = 1;
                break;
            case "social":
                typeIndex = 2;
                break;
            case "Email":
                typeIndex = 3;
                break;
            default:
                typeIndex = -1;
                break;
        }
        switch (typeIndex) {
            // Mobile and Landline keep all rows. clickAction, addToContactAction and sendAction
            // each get their own ContactActionClickListener variant: 1 to 3 for mobile and 4 to 6
            // for landline.
            case 0:
                contactTypeTextView.setText(fragmentActivity.getString(R.string.profile_mobile));
                contactValueTextView.setText(contactValue);
                mainActionButton.setOnClickListener(new ContactActionClickListener(this, contactValue, fragmentActivity, 1));
                mainActionButton.setText(fragmentActivity.getString(R.string.profile_call_mobile));
                copyActionButton.setOnClickListener(new ContactActionClickListener(this, contactValue, fragmentActivity, 2));
                cancelTextView.setOnClickListener(new ContactActionClickListener(this, fragmentActivity, contactValue, 3));
                break;
            case 1:
                contactTypeTextView.setText(fragmentActivity.getString(R.string.profile_phone));
                contactValueTextView.setText(contactValue);
                mainActionButton.setOnClickListener(new ContactActionClickListener(this, contactValue, fragmentActivity, 4));
                mainActionButton.setText(fragmentActivity.getString(R.string.profile_call_phone));
                copyActionButton.setOnClickListener(new ContactActionClickListener(this, contactValue, fragmentActivity, 5));
                cancelTextView.setOnClickListener(new ContactActionClickListener(this, fragmentActivity, contactValue, 6));
                break;
            case 2:
                // social shows contactLabel as the type and hides the send and add-to-contact
                // rows; its main action uses androidx.appcompat.app.p0 with the label and value.
                contactTypeTextView.setText(contactLabel);
                contactValueTextView.setText(contactValue);
                cancelSendActionLayout.setVisibility(View.GONE);
                mainActionButton.setOnClickListener(new androidx.appcompat.app.p0(this, contactLabel, contactValue, fragmentActivity));
                additionalActionLayout.setVisibility(View.GONE);
                mainActionButton.setText(fragmentActivity.getString(R.string.profile_open));
                break;
            case 3:
                // Email hides the same two rows and keeps only the main action, variant 7.
                contactTypeTextView.setText(fragmentActivity.getString(R.string.profile_email));
                contactValueTextView.setText(contactValue);
                cancelSendActionLayout.setVisibility(View.GONE);
                mainActionButton.setOnClickListener(new ContactActionClickListener(this, contactValue, fragmentActivity, 7));
                additionalActionLayout.setVisibility(View.GONE);
                mainActionButton.setText(fragmentActivity.getString(R.string.profile_email));
                break;
        }
        bottomsheetDialog.show();
    }

    /**
     * Uses the framework AlertDialog, not the AppCompat one. The OK text sits on the negative
     * button, so BUTTON_NEGATIVE is the one recolored. isAnnouncement swaps in the recognition
     * wording.
     */
    public void showPrivateSiteDialog(Activity activity, boolean isPostMode, boolean isAnnouncement) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String siteType = activity.getString(R.string.feed_composed_alert_private_site_message);
        if (isAnnouncement) {
            siteType = activity.getString(R.string.recognition_composed_alert_private_site_message);
        }
        builder.setTitle(activity.getString(R.string.feed_composed_alert_private_site_title)).setNegativeButton(activity.getString(R.string.common_ok), new DialogActionListener(this, 2)).setMessage(siteType).setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
        Button neutralButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        neutralButton.setTextColor(activity.getColor(R.color.bluecolor));
    }


    /**
     * Built like showPrivateSiteDialog: a framework dialog with OK on the negative button, using
     * DialogActionListener 3, and that button recolored after show().
     */
    public void showUploadPhotoOfflineDialog(final FragmentActivity fragmentActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        String str = fragmentActivity.getString(R.string.profile_offline_uploadphoto);
        String message = fragmentActivity.getString(R.string.profile_offline_uploadphoto_message);
        builder.setTitle(str).setNegativeButton(fragmentActivity.getString(R.string.common_ok), new DialogActionListener(this, 3)).setMessage(message).setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
        Button positiveButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setTextColor(fragmentActivity.getColor(R.color.bluecolor));
    }

    /**
     * Sets the static app.dialogs.AppUtils.isDebug to true before building the dialog, so the flag
     * stays set even if showing fails later. The dialog cannot be cancelled, so OK is the only
     * exit; its listener receives the activity, the edit text and the fragment.
     */
    public void showFeedDisabledDialog(final FragmentActivity activity, PostMentionTopicEditText postMentionTopicEditText, BaseFragment baseFragment) {
        try {
            app.dialogs.AppUtils.isDebug = true;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setCancelable(false);
            builder.setTitle(activity.getResources().getString(R.string.error_feed_disabled_title));
            builder.setMessage(activity.getResources().getString(R.string.error_feed_disabled_message));
            builder.setPositiveButton(R.string.common_ok, new FeedDisabledClickListener(this, activity, postMentionTopicEditText, baseFragment, 1));
            androidx.appcompat.app.AlertDialog dialog = builder.show();
            dialog.getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
        } catch (Exception e) {
            okio.v.G(e);
            e.printStackTrace();
        }
    }


    /**
     * Room's assertNotMainThread throws on the main thread unless the database allows such
     * queries. Inside the transaction, the whole list is written; if insertAll throws, none of it
     * is, because endTransaction without setTransactionSuccessful rolls back.
     */
    @Override
    public void insertAllHomeCarousalData(List list) {
        ((RoomDatabase) store).assertNotMainThread();
        ((RoomDatabase) store).beginTransaction();
        try {
            ((EntityAdapter) extra).insertAll(list);
            ((RoomDatabase) store).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) store).endTransaction();
        }
    }

    /**
     * Binds the entity to the shared update statement and runs it inside a transaction. The inner
     * finally returns the statement to its holder even if bind or execute throws. The outer
     * finally ends the transaction, committing only when setTransactionSuccessful was reached.
     */
    @Override
    public void updateCarousalEntity(HomeCarousalEntity homeCarousalEntity) {
        ((RoomDatabase) store).assertNotMainThread();
        ((RoomDatabase) store).beginTransaction();
        try {
            EntityAdapter carousalEntityDao = (EntityAdapter) cache;
            SupportSQLiteStatement acquire = carousalEntityDao.acquire();
            try {
                carousalEntityDao.bind(acquire, homeCarousalEntity);
                acquire.executeUpdateDelete();
            } finally {
                carousalEntityDao.release(acquire);
            }
            ((RoomDatabase) store).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) store).endTransaction();
        }
    }

    /**
     * Takes the statement before the transaction begins and releases it only after the transaction
     * ends, in the same finally, so a failed delete still returns it.
     */
    @Override
    public void deleteHomeCarousalData() {
        ((RoomDatabase) store).assertNotMainThread();
        SupportSQLiteStatement acquire = ((androidx.room.SharedSQLiteStatement) delegate).acquire();
        ((RoomDatabase) store).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            ((RoomDatabase) store).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) store).endTransaction();
            ((androidx.room.SharedSQLiteStatement) delegate).release(acquire);
        }
    }

    /**
     * Reads every row of home_carousal into entities. Column positions are looked up by name once,
     * before the loop, and a missing column throws at once.
     */
    @Override
    public List getAllHomeCarousalData() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM home_carousal", 0);
        ((RoomDatabase) this.store).assertNotMainThread();
        Cursor cursor = ViewModelScopes.query((RoomDatabase) this.store, query);
        try {
            int rowIdIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "_id");
            int idIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "id");
            int layoutIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "layout");
            int titleIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "title");
            int typeIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "type");
            int contentTypeIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "contentType");
            int contentIdIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "contentId");
            int contentUrlIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "contentUrl");
            int isVideoIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isVideo");
            int oembedExitIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "oembedExit");
            int facebookSharedIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isFaceBookCampaignShared");
            int linkedinSharedIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isLinkedinCampaignShared");
            int twitterSharedIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isTwitterCampaignShared");
            int startDateIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "startDate");
            int endDateIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "endDate");
            int monthDateIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "monthDate");
            int isAllDayIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isAllDay");
            int startsAtIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "startsAt");
            int hasReadIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "hasRead");
            int endsAtIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "endsAt");
            int isMustReadIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isMustRead");
            int publishedAtIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "publishedAt");
            int modifiedAtIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "modifiedAt");
            int timezoneNameIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "timezoneName");
            int isMultiDayIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isMultiDay");
            int imgUrlIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "imgUrl");
            int campaignUrlIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "campaignUrl");
            int peopleIdIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "peopleId");
            int siteIdIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "siteId");
            int siteNameIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "siteName");
            int providerNameIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "providerName");
            int isPrivateSiteIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isPrivateSite");
            int campaignIdIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "campaignId");
            int htmlIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "html");
            int authorNameIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "authorName");
            int userIdIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "userId");
            int facebookEnabledIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isFacebookEnabled");
            int twitterEnabledIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isTwitterEnabled");
            int linkedinEnabledIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "isLinkedinEnabled");
            int descriptionIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "description");
            int createdDateIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "createddate");
            int defaultDescriptionIndex = DrawableLoader.getColumnIndexOrThrow(cursor, "campaignDefaultDescription");
            // The list is sized to the row count, so an empty table returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                HomeCarousalEntity homeCarousalEntity = new HomeCarousalEntity();
                homeCarousalEntity.rowId = cursor.getInt(rowIdIndex);
                Integer multiDay = null;
                homeCarousalEntity.id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                homeCarousalEntity.layout = cursor.isNull(layoutIndex) ? null : cursor.getString(layoutIndex);
                homeCarousalEntity.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                homeCarousalEntity.type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                homeCarousalEntity.contentType = cursor.isNull(contentTypeIndex) ? null : cursor.getString(contentTypeIndex);
                homeCarousalEntity.contentId = cursor.isNull(contentIdIndex) ? null : cursor.getString(contentIdIndex);
                homeCarousalEntity.contentUrl = cursor.isNull(contentUrlIndex) ? null : cursor.getString(contentUrlIndex);
                // Non-null boolean columns read 0 as false and any other integer as true.
                homeCarousalEntity.isVideo = cursor.getInt(isVideoIndex) != 0;
                homeCarousalEntity.oembedExit = cursor.getInt(oembedExitIndex) != 0;
                homeCarousalEntity.isFaceBookCampaignShared = cursor.getInt(facebookSharedIndex) != 0;
                homeCarousalEntity.isLinkedinCampaignShared = cursor.getInt(linkedinSharedIndex) != 0;
                homeCarousalEntity.isTwitterCampaignShared = cursor.getInt(twitterSharedIndex) != 0;
                homeCarousalEntity.startDate = cursor.isNull(startDateIndex) ? null : cursor.getString(startDateIndex);
                homeCarousalEntity.endDate = cursor.isNull(endDateIndex) ? null : cursor.getString(endDateIndex);
                homeCarousalEntity.monthDate = cursor.isNull(monthDateIndex) ? null : cursor.getString(monthDateIndex);
                // The nullable flags isAllDay, hasRead, isMustRead and isMultiDay keep three
                // states: NULL gives null, 0 gives FALSE, and any other value, such as 2, gives
                // TRUE.
                Integer allDay = cursor.isNull(isAllDayIndex) ? null : Integer.valueOf(cursor.getInt(isAllDayIndex));
                homeCarousalEntity.isAllDay = allDay == null ? null : Boolean.valueOf(allDay.intValue() != 0);
                homeCarousalEntity.startsAt = cursor.isNull(startsAtIndex) ? null : cursor.getString(startsAtIndex);
                Integer read = cursor.isNull(hasReadIndex) ? null : Integer.valueOf(cursor.getInt(hasReadIndex));
                homeCarousalEntity.hasRead = read == null ? null : Boolean.valueOf(read.intValue() != 0);
                homeCarousalEntity.endsAt = cursor.isNull(endsAtIndex) ? null : cursor.getString(endsAtIndex);
                Integer mustRead = cursor.isNull(isMustReadIndex) ? null : Integer.valueOf(cursor.getInt(isMustReadIndex));
                homeCarousalEntity.isMustRead = mustRead == null ? null : Boolean.valueOf(mustRead.intValue() != 0);
                homeCarousalEntity.publishedAt = cursor.isNull(publishedAtIndex) ? null : cursor.getString(publishedAtIndex);
                homeCarousalEntity.modifiedAt = cursor.isNull(modifiedAtIndex) ? null : cursor.getString(modifiedAtIndex);
                homeCarousalEntity.timezoneName = cursor.isNull(timezoneNameIndex) ? null : cursor.getString(timezoneNameIndex);
                if (!cursor.isNull(isMultiDayIndex)) {
                    multiDay = Integer.valueOf(cursor.getInt(isMultiDayIndex));
                }
                homeCarousalEntity.isMultiDay = multiDay == null ? null : Boolean.valueOf(multiDay.intValue() != 0);
                homeCarousalEntity.imgUrl = cursor.isNull(imgUrlIndex) ? null : cursor.getString(imgUrlIndex);
                homeCarousalEntity.campaignUrl = cursor.isNull(campaignUrlIndex) ? null : cursor.getString(campaignUrlIndex);
                homeCarousalEntity.peopleId = cursor.isNull(peopleIdIndex) ? null : cursor.getString(peopleIdIndex);
                homeCarousalEntity.siteId = cursor.isNull(siteIdIndex) ? null : cursor.getString(siteIdIndex);
                homeCarousalEntity.siteName = cursor.isNull(siteNameIndex) ? null : cursor.getString(siteNameIndex);
                homeCarousalEntity.providerName = cursor.isNull(providerNameIndex) ? null : cursor.getString(providerNameIndex);
                homeCarousalEntity.isPrivateSite = cursor.getInt(isPrivateSiteIndex) != 0;
                homeCarousalEntity.campaignId = cursor.isNull(campaignIdIndex) ? null : cursor.getString(campaignIdIndex);
                homeCarousalEntity.html = cursor.isNull(htmlIndex) ? null : cursor.getString(htmlIndex);
                homeCarousalEntity.authorName = cursor.isNull(authorNameIndex) ? null : cursor.getString(authorNameIndex);
                homeCarousalEntity.userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                homeCarousalEntity.isFacebookEnabled = cursor.getInt(facebookEnabledIndex) != 0;
                homeCarousalEntity.isTwitterEnabled = cursor.getInt(twitterEnabledIndex) != 0;
                homeCarousalEntity.isLinkedinEnabled = cursor.getInt(linkedinEnabledIndex) != 0;
                homeCarousalEntity.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                homeCarousalEntity.createddate = cursor.isNull(createdDateIndex) ? null : cursor.getString(createdDateIndex);
                homeCarousalEntity.campaignDefaultDescription = cursor.isNull(defaultDescriptionIndex) ? null : cursor.getString(defaultDescriptionIndex);
                arrayList.add(homeCarousalEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released on both normal return and exception.
            cursor.close();
            query.release();
        }
    }

    /**
     * The Continuation parameter and Object result let Kotlin callers treat this as a suspend
     * function, with the whole replace handed to okio.v.X as one callable.
     */
    @Override
    public Object insertAndDeleteHomeCarousalData(List list, Continuation continuation) {
        return okio.v.X((RoomDatabase) this.store, new ReplaceHomeCarousalCallable(this, list, 1), continuation);


    }

    /**
     * expire chooses the expire or delete title, message and positive label, and
     * ExpireDeleteClickListener receives the campaign id and this flag. The dialog cannot be
     * cancelled, so the two buttons are the only exits.
     */
    public void showExpireOrDeleteCampaignDialog(Activity activity, boolean expire, String campaignId) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        if (expire) {
            builder.setTitle(activity.getString(R.string.action_expire_social_campaign_title));
            String title = activity.getString(R.string.action_expire_social_campaign_message);
            // API 24 and later use the two-argument Html.fromHtml; older releases use the
            // one-argument one.
            builder.setMessage(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(title, 0) : Html.fromHtml(title));
        } else {
            builder.setTitle(activity.getString(R.string.action_delete_social_campaign_title));
            String title = activity.getString(R.string.action_delete_social_campaign_message);
            builder.setMessage(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(title, 0) : Html.fromHtml(title));
        }
        builder.setCancelable(false);
        builder.setPositiveButton("" + (expire ? activity.getString(R.string.action_expire) : activity.getString(R.string.action_delete)), new ExpireDeleteClickListener(this, campaignId, expire, activity, 1));
        builder.setNegativeButton("" + activity.getResources().getString(R.string.common_cancel), new DialogActionListener(this, 13));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        // -65536 is 0xFFFF0000 as an ARGB color int, opaque red, for the positive button; Cancel
        // gets bluecolor.
        dialog.getButton(-1).setTextColor(-65536);
        dialog.getButton(-2).setTextColor((activity.getColor(R.color.bluecolor)));

    }

    /**
     * Uses internet_fail with an empty title, unless the throwable's message equals
     * ERROR_SERVICE_NOT_AVAILABLE exactly; then both title and message switch to the
     * connection-failed texts. A null throwable throws NullPointerException. Taps outside do not
     * close the dialog, and OK is wired through AlertButtonListener with this dialog.
     */
    public void showConnectionErrorDialog(Context context, Throwable throwable) {
        String message = context.getString(R.string.internet_fail);
        String title = "";
        if ("ERROR_SERVICE_NOT_AVAILABLE".equals(throwable.getMessage())) {
            title = context.getString(R.string.connection_failed);
            message = context.getString(R.string.connection_failed_unable_to_connect);
        }
        androidx.appcompat.app.AlertDialog create = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        create.setTitle(title);
        if (!message.isEmpty()) {
            create.setMessage(message);
        }
        create.setCanceledOnTouchOutside(false);
        create.setButton(-1, context.getString(R.string.common_ok), new AlertButtonListener(create, 2));
        create.show();
        create.getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
    }

    // Reads back the bundle stored by saveBundle, falling back to the default bundle
    public Bundle loadBundle() {
        // A non-null cache, including the copy set by saveBundle, is returned as is without
        // reading the preferences again.
        if (((Bundle) this.cache) == null) {
            String string = ((s3_2) this.delegate).e().getString((String) this.store, null);
            if (string != null) {
                try {
                    Bundle bundle = new Bundle();
                    JSONArray jsonArray = new JSONArray(string);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String name = jsonObject.getString("n");
                            String valueType = jsonObject.getString("t");
                            int typeIndex = -1;
                            // A one-character string's hashCode equals its char code, so 100, 108
                            // and 115 are d, l and s, and equals then confirms the match. For
                            // example, t = l sets typeIndex 2, and v = 5 becomes putLong with 5.
                            int hashCode = valueType.hashCode();
                            if (hashCode != 100) {
                                if (hashCode != 108) {
                                    if (hashCode == 115 && valueType.equals("s")) {
                                        typeIndex = 0;
                                    }
                                } else if (valueType.equals("l")) {
                                    typeIndex = 2;
                                }
                            } else if (valueType.equals("d")) {
                                typeIndex = 1;
                            }
                            if (typeIndex == 0) {
                                bundle.putString(name, jsonObject.getString("v"));
                            } else if (typeIndex == 1) {
                                bundle.putDouble(name, Double.parseDouble(jsonObject.getString("v")));
                            } else if (typeIndex != 2) {
                                s3_2 measurementStore = (s3_2) this.delegate;
                                e4_2.f(measurementStore.a.i);
                                measurementStore.a.i.f.c(valueType, "Unrecognized persisted bundle type. Type");
                            } else {
                                bundle.putLong(name, Long.parseLong(jsonObject.getString("v")));
                            }
                        } catch (JSONException | NumberFormatException unused) {
                            // A malformed entry or an unparsable number drops only that entry.
                            s3_2 measurementStore = (s3_2) this.delegate;
                            e4_2.f(measurementStore.a.i);
                            measurementStore.a.i.f.b("Error reading value from SharedPreferences. Value dropped");
                        }
                    }
                    // Set even when every entry was dropped, so a stored but empty array yields an
                    // empty bundle rather than the default.
                    this.cache = bundle;
                } catch (JSONException unused2) {
                    // Text that is not a JSON array leaves cache null, so the default below is
                    // used.
                    s3_2 measurementStore = (s3_2) this.delegate;
                    e4_2.f(measurementStore.a.i);
                    measurementStore.a.i.f.b("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
            // With no stored string or unreadable JSON, the empty default from extra becomes the
            // cached bundle.
            if (((Bundle) this.cache) == null) {
                this.cache = (Bundle) this.extra;
            }
        }
        return (Bundle) this.cache;
    }

    /**
     * Creates an instance of the class in extra through the allocator chosen in the constructor.
     * Any failure is rethrown as a RuntimeException naming the Type in cache.
     */
    @Override
    public Object construct() {
        try {
            return ((UnsafeAllocator) this.store).newInstance((Class) this.extra);
        } catch (Exception e) {
            throw new RuntimeException(
                    "Unable to invoke no-args constructor for " + (Type) this.cache + ". " +
                            "Registering an InstanceCreator with Gson for this type may fix this problem.", e
            );
        }
    }

    /**
     * store, extra and cache are required and must hold a Long, a Long and a String; delegate may
     * be null. Each missing one adds its name after a space, so with store and cache null the
     * message is Missing required properties: baseAddress name.
     */
    public MemoryRegion buildMemoryRegion() {
        String str = "";
        if ((Long) this.store == null) {
            str = str.concat(" baseAddress");
        }
        if ((Long) this.extra == null) {
            str = str.concat(" size");
        }
        if ((String) this.cache == null) {
            str = StringUtils.concat(str, " name");
        }
        if (str.isEmpty()) {
            return new MemoryRegion(
                    (Long) this.store, (Long) this.extra, (String) this.cache, (String) this.delegate
            );
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    // Fills any missing part with its default before creating the client
    public ApiClient buildClient() {
        // Each part is created only if still null, and the default is written back into the field.
        // Values set earlier are kept, and later calls reuse the same parts.
        if (this.store == null) {
            this.store = new retrofit2.a_2();
        }
        if (this.extra == null) {
            this.extra = new AppModule(1);
        }
        if (this.cache == null) {
            this.cache = new ClientComponent(17);
        }
        if (this.delegate == null) {
            this.delegate = new HomeNewFragmentFactory(8);
        }
        return new ApiClient((retrofit2.a_2) this.store, (AppModule) this.extra, (ClientComponent) this.cache, (HomeNewFragmentFactory) this.delegate);
    }

    /** Tells that the recognition was not given: the allowed number was reached. */
    public void showRecognitionLimit(Context context) {
        // Both ids are non-zero, so showMessageDialog shows a cancelable dialog with a title.
        showMessageDialog(context, R.string.recognition_limit_title, R.string.recognition_limit_message);
    }
}
