package com.cyvonex.android.router;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import unnamed.RouteRequest;

/**
 * Opens screens by path. Paths are registered at start (ARouterInitializer) with the class name of
 * the activity; the extras a request carries are injected into the opened activity's fields.
 */
public class Router {
    public static final String TAG = "Router";
    /**
     * One router is shared by the whole app, so a route registered anywhere is visible everywhere.
     */
    public static final Router INSTANCE = new Router();

    /**
     * This map is not synchronized. Registering a path a second time replaces its class name.
     */
    public final Map<String, String> routes = new HashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public void register(String path, String activityClassName) {
        routes.put(path, activityClassName);
    }

    /**
     * Unknown paths give null after a warning in the log. Callers must handle null.
     */
    public String find(String path) {
        String className = routes.get(path);
        if (className == null) {
            Log.w(TAG, "no route for " + path);
        }
        return className;
    }

    public RouteRequest build(String path) {
        return new RouteRequest(this, path);
    }

    /**
     * Copies each extra of the activity's intent into the non-static field of the same name.
     */
    public void inject(Object target) {
        // Only activities with an intent are injected. Any other target is ignored.
        if (!(target instanceof Activity) || ((Activity) target).getIntent() == null) {
            return;
        }
        Bundle extras = ((Activity) target).getIntent().getExtras();
        if (extras == null) {
            return;
        }
        for (String key : extras.keySet()) {
            Field field = findField(target.getClass(), key);
            // Keys with no field of that name are skipped, and so are static fields.
            if (field == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                // The value must fit the field's type. A mismatch, or null for a primitive field,
                // throws IllegalArgumentException, which is logged, and that key is skipped.
                field.set(target, extras.get(key));
            } catch (IllegalAccessException | IllegalArgumentException e) {
                Log.w(TAG, "cannot inject " + key, e);
            }
        }
    }

    public static Field findField(Class<?> clazz, String name) {
        // The search walks up from the concrete class and stops at Activity, so Activity's own
        // fields are never set. When a name is declared more than once, the nearest declaration
        // wins.
        for (Class<?> c = clazz; c != null && c != Activity.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
