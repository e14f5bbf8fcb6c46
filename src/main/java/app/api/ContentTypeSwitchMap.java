/*
 * Lookup table from ContentType ordinal to the case numbers 1 to 5 for EVENT, BLOG, FILE, ALBUM
 * and PAGE; every other type keeps 0. Each entry is set in its own try, so a constant missing at
 * runtime throws NoSuchFieldError, which is swallowed and leaves that entry at 0.
 */
package app.api;

import aq.ContentType;

public abstract class ContentTypeSwitchMap {
    public static final int[] $SwitchMap$aq$ContentType = new int[ContentType.values().length];

    static {
        try {
            $SwitchMap$aq$ContentType[ContentType.EVENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$aq$ContentType[ContentType.BLOG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$aq$ContentType[ContentType.FILE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$aq$ContentType[ContentType.ALBUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$aq$ContentType[ContentType.PAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
