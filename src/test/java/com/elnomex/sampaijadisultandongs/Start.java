package com.elnomex.sampaijadisultandongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a launcher would, with Robolectric as its host, and prints each screen. The
 * system property taps lists view id names or back, performed in order on the current screen; a
 * shown dialog's views, such as Android's button1 (positive) and button2 (negative), come first.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        screens.push(Robolectric.setupActivity(SplashActivity.class));
        print(screens.peek());
        settle();
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("> tap " + tap);
            Activity screen = screens.peek();
            if (tap.equals("back")) {
                screen.onBackPressed();
            } else {
                int id = screen.getResources().getIdentifier(tap, "id", screen.getPackageName());
                if (id == 0) {
                    id = screen.getResources().getIdentifier(tap, "id", "android");
                }
                // A shown dialog takes the tap first, as on a device.
                Dialog dialog = shownDialog(screen);
                View view = dialog == null ? null : dialog.findViewById(id);
                (view != null ? view : screen.findViewById(id)).performClick();
            }
            settle();
        }
    }

    /** Runs the main looper past any wait, follows what was started or finished, then prints. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent started;
        while ((started = shadowOf(screens.peek()).getNextStartedActivity()) != null) {
            if (started.getComponent() == null) {
                System.out.println("started " + started.toInsecureString());
                continue;
            }
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            screens.push(Robolectric.buildActivity(type, started).setup().get());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            screens.pop();
        }
        print(screens.peek());
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        print(screen.getWindow().getDecorView());
        Dialog dialog = shownDialog(screen);
        if (dialog != null) {
            System.out.println("-- dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** The dialog of this screen that is showing, or null. */
    private static Dialog shownDialog(Activity screen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && owner != screen) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == screen) {
                return dialog;
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim().replace("\n", "\n  "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
