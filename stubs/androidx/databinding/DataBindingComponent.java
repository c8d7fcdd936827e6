// Stand-in for androidx.databinding.DataBindingComponent (not served); own code written from the callers.
package androidx.databinding;

/** Holder of binding adapter instances; the project's adapters are all static, so it has no members. */
public interface DataBindingComponent {
}
