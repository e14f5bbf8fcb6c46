/*
 * Gathers several unrelated roles behind four untyped fields whose meaning is set by the
 * constructor used. The roles are dialog builders and a logout routine, reached through the
 * no-argument object that getInstance creates; a Room DAO for the home_carousal table; a bridge
 * that passes support action-mode callbacks to a framework ActionMode.Callback and caches the
 * wrappers; a serial task queue on an Executor; and an emoji metadata index read from a
 * flatbuffer. Smaller roles are an OperatingSystemInfo builder, a keyboard-driven height toggle,
 * an animator tracker and an expression evaluator. Each method casts primary, secondary, tertiary
 * and quaternary to the types its matching constructor stored, so calling it on an instance built
 * another way fails with ClassCastException. The dialog methods read no fields except the progress
 * dialog pair, which share quaternary.
 */
package app.feed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;
import androidx.core.internal.view.SupportMenuItem;
import androidx.fragment.app.FragmentActivity;
import androidx.sqlite.db.SupportSQLiteStatement;

import actionmode.ActionModeWrapper;
import app.application.BaseApplication;
import app.loaders.AppPreferences;
import app.settings.SettingsStore;
import branding.BrandConfig;
import carousaldao.HomeCarousalUpdateAdapter;
import carousaldao.ReplaceHomeCarousalCallable;
import crashreport.OperatingSystemInfo;
import crashtasks.CallableContinuation;
import dberrors.TransactionError;
import dbcore.EntityAdapter;
import defaults.PayloadDefaults;
import dialoglisteners.DismissOnClickListener;
import display.DisplayUtils;
import homedao.HomeCarousalDeleteStatement;
import homedao.HomeCarousalInsertAdapter;
import lists.ListUtils;
import app.util.LocaleHelper;
import logout.LogoutHelper;
import scopes.ViewModelScopes;
import sheetlisteners.ExpandSheetOnShowListener;
import statelist.AnimatorStateTuple;
import strings.StringUtils;
import sync.SyncManager;
import sync.SyncTask;
import analytics.AnalyticsTracker;
import util.DrawableLoader;

import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f9_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k7_2;
import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.connection.RequestResultCallback;
import com.simpplr.cb.softbanksbgi.R;
import com.oblalin.aurora.commons.database.core.AppDatabase;
import com.oblalin.aurora.commons.database.core.dao.HomeDao;
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;
import com.oblalin.aurora.sfcore.utils.KeyboardUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kotlin.coroutines.Continuation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Four callback interfaces are implemented on one class, but each callback reads fields that only
 * one constructor fills. The action-mode callbacks need the Context and Callback constructor.
 * onRequestResult and onToggleSoftKeyboard need the four-argument constructor. The HomeDao methods
 * need the AppDatabase constructor.
 */
