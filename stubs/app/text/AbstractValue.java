// Stand-in for the library base class of app.text.TextValue (its library is not in the tree): holds one string value.
package app.text;

public abstract class AbstractValue {
    public final String value;

    protected AbstractValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
