package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens a social contact of a profile: a Zoom meeting, a Skype call, or else the value as a link. */
public final class p0 implements View.OnClickListener {
    public final Object owner;
    public final String label;
    public final String value;
    public final Activity activity;

    public p0(Object owner, String label, String value, Activity activity) {
        this.owner = owner;
        this.label = label;
        this.value = value;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri uri;
        if ("Zoom".equalsIgnoreCase(label)) uri = Uri.parse("https://zoom.us/j/" + Uri.encode(value));
        else if ("Skype".equalsIgnoreCase(label)) uri = Uri.parse("skype:" + Uri.encode(value) + "?call");
        else uri = Uri.parse(value);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
