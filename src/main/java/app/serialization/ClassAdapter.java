package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassAdapter {

    /**
     * The adapter class to use; nullSafe defaults to true.
     */
    Class value();

    /**
     * Indicates if the supplied class is NullSafe.
     *
     * @return true if the supplied class is NullSafe
     */
    boolean nullSafe() default true;

}
