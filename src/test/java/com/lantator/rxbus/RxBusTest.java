/*
 * Checks that RxBus calls the listener method subscribed with each sent code, passes an argument
 * only when its type matches the method, and delivers nothing after unRegister.
 */
package com.lantator.rxbus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    public static class Listener {
        final List<String> got = new ArrayList<>();

        @Subscribe(code = 1)
        public void none() {
            got.add("none");
        }

        @Subscribe(code = 2)
        public void index(Integer index) {
            got.add("index " + index);
        }

        @Subscribe(code = 3)
        public void text(String text) {
            got.add("text " + text + " on " + Thread.currentThread().getName());
        }
    }

    @Test
    public void routesByCodeAndArgumentUntilUnregistered() throws Exception {
        Listener listener = new Listener();
        // A plain object with no subscribed methods is registered as well, and delivery to the
        // real listener must not be disturbed by it.
        RxBus.get().register(new Object());
        RxBus.get().register(listener);
        RxBus.get().send(1);
        RxBus.get().send(2, 4);
        // A String sent with code 2 does not fit index(Integer), so nothing is recorded; code 9
        // below has no subscriber at all.
        RxBus.get().send(2, "not an index");
        RxBus.get().send(9);
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                RxBus.get().send(3, "from io");
            }
        });
        sender.start();
        sender.join();
        // Runs queued main-thread work, so the final assertion expects text() to run on the test
        // thread rather than the sender thread.
        ShadowLooper.idleMainLooper();
        RxBus.get().unRegister(listener);
        RxBus.get().send(1);
        assertEquals("[none, index 4, text from io on " + Thread.currentThread().getName() + "]", listener.got.toString());
    }
}
