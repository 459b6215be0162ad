package com.obvovex.create.design.logo.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, as Android would do it, under Robolectric: the Application from the manifest,
 * then its LAUNCHER activity, the main looper run. It prints each activity it reaches, taps the
 * views named in -Dapp.taps (id names or a view's shown text, comma-separated; default mcvStart,
 * the splash's start card) as a user would, prints each message the app shows, follows each Intent
 * that an activity starts, and writes a PNG of the screen after each tap under target/screens/. Run it with the README's start command; the normal test run
 * leaves it out (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + standin.server.StandInServer.ensureStarted());
        Application app = RuntimeEnvironment.getApplication();
        // A device has an id (the AI service counts its daily credits by it); Robolectric's has none.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "appstart-device");
        // Android creates the manifest's start-up provider when the process starts (androidx.startup:
        // ProcessLifecycleOwner, which the app-open ad listens to); Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The device is online: its active network has internet.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The device's media store, which Robolectric's own lacks (it refuses the app's "image/" type).
        DeviceMediaStore.Companion.install();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String[] taps = System.getProperty("app.taps", "mcvStart").split(",");
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = launch(intent);
        int step = 0;
        snapshot(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"));
        for (String tap : taps) {
            if (tap.isBlank()) continue;
            // A shown dialog is tapped first; "list#N" names the list's item at position N.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
            String[] named = tap.trim().split("#");
            int id = app.getResources().getIdentifier(named[0], "id", app.getPackageName());
            View view = id == 0 ? null : root.findViewById(id);
            if (view instanceof RecyclerView && named.length > 1) {
                RecyclerView.ViewHolder item = ((RecyclerView) view).findViewHolderForAdapterPosition(Integer.parseInt(named[1]));
                view = item == null ? null : item.itemView;
            }
            if (view == null) view = withText(root, tap.trim());
            if (view == null) {
                System.out.println("No view '" + tap + "' on " + activity.getClass().getSimpleName());
                break;
            }
            System.out.println("Tap: " + tap);
            view.performClick();
            settle();
            String message = ShadowToast.getTextOfLatestToast();
            if (message != null) System.out.println("Message: " + message);
            ShadowToast.reset();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) { // another app's screen (a web page, a chooser, mail)
                System.out.println("Intent: " + next);
            } else if (next != null) {
                activity = launch(next);
            }
            step++;
            snapshot(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"));
        }
    }

    /** The shown view whose text is [text], or its nearest clickable parent (a list item). */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target.isClickable() ? target : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
