package com.oblalin.aurora.sfcore.navigation_drawer.A_Home;

import android.widget.TextView;

import com.oblalin.aurora.sfcore.HttpRequestActivity;

import io.reactivex.disposables.CompositeDisposable;

/** Base of the b1 screens: their subscriptions (compositeDisposable, ended with the screen) and the offline banner view they place. */
public class BaseActivity extends HttpRequestActivity {
    public static int requestCode;

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** The screen's offline banner (id textViewOfflineText), looked up by the screen on first use. */
    protected TextView textViewOfflineText;

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }
}
