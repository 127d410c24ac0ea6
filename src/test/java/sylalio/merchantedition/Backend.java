package sylalio.merchantedition;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Test helper: starts the backend replacement (stubs/server) once per JVM and waits for xUtils answers. */
public final class Backend {

    public static void start() {
        server.ShopServer.start();
    }

    /** Idles the main looper (where xUtils delivers) with short sleeps until cond holds, for up to 10 s. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
