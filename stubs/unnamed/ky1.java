// androidx.compose.runtime.State (R8 name).
package unnamed;

public interface ky1 {
   Object getValue();
}
