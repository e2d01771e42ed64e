package com.pritalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.pritalor.Activity.PreConstants;
import com.pritalor.Connection.AppConfig;
import com.pritalor.stub.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Test support: the stand-in server, the stored member, and waiting for the server's answers. */
public final class StandIn {
    /**
     * The server is started once and shared by every test in the JVM. reset() reloads its data
     * between tests.
     */
    private static StandInServer server;

    private StandIn() {
    }

    /** Starts the stand-in once, points the app at it and reloads its seed data. */
    public static void reset() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        server.reset();
        // This undoes any BASE_URL a test changed, such as a "down/" path or an unreachable port.
        AppConfig.BASE_URL = server.baseUrl();
        PreConstants.isfirstopened = false;
        // lifecycle keeps one view-model factory, holding the first test's Application, for the
        // process; a phone's process has only one Application, so each test starts without it.
        try {
            java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            // The field is static, so set(null, null) clears it. If lifecycle renames the field,
            // NoSuchFieldException turns into a failing AssertionError.
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static StandInServer server() {
        return server;
    }

    /** Stores the member as LoginActivity does after a successful login. */
    public static void login(String memberId) {
        com.google.gson.JsonObject member = server.member(memberId);
        // The keys must match the ones the screens read. commit() writes synchronously, so the
        // member is stored before the next activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("CustomerDetails", Context.MODE_PRIVATE).edit()
                .putString("CustomerId", memberId)
                .putString("CustomerNO", member.get("member_mobile").getAsString())
                .putString("CustomerName", member.get("member_name").getAsString())
                .commit();
    }

    /** Runs the main looper and lets the stand-in answer until cond holds. */
    public static void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Answers from the server thread are posted to the main looper, and idle() runs them.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            sleep();
        }
    }

    /** Runs the main looper until no request has been in flight for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        // The loop ends after six quiet rounds of 25 ms with nothing in flight. A request started
        // by a just-run callback resets the count. Unlike await(), this gives up silently after 10
        // s.
        while (quiet < 6 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
            quiet = server.inFlight() == 0 ? quiet + 1 : 0;
        }
        // The last idle() runs callbacks posted by the final answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every shown TextView of the activity's window, one a line. */
    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden subtrees are skipped, so text in GONE views never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // A newline after each text lets tests match neighbouring views in order, for
                // example "My Wallet\n5000\n".
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that Thread.sleep cleared.
            Thread.currentThread().interrupt();
        }
    }
}
