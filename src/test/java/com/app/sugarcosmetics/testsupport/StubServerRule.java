/*
 * JUnit rule that runs before each test and sets up three things. It makes Retrofit use its
 * Android platform, starts a StubServer and points the app's base URLs at it. Afterwards it stops
 * the server and clears the base-URL property. Asynchronous answers are posted to the paused main
 * looper, so tests wait with awaitMain. awaitMain alternates running that looper with short sleeps
 * until the caller's condition holds.
 */
package com.app.sugarcosmetics.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.sugarcosmetics.stubserver.StubServer;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server for one test and points the app's base URLs at it.
 *
 * <pre>
 * {@literal @}Rule public final StubServerRule server = new StubServerRule();
 * ... server.get().sessions() ..., server.awaitMain(() -> liveData.getValue() != null);
 * </pre>
 *
 * It also lets Retrofit see the Android runtime it runs on in the app, so callbacks arrive on the
 * main looper as on a device (tests then run the looper with {@link #awaitMain}).
 */
public final class StubServerRule extends ExternalResource {

    private StubServer server;

    public StubServer get() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        // Must come before the app first builds Retrofit, so its callbacks are posted to the main
        // looper that awaitMain runs.
        androidRetrofitPlatform();
        server = new StubServer().start().pointAppHere();
    }

    @Override
    protected void after() {
        if (server != null) server.stop();
        // Cleared even when the server never started, so a following test does not inherit a base
        // URL.
        System.clearProperty(StubServer.BASE_URL_PROPERTY);
    }

    /** Runs the main looper until the condition holds (requests are answered on other threads). */
    public void awaitMain(BooleanSupplier condition) {
        // A 15-second limit turns a condition that never holds into a failure instead of a hang.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) throw new AssertionError("timed out waiting on the main looper");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 5 ms pause gives server and network threads time to post their answers
                // between looper runs.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        // One more run after the condition holds delivers any work posted together with the state
        // being waited on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Retrofit picks its platform once per class loader, from the VM name; on a device it is
     * Android's (callbacks on the main thread). Under Robolectric the VM name is the JVM's, so it
     * is shown Android's name while Retrofit makes that choice. If another test made Retrofit choose
     * first in this sandbox, the choice is replaced with Android's.
     */
    public static void androidRetrofitPlatform() throws Exception {
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            // Creating a builder is what makes Retrofit choose its platform, which happens while
            // the VM name reads as Android's.
            new retrofit2.Retrofit.Builder();
        } finally {
            if (vm == null) System.clearProperty("java.vm.name"); else System.setProperty("java.vm.name", vm);
        }
        Field chosen = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        chosen.setAccessible(true);
        // Already Android's, so nothing is replaced.
        if (chosen.get(null).getClass().getName().equals("retrofit2.Platform$Android")) return;
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        // The static field is overwritten in place with a new Android platform, which is what
        // Retrofit builders created afterwards pick up.
        unsafe.putObject(unsafe.staticFieldBase(chosen), unsafe.staticFieldOffset(chosen), android.newInstance());
    }
}
