/*
 * Drives the browsing screens under Robolectric against the server behind the StandIn rule. Each
 * test logs in, starts MainActivity or another screen, and clicks through lists. It waits with
 * StandIn.waitFor until the adapters hold the expected row counts, then asserts on the visible
 * text. The private step helpers at the bottom keep no state: they find fragments by class, force
 * a RecyclerView to lay out so its rows exist, and type or rate in forms. StandIn.next picks up
 * the activity that a click started. Some tests install an RxJava error handler to collect errors
 * raised by screens closed before their answers.
 */
package kg.checkin.browsing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kg.checkin.R;
import kg.checkin.StandIn;
import kg.checkin.data.model.Category;
import kg.checkin.data.model.Master;
import kg.checkin.data.model.Rating;
import kg.checkin.ui.auth.AuthActivity;
import kg.checkin.ui.category.CategoryActivity;
import kg.checkin.ui.category.SubcategoryActivity;
import kg.checkin.ui.detail_company.view.DetailCompanyActivity;
import kg.checkin.ui.detail_master.adapter.RatingAdapter;
import kg.checkin.ui.detail_master.fragment.FeedbackFragment;
import kg.checkin.ui.detail_master.view.DetailMasterActivity;
import kg.checkin.ui.home.view.DetailNewsActivity;
import kg.checkin.ui.home.view.HomeFragment;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.search.fragment.CompanySearchFragment;
import kg.checkin.ui.search.fragment.MasterSearchFragment;
import kg.checkin.ui.search.view.SearchActivity;
import kg.checkin.ui.search.view.SearchMedicineFragment;
import kg.checkin.utils.Settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6, jobs 7-11: home, categories, search, master and company detail, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingJobsTest {

    /**
     * A JUnit rule held in an instance field, so each test gets its own StandIn; the tests use it
     * to log in and to call the server directly.
     */
    @Rule public StandIn standIn = new StandIn();

    @Test
    public void homeListsMastersNewsAndPromotionsAndOpensNews() {
        MainActivity main = main();
        // The fragment is found by class among MainActivity's support fragments, and its view
        // exists only because setup() already ran the activity through resume.
        View home = fragment(main, HomeFragment.class).getView();
        RecyclerView masters = home.findViewById(R.id.recyclerView), news = home.findViewById(R.id.recyclerViewNews);
        // Both lists fill asynchronously from the server, so the asserts wait for the seeded
        // counts: 13 masters and 2 news items.
        StandIn.waitFor(() -> masters.getAdapter().getItemCount() == 13 && news.getAdapter().getItemCount() == 2);
        // The expected strings use "\n" between fields, so each contains() also checks that, for
        // example, a news title sits directly above its date.
        String shown = StandIn.texts(home);
        assertTrue(shown, shown.contains("Promotion 0\nDesc 0") && shown.contains("Скидка 20% на маникюр\n01.12.2026")
                && shown.contains("Айгуль Маматова\nМаникюр, Педикюр\nБакыт Усенов\nСтрижка"));

        // Tapping the first news row must start DetailNewsActivity, whose text must show the
        // title, date and body in that order.
        click(news, 0);
        assertTrue(texts(StandIn.next(main, DetailNewsActivity.class)).contains("Скидка 20% на маникюр\n01.12.2026\nВесь декабрь в Beauty Lab."));
    }

    @Test
    public void searchTabCategoryOpensTheMastersAndCompaniesOfASubcategory() {
        MainActivity main = main();
        // Switching to the search tab attaches SearchMedicineFragment, which fragment() can only
        // find once it is attached.
        main.findViewById(R.id.navigation_search).performClick();
        RecyclerView categories = list(fragment(main, SearchMedicineFragment.class));
        // The category list shows three top-level categories once loaded; row 0 is the first of
        // them.
        StandIn.waitFor(() -> categories.getAdapter().getItemCount() == 3);
        click(categories, 0); // Волосы
        SubcategoryActivity hair = StandIn.next(main, SubcategoryActivity.class);
        RecyclerView subcategories = hair.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> subcategories.getAdapter().getItemCount() == 2);
        assertTrue(texts(hair).contains("Волосы\nСтрижка\nОкрашивание"));
        click(subcategories, 0);
        // A tapped subcategory opens SearchActivity, which holds one fragment listing masters and
        // one listing companies.
        SearchActivity search = StandIn.next(hair, SearchActivity.class);
        waitForResults(search, 1, 1);
        // The trailing "\n" with no second name means the list shows exactly one master row.
        assertEquals("Бакыт Усенов\nСтрижка\n", StandIn.texts(list(masters(search))));
        assertTrue(StandIn.texts(list(companies(search))).startsWith("Barber House"));

        // Calling search directly with a different category and the same empty query must reload
        // the list with more than one master, so the fragment does not keep the earlier
        // subcategory's single result.
        masters(search).search("manicure", ""); // another category, the same empty query
        StandIn.waitFor(() -> list(masters(search)).getAdapter().getItemCount() > 1);
    }

    @Test
    public void categoryPickerReturnsThePickedSubcategoryAsResultCategory() {
        // As the master forms do: startActivityForResult(new Intent(context, CategoryActivity.class), 2345).
        CategoryActivity picker = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(StandIn.context(), CategoryActivity.class)).setup().get();
        // The picker is built directly rather than reached by a click, so its intent carries no
        // extras, as a form starting it for a result would send.
        RecyclerView categories = picker.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> categories.getAdapter().getItemCount() == 3);
        click(categories, 1); // Ногти
        // Robolectric does not launch started activities, so the picker's request is taken from
        // its shadow and replayed by building SubcategoryActivity from that same intent.
        ShadowActivity.IntentForResult forResult = shadowOf(picker).getNextStartedActivityForResult();
        SubcategoryActivity nails = Robolectric.buildActivity(SubcategoryActivity.class, forResult.intent).setup().get();
        RecyclerView subcategories = nails.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> subcategories.getAdapter().getItemCount() == 2);
        click(subcategories, 0); // Маникюр
        // Picking a subcategory on a screen started for a result finishes it at once instead of
        // opening a search.
        assertTrue(nails.isFinishing());

        // receiveResult hands the subcategory screen's result code and intent back to the picker,
        // as the system would on return; the picker must then finish too and pass the category on
        // as its own result.
        shadowOf(picker).receiveResult(forResult.intent, shadowOf(nails).getResultCode(), shadowOf(nails).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Category picked = (Category) shadowOf(picker).getResultIntent().getSerializableExtra("result_category");
        assertEquals("Маникюр", picked.getName());
        assertEquals("manicure", picked.getSlug());
    }

    @Test
    public void searchByTextPagesThroughMastersAndFindsCompanies() {
        SearchActivity search = searchFor("Маникюр");
        RecyclerView masters = list(masters(search));
        // The first page of search results holds 10 masters.
        StandIn.waitFor(() -> masters.getAdapter().getItemCount() == 10);
        scrollToEnd(masters);
        // Scrolling to the end asks for page 2, which adds one master: 10 + 1 = 11.
        StandIn.waitFor(() -> masters.getAdapter().getItemCount() == 11);
        // The observer is registered only after page 2 has arrived, so it counts only the answers
        // that come later.
        AtomicInteger answers = answers(masters);
        scrollToEnd(masters);
        StandIn.waitFor(() -> answers.get() == 1); // page 3: empty, so no more are asked for
        // Two more scrolls after the empty page must not ask again; the waitFor with an
        // already-true condition gives queued work a chance to run before the count is checked.
        scrollToEnd(masters);
        scrollToEnd(masters);
        StandIn.waitFor(() -> true);
        assertEquals(1, answers.get());
        assertEquals(11, masters.getAdapter().getItemCount());
        // layoutAll makes all 11 rows bound, so the text covers both the first and the last
        // master.
        String shown = StandIn.texts(layoutAll(masters));
        assertTrue(shown, shown.startsWith("Айгуль Маматова") && shown.contains("Салтанат Касымова") && shown.endsWith("Чолпон Жумабаева\nМаникюр\n"));

        type(search, "");
        // Clearing the field must list the masters again: the first page of 10, not the 11 shown
        // before.
        StandIn.waitFor(() -> masters.getAdapter().getItemCount() == 10); // a cleared field lists the masters again

        // "Beauty" matches no master and one company, and no error toast may appear.
        type(search, "Beauty");
        waitForResults(search, 0, 1);
        assertTrue(StandIn.texts(list(companies(search))).startsWith("Beauty Lab"));
        assertNull(ShadowToast.getLatestToast());

        // Two showProgress calls followed by one hideProgress must leave no dialog showing once
        // the main looper has run; the check accepts either no dialog at all or a hidden one.
        companies(search).showProgress();
        companies(search).showProgress();
        companies(search).hideProgress(); // before the posted dialogs are built
        StandIn.waitFor(() -> true);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void masterDetailShowsTheMasterAndASentRatingJoinsTheList() {
        DetailMasterActivity master = openFirstMaster();
        assertTrue(texts(master).contains("Айгуль Маматова\nМаникюр\n"));
        View feedback = feedback(master);
        RecyclerView ratings = feedback.findViewById(R.id.recyclerView);
        // The first master has two seeded ratings.
        StandIn.waitFor(() -> ratings.getAdapter().getItemCount() == 2);

        // The three marks go to the three rating bars in order: 5, 4 and 3.
        rate(feedback, "Аккуратно и быстро", 5, 4, 3);
        // A successful send adds the new rating to the list (2 + 1 = 3) and shows a toast.
        StandIn.waitFor(() -> ratings.getAdapter().getItemCount() == 3);
        assertEquals("Отзыв добавлен", ShadowToast.getTextOfLatestToast());
        // The new rating must be the first row; its stars show 4 for marks 5, 4 and 3, which is
        // their middle mark and also their average (12 / 3 = 4).
        View first = ratings.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(StandIn.texts(first).startsWith("Айбек Садыков\nАккуратно и быстро"));
        assertEquals(4f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    @Test
    public void ratingNeedsAMessageAndAllThreeMarks() {
        View feedback = feedback(openFirstMaster());
        // An empty message is refused before any request with its own toast, even when all marks
        // are given.
        rate(feedback, "", 5, 5, 5);
        assertEquals("Поделитесь своим мнением", ShadowToast.getTextOfLatestToast());
        // A zero mark is refused with a different toast, and the typed message stays in the field.
        rate(feedback, "Хорошо", 5, 0, 5);
        assertEquals("Дайте свою оценку", ShadowToast.getTextOfLatestToast());
        assertEquals("Хорошо", ((EditText) feedback.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void anErrorAnswerToARatingIsShown() {
        DetailMasterActivity master = openFirstMaster();
        // The token is replaced only after the detail has loaded, so only the rating request is
        // refused by the server.
        Settings.setAccessToken(StandIn.context(), "expired");
        rate(feedback(master), "Хорошо", 5, 5, 5);
        StandIn.waitFor(() -> "Необходима авторизация".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal shows the server's message and then starts AuthActivity from the application
        // context.
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
    }

    @Test
    public void companyFromSearchShowsInformationContactsAndSpecialists() {
        SearchActivity search = searchFor("Beauty");
        waitForResults(search, 0, 1);
        // Tapping the first company row opens DetailCompanyActivity, whose data arrives later; the
        // wait is on its description text.
        click(list(companies(search)), 0);
        DetailCompanyActivity company = StandIn.next(search, DetailCompanyActivity.class);
        StandIn.waitFor(() -> texts(company).contains("Салон красоты в центре Бишкека."));
        String shown = texts(company);
        assertTrue(shown, shown.contains("Beauty Lab\nМаникюр\n") && shown.contains("Маникюр\nПедикюр\nБрови\nСалон красоты")
                && shown.contains("Бишкек, ул. Киевская, 95"));
        // The floating button lists the company's phone numbers in an AlertDialog; the number is
        // listed without a plus sign.
        company.findViewById(R.id.floatButton).performClick();
        AlertDialog phones = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("996312000111", phones.getListView().getAdapter().getItem(0));
        // Choosing the first number starts a dial intent whose tel: URI adds the leading "+".
        phones.getListView().performItemClick(null, 0, 0);
        assertEquals("tel:+996312000111", shadowOf(company).getNextStartedActivity().getData().toString());
        ((ViewPager) company.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Pager page 2 lists the company's specialists once they load.
        StandIn.waitFor(() -> texts(company).contains("Айгуль Маматова\nМаникюр, Педикюр\nЕлена Ким"));

        company.onBackPressed(); // the last screen of its task hands over to the launcher
        assertEquals(MainActivity.class.getName(), shadowOf(company).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screensClosedBeforeTheirAnswerIgnoreIt() {
        // Only a session is needed here; no screen is started through MainActivity.
        standIn.loginAs("996700000001");
        List<Throwable> crashes = new ArrayList<>(); // what RxJava would hand on to the thread, ending the app
        // The handler replaces RxJava's default, which hands an undeliverable error to the thread
        // and ends the app, so any such error lands in the list instead.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // create() starts each screen's request, and destroy() runs before the main looper has
        // delivered the answer.
        Robolectric.buildActivity(SubcategoryActivity.class, new Intent(StandIn.context(), SubcategoryActivity.class)
                .putExtra("slug", "hair")).create().destroy();
        Robolectric.buildActivity(DetailCompanyActivity.class, new Intent(StandIn.context(), DetailCompanyActivity.class)
                .putExtra("slug", "beauty-lab")).create().destroy();
        Robolectric.buildActivity(DetailMasterActivity.class, new Intent(StandIn.context(), DetailMasterActivity.class)
                .putExtra("master", new Gson().fromJson("{\"slug\": \"aigul-mamatova\"}", Master.class))).create().destroy();
        // Idling delivers the pending answers to destroyed screens; none may produce an error for
        // the handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRatingRowWithoutMarksShowsNoStars() {
        // The adapter is built directly with a click listener that does nothing; no activity is
        // involved.
        RatingAdapter adapter = new RatingAdapter((rating, pos) -> {});
        // The second rating has an empty "rating" string, so it gives the row no mark.
        adapter.updateItems(Arrays.asList(new Gson().fromJson("[{\"rating\": \"4.0\"}, {\"rating\": \"\"}]", Rating[].class)));
        // A raw cast lets the test call the adapter's generic createViewHolder and bindViewHolder
        // itself.
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = (RecyclerView.Adapter) adapter;
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(StandIn.context()), 0);
        // Binding row 0 first sets 4 stars; binding the same holder to row 1 then mimics recycling
        // and must reset them to 0 instead of keeping 4.
        rows.bindViewHolder(row, 0);
        rows.bindViewHolder(row, 1);
        assertEquals(0f, ((RatingBar) row.itemView.findViewById(R.id.ratingBar)).getRating(), 0f);
    }

    // ---- steps

    private MainActivity main() {
        // Logging in before the activity is built means MainActivity starts with a session;
        // setup() runs it through create, start and resume.
        standIn.loginAs("996700000001");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Types the query into the search tab's field and fires the IME search action, which opens
     * SearchActivity.
     */
    private SearchActivity searchFor(String text) {
        MainActivity main = main();
        main.findViewById(R.id.navigation_search).performClick();
        EditText field = fragment(main, SearchMedicineFragment.class).getView().findViewById(R.id.search);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return StandIn.next(main, SearchActivity.class);
    }

    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.search)).setText(text);
    }

    /**
     * companies(search) is checked for null first because the fragment may not be attached yet,
     * and && stops before list() would dereference it.
     */
    private static void waitForResults(SearchActivity search, int masters, int companies) {
        StandIn.waitFor(() -> companies(search) != null && list(masters(search)).getAdapter().getItemCount() == masters
                && list(companies(search)).getAdapter().getItemCount() == companies);
    }

    /**
     * Opens the first master on the home list and waits until the detail pager has an adapter,
     * because its tabs cannot be selected before.
     */
    private DetailMasterActivity openFirstMaster() {
        MainActivity main = main();
        RecyclerView masters = list(fragment(main, HomeFragment.class));
        StandIn.waitFor(() -> masters.getAdapter().getItemCount() > 0);
        click(masters, 0);
        DetailMasterActivity master = StandIn.next(main, DetailMasterActivity.class);
        StandIn.waitFor(() -> ((ViewPager) master.findViewById(R.id.viewpager)).getAdapter() != null);
        return master;
    }

    /**
     * Page 2 of the detail pager is the feedback tab; its fragment and view are created only after
     * the page is selected, hence the wait.
     */
    private static View feedback(DetailMasterActivity master) {
        ((ViewPager) master.findViewById(R.id.viewpager)).setCurrentItem(2);
        StandIn.waitFor(() -> fragment(master, FeedbackFragment.class) != null && fragment(master, FeedbackFragment.class).getView() != null);
        return fragment(master, FeedbackFragment.class).getView();
    }

    /**
     * All three marks and the message are set before send is clicked, so the screen validates the
     * complete input at once.
     */
    private static void rate(View feedback, String message, int a, int b, int c) {
        ((RatingBar) feedback.findViewById(R.id.ratingBar)).setRating(a);
        ((RatingBar) feedback.findViewById(R.id.ratingBar2)).setRating(b);
        ((RatingBar) feedback.findViewById(R.id.ratingBar3)).setRating(c);
        ((EditText) feedback.findViewById(R.id.message)).setText(message);
        feedback.findViewById(R.id.send).performClick();
    }

    private static MasterSearchFragment masters(SearchActivity search) {
        return fragment(search, MasterSearchFragment.class);
    }

    private static CompanySearchFragment companies(SearchActivity search) {
        return fragment(search, CompanySearchFragment.class);
    }

    /**
     * Returns the first fragment of the given class, or null; only fragments added to the
     * activity's own manager are searched, not nested children.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static RecyclerView list(Fragment f) {
        // Assumes the fragment already has a view; getView() is null before its view is created.
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static String texts(Activity activity) {
        return StandIn.texts(activity.getWindow().getDecorView());
    }

    /** Counts the answers the list was told of (each answered page notifies the adapter once). */
    private static AtomicInteger answers(RecyclerView list) {
        AtomicInteger n = new AtomicInteger();
        // Only onChanged is counted, so insertions reported through range notifications would not
        // add to the count.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                n.incrementAndGet();
            }
        });
        return n;
    }

    private static void scrollToEnd(RecyclerView list) {
        // 100,000 px is far beyond any content here, so the list ends up at its last row whatever
        // the row height.
        list.scrollBy(0, 100_000);
    }

    private static void click(RecyclerView list, int position) {
        // RecyclerView binds rows only during layout, so without layoutAll
        // findViewHolderForAdapterPosition could return null for a row that was never laid out.
        layoutAll(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Lays the list out tall enough to hold every row. */
    private static RecyclerView layoutAll(RecyclerView list) {
        // Exact measure specs fix the list at 1000 × 4000 px whatever its parent allows, so every
        // row of the lists here gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }
}
