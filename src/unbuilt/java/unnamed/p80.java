/*
 * Declares two callbacks, c and g, each given an o80.
 */
package unnamed;

public interface p80 {

  void c(o80 con);

  void g(o80 con);
}
