package com.welvalia.snake.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to configure class constructors in the nicest way,
 * Passing all needed dependencies to @Egg methods class as params,
 * logging in every step using log traces.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cest {}
