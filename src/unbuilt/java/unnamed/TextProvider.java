/*
 * Contract for an object that exposes a title string and accepts one listener.
 */
package unnamed;

public interface TextProvider {
    void setListener(h02 listener);

    String getTitle();
}
