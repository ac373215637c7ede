/*
 * Builds named objects, called eggs, from registered Cest classes in repeated passes: each pending
 * constructor or Egg method runs as soon as every parameter can be resolved from eggs already
 * stored. Building a Cest stores the instance and its OpenEgg fields as eggs, then queues its Egg
 * methods, whose results become eggs in later passes. Classes must be registered before run, which
 * reads the set as it stands; lookups afterwards read the shared eggs map in insertion order.
 */
package com.welvalia.snake.context;

import com.welvalia.snake.annotations.AutoConfig;
import com.welvalia.snake.annotations.Cest;
import com.welvalia.snake.annotations.CustomConstructor;
import com.welvalia.snake.annotations.CustomParam;
import com.welvalia.snake.annotations.Egg;
import com.welvalia.snake.annotations.OpenEgg;
import com.welvalia.snake.utils.LogUtils;
import org.reflections.Reflections;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Builds the registered Cests; each constructor or Egg method runs once all its params are eggs.
 */
public class CestApplicationContext implements ApplicationContext {

    /**
     * Insertion-ordered and duplicate-free, so a class both scanned and registered directly is
     * built once, in first-registration order.
     */
    private final Set<Class<?>> cestEggsClasses = new LinkedHashSet<>();
    /**
     * Eggs by name in insertion order; a name stored twice keeps the later value in its original
     * position, and type lookups return the first match in this order.
     */
    private final Map<String, Object> eggs = new LinkedHashMap<>();
    private boolean canShowTrace;

    @Override
    public ApplicationContext registerCestEggsClass(Class<?>[] cestEggsClass) {
        cestEggsClasses.addAll(Arrays.asList(cestEggsClass));
        return this;
    }

    @Override
    public ApplicationContext classesToScan(Class<?>[] classesToScanArr) {
        for (Class<?> clazz : classesToScanArr) {
            if (clazz.isAnnotationPresent(AutoConfig.class)) {
                // Adds every Cest type Reflections finds under this class's package; the
                // AutoConfig class itself is added only if it is among them.
                cestEggsClasses.addAll(new Reflections(clazz.getPackageName()).getTypesAnnotatedWith(Cest.class));
            } else if (clazz.isAnnotationPresent(Cest.class)) {
                cestEggsClasses.add(clazz);
            } else {
                LogUtils.warn("Not a Cest, skipped: " + clazz.getName(), getClass(), canShowTrace);
            }
        }
        return this;
    }

    @Override
    public ApplicationContext enableTrace() {
        canShowTrace = true;
        return this;
    }

    @Override
    public ApplicationContext run() throws Exception {
        try {
            // Maps each pending executable to the instance it is invoked on: null for
            // constructors, the owning Cest for Egg methods.
            Map<Executable, Object> waiting = new LinkedHashMap<>();
            for (Class<?> clazz : cestEggsClasses) {
                // A CustomConstructor class uses the first entry of getConstructors; any other
                // class needs a public no-arg constructor, else getConstructor throws and run
                // fails.
                waiting.put(clazz.isAnnotationPresent(CustomConstructor.class) ? clazz.getConstructors()[0] : clazz.getConstructor(), null);
            }
            boolean built = true;
            while (built) {
                built = false;
                // Iterates over a copy because build removes the current entry and may add Egg
                // methods, which the next pass picks up. For example, Service(String, String),
                // registered before Cinema, waits in pass one until Cinema's constructor stores
                // actor and partner, then builds in pass two.
                for (Executable executable : new ArrayList<>(waiting.keySet())) {
                    Object[] params = findParams(executable);
                    if (params != null) {
                        // remove yields the instance to invoke on and drops the entry before build
                        // may queue new ones.
                        build(executable, waiting.remove(executable), params, waiting);
                        built = true;
                    }
                }
            }
            // Anything left could not resolve some parameter, including entries that wait on each
            // other in a cycle.
            if (!waiting.isEmpty()) {
                throw new Exception("No egg for a param of: " + waiting.keySet());
            }
        } catch (Exception e) {
            // Logged then rethrown unchanged, so callers still see the original exception.
            LogUtils.error("Cannot build: " + e, getClass(), canShowTrace);
            throw e;
        }
        return this;
    }

    /**
     * Resolves each parameter by CustomParam name and type, otherwise by type alone, taking the
     * first stored egg of that type. Returns null at the first miss, where an egg stored as null
     * also counts as a miss; a zero-parameter executable gets an empty array and always runs.
     */
    private Object[] findParams(Executable executable) {
        Parameter[] parameters = executable.getParameters();
        Object[] params = new Object[parameters.length];
        for (int i = 0; i < params.length; i++) {
            CustomParam customParam = parameters[i].getAnnotation(CustomParam.class);
            Class<?> type = parameters[i].getType();
            params[i] = customParam != null ? getEgg(customParam.eggName(), type) : getEgg(type);
            if (params[i] == null) {
                return null;
            }
        }
        return params;
    }

    private void build(Executable executable, Object cest, Object[] params, Map<Executable, Object> waiting) throws Exception {
        if (executable instanceof Method method) {
            String name = method.getAnnotation(Egg.class).name();
            // The name falls back to the method name, so year() stores year while film annotated
            // with name title stores title.
            storeEgg(name.isEmpty() ? method.getName() : name, method.invoke(cest, params));
            return;
        }
        Class<?> clazz = executable.getDeclaringClass();
        // The cest argument is null for constructors; the new instance becomes the target for its
        // Egg methods.
        cest = ((Constructor<?>) executable).newInstance(params);
        LogUtils.info("Cest built: " + clazz.getName(), getClass(), canShowTrace);
        String simpleName = clazz.getSimpleName();
        // The simple name with its first character lowercased, e.g. Service becomes service.
        storeEgg(Character.toLowerCase(simpleName.charAt(0)) + simpleName.substring(1), cest);
        // Only public fields are read, with their values right after construction.
        for (Field field : clazz.getFields()) {
            OpenEgg openEgg = field.getAnnotation(OpenEgg.class);
            if (openEgg != null) {
                storeEgg(openEgg.name().isEmpty() ? field.getName() : openEgg.name(), field.get(cest));
            }
        }
        // Queued rather than run now, since their parameters may need eggs that do not exist yet.
        for (Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(Egg.class)) {
                waiting.put(method, cest);
            }
        }
    }

    private void storeEgg(String name, Object egg) {
        eggs.put(name, egg);
        LogUtils.info("Egg stored: " + name, getClass(), canShowTrace);
    }

    @Override
    public Object[] getAllEggs() {
        return eggs.values().toArray();
    }

    @Override
    public Object getEgg(String name) {
        return eggs.get(name);
    }

    @Override
    public <T> T getEgg(Class<T> clazz) {
        // First egg in insertion order that is an instance of the class, or null.
        return clazz.cast(eggs.values().stream().filter(clazz::isInstance).findFirst().orElse(null));
    }

    @Override
    public <T> T getEgg(String name, Class<T> clazz) {
        Object egg = eggs.get(name);
        // An egg of another type gives null rather than a ClassCastException.
        return clazz.isInstance(egg) ? clazz.cast(egg) : null;
    }

    @Override
    public boolean containsEgg(String name) {
        return getEgg(name) != null;
    }

    @Override
    public boolean containsEgg(Class<?> clazz) {
        return getEgg(clazz) != null;
    }

    @Override
    public boolean containsEgg(String name, Class<?> clazz) {
        return getEgg(name, clazz) != null;
    }
}
