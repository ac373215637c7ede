/*
 * Checks that scanning an AutoConfig class registers the Cest types in its package, while a plain
 * class is skipped.
 */
package com.welvalia.snake.scan;

import com.welvalia.snake.annotations.*;
import com.welvalia.snake.context.*;
import org.junit.Test;

import static org.junit.Assert.*;

@AutoConfig
public class AutoConfigScanTest {

    @Cest
    public static class Role {
        @Egg
        public String part(String name) {
            return name + " as Andy";
        }
    }

    @Cest
    public static class Actor {
        @OpenEgg
        public String name = "Tim Robbins";
    }

    public static class Plain {
    }

    @Test
    public void classesToScanRegistersCestsOnly() throws Exception {
        ApplicationContext context = new CestApplicationContext().classesToScan(new Class<?>[]{AutoConfigScanTest.class}).run();
        // part(String) waits until Actor's name field supplies a String egg.
        assertEquals("Tim Robbins as Andy", context.getEgg("part"));
        assertFalse(context.containsEgg(Plain.class));
        context = new CestApplicationContext().classesToScan(new Class<?>[]{Plain.class, Actor.class}).run();
        // Plain is skipped with a warning, leaving the actor instance and its name egg.
        assertEquals(2, context.getAllEggs().length);
    }
}
