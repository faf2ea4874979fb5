/*
 * Resets the app's process-wide state between Robolectric tests and polls background work until it
 * is done. freshApp must run before a test touches any repository or the database. idleUntil
 * drives the paused main looper, so LiveData values posted from worker threads reach their
 * observers.
 */
package com.rendara.textart.textstyle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProvider;
import android.os.Looper;

import com.rendara.textart.textstyle.db.AppDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.RemoteJsonServer;

/**
 * Shared by the tests: the app keeps its database and repositories in static fields, which outlive
 * one Robolectric test, so each test starts with them cleared and the stand-in server serving.
 */
public final class AppTestSupport {

    /**
     * Class names relative to the app package. Each class must declare a static field named
     * instance, or freshApp fails with NoSuchFieldException.
     */
    private static final String[] SINGLETONS = {
            "repository.CharacterRepository", "repository.DecorateRepository",
            "repository.EmojiRepository", "repository.FaceRepository",
            "repository.RecentRepository", "repository.ShapeRepository",
            "repository.StyleRepository", "repository.TemplateRepository"};

    private AppTestSupport() {
    }

    /** Clears the app's database and repository singletons and starts the stand-in server. */
    public static void freshApp() throws Exception {
        RemoteJsonServer.start();
        Field database = AppDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        AppDatabase old = (AppDatabase) database.get(null);
        // The old database is closed before its reference is dropped, so its connection does not
        // outlive the test.
        if (old != null) {
            old.close();
        }
        database.set(null, null);
        // The library keeps the first test's Application here, and with it that test's database.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        for (String name : SINGLETONS) {
            Field field = Class.forName("com.rendara.textart.textstyle." + name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds, while the disk and HTTP threads work. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for at most 15 seconds. The final idle delivers values posted during
        // the last sleep before the condition is judged, and the assertion fails the test on
        // timeout.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
