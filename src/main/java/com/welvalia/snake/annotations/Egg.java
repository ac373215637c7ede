package com.welvalia.snake.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to mark a method output Object of the application as an Object that will be stored in the context.<br/>
 * Also will be used to customize and obtain params or use other embedded Egg objects.<br/>
 * <pre>
 * Write an Egg method, for the string:
 * {@code @Egg
 *  public String actorsEgg(){
 *     return "Tom Hanks and Tim Robbins";
 * } }</pre>
 * Cest class for param inject:
 * <pre>
 * {@code @Cest
 *  public class Service{
 *      String actor;
 *      public Service(String actor) {
 *          this.actor = actor;
 *      } } }</pre>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Egg {
    /**
     * Optional; when omitted it is an empty string. RUNTIME retention lets reflection read this
     * value while the program runs.
     */
    String name() default "";
}
