/*
 * Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime
 * (androidx.databinding:databinding-runtime), which is not served. The app declares no binding
 * adapters that need a component, so the interface has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
