// Stand-in for androidx.databinding's DataBindingComponent (not served): the component the generated bindings receive.
package androidx.databinding;

public interface DataBindingComponent {
}
