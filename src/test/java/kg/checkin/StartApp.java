package kg.checkin;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kg.checkin.ui.main.MainActivity;
import kg.checkin.utils.Constants;
import stubserver.CheckinStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README), not a test: opens the launcher MainActivity under Robolectric
 * against the stand-in server (the one -Dcheckin.endpoint names, or one it starts), follows the
 * screen it hands on to, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        CheckinStubServer server = null;
        if (System.getProperty("checkin.endpoint") == null) {
            server = CheckinStubServer.start(0);
            Constants.ENDPOINT_URL = server.baseUrl();
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        StandIn.waitFor(() -> true);
        System.out.println("Stand-in server: " + Constants.ENDPOINT_URL);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.print(StandIn.texts(activity.getWindow().getDecorView()));
        if (server != null) server.stop();
    }
}
