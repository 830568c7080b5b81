/*
 * Runtime-visible annotation with one boolean flag, true unless set.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Enabled {
    boolean value() default true;
}
