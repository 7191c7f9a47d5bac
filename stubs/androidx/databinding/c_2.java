// Stand-in for androidx.databinding's DataBindingComponent under its minified name (the mapper's parameter type).
package androidx.databinding;

public interface c_2 extends DataBindingComponent {
}
