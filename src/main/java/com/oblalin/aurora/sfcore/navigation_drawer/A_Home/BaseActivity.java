package com.oblalin.aurora.sfcore.navigation_drawer.A_Home;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblalin.aurora.sfcore.HttpRequestActivity;
import com.simpplr.cb.softbanksbgi.R;

import app.feed.FeedDialogs;
import androidx.fragment.app.FragmentManager;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import io.reactivex.disposables.CompositeDisposable;

/** Base of the b1 screens: their subscriptions (compositeDisposable, ended with the screen), the offline banner view they place, the dialog helper, the loading indicator and the network error message. */
public class BaseActivity extends HttpRequestActivity implements FeedFragment.CallBacksForReply {
    public static int requestCode;

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /** The same subscriptions, under the names the screens give them. */
    public final CompositeDisposable disposables = compositeDisposable;
    public final CompositeDisposable viewModelsToDisposeRegister = compositeDisposable;

    /** The screen's dialogs (attachment picker, discard and limit dialogs), which report back to its primary, secondary and tertiary callbacks. */
    public final FeedDialogs dialogHelper = new FeedDialogs();
    public final FeedDialogs dialogUtil = dialogHelper;

    /** Set while the screen must not be covered by the app's screen lock, such as during the launch routing. */
    public boolean disableScreenLock;

    /** The screen's offline banner (id textViewOfflineText), looked up by the screen on first use. */
    protected TextView textViewOfflineText;

    private ProgressBar loadingView;

    /** Shows or hides an indeterminate progress indicator centred over the screen. */
    public void setLoading(boolean loading) {
        if (loadingView == null) {
            if (!loading) return;
            loadingView = new ProgressBar(this);
            loadingView.setIndeterminate(true);
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** Tells the user why a request failed: no connection, or a general failure. */
    public void showNetworkFailError(Throwable error) {
        String code = error == null ? null : error.getMessage();
        int message = "ERROR_INTERNETCONNECTION".equals(code) ? R.string.no_internet_connection : R.string.common_error_message;
        showShortSnackBar(findViewById(android.R.id.content), getString(message));
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    /** The reply screen a feed of this screen opened, and the post whose replies it shows ("" for none). */
    public BaseFragment currentReplyFragment;
    public String replyPostId = "";

    @Override
    public FragmentManager getFragmentManagerInstance() {
        return getSupportFragmentManager();
    }

    @Override
    public void setReplyFragment(BaseFragment replyFragment) {
        currentReplyFragment = replyFragment;
    }

    @Override
    public void setReplyPostId(String postId) {
        replyPostId = postId;
    }

    /** The help and feedback form's view model, made when the user sends feedback. */
    public feedbackui.HelpFeedbackViewModel helpViewModel;
}
