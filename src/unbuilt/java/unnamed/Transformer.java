/*
 * Declares an element whose single method maps one input object to an output object.
 */
package unnamed;

public interface Transformer extends ElementBase {
    Object transform(Object input);
}