public final class FeedDialogs implements androidx.appcompat.view.ActionMode.Callback, RequestResultCallback, HomeDao,
        KeyboardUtils.SoftKeyboardToggleListener {
    /**
     * Shared object created lazily by getInstance with the no-argument constructor, so all four
     * fields start null. Its only stateful use is showProgressDialog storing a Dialog in
     * quaternary for dismissProgressDialog.
     */
    public static FeedDialogs instance;
    /**
     * The four fields below hold whatever the chosen constructor stored. Nothing checks their
     * types until a method casts them, so the field comments on each constructor are the only
     * record of what a given instance contains.
     */
    public Object primary;
    public Object tertiary;
    public Object secondary;
    public Object quaternary;

    /**
     * Leaves every field null. The dialog, toast and logout methods work on such an instance
     * because they take everything they need as arguments.
     */
    public FeedDialogs() {
    }

    /**
     * DAO set-up. primary holds the database that every query and transaction runs on. secondary
     * is the insert adapter used by insertAllHomeCarousalData, tertiary is the update adapter used
     * by updateCarousalEntity, and quaternary is the shared delete statement used by
     * deleteHomeCarousalData. Each helper also receives this instance and the database.
     */
    public FeedDialogs(AppDatabase appDatabase) {
        this.primary = appDatabase;
        this.secondary = new HomeCarousalInsertAdapter(this, appDatabase, 7);
        this.tertiary = new HomeCarousalUpdateAdapter(this, appDatabase, 0);
        this.quaternary = new HomeCarousalDeleteStatement(this, appDatabase, 4);
    }

    /**
     * Action-mode bridge set-up. secondary is the Context given to every wrapper and primary is
     * the framework callback that receives the wrapped calls. tertiary is the list searched by
     * wrapActionMode, and quaternary is the map from support menus to wrapped menus used by
     * wrapMenu.
     */
    public FeedDialogs(Context context, ActionMode.Callback callback) {
        this.secondary = context;
        this.primary = callback;
        this.tertiary = new ArrayList();
        this.quaternary = new androidx.collection.SimpleArrayMap();
    }

    /**
     * Serial task queue set-up. secondary is the current tail task, starting from
     * ListUtils.forResult(null). tertiary is a plain lock object guarding tail replacement in
     * submitTask and submitTaskOnExecutor, and quaternary is a ThreadLocal. primary is the
     * executor every continuation runs on.
     */
    public FeedDialogs(Executor executor) {
        this.secondary = ListUtils.forResult(null);
        this.tertiary = new Object();
        this.quaternary = new ThreadLocal();
        this.primary = executor;
        // Right away, a TaskQueueThreadMarker holding this queue is submitted to the executor,
        // before any task is submitted.
        executor.execute(new com.google.firebase.crashlytics.internal.common.TaskQueueThreadMarker(this));
    }

    /**
     * Emoji metadata set-up. quaternary keeps the typeface and primary the flatbuffer metadata
     * list. tertiary is a w_2 built with 1024 that collects every entry. secondary becomes a char
     * array holding each entry's codepoint at two slots per index.
     */
    public FeedDialogs(Typeface typeface, androidx.emoji2.text.flatbuffer.b_2 metadataList) {
        this.quaternary = typeface;
        this.primary = metadataList;
        this.tertiary = new androidx.emoji2.text.w_2(1024);
        // Length of the metadata vector stored at field slot 6 of the flatbuffer table
        androidx.emoji2.text.flatbuffer.c_2 listTable = (androidx.emoji2.text.flatbuffer.b_2) this.primary;
        int listOffset = listTable.a(6);
        int listLength;
        if (listOffset != 0) {
            // The field offset plus the table base gives a position. The int stored there is an
            // offset relative to that same position, so adding them gives the vector start, and
            // the first int at the vector start is read as the length. For example, a field at 8
            // on a table based at 100 gives position 108; if 108 holds 20, the vector starts at
            // 128.
            int vectorPosition = listOffset + listTable.a;
            int vectorStart = listTable.b.getInt(vectorPosition) + vectorPosition;
            listLength = listTable.b.getInt(vectorStart);
        } else {
            // An absent field gives a length of 0, which leaves an empty char array; the loop
            // below then runs zero times.
            listLength = 0;
        }
        // Two chars are reserved per entry because a codepoint above U+FFFF needs a surrogate
        // pair. For example, 300 entries give a 600-char array, and entry 7 occupies slots 14 and
        // 15.
        this.secondary = new char[listLength * 2];
        // The loop bound is read from the same field with the same arithmetic, so it equals the
        // length used to size the array and index * 2 + 1 never passes its end.
        androidx.emoji2.text.flatbuffer.c_2 countTable = (androidx.emoji2.text.flatbuffer.b_2) this.primary;
        int countOffset = countTable.a(6);
        int count;
        if (countOffset != 0) {
            int vectorPosition = countOffset + countTable.a;
            int vectorStart = countTable.b.getInt(vectorPosition) + vectorPosition;
            count = countTable.b.getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            // Each index gets a p_2 built from this object and that index. The entry's own table
            // is then read at field slot 4.
            androidx.emoji2.text.p_2 metadata = new androidx.emoji2.text.p_2(this, index);
            androidx.emoji2.text.flatbuffer.c_2 metadataTable = metadata.c();
            // When slot 4 is absent the codepoint written is 0.
            int codepointOffset = metadataTable.a(4);
            // Character.toChars writes one char for a codepoint in the Basic Multilingual Plane
            // and two for a supplementary one. In the one-char case the second slot keeps its
            // default value of 0. An invalid codepoint throws IllegalArgumentException here,
            // before the length check below runs.
            Character.toChars(codepointOffset != 0 ? metadataTable.b.getInt(codepointOffset + metadataTable.a) : 0,
                    (char[]) this.secondary, index * 2);
            // The check must pass before b() - 1 is used as the end index below; an entry whose
            // b() is 0 or negative stops construction with this message.
            DrawableLoader.checkArgument("invalid metadata codepoint length", metadata.b() > 0);
            ((androidx.emoji2.text.w_2) this.tertiary).a(metadata, 0, metadata.b() - 1);
        }
    }

    /**
     * The first null test skips locking once the instance exists. The second test, inside the
     * lock, keeps two threads that both saw null from each creating an instance.
     */
    public static FeedDialogs getInstance() {
        if (instance == null) {
            synchronized (FeedDialogs.class) {
                if (instance == null) {
                    instance = new FeedDialogs();
                }
            }
        }
        return instance;
    }

    /**
     * Only valid on the variant-5 instance, where primary is an ArrayList and quaternary is the
     * StateListAnimatorEndListener. That same listener object is attached to every tracked
     * animator, and the state set and animator are stored together in order of registration.
     */
    public final void trackAnimator(int[] states, ValueAnimator animator) {
        AnimatorStateTuple tuple = new AnimatorStateTuple(states, animator);
        animator.addListener((Animator.AnimatorListener) this.quaternary);
        ((ArrayList) this.primary).add(tuple);
    }

    /**
     * Builds the attachment chooser and shows it first. The options are then configured on the
     * inflated view that the dialog already displays, and each listener receives the dialog so it
     * can close it.
     */
    public final void showAttachmentDialog(FragmentActivity currentActivity, PostMentionTopicEditText editText, Boolean privatePublicFlag, boolean isCampaign) {
        androidx.appcompat.app.AlertDialog.Builder customAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(currentActivity);
        View customDialogView = currentActivity.getLayoutInflater().inflate(R.layout.sf_feed_attachement_dialog, null);
        customAlertDialog.setView(customDialogView);
        androidx.appcompat.app.AlertDialog dialog = customAlertDialog.create();
        dialog.show();

        TextView cameraOption = customDialogView.findViewById(R.id.takepictureid);
        if (isCampaign) {
            cameraOption.setText(currentActivity.getString(R.string.common_attached_from_camera));
        } else {
            cameraOption.setText(currentActivity.getString(R.string.common_attached_from_camera));
        }
        // The camera and video options share one listener class and are told apart only by the
        // trailing 0 or 1.
        cameraOption.setOnClickListener(new AttachmentCaptureClickListener(FeedDialogs.this, editText, currentActivity, dialog, 0));

        TextView captureVideoOption = customDialogView.findViewById(R.id.takeVideo);
        // Video capture is offered only when isCampaign is true, before the upload policy below
        // can hide it again.
        if (isCampaign) {
            captureVideoOption.setVisibility(View.VISIBLE);
        } else {
            captureVideoOption.setVisibility(View.GONE);
        }
        captureVideoOption.setOnClickListener(new AttachmentCaptureClickListener(FeedDialogs.this, editText, currentActivity, dialog, 1));

        // The photo-library label and listener flag start from isCampaign and can only be narrowed
        // to false by the policy check. A non-campaign chooser therefore never offers the
        // photo-and-video wording.
        boolean photoLibraryOption = isCampaign;
        TextView photoLibraryOptionTextView = customDialogView.findViewById(R.id.selectphotosid);
        // The upload policy applies only when privatePublicFlag is null or false. A true flag
        // skips it, leaving the options as set above.
        if (privatePublicFlag == null || !privatePublicFlag) {
            String allowedAttachmentType = AppPreferences.getInstance().getFileUploadAllowed();
            // Policy "none", compared ignoring case, hides camera, photos and video for anyone who
            // is neither app manager nor system admin; the file and cancel rows stay. Policy
            // "images" hides only video and switches the photo label to photos only. For example,
            // isCampaign true, policy "IMAGES" and a plain user give no video row and a listener
            // told false.
            if (allowedAttachmentType.equalsIgnoreCase("none") && !SettingsStore.isAppManager() && !SettingsStore.isSystemAdmin()) {
                cameraOption.setVisibility(View.GONE);
                photoLibraryOptionTextView.setVisibility(View.GONE);
                captureVideoOption.setVisibility(View.GONE);
            } else if (AppPreferences.getInstance().getFileUploadAllowed().equalsIgnoreCase("images") && !SettingsStore.isAppManager() && !SettingsStore.isSystemAdmin()) {
                captureVideoOption.setVisibility(View.GONE);
                photoLibraryOption = false;
            }
        }

        // The same boolean that picks the label is passed to the listener, so the wording and the
        // click behaviour always agree.
        if (photoLibraryOption) {
            photoLibraryOptionTextView.setText(currentActivity.getString(R.string.feed_compose_attach_photo_video_from_photos));
        } else {
            photoLibraryOptionTextView.setText(currentActivity.getString(R.string.feed_composed_attach_from_photos));
        }
        photoLibraryOptionTextView.setOnClickListener(new PhotoLibraryClickListener(FeedDialogs.this, photoLibraryOption, currentActivity, dialog, 0));

        TextView fileAttachmentOption = customDialogView.findViewById(R.id.attachfileid);
        // File attachment and cancel share AttachmentClickListener, told apart by 1 and 0.
        fileAttachmentOption.setOnClickListener(new AttachmentClickListener(FeedDialogs.this, dialog, 1));

        TextView cancelOption = customDialogView.findViewById(R.id.cancel_action);
        cancelOption.setOnClickListener(new AttachmentClickListener(FeedDialogs.this, dialog, 0));
    }

    public final void showAttachmentLimitDialog(Activity activity) {
        androidx.appcompat.app.AlertDialog.Builder customAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
        String message;
        // Only a WritePostActivity gets the post wording; every other activity gets the reply
        // wording.
        if (activity instanceof WritePostActivity) {
            message = activity.getString(R.string.feed_composed_post_attachment_limit_reached_subtitle);
        } else {
            message = activity.getString(R.string.feed_composed_reply_attachment_limit_reached_subtitle);
        }
        customAlertDialog.setTitle(activity.getString(R.string.feed_composed_attachment_limit_reached_title));
        customAlertDialog.setMessage(message);
        customAlertDialog.setCancelable(true);
        customAlertDialog.setPositiveButton(activity.getString(R.string.common_ok), new ConfirmDialogListener(FeedDialogs.this, 13));
        androidx.appcompat.app.AlertDialog alertDialog = customAlertDialog.create();
        alertDialog.show();
        // Button -1 is DialogInterface.BUTTON_POSITIVE. The button views exist only after show(),
        // which is why colouring comes last here and in every dialog below.
        alertDialog.getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
    }

    /**
     * Builder for OperatingSystemInfo. primary must be the Integer platform, secondary the String
     * version, tertiary the String buildVersion and quaternary the Boolean jailbroken. Through the
     * four-argument constructor, the arguments therefore map in order to jailbroken, platform,
     * version and buildVersion.
     */
    public final OperatingSystemInfo build() {
        String str = "";
        // Each null property appends its name with a leading space. For example, missing platform
        // and jailbroken give " platform jailbroken", so the exception reads "Missing required
        // properties: platform jailbroken". A field of the wrong type fails its cast instead.
        if (((Integer) this.primary) == null) {
            str = " platform";
        }
        if (((String) this.secondary) == null) {
            str = str + " version";
        }
        if (((String) this.tertiary) == null) {
            str = StringUtils.concat(str, " buildVersion");
        }
        if (((Boolean) this.quaternary) == null) {
            str = StringUtils.concat(str, " jailbroken");
        }
        // An empty string means all four were set, and only then is the value object created.
        if (str.isEmpty()) {
            return new OperatingSystemInfo((Integer) this.primary, (String) this.secondary, (String) this.tertiary, (Boolean) this.quaternary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    @Override
    public final void deleteHomeCarousalData() {
        androidx.room.RoomDatabase roomDatabase = (androidx.room.RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        androidx.room.SharedSQLiteStatement deleteStatement = (androidx.room.SharedSQLiteStatement) this.quaternary;
        // The shared statement is acquired before the transaction opens. It is released in the
        // finally after endTransaction, so it goes back even when the delete throws. In that case
        // setTransactionSuccessful is skipped and the transaction rolls back.
        SupportSQLiteStatement acquire = deleteStatement.acquire();
        ((androidx.room.RoomDatabase) this.primary).beginTransaction();
        try {
            acquire.executeUpdateDelete();
            ((androidx.room.RoomDatabase) this.primary).setTransactionSuccessful();
        } finally {
            ((androidx.room.RoomDatabase) this.primary).endTransaction();
            deleteStatement.release(acquire);
        }
    }

    /**
     * The discard action is the negative button and uses the title string as its label, because no
     * title is ever set. Cancel is the positive button. isPrivateSite wins over
     * additionalCaseParam, so both true give discard_question with leave_page_description.
     */
    public final void showDiscardDialog(Activity activity, boolean isPrivateSite, boolean additionalCaseParam) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        String title = activity.getString(R.string.feed_composed_discard_post);
        String message = activity.getString(R.string.unsaved_changes);
        if (isPrivateSite) {
            title = activity.getString(R.string.discard_question);
            message = activity.getString(R.string.leave_page_description);
        } else if (additionalCaseParam) {
            title = activity.getString(R.string.recognition_discard);
            message = activity.getString(R.string.unsaved_changes);
        }
        builder.setNegativeButton(title, new ConfirmDialogListener(FeedDialogs.this, 5));
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(activity.getString(R.string.common_cancel), new ConfirmDialogListener(FeedDialogs.this, 4));
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Button -2 is DialogInterface.BUTTON_NEGATIVE; the discard button gets the warning colour
        // and the cancel button the blue one.
        alertDialog.getButton(-2).setTextColor(activity.getColor(R.color.warning3));
        alertDialog.getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
    }

    /**
     * Asks for confirmation before expiring or deleting a campaign. isExpire chooses the title,
     * the HTML message and the action label, and the same flag and campaignId go to the positive
     * listener that carries out the action.
     */
    public final void showExpireOrDeleteCampaignDialog(Activity context, boolean isExpire, String campaignId) {
        androidx.appcompat.app.AlertDialog.Builder customAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        String actionButtonText;
        if (isExpire) {
            customAlertDialog.setTitle(context.getString(R.string.action_expire_social_campaign_title));
            String messageText = context.getString(R.string.action_expire_social_campaign_message);
            CharSequence spannedMessage;
            // On API 24 and later the HTML goes through BooleanResult.fromHtml; older releases use
            // the one-argument Html.fromHtml, the only form they offer.
            if (Build.VERSION.SDK_INT >= 24) {
                spannedMessage = BooleanResult.fromHtml(messageText);
            } else {
                spannedMessage = Html.fromHtml(messageText);
            }
            customAlertDialog.setMessage(spannedMessage);
            actionButtonText = context.getString(R.string.action_expire);
        } else {
            customAlertDialog.setTitle(context.getString(R.string.action_delete_social_campaign_title));
            String messageText = context.getString(R.string.action_delete_social_campaign_message);
            CharSequence spannedMessage;
            if (Build.VERSION.SDK_INT >= 24) {
                spannedMessage = BooleanResult.fromHtml(messageText);
            } else {
                spannedMessage = Html.fromHtml(messageText);
            }
            customAlertDialog.setMessage(spannedMessage);
            actionButtonText = context.getString(R.string.action_delete);
        }
        // Not cancelable, so back and outside taps do nothing; the user must pick the red action
        // or the blue cancel.
        customAlertDialog.setCancelable(false);
        customAlertDialog.setPositiveButton("" + actionButtonText, new ExpireDeleteClickListener(FeedDialogs.this, campaignId, isExpire, context, 0));
        customAlertDialog.setNegativeButton("" + context.getResources().getString(R.string.common_cancel), new ConfirmDialogListener(FeedDialogs.this, 10));
        androidx.appcompat.app.AlertDialog alertDialog = customAlertDialog.create();
        alertDialog.show();
        alertDialog.getButton(-1).setTextColor(Color.RED);
        alertDialog.getButton(-2).setTextColor(context.getColor(R.color.bluecolor));
    }

    public final void showFeedDisabledDialog(FragmentActivity fragmentActivity, PostMentionTopicEditText editText, BaseFragment fragment) {
        try {
            // The static flag is set before anything is built, so it stays true even when building
            // the dialog throws into the catch below.
            TextUtils2.feedDisabledDialogShown = true;
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragmentActivity);
            builder.setCancelable(false);
            builder.setTitle(fragmentActivity.getResources().getString(R.string.error_feed_disabled_title));
            builder.setMessage(fragmentActivity.getResources().getString(R.string.error_feed_disabled_message));
            // The OK listener gets the activity, edit text and fragment, since this dialog cannot
            // be cancelled and OK is its only way out.
            builder.setPositiveButton(R.string.common_ok, new FeedDisabledClickListener(FeedDialogs.this, fragmentActivity, editText, fragment, 0));
            builder.show().getButton(-1).setTextColor(fragmentActivity.getColor(R.color.bluecolor));
        } catch (Exception exception) {
            okio.v.G(exception);
            exception.printStackTrace();
        }
    }

    @Override
    public final List getAllHomeCarousalData() {
        // The query takes zero bind arguments and has no ORDER BY, so rows come in whatever order
        // SQLite returns them.
        androidx.room.RoomSQLiteQuery sqlQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM home_carousal", 0);
        ((androidx.room.RoomDatabase) this.primary).assertNotMainThread();
        Cursor query = ViewModelScopes.query((androidx.room.RoomDatabase) this.primary, sqlQuery);
        ArrayList arrayList;
        try {
            // Column positions are looked up once by name before the loop rather than once per
            // row. The names must match the table's column names exactly.
            int indexOfRowId = DrawableLoader.getColumnIndexOrThrow(query, "_id");
            int indexOfId = DrawableLoader.getColumnIndexOrThrow(query, "id");
            int indexOfLayout = DrawableLoader.getColumnIndexOrThrow(query, "layout");
            int indexOfTitle = DrawableLoader.getColumnIndexOrThrow(query, "title");
            int indexOfType = DrawableLoader.getColumnIndexOrThrow(query, "type");
            int indexOfContentType = DrawableLoader.getColumnIndexOrThrow(query, "contentType");
            int indexOfContentId = DrawableLoader.getColumnIndexOrThrow(query, "contentId");
            int indexOfContentUrl = DrawableLoader.getColumnIndexOrThrow(query, "contentUrl");
            int indexOfIsVideo = DrawableLoader.getColumnIndexOrThrow(query, "isVideo");
            int indexOfOembedExit = DrawableLoader.getColumnIndexOrThrow(query, "oembedExit");
            int indexOfIsFaceBookCampaignShared = DrawableLoader.getColumnIndexOrThrow(query, "isFaceBookCampaignShared");
            int indexOfIsLinkedinCampaignShared = DrawableLoader.getColumnIndexOrThrow(query, "isLinkedinCampaignShared");
            int indexOfIsTwitterCampaignShared = DrawableLoader.getColumnIndexOrThrow(query, "isTwitterCampaignShared");
            int indexOfStartDate = DrawableLoader.getColumnIndexOrThrow(query, "startDate");
            int indexOfEndDate = DrawableLoader.getColumnIndexOrThrow(query, "endDate");
            int indexOfMonthDate = DrawableLoader.getColumnIndexOrThrow(query, "monthDate");
            int indexOfIsAllDay = DrawableLoader.getColumnIndexOrThrow(query, "isAllDay");
            int indexOfStartsAt = DrawableLoader.getColumnIndexOrThrow(query, "startsAt");
            int indexOfHasRead = DrawableLoader.getColumnIndexOrThrow(query, "hasRead");
            int indexOfEndsAt = DrawableLoader.getColumnIndexOrThrow(query, "endsAt");
            int indexOfIsMustRead = DrawableLoader.getColumnIndexOrThrow(query, "isMustRead");
            int indexOfPublishedAt = DrawableLoader.getColumnIndexOrThrow(query, "publishedAt");
            int indexOfModifiedAt = DrawableLoader.getColumnIndexOrThrow(query, "modifiedAt");
            int indexOfTimezoneName = DrawableLoader.getColumnIndexOrThrow(query, "timezoneName");
            int indexOfIsMultiDay = DrawableLoader.getColumnIndexOrThrow(query, "isMultiDay");
            int indexOfImgUrl = DrawableLoader.getColumnIndexOrThrow(query, "imgUrl");
            int indexOfCampaignUrl = DrawableLoader.getColumnIndexOrThrow(query, "campaignUrl");
            int indexOfPeopleId = DrawableLoader.getColumnIndexOrThrow(query, "peopleId");
            int indexOfSiteId = DrawableLoader.getColumnIndexOrThrow(query, "siteId");
            int indexOfSiteName = DrawableLoader.getColumnIndexOrThrow(query, "siteName");
            int indexOfProviderName = DrawableLoader.getColumnIndexOrThrow(query, "providerName");
            int indexOfIsPrivateSite = DrawableLoader.getColumnIndexOrThrow(query, "isPrivateSite");
            int indexOfCampaignId = DrawableLoader.getColumnIndexOrThrow(query, "campaignId");
            int indexOfHtml = DrawableLoader.getColumnIndexOrThrow(query, "html");
            int indexOfAuthorName = DrawableLoader.getColumnIndexOrThrow(query, "authorName");
            int indexOfUserId = DrawableLoader.getColumnIndexOrThrow(query, "userId");
            int indexOfIsFacebookEnabled = DrawableLoader.getColumnIndexOrThrow(query, "isFacebookEnabled");
            int indexOfIsTwitterEnabled = DrawableLoader.getColumnIndexOrThrow(query, "isTwitterEnabled");
            int indexOfIsLinkedinEnabled = DrawableLoader.getColumnIndexOrThrow(query, "isLinkedinEnabled");
            int indexOfDescription = DrawableLoader.getColumnIndexOrThrow(query, "description");
            int indexOfCreateddate = DrawableLoader.getColumnIndexOrThrow(query, "createddate");
            int indexOfCampaignDefaultDescription = DrawableLoader.getColumnIndexOrThrow(query, "campaignDefaultDescription");
            // The list is presized from the cursor's row count; an empty table returns an empty
            // list.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                HomeCarousalEntity homeCarousalEntity = new HomeCarousalEntity();
                homeCarousalEntity.rowId = query.getInt(indexOfRowId);
                // str is reset to null for every row. It carries campaignDefaultDescription only,
                // so a NULL in that column never inherits the previous row's text.
                String str = null;
                if (query.isNull(indexOfId)) {
                    homeCarousalEntity.id = null;
                } else {
                    homeCarousalEntity.id = query.getString(indexOfId);
                }
                if (query.isNull(indexOfLayout)) {
                    homeCarousalEntity.layout = null;
                } else {
                    homeCarousalEntity.layout = query.getString(indexOfLayout);
                }
                if (query.isNull(indexOfTitle)) {
                    homeCarousalEntity.title = null;
                } else {
                    homeCarousalEntity.title = query.getString(indexOfTitle);
                }
                if (query.isNull(indexOfType)) {
                    homeCarousalEntity.type = null;
                } else {
                    homeCarousalEntity.type = query.getString(indexOfType);
                }
                if (query.isNull(indexOfContentType)) {
                    homeCarousalEntity.contentType = null;
                } else {
                    homeCarousalEntity.contentType = query.getString(indexOfContentType);
                }
                if (query.isNull(indexOfContentId)) {
                    homeCarousalEntity.contentId = null;
                } else {
                    homeCarousalEntity.contentId = query.getString(indexOfContentId);
                }
                if (query.isNull(indexOfContentUrl)) {
                    homeCarousalEntity.contentUrl = null;
                } else {
                    homeCarousalEntity.contentUrl = query.getString(indexOfContentUrl);
                }
                // These flag columns are read as plain ints: 0 is false and any other value is
                // true, so 2 also becomes true.
                homeCarousalEntity.isVideo = query.getInt(indexOfIsVideo) != 0;
                homeCarousalEntity.oembedExit = query.getInt(indexOfOembedExit) != 0;
                homeCarousalEntity.isFaceBookCampaignShared = query.getInt(indexOfIsFaceBookCampaignShared) != 0;
                homeCarousalEntity.isLinkedinCampaignShared = query.getInt(indexOfIsLinkedinCampaignShared) != 0;
                homeCarousalEntity.isTwitterCampaignShared = query.getInt(indexOfIsTwitterCampaignShared) != 0;
                if (query.isNull(indexOfStartDate)) {
                    homeCarousalEntity.startDate = null;
                } else {
                    homeCarousalEntity.startDate = query.getString(indexOfStartDate);
                }
                if (query.isNull(indexOfEndDate)) {
                    homeCarousalEntity.endDate = null;
                } else {
                    homeCarousalEntity.endDate = query.getString(indexOfEndDate);
                }
                if (query.isNull(indexOfMonthDate)) {
                    homeCarousalEntity.monthDate = null;
                } else {
                    homeCarousalEntity.monthDate = query.getString(indexOfMonthDate);
                }
                // isAllDay, hasRead, isMustRead and isMultiDay are nullable Booleans. Reading
                // through a nullable Integer keeps SQL NULL as null rather than false; for example
                // NULL gives null, 0 gives false and 1 gives true.
                Integer isAllDayValue = query.isNull(indexOfIsAllDay) ? null : Integer.valueOf(query.getInt(indexOfIsAllDay));
                homeCarousalEntity.isAllDay = isAllDayValue == null ? null : isAllDayValue.intValue() != 0;
                if (query.isNull(indexOfStartsAt)) {
                    homeCarousalEntity.startsAt = null;
                } else {
                    homeCarousalEntity.startsAt = query.getString(indexOfStartsAt);
                }
                Integer hasReadValue = query.isNull(indexOfHasRead) ? null : Integer.valueOf(query.getInt(indexOfHasRead));
                homeCarousalEntity.hasRead = hasReadValue == null ? null : hasReadValue.intValue() != 0;
                if (query.isNull(indexOfEndsAt)) {
                    homeCarousalEntity.endsAt = null;
                } else {
                    homeCarousalEntity.endsAt = query.getString(indexOfEndsAt);
                }
                Integer isMustReadValue = query.isNull(indexOfIsMustRead) ? null : Integer.valueOf(query.getInt(indexOfIsMustRead));
                homeCarousalEntity.isMustRead = isMustReadValue == null ? null : isMustReadValue.intValue() != 0;
                if (query.isNull(indexOfPublishedAt)) {
                    homeCarousalEntity.publishedAt = null;
                } else {
                    homeCarousalEntity.publishedAt = query.getString(indexOfPublishedAt);
                }
                if (query.isNull(indexOfModifiedAt)) {
                    homeCarousalEntity.modifiedAt = null;
                } else {
                    homeCarousalEntity.modifiedAt = query.getString(indexOfModifiedAt);
                }
                if (query.isNull(indexOfTimezoneName)) {
                    homeCarousalEntity.timezoneName = null;
                } else {
                    homeCarousalEntity.timezoneName = query.getString(indexOfTimezoneName);
                }
                Integer isMultiDayValue = query.isNull(indexOfIsMultiDay) ? null : Integer.valueOf(query.getInt(indexOfIsMultiDay));
                homeCarousalEntity.isMultiDay = isMultiDayValue == null ? null : isMultiDayValue.intValue() != 0;
                if (query.isNull(indexOfImgUrl)) {
                    homeCarousalEntity.imgUrl = null;
                } else {
                    homeCarousalEntity.imgUrl = query.getString(indexOfImgUrl);
                }
                if (query.isNull(indexOfCampaignUrl)) {
                    homeCarousalEntity.campaignUrl = null;
                } else {
                    homeCarousalEntity.campaignUrl = query.getString(indexOfCampaignUrl);
                }
                if (query.isNull(indexOfPeopleId)) {
                    homeCarousalEntity.peopleId = null;
                } else {
                    homeCarousalEntity.peopleId = query.getString(indexOfPeopleId);
                }
                if (query.isNull(indexOfSiteId)) {
                    homeCarousalEntity.siteId = null;
                } else {
                    homeCarousalEntity.siteId = query.getString(indexOfSiteId);
                }
                if (query.isNull(indexOfSiteName)) {
                    homeCarousalEntity.siteName = null;
                } else {
                    homeCarousalEntity.siteName = query.getString(indexOfSiteName);
                }
                if (query.isNull(indexOfProviderName)) {
                    homeCarousalEntity.providerName = null;
                } else {
                    homeCarousalEntity.providerName = query.getString(indexOfProviderName);
                }
                homeCarousalEntity.isPrivateSite = query.getInt(indexOfIsPrivateSite) != 0;
                if (query.isNull(indexOfCampaignId)) {
                    homeCarousalEntity.campaignId = null;
                } else {
                    homeCarousalEntity.campaignId = query.getString(indexOfCampaignId);
                }
                if (query.isNull(indexOfHtml)) {
                    homeCarousalEntity.html = null;
                } else {
                    homeCarousalEntity.html = query.getString(indexOfHtml);
                }
                if (query.isNull(indexOfAuthorName)) {
                    homeCarousalEntity.authorName = null;
                } else {
                    homeCarousalEntity.authorName = query.getString(indexOfAuthorName);
                }
                if (query.isNull(indexOfUserId)) {
                    homeCarousalEntity.userId = null;
                } else {
                    homeCarousalEntity.userId = query.getString(indexOfUserId);
                }
                homeCarousalEntity.isFacebookEnabled = query.getInt(indexOfIsFacebookEnabled) != 0;
                homeCarousalEntity.isTwitterEnabled = query.getInt(indexOfIsTwitterEnabled) != 0;
                homeCarousalEntity.isLinkedinEnabled = query.getInt(indexOfIsLinkedinEnabled) != 0;
                if (query.isNull(indexOfDescription)) {
                    homeCarousalEntity.description = null;
                } else {
                    homeCarousalEntity.description = query.getString(indexOfDescription);
                }
                if (query.isNull(indexOfCreateddate)) {
                    homeCarousalEntity.createddate = null;
                } else {
                    homeCarousalEntity.createddate = query.getString(indexOfCreateddate);
                }
                if (!query.isNull(indexOfCampaignDefaultDescription)) {
                    str = query.getString(indexOfCampaignDefaultDescription);
                }
                homeCarousalEntity.campaignDefaultDescription = str;
                arrayList.add(homeCarousalEntity);
            }
        } finally {
            // The cursor is closed and the query released in finally, so both happen whether the
            // loop finishes or a read throws.
            query.close();
            sqlQuery.release();
        }
        return arrayList;
    }

    /**
     * A null or empty title, message or button text leaves that part out. A missing listener for a
     * shown button is replaced by a ConfirmDialogListener (9 for positive, 11 for negative). The
     * dismiss listener is attached even when null, and the dialog cannot be cancelled.
     */
    public final void showAlertDialog(Activity context, String title, String msg, String positiveBtnText, String nagetiveBtnText,
                                      DialogInterface.OnClickListener okListener,
                                      DialogInterface.OnClickListener cancelListener,
                                      DialogInterface.OnDismissListener dismissListener) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setCancelable(false);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        if (msg != null && !msg.isEmpty()) {
            builder.setMessage(msg);
        }
        if (positiveBtnText != null && !positiveBtnText.isEmpty()) {
            builder.setPositiveButton(positiveBtnText, okListener == null ? new ConfirmDialogListener(FeedDialogs.this, 9) : okListener);
        }
        if (nagetiveBtnText != null && !nagetiveBtnText.isEmpty()) {
            builder.setNegativeButton(nagetiveBtnText, cancelListener == null ? new ConfirmDialogListener(FeedDialogs.this, 11) : cancelListener);
        }
        builder.setOnDismissListener(dismissListener);
        androidx.appcompat.app.AlertDialog dialog = builder.show();
        // With only a positive button it is blue. With both, the negative is blue and the positive
        // gets the warning colour. Any non-null negative text, even an empty one that was never
        // shown, selects the second branch. When the positive text is missing, no button is
        // coloured.
        if (positiveBtnText != null && !positiveBtnText.isEmpty() && nagetiveBtnText == null) {
            dialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
        } else if (positiveBtnText != null && !positiveBtnText.isEmpty() && nagetiveBtnText != null) {
            dialog.getButton(-2).setTextColor(context.getColor(R.color.bluecolor));
            dialog.getButton(-1).setTextColor(context.getColor(R.color.warning3));
        }
    }

    /**
     * Searches the cached wrappers by identity and creates one only on a miss. Wrappers are only
     * ever added, so the same support ActionMode always reaches the framework callback as the same
     * wrapper object across create, prepare, click and destroy.
     */
    public final ActionModeWrapper wrapActionMode(androidx.appcompat.view.ActionMode actionMode) {
        ArrayList actionModes = (ArrayList) this.tertiary;
        int size = actionModes.size();
        for (int index = 0; index < size; index++) {
            ActionModeWrapper existingWrapper = (ActionModeWrapper) actionModes.get(index);
            if (existingWrapper != null && existingWrapper.wrappedMode == actionMode) {
                return existingWrapper;
            }
        }
        ActionModeWrapper newWrapper = new ActionModeWrapper((Context) this.secondary, actionMode);
        actionModes.add(newWrapper);
        return newWrapper;
    }

    /**
     * All rows go in through the insert adapter inside one transaction. A failure on any row skips
     * setTransactionSuccessful, so endTransaction rolls the whole batch back.
     */
    @Override
    public final void insertAllHomeCarousalData(List list) {
        androidx.room.RoomDatabase roomDatabase = (androidx.room.RoomDatabase) this.primary;
        roomDatabase.assertNotMainThread();
        ((androidx.room.RoomDatabase) this.primary).beginTransaction();
        try {
            ((EntityAdapter) this.secondary).insertAll(list);
            ((androidx.room.RoomDatabase) this.primary).setTransactionSuccessful();
        } finally {
            ((androidx.room.RoomDatabase) this.primary).endTransaction();
        }
    }

    /**
     * One wrapper is kept per support menu, so repeated create and prepare calls hand the
     * framework callback the same wrapped Menu. A menu that is not a SupportMenu fails the cast.
     */
    public final Menu wrapMenu(Menu menu) {
        androidx.collection.SimpleArrayMap menus = (androidx.collection.SimpleArrayMap) this.quaternary;
        Menu wrappedMenu = (Menu) menus.get(menu);
        if (wrappedMenu != null) {
            return wrappedMenu;
        }
        MenuWrapperICS menuWrapper = new MenuWrapperICS((Context) this.secondary, (SupportMenu) menu);
        menus.put(menu, menuWrapper);
        return menuWrapper;
    }

    /**
     * Reads the dialog stored by showProgressDialog; on an instance where none was shown it does
     * nothing. The field is not cleared, so a later call dismisses the same dialog again.
     */
    public final void dismissProgressDialog() {
        if (((Dialog) this.quaternary) != null) {
            ((Dialog) this.quaternary).dismiss();
        }
    }

    public final void logout(Activity context, boolean isWithPasscode) {
        // The cached splash.png is deleted first.
        File file = new File(BaseApplication.instance.getCacheDir(), "splash.png");
        if (file.exists()) {
            file.delete();
        }
        // Calling getClass on getInstance() forces the instance lookup and throws
        // NullPointerException if it returns null.
        SettingsStore.getInstance().getClass();
        // Mode 0 is Context.MODE_PRIVATE. The brand colour is written into this preferences file
        // both before and after clearSession, so the file holds it again once the session is
        // cleared.
        SharedPreferences.Editor editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
        editor.putString("brandcolor", SettingsStore.getBrandColorHex());
        editor.apply();

        SettingsStore.clearSession(context, false);
        SettingsStore.getInstance().getClass();
        SharedPreferences.Editor editor2 = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
        // LogoutPressed is set to true and the onboarding flag reset after the session is cleared;
        // apply writes them asynchronously.
        editor2.putBoolean("LogoutPressed", true);
        editor2.apply();
        ((SharedPreferences) AppPreferences.getInstance().storage).edit().putBoolean("isOnboardingTutorialsShown", false).apply();

        SettingsStore.getInstance().getClass();
        SharedPreferences.Editor editor3 = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit();
        editor3.putString("brandcolor", SettingsStore.getBrandColorHex());
        editor3.apply();

        AnalyticsTracker.getInstance().getClass();
        // A logout analytics event is logged with a bundle filled by the helper call. LogoutHelper
        // is told whether the logout used a passcode, and only after these steps is the locale
        // editor cleared and the activity finished.
        Bundle bundle = new Bundle();
        androidx.lifecycle.x.r(bundle, "user_id", "logoutAction", "manual");
        BaseApplication.instance.analytics.logEvent(app.helpers.AppUtils.toLowerEnglish("EVENT_LOGOUT"), bundle);
        LogoutHelper.onLoggedOut(isWithPasscode);
        okio.v.E("Logout", "logging out from dialogutil");
        LocaleHelper loginInfo = new LocaleHelper(context);
        if (loginInfo.getEditor() != null) {
            loginInfo.getEditor().clear().apply();
        }
        // finish() runs last, after every preference change has been queued.
        context.finish();
    }

    public final void showResourceMessageDialog(Context context, int resourceIdTitle, int resourceMessage) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setCancelable(true);
            // A title id of 0 means no title, since 0 is never a valid resource id. A bad message
            // id throws inside the try and is handled by the catch, so no dialog appears.
            if (resourceIdTitle != 0) {
                builder.setTitle(context.getString(resourceIdTitle));
            }
            builder.setMessage(context.getString(resourceMessage));
            builder.setPositiveButton(R.string.common_ok, new ConfirmDialogListener(FeedDialogs.this, 12));
            builder.show().getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
        } catch (Exception exception) {
            okio.v.G(exception);
            exception.printStackTrace();
        }
    }

    /**
     * The message shown is the string argument. stringResId is not displayed; it only goes to the
     * OK listener.
     */
    public final void showOkDialog(Context context, int stringResId, String message) {
        androidx.appcompat.app.AlertDialog.Builder customAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        customAlertDialog.setMessage(message);
        customAlertDialog.setCancelable(true);
        customAlertDialog.setPositiveButton(context.getString(R.string.common_ok), new OkButtonListener(FeedDialogs.this, stringResId, 0));
        androidx.appcompat.app.AlertDialog alertDialog = customAlertDialog.create();
        alertDialog.show();
        alertDialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
    }

    @Override
    public final boolean onCreateActionMode(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
        // Both arguments are wrapped on every call. Because the wrappers are cached, the framework
        // callback sees stable ActionMode and Menu objects.
        return ((ActionMode.Callback) this.primary).onCreateActionMode(wrapActionMode(actionMode), wrapMenu(menu));
    }

    @Override
    public final boolean onPrepareActionMode(androidx.appcompat.view.ActionMode actionMode, Menu menu) {
        return ((ActionMode.Callback) this.primary).onPrepareActionMode(wrapActionMode(actionMode), wrapMenu(menu));
    }

    /**
     * Handles a transaction request result using fields from the four-argument constructor. A null
     * error is success. Any other error becomes a TransactionError built from the status text and
     * details, and that value, null on success, is passed to the static c call with the label
     * "Transaction".
     */
    @Override
    public final void onRequestResult(String error, String details) {
        TransactionError transactionError;
        if (error != null) {
            transactionError = TransactionError.fromStatus(error, details);
        } else {
            transactionError = null;
        }
        com.google.firebase.database.core.m_2 ackFuture = (com.google.firebase.database.core.m_2) this.quaternary;
        com.google.firebase.database.core.m_2.c(ackFuture, "Transaction", (com.google.firebase.database.core.h_2) this.primary, transactionError);
        ArrayList events = new ArrayList();
        // On success, the path object in primary is handed to quaternary's j, the tree in its f
        // field goes through j and l, and tertiary's i receives the events list.
        if (transactionError == null) {
            ArrayList sendFunctions = new ArrayList();
            Iterator it = ((List) this.secondary).iterator();
            if (it.hasNext()) {
                StringUtils.requireCast(it.next());
                throw null;
            }
            com.google.firebase.database.core.m_2 ackFuture2 = (com.google.firebase.database.core.m_2) this.quaternary;
            ackFuture2.j(ackFuture2.f.c((com.google.firebase.database.core.h_2) this.primary));
            com.google.firebase.database.core.m_2 ackFuture3 = (com.google.firebase.database.core.m_2) this.quaternary;
            com.google.firebase.database.core.utilities.Tree currentRepoInfo = ackFuture3.f;
            ackFuture3.j(currentRepoInfo);
            ackFuture3.l(currentRepoInfo);
            ((com.google.firebase.database.core.m_2) this.tertiary).i(events);
            // Each runnable in sendFunctions is posted in list order through the event raiser,
            // calling f() before each post.
            for (int index = 0; index < sendFunctions.size(); index++) {
                com.google.firebase.database.core.m_2 ackFuture4 = (com.google.firebase.database.core.m_2) this.quaternary;
                Runnable sendFunction = (Runnable) sendFunctions.get(index);
                com.google.firebase.database.core.e_2 eventRaiser = ackFuture4.h;
                eventRaiser.f();
                eventRaiser.b.postEvent(sendFunction);
            }
        } else {
            // Error code -1 and every other code walk the same list in separate branches. Both
            // then end with quaternary's k on the path in primary.
            if (transactionError.code == -1) {
                Iterator it2 = ((List) this.secondary).iterator();
                if (it2.hasNext()) {
                    StringUtils.requireCast(it2.next());
                    throw null;
                }
            } else {
                Iterator it3 = ((List) this.secondary).iterator();
                if (it3.hasNext()) {
                    StringUtils.requireCast(it3.next());
                    throw null;
                }
            }
            ((com.google.firebase.database.core.m_2) this.quaternary).k((com.google.firebase.database.core.h_2) this.primary);
        }
    }

    @Override
    public final void onToggleSoftKeyboard(boolean isVisible) {
        ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) this.secondary;
        // 60 dp applies only when the keyboard is visible and the screen is landscape; every other
        // case, including a hidden keyboard in landscape, gets 200 dp. The same params object is
        // changed and set again so the layout is requested anew.
        if (isVisible && DisplayUtils.isLandscape((Context) this.primary)) {
            layoutParams.height = DisplayUtils.dpToPx(60.0f);
            ((RelativeLayout) this.tertiary).setLayoutParams(layoutParams);
        } else {
            layoutParams.height = DisplayUtils.dpToPx(200.0f);
            ((RelativeLayout) this.tertiary).setLayoutParams(layoutParams);
        }
    }

    public final void showUploadPhotoDialog(FragmentActivity currentActivity) {
        // Uses the framework AlertDialog rather than the appcompat one. OK is placed on the
        // negative button, so button -2 is the one coloured.
        AlertDialog.Builder alertDailogBuilder = new AlertDialog.Builder(currentActivity);
        String title = currentActivity.getString(R.string.profile_offline_uploadphoto);
        String description = currentActivity.getString(R.string.profile_offline_uploadphoto_message);
        alertDailogBuilder.setTitle(title).setNegativeButton(currentActivity.getString(R.string.common_ok), new ConfirmDialogListener(FeedDialogs.this, 3)).setMessage(description).setCancelable(true);
        AlertDialog alert = alertDailogBuilder.create();
        alert.show();
        alert.getButton(-2).setTextColor(currentActivity.getColor(R.color.bluecolor));
    }

    public final void showPrivateSiteDialog(Activity activity, boolean isPostCampaign, boolean isRecognition) {
        AlertDialog.Builder alertDailogBuilder = new AlertDialog.Builder(activity);
        String description = activity.getString(R.string.feed_composed_alert_private_site_message);
        // isPostCampaign wins over isRecognition; with neither set, the plain feed message stays.
        if (isPostCampaign) {
            description = activity.getString(R.string.question_create_private_site_description);
        } else if (isRecognition) {
            description = activity.getString(R.string.recognition_composed_alert_private_site_message);
        }
        alertDailogBuilder.setTitle(activity.getString(R.string.feed_composed_alert_private_site_title)).setNegativeButton(activity.getString(R.string.common_ok), new ConfirmDialogListener(FeedDialogs.this, 2)).setMessage(description).setCancelable(true);
        AlertDialog alert = alertDailogBuilder.create();
        alert.show();
        alert.getButton(-2).setTextColor(activity.getColor(R.color.bluecolor));
    }

    /**
     * Fills a contact bottom sheet for the given type. Copy and cancel are wired for every type,
     * and the switch wires the main action, add-to-contact and send. Email, Zoom and Skype hide
     * the send and add-to-contact rows.
     */
    public final void showContactActionsDialog(FragmentActivity context, String type, String value) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View mBottomSheetDialog = LayoutInflater.from(context).inflate(R.layout.sf_profile_call_skype_zoom_actions_layout, null);
        TextView contactType = mBottomSheetDialog.findViewById(R.id.type);
        TextView contactTypeValue = mBottomSheetDialog.findViewById(R.id.value);
        TextView clickAction = mBottomSheetDialog.findViewById(R.id.clickAction);
        clickAction.setTextColor(context.getColor(R.color.bluecolor));
        LinearLayout sendActionLayout = mBottomSheetDialog.findViewById(R.id.sendActionLayout);
        LinearLayout addToContactLayout = mBottomSheetDialog.findViewById(R.id.addtoContactLayout);
        TextView addToContactAction = mBottomSheetDialog.findViewById(R.id.addToContactAction);
        addToContactAction.setTextColor(context.getColor(R.color.bluecolor));
        TextView sendAction = mBottomSheetDialog.findViewById(R.id.sendAction);
        sendAction.setTextColor(context.getColor(R.color.bluecolor));
        TextView copyAction = mBottomSheetDialog.findViewById(R.id.copyAction);
        copyAction.setTextColor(context.getColor(R.color.bluecolor));
        TextView cancelAction = mBottomSheetDialog.findViewById(R.id.cancelAction);
        bottomSheetDialog.setContentView(mBottomSheetDialog);
        copyAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, context, value, 0));
        cancelAction.setOnClickListener(new BottomSheetDismissClickListener(bottomSheetDialog, 0));
        // A switch on a null String throws NullPointerException. A type matching no case still
        // shows the sheet, but its labels and main, add and send rows keep their layout defaults
        // with no listeners.
        switch (type) {
            case "Mobile":
                contactType.setText(context.getString(R.string.profile_mobile));
                contactTypeValue.setText(value);
                // The ten ContactActionClickListener uses differ only in the trailing 0 to 9 and
                // in argument order: value first for some, context first for others.
                clickAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, value, context, 1));
                clickAction.setText(context.getString(R.string.profile_call_mobile));
                addToContactAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, value, context, 2));
                sendAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, context, value, 3));
                break;
            case "Landline":
                contactType.setText(context.getString(R.string.profile_phone));
                contactTypeValue.setText(value);
                clickAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, value, context, 4));
                clickAction.setText(context.getString(R.string.profile_call_phone));
                addToContactAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, value, context, 5));
                sendAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, context, value, 6));
                break;
            case "Email":
                contactType.setText(context.getString(R.string.profile_email));
                contactTypeValue.setText(value);
                sendActionLayout.setVisibility(View.GONE);
                clickAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, value, context, 7));
                addToContactLayout.setVisibility(View.GONE);
                clickAction.setText(context.getString(R.string.profile_email));
                break;
            case "Zoom":
                contactType.setText(context.getString(R.string.profile_zoom_personal_meeting_id));
                contactTypeValue.setText(value);
                sendActionLayout.setVisibility(View.GONE);
                clickAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, value, context, 8));
                addToContactLayout.setVisibility(View.GONE);
                clickAction.setText(context.getString(R.string.profile_call_zoom));
                break;
            case "Skype":
                contactType.setText(context.getString(R.string.profile_skype_id));
                contactTypeValue.setText(value);
                sendActionLayout.setVisibility(View.GONE);
                clickAction.setOnClickListener(new ContactActionClickListener(FeedDialogs.this, context, value, 9));
                addToContactLayout.setVisibility(View.GONE);
                clickAction.setText(context.getString(R.string.profile_call_skype));
                break;
        }
        bottomSheetDialog.show();
    }

    public final void showRateExperienceDialog(Context context) {
        SyncManager syncManager = SyncManager.getInstance();
        syncManager.getClass();
        // The sync task runs on the thread pool, and get() waits for it before the sheet is built,
        // so this call holds its thread for the whole task. A failed or interrupted task is only
        // printed, and the sheet is still shown.
        AsyncTask task = new SyncTask(syncManager, 22, 0);
        try {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]).get();
        } catch (ExecutionException exception) {
            exception.printStackTrace();
        } catch (InterruptedException exception) {
            exception.printStackTrace();
        }
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme);
        View mBottomSheetDialog = LayoutInflater.from(context).inflate(R.layout.sf_rate_experience_thumb, null);
        TextView noThanksButton = mBottomSheetDialog.findViewById(R.id.no_thanks_button);
        ImageView thumbsUpImageView = mBottomSheetDialog.findViewById(R.id.thumbsUpImageView);
        noThanksButton.setTextColor(SettingsStore.getBrandColor());
        noThanksButton.setOnClickListener(new BottomSheetDismissClickListener(bottomSheetDialog, 2));
        ImageView thumbsDownImageView = mBottomSheetDialog.findViewById(R.id.thumbsDown);
        // context must be a FragmentActivity or these casts throw. Thumbs up and down use two
        // RateExperienceClickListener constructors told apart by argument order.
        thumbsDownImageView.setOnClickListener(new RateExperienceClickListener(FeedDialogs.this, bottomSheetDialog, (FragmentActivity) context));
        thumbsUpImageView.setOnClickListener(new RateExperienceClickListener(FeedDialogs.this, (FragmentActivity) context, bottomSheetDialog));
        TextView description = mBottomSheetDialog.findViewById(R.id.rate_your_experience_description);
        description.setText(context.getResources().getString(R.string.rate_review_experience_title, context.getResources().getString(R.string.app_name), BrandConfig.getOrgName()));
        bottomSheetDialog.setContentView(mBottomSheetDialog);
        // The sheet's parent view exists only after setContentView, which is why this runs
        // afterwards. On tablets the on-show listener receives that parent's BottomSheetBehavior.
        if (TextUtils2.isTablet(context)) {
            View parent = (View) mBottomSheetDialog.getParent();
            BottomSheetBehavior from = BottomSheetBehavior.from(parent);
            bottomSheetDialog.setOnShowListener(new ExpandSheetOnShowListener(FeedDialogs.this, from, mBottomSheetDialog, 1));
        }
        bottomSheetDialog.show();
    }

    public final void showConnectionErrorDialog(Context context, Throwable throwable) {
        String message = context.getString(R.string.internet_fail);
        String title;
        // The constant is compared against the message, so a throwable with a null message falls
        // to the generic branch instead of throwing.
        if ("ERROR_SERVICE_NOT_AVAILABLE".equals(throwable.getMessage())) {
            title = context.getString(R.string.connection_failed);
            message = context.getString(R.string.connection_failed_unable_to_connect);
        } else {
            title = "";
        }
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        boolean hasMessage = !message.isEmpty();
        // setMessage also updates the message view when it already exists, so the text shows without a rebuild.
        if (hasMessage) {
            dialog.setMessage(message);
        }
        // Outside taps are ignored, but setCancelable is not called, so the back key can still
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(-1, context.getString(R.string.common_ok), new DismissOnClickListener(dialog, 1));
        dialog.show();
        dialog.getButton(-1).setTextColor(context.getColor(R.color.bluecolor));
    }

    public final void showProgressDialog(Activity activity) {
        // Each call stores a fresh full-screen Dialog in quaternary, which dismissProgressDialog
        // reads later.
        this.quaternary = new Dialog(activity, android.R.style.Theme_Black);
        View mBottomSheetDialog = LayoutInflater.from(activity).inflate(R.layout.remove_border, null);
        ((Dialog) this.quaternary).requestWindowFeature(1);
        ProgressBar mLoader = mBottomSheetDialog.findViewById(R.id.progressBar1);
        // One brand-colour state list tints progress, background and indeterminate drawing, so the
        // spinner matches the brand whichever mode the layout uses.
        ColorStateList colorStateList = ColorStateList.valueOf(SettingsStore.getBrandColor());
        mLoader.setProgressTintList(colorStateList);
        mLoader.setBackgroundTintList(colorStateList);
        mLoader.setIndeterminateTintList(colorStateList);
        ((Dialog) this.quaternary).getWindow().setBackgroundDrawableResource(R.color.semi_transparent);
        ((Dialog) this.quaternary).setContentView(mBottomSheetDialog);
        ((Dialog) this.quaternary).show();
    }

    @Override
    public final void updateCarousalEntity(HomeCarousalEntity homeCarousalEntity) {
        androidx.room.RoomDatabase roomDatabase = (androidx.room.RoomDatabase) this.primary;
        // Same thread rule as the other DAO methods. Update work runs inside one transaction that
        // commits only if bind and execute both succeed.
        roomDatabase.assertNotMainThread();
        ((androidx.room.RoomDatabase) this.primary).beginTransaction();
        try {
            EntityAdapter updateAdapter = (EntityAdapter) this.tertiary;
            SupportSQLiteStatement statement = updateAdapter.acquire();
            // The inner finally gives the statement back to the adapter before the outer finally
            // ends the transaction, so release happens even when the update throws.
            try {
                updateAdapter.bind(statement, homeCarousalEntity);
                statement.executeUpdateDelete();
            } finally {
                updateAdapter.release(statement);
            }
            ((androidx.room.RoomDatabase) this.primary).setTransactionSuccessful();
        } finally {
            ((androidx.room.RoomDatabase) this.primary).endTransaction();
        }
    }

    public final void showErrorDialog(Activity activity, String errorMessage) {
        try {
            // Null or empty text is replaced by the generic try-later string. For example,
            // showSocialCampaignSharedDialog passes "" and gets that generic message.
            if (errorMessage == null || errorMessage.isEmpty()) {
                errorMessage = activity.getString(R.string.error_something_went_wrong_try_later);
            }
            androidx.appcompat.app.AlertDialog.Builder customAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
            customAlertDialog.setCancelable(false);
            customAlertDialog.setMessage(errorMessage);
            customAlertDialog.setPositiveButton(R.string.common_ok, new ConfirmDialogListener(FeedDialogs.this, 8));
            androidx.appcompat.app.AlertDialog alertDialog = customAlertDialog.show();
            alertDialog.getButton(-1).setTextColor(activity.getColor(R.color.bluecolor));
        } catch (Exception exception) {
            okio.v.G(exception);
            exception.printStackTrace();
        }
    }

    /**
     * Appends callable to a serial queue. Under the lock, the new task continues from the current
     * tail, and the tail becomes a continuation of that task, so the next submission waits for
     * this one. The caller gets the task carrying the callable's outcome, not the new tail.
     */
    public final com.google.android.gms.tasks.Task submitTask(Callable callable) {
        com.google.android.gms.tasks.Task task;
        synchronized (this.tertiary) {
            // continueWith on the Play services Task API runs whether the previous task succeeded
            // or failed, so one failure does not stall later submissions.
            task = ((com.google.android.gms.tasks.Task) this.secondary).continueWith((Executor) this.primary, new CallableContinuation(this, callable, 20));
            this.secondary = task.continueWith((Executor) this.primary, new com.google.firebase.crashlytics.internal.common.TaskQueueTailContinuation(FeedDialogs.this));
        }
        return task;
    }

    public final com.google.android.gms.tasks.Task submitTaskOnExecutor(Callable callable) {
        com.google.android.gms.tasks.Task task;
        synchronized (this.tertiary) {
            // Same queue as submitTask, but continueWithTask makes the returned task complete with
            // the Task that the continuation produces, rather than wrapping that Task as a result.
            task = ((com.google.android.gms.tasks.Task) this.secondary).continueWithTask((Executor) this.primary, new CallableContinuation(this, callable, 20));
            this.secondary = task.continueWith((Executor) this.primary, new com.google.firebase.crashlytics.internal.common.TaskQueueTailContinuation(FeedDialogs.this));
        }
        return task;
    }

    public final void showSocialCampaignSharedDialog(int message, Context context, boolean isPostCampaign) {
        // A post campaign never gets the success sheet. It gets the error dialog with an empty
        // message, which showErrorDialog turns into the generic try-later text.
        if (isPostCampaign) {
            showErrorDialog((Activity) context, "");
            return;
        }

        Dialog dialog = new Dialog(context);
        View mBottomSheetDialog = LayoutInflater.from(context).inflate(R.layout.sf_social_campaign_shared_dialog, null);
        TextUtils2.loadDrawable(R.drawable.close_all, context);
        TextView messageTitle = mBottomSheetDialog.findViewById(R.id.message_title);
        // message is a string resource id, resolved here.
        messageTitle.setText(context.getString(message));
        ImageView successImage = mBottomSheetDialog.findViewById(R.id.successImage);
        if (!isPostCampaign) {
            // The check drawable is tinted with the brand colour using SRC_ATOP, which keeps its
            // shape and replaces its colour.
            Drawable drawableCheck = DrawableLoader.getDrawable(context, R.drawable.big_check);
            drawableCheck.setColorFilter(SettingsStore.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
            successImage.setBackground(drawableCheck);
        }

        ImageView mCloseDialogButton = mBottomSheetDialog.findViewById(R.id.close_shared_dialog);
        mCloseDialogButton.setOnClickListener(new androidx.appcompat.widget.c_2(14, FeedDialogs.this, dialog));
        // The title bar is removed before setContentView, as Android requires for feature
        // requests.
        dialog.requestWindowFeature(1);
        dialog.setContentView(mBottomSheetDialog);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Runs statements in order against the evaluator state built by the default int constructor.
     * result starts as zzap.Z0 and is returned as is when no statements are given. Each statement
     * replaces result, so only the last statement's value comes back. n3_2.s is applied to the
     * root scope in tertiary after every statement.
     */
    public final zzap evaluate(m2_2 scope, e3_2... statements) {
        zzap result = zzap.Z0;
        for (e3_2 statement : statements) {
            result = n3_2.e(statement);
            n3_2.s((m2_2) this.tertiary);
            // A result of type m_2 or l is passed to the evaluator in primary together with the
            // caller's scope before the loop moves on.
            if ((result instanceof com.google.android.gms.internal.measurement.m_2)
                    || (result instanceof com.google.android.gms.internal.measurement.l)) {
                result = ((m3_2) this.primary).a(scope, result);
            }
        }
        return result;
    }

    /**
     * The argument order differs from the field names: the first argument goes to quaternary and
     * the rest to primary, secondary and tertiary. build, onRequestResult and onToggleSoftKeyboard
     * rely on this mapping.
     */
    public FeedDialogs(Object obj, Object obj2, Object obj3, Object obj4) {
        this.quaternary = obj;
        this.primary = obj2;
        this.secondary = obj3;
        this.tertiary = obj4;
    }

    public FeedDialogs(int variant) {
        // 5 sets up animator tracking, 7 leaves all fields null and 9 sets up empty JSON holders.
        // Any other value, for example 0 or 1, builds the evaluator state used by evaluate.
        if (variant != 5) {
            if (variant != 7) {
                if (variant != 9) {
                    // The evaluator goes in primary and the root scope built on it in tertiary.
                    // secondary takes the result of the scope's a() call, and quaternary is a
                    // registry that the scope's "require" entry wraps.
                    m3_2 evaluator = new m3_2(1);
                    this.primary = evaluator;
                    m2_2 rootScope = new m2_2(null, evaluator);
                    this.tertiary = rootScope;
                    this.secondary = rootScope.a();
                    j3_2 registry = new j3_2();
                    this.quaternary = registry;
                    ((m2_2) this.tertiary).f("require", new f9_2(registry));
                    j3_2 platformRegistry = (j3_2) this.quaternary;
                    // The "internal.platform" factory is put straight into the registry's s map,
                    // and the root scope gets "runtime.counter" starting at 0.0.
                    Callable platformFactory = k7_2::new;
                    ((Map) platformRegistry.s).put("internal.platform", platformFactory);
                    ((m2_2) this.tertiary).f("runtime.counter", new com.google.android.gms.internal.measurement.g_2(0.0));
                    return;
                }
                // Variant 9: primary and quaternary are empty JSONObjects, tertiary is an empty
                // JSONArray and secondary is PayloadDefaults.DEFAULT.
                this.primary = new JSONObject();
                this.secondary = PayloadDefaults.DEFAULT;
                this.tertiary = new JSONArray();
                this.quaternary = new JSONObject();
                return;
            }
            // Variant 7 leaves every field unset.
            return;
        }
        // Variant 5: primary is the list trackAnimator appends to, and quaternary is the end
        // listener it attaches to every animator. secondary and tertiary stay null.
        this.primary = new ArrayList();
        this.secondary = null;
        this.tertiary = null;
        this.quaternary = new androidx.appcompat.widget.StateListAnimatorEndListener(this, 5);
    }

    @Override
    public final Object insertAndDeleteHomeCarousalData(List list, Continuation continuation) {
        androidx.room.RoomDatabase roomDatabase = (androidx.room.RoomDatabase) this.primary;
        ReplaceHomeCarousalCallable replaceCallable = new ReplaceHomeCarousalCallable(this, list, 0);
        return okio.v.X(roomDatabase, replaceCallable, continuation);
    }

    @Override
    public final boolean onActionItemClicked(androidx.appcompat.view.ActionMode actionMode, MenuItem menuItem) {
        // Unlike menus and action modes, the menu item wrapper is created fresh on every click and
        // never cached.
        return ((ActionMode.Callback) this.primary).onActionItemClicked(wrapActionMode(actionMode), new MenuItemWrapperICS((Context) this.secondary, (SupportMenuItem) menuItem));
    }

    @Override
    public final void onDestroyActionMode(androidx.appcompat.view.ActionMode actionMode) {
        ((ActionMode.Callback) this.primary).onDestroyActionMode(wrapActionMode(actionMode));
    }

    /** Shows the string [resId] as a toast, long when isLong. */
    public final void showResourceMessage(int resId, Activity activity, boolean isLong) {
        // A null activity shows nothing and throws nothing.
        if (activity != null) android.widget.Toast.makeText(activity, resId, isLong ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Shows message as a short toast. */
    public final void showMessage(Activity activity, String message) {
        // Same null rule as showResourceMessage, always with the short duration.
        if (activity != null) android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
