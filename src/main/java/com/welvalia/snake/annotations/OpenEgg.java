package com.welvalia.snake.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark a public field of the application as an Object that will be stored in the context.<br/>
 * Must create the Object in the field definition.
 * <pre>
 * Write an OpenEgg public field, for the string:
 * {@code @OpenEgg
 *  public String actorsEgg = "Tom Hanks and Tim Robbins";} </pre>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface OpenEgg {
    /**
     * Optional like Egg.name, an empty string when omitted; RUNTIME retention keeps it readable by
     * reflection.
     */
    String name() default "";
}
