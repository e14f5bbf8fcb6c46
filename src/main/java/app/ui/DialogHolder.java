/*
 * Holds a shared AppUiHelper built with (27, 0) and a mutable static Dialog reference that is null
 * until assigned.
 */
package app.ui;

import android.app.Dialog;

import app.util2.AppUiHelper;

public final class DialogHolder {

    public static final AppUiHelper DEFAULT_SPEC = new AppUiHelper(27, 0);

    public static Dialog progressDialog;

}
