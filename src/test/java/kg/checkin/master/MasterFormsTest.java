/*
 * Tests the master creation and update forms and the two map screens against the server behind the
 * StandIn rule. open grants the storage and camera permissions, opens the profile tab for a user,
 * taps the master entry, checks which form class it started and builds that form from the captured
 * intent; fromProfile also runs setup. Sub-screens are answered by hand: answer replays a result
 * into the activity the form started last for a result, pickImage writes a real PNG and waits for
 * the upload's progress dialog to close, and tapMap touches the map view. Outcomes are checked by
 * reading master and user info from the server through standIn.call, and map markers are read by
 * reflection.
 */
package kg.checkin.master;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kg.checkin.GoogleMapsActivity;
import kg.checkin.R;
import kg.checkin.StandIn;
import kg.checkin.data.model.Category;
import kg.checkin.ui.auth.AuthActivity;
import kg.checkin.ui.create_master.view.CreateMasterActivity;
import kg.checkin.ui.google_maps.MapsActivity;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.update_master.view.UpdateMasterActivity;
import kg.checkin.utils.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16, 17 and 20: the master forms and the map screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MasterFormsTest {

    /**
     * Four logins: two that begin as clients and two that are already masters; the same entry
     * opens CreateMasterActivity for the first kind and UpdateMasterActivity for the second.
     */
    private static final String CLIENT = "996700000001", MASTER = "996700000002", OTHER_CLIENT = "996700000003",
            OTHER_MASTER = "996700000004";

    @Rule public StandIn standIn = new StandIn();

    /** Logs in, opens the profile tab and taps "become a master" / "master's profile". */
    private <T extends Activity> T fromProfile(String username, Class<T> type) {
        return open(username, type).setup().get();
    }

    private <T extends Activity> ActivityController<T> open(String username, Class<T> type) {
        // Permissions are granted up front so the image pickers open without a permission request
        // in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity main = standIn.profileTab(username).get();
        main.findViewById(R.id.setting_specialist_wrapper).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The assert makes a test fail early if the profile entry opened the other form for this
        // user.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent);
    }

    private static boolean absent(JsonObject o, String key) {
        // A missing key and a JSON null count the same, since the server may return either for an
        // empty field.
        return o.get(key) == null || o.get(key).isJsonNull();
    }

    private static String nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private JsonObject call(String method, String path, String username, String body) {
        // Assumes the server answers with a JSON object; getAsJsonObject throws on any other
        // value.
        return standIn.call(username, method, path, body).getAsJsonObject();
    }

    /** A tap, then the main looper runs what it posted (ButterKnife re-enables clicks there). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        StandIn.waitFor(() -> true);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Answers the activity that the form started last for a result. */
    private static void answer(Activity form, Intent data) {
        // getNextStartedActivityForResult removes the request it returns, so the next answer goes
        // to the request started after it.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /**
     * Takes the gallery (or the camera) in the open picker dialog and answers as it would, with a
     * small real image: the gallery returns its file; the camera writes the file its EXTRA_OUTPUT
     * names (in the app's external cache) and returns no data.
     */
    private static void pickImage(Activity form, boolean camera) throws Exception {
        answerPicker(form, camera);
        // The test waits until the latest dialog is a ProgressDialog that no longer shows, that
        // is, until the upload has finished.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void answerPicker(Activity form, boolean camera) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, camera ? 0 : 1, 0);
        // For the camera, the file is named by the last segment of the EXTRA_OUTPUT URI and put in
        // the external cache, where the form expects it; peek leaves that request queued for
        // answer.
        File file = camera ? new File(form.getExternalCacheDir(), ((Uri) shadowOf(form).peekNextStartedActivityForResult()
                .intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment())
                : File.createTempFile("picked", ".png", form.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            // A 40 × 30 bitmap is written as PNG; PNG is lossless, so the quality value 100 has no
            // effect.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera answers with null data, as camera apps do when EXTRA_OUTPUT was given; the
        // gallery answers with the file's URI.
        answer(form, camera ? null : new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps the map of a MapsActivity at (x, y) of its view. */
    private static void tapMap(Activity maps, float x, float y) {
        View map = maps.findViewById(R.id.map);
        // An ACTION_DOWN at (x, y) is dispatched first, then performClick, so the map sees a tap
        // at that point.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.performClick();
    }

    /** The markers the map stand-in holds (it has no getter, as the real map has none). */
    private static List<?> markers(FragmentActivity activity, int mapId) throws Exception {
        // Reads the fragment's private "map" field, then that object's private "markers" list.
        return (List<?>) field(field(activity.getSupportFragmentManager().findFragmentById(mapId), "map"), "markers");
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not on its
        // superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void clientBecomesMaster() throws Exception {
        CreateMasterActivity form = fromProfile(CLIENT, CreateMasterActivity.class);
        type(form, R.id.full_name, "Айбек Мастер");
        type(form, R.id.short_info, "Барбер");

        click(form, R.id.text_category);
        // The category picker is answered with a Category parsed from JSON, id 11, under the
        // "result_category" key.
        answer(form, new Intent().putExtra("result_category",
                new Gson().fromJson("{\"id\":11,\"name\":\"Стрижка\",\"slug\":\"haircut\"}", Category.class)));

        click(form, R.id.btn_map);
        // peek leaves the map request queued, so answer below still replies to it with the map's
        // result.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class,
                shadowOf(form).peekNextStartedActivityForResult().intent).setup().get();
        tapMap(maps, 10, 10);
        click(maps, R.id.save);
        answer(form, shadowOf(maps).getResultIntent());
        String place = ((EditText) form.findViewById(R.id.address)).getText().toString();
        // The address field takes MAP_RESULT, the formatted coordinates, and the map line becomes
        // visible.
        assertEquals(shadowOf(maps).getResultIntent().getStringExtra(MapsActivity.MAP_RESULT), place);
        assertEquals(View.VISIBLE, form.findViewById(R.id.line_map).getVisibility());

        RecyclerView phones = form.findViewById(R.id.rvPhone), services = form.findViewById(R.id.rvService);
        EditText phone = StandIn.row(phones, 0).findViewById(R.id.phone);
        phone.setText("996555000111");
        // A phone typed and then cleared must leave row 0 empty after a second row is added (1 + 1
        // = 2 rows).
        phone.setText("");
        click(form, R.id.btnAddPhone);
        assertEquals(2, phones.getAdapter().getItemCount());
        assertEquals("", ((EditText) StandIn.row(phones, 0).findViewById(R.id.phone)).getText().toString());
        // Measuring with specs of 0 (UNSPECIFIED) and laying out binds the first service row so
        // its fields can be filled.
        services.measure(0, 0);
        services.layout(0, 0, 1000, 1000);
        View service = services.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) service.findViewById(R.id.service_name)).setText("Стрижка");
        ((EditText) service.findViewById(R.id.price)).setText("500");
        service.findViewById(R.id.duration).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 0 hours and 30 minutes must reach the server as the duration "00:30".
        time.updateTime(0, 30);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();

        // Three images in turn: the profile photo from the gallery, a certificate from the camera
        // and a portfolio image from the gallery.
        click(form, R.id.line_photo);
        pickImage(form, false);
        click(form, R.id.image_add);
        pickImage(form, true);
        click(form, R.id.image_add_portfolio);
        pickImage(form, false);
        click(form, R.id.save);
        StandIn.waitFor(form::isFinishing);

        JsonObject master = call("GET", "master/info", CLIENT, null);
        assertEquals("Айбек Мастер", master.get("full_name").getAsString());
        assertEquals(place, master.get("street_address").getAsString());
        assertEquals(11, master.getAsJsonArray("categories").get(0).getAsJsonObject().get("id").getAsInt());
        // The service is sent with the picked duration and the price as a string.
        assertEquals("{\"name\":\"Стрижка\",\"duration\":\"00:30\",\"price\":\"500\"}", master.getAsJsonArray("service").get(0).toString());
        assertNotEquals(42.879235, master.get("latitude").getAsDouble(), 1e-9);
        for (String image : new String[]{"photo", "specialist_portfolio", "specialist_certificate"})
            assertTrue(image, master.get(image).toString().contains("/media/"));
        assertTrue(call("GET", "user/info", CLIENT, null).get("is_specialist").getAsBoolean());

        // the next master starts from an empty form: no category, place or photo of the first
        CreateMasterActivity next = fromProfile(OTHER_CLIENT, CreateMasterActivity.class);
        type(next, R.id.full_name, "Нурлан Мастер");
        type(next, R.id.short_info, "Массаж");
        type(next, R.id.address, "Бишкек");
        // With only name, info and a typed address the second form still saves, and the server
        // must hold no category, coordinates or photo carried over from the first master.
        click(next, R.id.save);
        StandIn.waitFor(next::isFinishing);
        JsonObject other = call("GET", "master/info", OTHER_CLIENT, null);
        assertEquals(0, other.getAsJsonArray("categories").size());
        for (String k : new String[]{"latitude", "photo"})
            assertTrue(k, absent(other, k));
    }

    @Test
    public void masterUpdatesProfileAndKeepsTheRest() throws Exception {
        String photo = standIn.server.baseUrl().replace("http:", "") + "media/aigul.jpg";
        call("PUT", "master/info/update", MASTER, "{\"photo\":\"" + photo + "\"}");
        // a photo uploaded on a screen left with back is not saved by the next one; back leaves
        UpdateMasterActivity left = fromProfile(MASTER, UpdateMasterActivity.class);
        // The form's views are present only once findViewById finds them, so the test waits before
        // clicking.
        StandIn.waitFor(() -> left.findViewById(R.id.line_photo) != null);
        click(left, R.id.line_photo);
        pickImage(left, false);
        // Back on this screen starts MainActivity; the photo uploaded here is not saved.
        left.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(left));
        UpdateMasterActivity form = fromProfile(MASTER, UpdateMasterActivity.class);
        StandIn.waitFor(() -> form.findViewById(R.id.short_info) != null);
        EditText shortInfo = form.findViewById(R.id.short_info);
        // The form shows the server's short_info, and only that field is edited before saving.
        assertEquals("Мастер маникюра", shortInfo.getText().toString());
        shortInfo.setText("Маникюр и дизайн ногтей");
        click(form, R.id.save);
        StandIn.waitFor(form::isFinishing);

        JsonObject master = call("GET", "master/info", MASTER, null);
        assertEquals("Маникюр и дизайн ногтей", master.get("short_info").getAsString());
        assertEquals("Айгуль Маматова", master.get("full_name").getAsString());
        // Fields the form did not touch keep the server's values: the photo set above, 3 services,
        // 2 categories and latitude "42.8746".
        assertEquals(photo, master.get("photo").getAsString());
        assertEquals(3, master.getAsJsonArray("service").size());
        assertEquals(2, master.getAsJsonArray("categories").size());
        assertEquals("42.8746", master.get("latitude").getAsString());

        // a master without coordinates does not get those of the master opened before
        call("PUT", "master/info/update", OTHER_MASTER, "{\"latitude\":null,\"longitude\":null}");
        UpdateMasterActivity other = fromProfile(OTHER_MASTER, UpdateMasterActivity.class);
        StandIn.waitFor(() -> other.findViewById(R.id.short_info) != null);
        click(other, R.id.save);
        StandIn.waitFor(other::isFinishing);
        assertTrue(absent(call("GET", "master/info", OTHER_MASTER, null), "latitude"));
    }

    @Test
    public void masterFormsClosedBeforeTheirAnswersStayQuiet() throws Exception {
        // the update screen closes before the master's detail arrives (a failing callback reaches Rx's handler)
        List<Throwable> failed = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(failed::add);
        // The update form runs its whole lifecycle and is destroyed before the main looper has
        // delivered the master's detail.
        open(MASTER, UpdateMasterActivity.class).create().start().resume().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // "[]" is how an empty list prints, so no error reached the handler.
        assertEquals("[]", failed.toString());
        // the create screen closes while a certificate upload runs
        ActivityController<CreateMasterActivity> create = open(CLIENT, CreateMasterActivity.class).setup();
        click(create.get(), R.id.image_add);
        // A certificate upload is started and the form is destroyed before the looper delivers its
        // answer; the test passes here as long as idling throws nothing.
        answerPicker(create.get(), false);
        create.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyRequiredFieldsKeepMasterFormOpen() throws Exception {
        CreateMasterActivity form = fromProfile(CLIENT, CreateMasterActivity.class);
        type(form, R.id.full_name, "Айбек Мастер");
        click(form, R.id.save);
        // Full name is filled, so only short info and address show their errors, "Info" and
        // "Address".
        assertNull(((TextInputLayout) form.findViewById(R.id.full_name_container)).getError());
        assertEquals("Info", ((TextInputLayout) form.findViewById(R.id.short_info_container)).getError());
        assertEquals("Address", ((TextInputLayout) form.findViewById(R.id.address_container)).getError());
        StandIn.waitFor(() -> true);
        assertFalse(form.isFinishing());
        // The refused save must not make the client a master on the server.
        assertFalse(call("GET", "user/info", CLIENT, null).get("is_specialist").getAsBoolean());
        form.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted(form));
    }

    @Test
    public void refusedUploadShowsServerMessageAndAddsNothing() throws Exception {
        CreateMasterActivity form = fromProfile(CLIENT, CreateMasterActivity.class);
        // The token is replaced after the form opened, so only the upload request is refused.
        Settings.setAccessToken(form, "expired");
        click(form, R.id.image_add);
        pickImage(form, false);
        assertEquals("Необходима авторизация", ShadowToast.getTextOfLatestToast());
        // A refused upload shows the server's message, adds no certificate row and starts
        // AuthActivity.
        assertEquals(0, ((RecyclerView) form.findViewById(R.id.recycler_certificate)).getAdapter().getItemCount());
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
    }

    @Test
    public void googleMapsActivityShowsMarker() throws Exception {
        GoogleMapsActivity activity = Robolectric.buildActivity(GoogleMapsActivity.class).setup().get();
        StandIn.waitFor(() -> true);
        // GoogleMapsActivity places exactly one marker, titled "Marker in Sydney".
        List<?> markers = markers(activity, R.id.map);
        assertEquals(1, markers.size());
        assertEquals("Marker in Sydney", field(markers.get(0), "title"));
    }

    @Test
    public void mapsActivityReturnsTappedPlace() throws Exception {
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        tapMap(maps, 10, 10);
        // The position of the marker placed by the tap is read before saving, to compare with the
        // returned text.
        LatLng tapped = (LatLng) field(markers(maps, R.id.map).get(0), "position");
        click(maps, R.id.save);
        Intent result = shadowOf(maps).getResultIntent();
        // Saving returns RESULT_OK with the location as a LatLng extra and its text as MAP_RESULT.
        assertEquals(Activity.RESULT_OK, shadowOf(maps).getResultCode());
        LatLng location = (LatLng) result.getSerializableExtra(MapsActivity.MAP_LOCATION);
        assertNotEquals(42.879235, location.latitude, 1e-9);
        for (LatLng l : new LatLng[]{tapped, location})
            assertEquals(String.format(Locale.US, "%.6f, %.6f", l.latitude, l.longitude), result.getStringExtra(MapsActivity.MAP_RESULT));
    }
}
