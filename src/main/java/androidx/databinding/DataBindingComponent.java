package androidx.databinding;

/**
 * The component that hands instance binding adapters to the generated bindings. The app declares
 * only static adapters, so the interface has no methods; the data binding compiler would have
 * written it.
 */
public interface DataBindingComponent {
}
