package q1;

/** Base of app.ui.Variant, whose instances are told apart by identity only. */
public abstract class b_2 {
}
