package com.obvovex.create.design.logo.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as Android would do it, under Robolectric: the Application from the manifest,
 * then its LAUNCHER activity, the main looper run. It prints each activity it reaches, taps the
 * views named in -Dapp.taps (id names, comma-separated; default mcvStart, the splash's start
 * card) as a user would, follows each Intent that an activity starts, and writes a PNG of every
 * screen under target/screens/. Run it with the README's start command; the normal test run
 * leaves it out (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + standin.server.StandInServer.ensureStarted());
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the manifest's start-up provider when the process starts (androidx.startup:
        // ProcessLifecycleOwner, which the app-open ad listens to); Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The device is online: its active network has internet.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String[] taps = System.getProperty("app.taps", "mcvStart").split(",");
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = launch(intent);
        int step = 0;
        snapshot(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"));
        for (String tap : taps) {
            if (tap.isBlank()) continue;
            int id = app.getResources().getIdentifier(tap.trim(), "id", app.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view == null) {
                System.out.println("No view '" + tap + "' on " + activity.getClass().getSimpleName());
                break;
            }
            System.out.println("Tap: " + tap);
            view.performClick();
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) continue;
            activity = launch(next);
            step++;
            snapshot(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"));
        }
    }

    private Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("Screen: " + cls.getSimpleName());
        settle();
        return activity;
    }

    /** Runs the main looper (and lets background work finish) for a few seconds of app time. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static void snapshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getPath());
    }
}
