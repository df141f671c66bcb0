/*
 * Loads and shows one master. onCreate injects a presenter through DetailModule, binds itself as
 * its view and requests the detail by the slug of the Master in the intent. When the presenter
 * answers through showSuccess, the header is filled and three tabs are built that share one
 * argument bundle. The progress methods share one ProgressDialog field: showProgress creates the
 * dialog in a task posted to the main thread, and hideProgress dismisses the dialog and clears the
 * field.
 */
package kg.checkin.ui.detail_master.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.detail.DetailModule;
import kg.checkin.data.model.Master;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Rating;
import kg.checkin.ui.detail_master.fragment.ContactFragment;
import kg.checkin.ui.detail_master.fragment.FeedbackFragment;
import kg.checkin.ui.detail_master.fragment.InformationFragment;
import kg.checkin.ui.detail_master.presenter.IDetailPresenter;
import kg.checkin.utils.ui.ViewPagerAdapter;

/**
 * Screen for the master in the "master" extra: loads its detail by slug, then shows the
 * information, contact and feedback tabs, each given the MasterDetail under "master".
 */
public class DetailMasterActivity extends AppCompatActivity implements IDetailView {

    @Inject IDetailPresenter presenter;
    /**
     * Null while no dialog exists; it is set only inside the task that showProgress posts.
     */
    ProgressDialog progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_master);
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new DetailModule()).inject(this);
        presenter.bindView(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The "master" extra is required; its slug is the only thing this screen sends to the
        // presenter.
        Master master = (Master) getIntent().getSerializableExtra("master");
        // The request is made after bindView, so the answer reaches this activity.
        presenter.getMasterDetail(master.getSlug());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the activity as the presenter's view once it is destroyed.
        presenter.unbindView();
    }

    @Override
    public void showSuccess(MasterDetail master) {
        ((TextView) findViewById(R.id.full_name)).setText(master.getFull_name());
        // Only the first category is shown; a null or empty list leaves the category text as laid
        // out.
        if (master.getCategories() != null && !master.getCategories().isEmpty()) {
            ((TextView) findViewById(R.id.category)).setText(master.getCategories().get(0).getName());
        }
        ((RatingBar) findViewById(R.id.ratingBar)).setRating((float) master.getRating());
        // Without a photo the header shows the placeholder, as the list rows do.
        Object photo = master.getPhoto() != null ? "https:" + master.getPhoto() : R.drawable.profile_placeholder;
        // Glide loads either the "https:"-prefixed photo string or the placeholder resource id,
        // and crops the image to a circle.
        Glide.with(this).load(photo).apply(RequestOptions.circleCropTransform())
                .into((ImageView) findViewById(R.id.master_image));

        // The same Bundle object becomes the arguments of all three fragments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("master", master);
        InformationFragment information = new InformationFragment();
        ContactFragment contact = new ContactFragment();
        FeedbackFragment feedback = new FeedbackFragment();
        information.setArguments(bundle);
        contact.setArguments(bundle);
        feedback.setArguments(bundle);

        // Tabs appear in addFrag order: information, contact, feedback. Every showSuccess call
        // builds a new adapter and new fragments.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(information, getString(R.string.information));
        adapter.addFrag(contact, getString(R.string.contact));
        adapter.addFrag(feedback, getString(R.string.feedback));
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    /**
     * Ratings are not shown on this screen, so this callback does nothing.
     */
    @Override
    public void showRatings(ArrayList<Rating> data) {
    }

    @Override
    public void showMessage(String s) {
        // Loading ends before the toast, so the message does not appear under an open dialog.
        hideProgress();
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Posting to the main looper creates the dialog on the main thread whichever thread calls
        // this; the dialog appears only once the posted task runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // Only a dialog that is showing is dismissed, but the field is cleared in every case so
        // the next showProgress starts fresh.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = null;
    }
}
