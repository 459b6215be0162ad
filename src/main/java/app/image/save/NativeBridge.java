package app.image.save;

import android.content.SharedPreferences;
import android.view.View;

// Shared state and the app's native methods.
public final class NativeBridge {
    /**
     * This starts null and nothing in this class assigns it.
     */
    public static NativeBridge instance = null;
    public static long lastShownTime = 0;

    /**
     * This is null until assigned, so reading it first throws NullPointerException.
     */
    public static SharedPreferences prefs;

    // Native methods; their names are bound by the native library.
    public static native void a(View view, float targetAlpha, long duration);

    /**
     * None of these has a Java body: a call before the native library loads throws
     * UnsatisfiedLinkError, and changing a name or signature breaks the JNI binding.
     */
    public static native void b(View view, int bgColor, float radius);

    public static native boolean c();

    public static native boolean d();

    public static native int e();

    public static native String f();

    public static native int g();

    public static native String h();

    public static native boolean i();

    public static native int j();

    public static native boolean k();

    public static native void l(boolean enabled);

    public static native void m(boolean enabled);

    public static native void n(View view, A8.b_2 onClickCallback);

    public static native void o(boolean enabled);

    public static native void p(int value);

    public static native void q(String value);

    public static native void r(boolean enabled);

    public static native void s(int value);

    public static native void t(String value);
}
