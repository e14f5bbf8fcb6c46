package app.feed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The thumbs of the rate-your-experience sheet: built (owner, sheet, activity) for thumbs down,
 * which only closes the sheet, and (owner, activity, sheet) for thumbs up, which also opens the
 * app's store page.
 */
public final class RateExperienceClickListener implements View.OnClickListener {
    public final FeedDialogs owner;
    public final BottomSheetDialog sheet;
    public final FragmentActivity activity;
    public final boolean thumbsUp;

    public RateExperienceClickListener(FeedDialogs owner, BottomSheetDialog sheet, FragmentActivity activity) {
        this.owner = owner;
        this.sheet = sheet;
        this.activity = activity;
        this.thumbsUp = false;
    }

    public RateExperienceClickListener(FeedDialogs owner, FragmentActivity activity, BottomSheetDialog sheet) {
        this.owner = owner;
        this.sheet = sheet;
        this.activity = activity;
        this.thumbsUp = true;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
        if (thumbsUp) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            if (store.resolveActivity(activity.getPackageManager()) != null) activity.startActivity(store);
        }
    }
}
