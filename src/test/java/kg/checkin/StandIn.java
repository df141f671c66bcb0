package kg.checkin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import kg.checkin.ui.main.MainActivity;
import kg.checkin.utils.Constants;
import kg.checkin.utils.Settings;
import stubserver.CheckinStubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stand-in server for each test and points the app at it; helpers to wait for the
 * app's background calls, to read what a screen shows and to ask the server itself.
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

    /** A request to the stand-in server as a seed user, to read or change its state; its JSON answer. */
    public JsonElement call(String username, String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", "Token " + server.tokenFor(username));
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.getBytes(UTF_8));
            }
            assertTrue(path + ": " + c.getResponseCode(), c.getResponseCode() < 300);
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Logs in, opens the launcher on its profile tab and waits until the tab shows the user. */
    public ActivityController<MainActivity> profileTab(String username) {
        loginAs(username);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigation_profile).performClick();
        TextView name = controller.get().findViewById(R.id.full_name);
        waitFor(() -> name.getText().length() > 0);
        return controller;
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

    /** The fragment of that type the manager holds, or null. */
    public static <T extends Fragment> T child(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The list (id) of the screen's fragment of that type, once it shows the given number of rows. */
    public static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> type, int id, int rows) {
        RecyclerView list = child(screen.getSupportFragmentManager(), type).getView().findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /** The view of a list's row, all rows laid out. */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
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
