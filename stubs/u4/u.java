// Stand-in for the obfuscated alias of Jackson's @JsonProperty (com.fasterxml.jackson.annotation):
// names the database key a constructor parameter or getter is bound to.
package u4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
public @interface u {
    String value();
}
