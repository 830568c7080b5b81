package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention lets reflection read these flags per field.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeOptions {

    /**
     * Whether to serialize the field
     */
    boolean serialize() default true;

    /**
     * Whether to deserialize the field
     */
    boolean deserialize() default true;

}
