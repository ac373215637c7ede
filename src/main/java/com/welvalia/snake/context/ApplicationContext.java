/*
 * Declares a chaining contract: the setup calls return the context so they can be chained before
 * run(), which may throw, and eggs can be fetched or checked by name, by type, or both.
 */
package com.welvalia.snake.context;

public interface ApplicationContext {

    ApplicationContext registerCestEggsClass(Class<?>[] cestEggsClass);

    ApplicationContext classesToScan(Class<?>[] classesToScanArr);

    ApplicationContext enableTrace();

    ApplicationContext run() throws Exception;

    Object[] getAllEggs();

    Object getEgg(String name);

    <T> T getEgg(Class<T> clazz);

    <T> T getEgg(String name, Class<T> clazz);

    boolean containsEgg(String name);

    boolean containsEgg(Class<?> clazz);

    boolean containsEgg(String name, Class<?> clazz);
}
