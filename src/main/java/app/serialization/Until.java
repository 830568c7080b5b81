/*
 * Runtime-visible annotation carrying one double, read reflectively through value().
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Until {
    double value();

}
