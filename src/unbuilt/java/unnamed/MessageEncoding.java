/*
 * Three message encodings, each tagged with a fixed integer code from 0 to 2, sharing one codec
 * instance.
 */
package unnamed;

public enum MessageEncoding {
    PLATFORM_ENCODED(0),
    JSON_ENCODED(1),
    UNEXPECTED_STRING(2);

    public static final on1 defaultCodec = new on1(6);
    public final int code;

    private MessageEncoding(int code) {
        this.code = code;
    }
}
