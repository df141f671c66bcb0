package kg.checkin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import kg.checkin.utils.Constants;
import kg.checkin.utils.Settings;
import stubserver.CheckinStubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stand-in server for each test and points the app at it; helpers to wait for the
 * app's background calls and to read what a screen shows.
 */
public class StandIn extends ExternalResource {

    public CheckinStubServer server;

    @Override
    protected void before() throws Throwable {
        server = CheckinStubServer.start(0);
        Constants.ENDPOINT_URL = server.baseUrl();
        // Requests run as they are made, so their answers reach the main looper in that order.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Stores the token and the info of a seed user, as a log in would. */
    public void loginAs(String username) {
        String token = server.tokenFor(username);
        Settings.setAccessToken(context(), token);
        try (Scanner body = new Scanner(info(token), "UTF-8")) {
            Settings.setUserInfo(context(), body.useDelimiter("\\A").next());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private InputStream info(String token) throws IOException {
        URLConnection info = new URL(server.baseUrl() + "user/info").openConnection();
        info.setRequestProperty("Authorization", "Token " + token);
        return info.getInputStream();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while the app's io threads work. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown TextViews (buttons and inputs included) under a view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
