package com.welvalia.snake.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to define param in Constructor with the selected Egg name.
 * This param will be added to AutoInject Cest params. <br/>
 * <pre>Example:<br/>
 *      Cest class:<br/>
 *      {@code @Cest}<br/>
 *      public class Service{<br/>
 *          String actorName;<br/>
 *          public Service(@CustomParam(eggName = "actor") String actorName){<br/>
 *              this.actorName = actorName;<br/>
 *          }<br/>
 *      }<br/>
 *      Egg param:<br/>
 *      {@code @Egg}<br/>
 *      public String actor(){<br/>
 *          return "Tim Robbins";<br/>
 *      }<br/></pre>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface CustomParam {
    String eggName();
}
