/*
 * Exposes one shared AppUtils built with the arguments 29 and 0.
 */
package app.ui;

import app.util2.AppUtils;

public abstract class Dimens {

    public static final AppUtils DEFAULT_SPEC = new AppUtils(29, 0);

}
