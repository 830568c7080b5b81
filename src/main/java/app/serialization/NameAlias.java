/*
 * Runtime-visible annotation holding a required name in value() and optional alternate names,
 * which are empty by default.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NameAlias {

    String value();

    /**
     * Alternate names besides {@link #value()}.
     */
    String[] alternate() default {};

}
