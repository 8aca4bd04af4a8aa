package com.zalrelia.mobile.bancolombiaempresas;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Moves the main looper's clock in small steps. Screens that animate without end (the banner
 * carousel) run with the choreographer paused, so frames and the messages queued behind a layout
 * pass only run as the clock moves.
 */
public final class Wait {

    public static void frames() {
        // Moves 50 ms of looper time per step; queued messages and paused frames due by then run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Clicks a view bound by ButterKnife. Its debounce flag is static and is set again by a
     * message on the main looper of the test that clicked first, so each click sets it first.
     */
    public static void click(View view) {
        try {
            // The field is private to ButterKnife, so it is reached by reflection.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the target object is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field is renamed, the test fails instead of silently skipping the reset.
            throw new AssertionError(e);
        }
        view.performClick();
        frames();
    }

    public static void until(BooleanSupplier condition) {
        // Uses real time, not looper time, because the awaited work can run off the main thread.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            frames();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives other threads time between steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }
}
