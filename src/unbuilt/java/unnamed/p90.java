/*
 * Two lifecycle callbacks that receive an o90 binding on attach and on detach.
 */
package unnamed;

public interface p90 {

	void onAttachedToEngine(o90 binding);

	void onDetachedFromEngine(o90 binding);
}
