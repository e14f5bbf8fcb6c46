package app.feed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.skydoves.balloon.Balloon;

/**
 * The profile contact sheet's rows: 0 copies the value; 1 and 4 dial it, 2 and 5 add it to the
 * contacts, 3 and 6 text it; 7 mails it, 8 joins its Zoom meeting, 9 calls it on Skype. The b2 contact balloon's
 * rows (given the balloon, which closes after the action): 10 and 13 dial, 11 and 14 add to the contacts, 12 and 15
 * text, 16 mails, 17 joins the Zoom meeting, 9 calls on Skype.
 */
public final class ContactActionClickListener implements View.OnClickListener {
    private final FragmentActivity activity;
    private final String value;
    private final int kind;

    public ContactActionClickListener(Object owner, FragmentActivity activity, String value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    public ContactActionClickListener(Object owner, String value, FragmentActivity activity, int kind) {
        this(owner, activity, value, kind);
    }

    private Balloon balloon;

    public ContactActionClickListener(String value, FragmentActivity activity, Balloon balloon, int kind) {
        this(null, activity, value, kind);
        this.balloon = balloon;
    }

    public ContactActionClickListener(FragmentActivity activity, String value, Balloon balloon, int kind) {
        this(value, activity, balloon, kind);
    }

    @Override
    public void onClick(View v) {
        if (balloon != null) {
            balloon.dismiss();
        }
        switch (kind) {
            case 0:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(value, value));
                return;
            case 1:
            case 4:
            case 10:
            case 13:
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", value, null)));
                return;
            case 2:
            case 5:
            case 11:
            case 14:
                activity.startActivity(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI)
                        .putExtra(ContactsContract.Intents.Insert.PHONE, value));
                return;
            case 3:
            case 6:
            case 12:
            case 15:
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", value, null)));
                return;
            case 7:
            case 16:
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", value, null)));
                return;
            case 8:
            case 17:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://zoom.us/j/" + Uri.encode(value))));
                return;
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + Uri.encode(value) + "?call")));
        }
    }
}
