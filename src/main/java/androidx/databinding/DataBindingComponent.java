package androidx.databinding;

/** Supplied by the app, as the data binding compiler would generate it: the app has no binding adapters that need instances. */
public interface DataBindingComponent {
}
