/*
 * Singleton bus that works by reflection. register adds an object to a concurrent set, and each
 * send scans the public methods of every registered object for a @Subscribe whose code matches. A
 * method with no parameters is called by both send forms; a method with one parameter is called
 * only by send(code, payload), and only when the payload fits its type. When a call actually runs,
 * registration is checked again, so unRegister before a queued call runs cancels that call.
 */
package com.lantator.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Event bus: send(code[, payload]) calls each registered @Subscribe(code) method, with no argument
 * or with the payload, on the thread its ThreadMode names.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * Used as a concurrent set whose Boolean value is never read; its weakly consistent keySet
     * lets register and unRegister happen during a send without error.
     */
    private final Map<Object, Boolean> subscribers = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so MAIN deliveries sent from other threads are queued on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus get() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        subscribers.put(subscriber, Boolean.TRUE);
    }

    public void unRegister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void send(int code) {
        post(code, null, false);
    }

    public void send(int code, Object payload) {
        post(code, payload, true);
    }

    private void post(int code, Object payload, boolean hasPayload) {
        for (Object subscriber : subscribers.keySet()) {
            // getMethods() returns public methods only, inherited ones included, so a non-public
            // @Subscribe method is never found.
            for (Method method : subscriber.getClass().getMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.code() != code) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                // send(code) passes hasPayload false, so a one-parameter subscriber is skipped for
                // it even when null would fit.
                if (types.length == 0) {
                    deliver(subscriber, method, subscribe.threadMode(), new Object[0]);
                } else if (types.length == 1 && hasPayload && accepts(types[0], payload)) {
                    deliver(subscriber, method, subscribe.threadMode(), new Object[]{payload});
                }
            }
        }
    }

    /**
     * Null fits any reference type but no primitive. For a primitive parameter the payload must be
     * its wrapper: Integer.TYPE is int.class, so an Integer fits int but a Long does not, and a
     * class without a TYPE field fails.
     */
    private static boolean accepts(Class<?> type, Object payload) {
        if (payload == null) {
            return !type.isPrimitive();
        }
        if (type.isPrimitive()) {
            try {
                return payload.getClass().getField("TYPE").get(null) == type;
            } catch (Exception e) {
                return false;
            }
        }
        return type.isInstance(payload);
    }

    private void deliver(final Object subscriber, final Method method, ThreadMode mode, final Object[] args) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                // Checked again when the call runs, so an object unregistered between send and a
                // posted or threaded call is skipped.
                if (!subscribers.containsKey(subscriber)) {
                    return;
                }
                try {
                    method.invoke(subscriber, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // A subscriber's RuntimeException is rethrown unwrapped; it reaches the caller
                    // of send only when the call ran inline.
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
                }
            }
        };
        // MAIN runs inline when the sender is already on the main thread, and any mode other than
        // NEW_THREAD and MAIN also runs inline on the sender's thread.
        if (mode == ThreadMode.NEW_THREAD) {
            new Thread(call).start();
        } else if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(call);
        } else {
            call.run();
        }
    }
}
