/*
 * Static helpers that pass a message to the SLF4J logger of the given class at one fixed level,
 * only when canShowTrace is true, so callers can turn logging on or off with one flag.
 */
package com.welvalia.snake.utils;

import org.slf4j.LoggerFactory;

public class LogUtils {

    public static void info(String msg, Class<?> clazz ,boolean canShowTrace){
        // When the flag is false the call does nothing; when it is true the logger is looked up
        // again on each call, not kept in a field.
        if (canShowTrace){
            LoggerFactory.getLogger(clazz).info(msg);
        }
    }

    public static void warn(String msg, Class<?> clazz ,boolean canShowTrace){
        if (canShowTrace){
            LoggerFactory.getLogger(clazz).warn(msg);
        }
    }

    public static void error(String msg, Class<?> clazz ,boolean canShowTrace){
        if (canShowTrace){
            LoggerFactory.getLogger(clazz).error(msg);
        }
    }

    public static void debug(String msg, Class<?> clazz ,boolean canShowTrace){
        if (canShowTrace){
            LoggerFactory.getLogger(clazz).debug(msg);
        }
    }

    public static void trace(String msg, Class<?> clazz ,boolean canShowTrace){
        if (canShowTrace){
            LoggerFactory.getLogger(clazz).trace(msg);
        }
    }

}
