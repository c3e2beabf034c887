package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an encoder field with its tag and integer encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    int tag();

    NumberEncoding intEncoding() default NumberEncoding.DEFAULT;
}
