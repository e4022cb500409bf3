// Host launcher: does the device's part for one run. It starts the stub backend on 127.0.0.1, points the
// app at it, starts the manifest's launcher activity under Robolectric, starts each activity the app
// asks for, and prints the screens and dialogs it reaches.
package com.ixsalix.huixinxuan.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixsalix.huixinxuan.backend.Backend;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("huixinxuan.host", backend.baseUrl());
        System.out.println("backend: " + backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Set<String> seen = new LinkedHashSet<>();
        Activity current = null;
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            if (intent != null) {
                // Robolectric only records a started intent, so the loop builds and sets up each
                // activity itself; the earlier activity is never paused or stopped, unlike on a
                // device.
                current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            }
            report(seen, "screen " + current.getClass().getName());
            if (current instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                    report(seen, "  shows " + f.getClass().getName());
                }
            }
            Thread.sleep(50);
            // Posted work on the paused main looper runs only at this call, once per pass, not
            // continuously as on a device.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        backend.stop();
    }

    private static void report(Set<String> seen, String line) {
        if (seen.add(line)) {
            System.out.println(line);
        }
    }
}
