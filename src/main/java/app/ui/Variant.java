/*
 * Three distinct q1.b_2 subclass constants that add no state of their own and differ only by
 * identity.
 */
package app.ui;

public final class Variant extends q1.b_2 {

    public static final Variant VARIANT_ONE = new Variant();
    public static final Variant VARIANT_TWO = new Variant();
    public static final Variant VARIANT_THREE = new Variant();

}
