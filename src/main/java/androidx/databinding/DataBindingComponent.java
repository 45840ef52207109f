package androidx.databinding;

/**
 * The per-app component interface that the data binding compiler would generate; this app's
 * bindings take no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
