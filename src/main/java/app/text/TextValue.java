/*
 * Wraps a String in a final subclass, passing it unchanged to AbstractValue's constructor.
 */
package app.text;

public final class TextValue extends AbstractValue {

    public TextValue(final String value) {
        super(value);
    }
}
