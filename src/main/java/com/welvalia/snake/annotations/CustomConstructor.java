package com.welvalia.snake.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation means that the Egg generation needs custom process to create the object.
 * <pre>
 * Cest:
 * {@code @Cest
 *  public class Service{
 *          String actor;
 *          public Service(String actor) {
 *              this.actor = actor;
 *          } }</pre>
 * Egg method for param inject:
 * <pre>
 * {@code @Egg
 * public String actor(){ ... } } </pre>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CustomConstructor {
}
