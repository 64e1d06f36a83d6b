/*
 * waitFor polls a condition while letting the paused main looper run, so work queued on the main
 * thread, such as handling server replies, runs between checks.
 */
package com.calmerix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import webservice.WebService;

/** Starts the web service's replacement and waits, on Robolectric's paused main looper, for replies. */
final class TestSupport {

    static void startServer() throws Exception {
        WebService.start();
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what);
            }
            // idleFor advances Robolectric's clock by 100 ms and runs the tasks that are due,
            // delayed ones too; the sleep gives other threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
