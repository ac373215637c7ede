/*
 * Tests the context on three nested Cest classes whose eggs depend on one another. It checks what
 * run stores, how lookups resolve by name and type, and the error for an unresolved parameter. It
 * also checks that log output reaches System.err only with trace enabled.
 */
package com.welvalia.snake.context;

import com.welvalia.snake.annotations.*;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.*;

public class CestApplicationContextTest {

    @Cest
    public static class Cinema {
        @OpenEgg
        public String actor = "Tom Hanks";
        @OpenEgg(name = "partner")
        public String otherActor = "Tim Robbins";

        @Egg
        public Integer year() {
            return 1994;
        }

        /**
         * Needs a Long that only Studio's minutes egg supplies, so it can run only after Studio's
         * Egg method.
         */
        @Egg(name = "title")
        public String film(Long minutes) {
            return "Film of " + minutes;
        }
    }

    @Cest
    public static class Studio {
        @Egg
        public Long minutes() {
            return 142L;
        }
    }

    @Cest
    @CustomConstructor
    public static class Service {
        public String actor, partner;

        /**
         * actor is resolved by type, taking the first String egg, Cinema's actor field; partner is
         * resolved by egg name.
         */
        public Service(String actor, @CustomParam(eggName = "partner") String partner) {
            this.actor = actor;
            this.partner = partner;
        }
    }

    private ApplicationContext run(Class<?>... classes) throws Exception {
        return new CestApplicationContext().registerCestEggsClass(classes).run();
    }

    @Test
    public void runStoresEggsFoundByNameAndType() throws Exception {
        ApplicationContext context = run(Service.class, Cinema.class, Studio.class);
        // Eight eggs: cinema, actor, partner, year, title, studio, minutes and service.
        assertEquals(8, context.getAllEggs().length);
        // Service waits for String eggs, so Cinema is the first constructor to run and its
        // instance is stored first.
        assertTrue(context.getAllEggs()[0] instanceof Cinema);
        assertEquals("Tom Hanks", context.getEgg("actor"));
        assertEquals("Tim Robbins", context.getEgg("partner"));
        assertEquals(1994, context.getEgg("year"));
        assertEquals("Film of 142", context.getEgg("title"));
        Service service = context.getEgg("service", Service.class);
        assertEquals("Tom Hanks", service.actor);
        assertEquals("Tim Robbins", service.partner);
        assertEquals("Tom Hanks", context.getEgg(String.class));
        assertNull(context.getEgg("actor", Integer.class));
        assertFalse(context.containsEgg("missing"));
        assertTrue(context.containsEgg(Studio.class));
    }

    @Test
    public void runThrowsNamingTheParamWithNoEgg() {
        Exception e = assertThrows(Exception.class, () -> run(Cinema.class));
        // Without Studio no Long egg exists, so film stays waiting and its Method text appears in
        // the message.
        assertTrue(e.getMessage().contains("film(java.lang.Long)"));
    }

    @Test
    public void traceLogsEachStepOnlyWhenEnabled() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            run(Studio.class);
            // Trace is off here, so the test expects nothing on System.err.
            assertEquals("", out.toString());
            ApplicationContext context = new CestApplicationContext().enableTrace();
            assertThrows(Exception.class, () -> context.registerCestEggsClass(new Class<?>[]{Cinema.class}).run());
        } finally {
            System.setErr(err);
        }
        // Read after restoring System.err; the failed traced run still logged the Cinema build and
        // its field eggs before the ERROR line.
        assertTrue(out.toString().contains("Cest built: " + Cinema.class.getName()));
        assertTrue(out.toString().contains("Egg stored: actor"));
        assertTrue(out.toString().contains("ERROR"));
    }
}
