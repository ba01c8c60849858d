package com.mivarix.seen;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric makes a new Application for every test but keeps static fields, so an app singleton
 * made in an earlier test still holds that test's database. reset() drops such singletons.
 */
public final class Statics {
    private Statics() {
    }

    public static void reset(Class<?>... singletons) {
        for (Class<?> type : singletons) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    try {
                        field.setAccessible(true);
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
