/*
 * Defines NONE as 0 and, when the class is first loaded, builds a LocaleHelper with (27, 0) that
 * is not kept.
 */
package app.ui;

import app.util2.LocaleHelper;

public abstract class Flags {

    public static final int NONE;

    static {
        NONE = 0;
        new LocaleHelper(27, 0);
    }

}
