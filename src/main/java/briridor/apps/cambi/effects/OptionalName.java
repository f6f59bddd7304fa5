/*
 * Holds a String that may be absent: NONE, like of(null), holds null, so hasValue() returns false
 * and getValue() returns null.
 */
package briridor.apps.cambi.effects;

public class OptionalName {
    public static final OptionalName NONE = new OptionalName(null);

    private String value;

    private OptionalName(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static final OptionalName of(String value) {
        return new OptionalName(value);
    }

    public boolean hasValue() {
        return value != null;
    }
}
