/*
 * Shows one company's detail screen. It reads a slug from the launching intent, asks the injected
 * presenter for that company, and fills the header and the tabs when the result arrives. The
 * presenter calls back into this activity through ICompanyDetailView for progress, success and
 * messages. On destroy the presenter is unbound before the views are released, so late network
 * callbacks don't write to cleared fields.
 */
package kg.checkin.ui.detail_company.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.detial_company.CompanyDetailModule;
import kg.checkin.data.model.CompanyDetail;
import kg.checkin.data.model.Master;
import kg.checkin.ui.detail_company.fragment.CompanyContactFragment;
import kg.checkin.ui.detail_company.fragment.CompanyFeedbackFragment;
import kg.checkin.ui.detail_company.fragment.CompanyInformationFragment;
import kg.checkin.ui.detail_company.fragment.CompanySpecialistFragment;
import kg.checkin.ui.detail_company.presenter.ICompanyDetailPresenter;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.utils.ui.ViewPagerAdapter;

public class DetailCompanyActivity extends AppCompatActivity implements ICompanyDetailView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.full_name)
    TextView fullName;
    @BindView(R.id.review_count)
    TextView reviewCount;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.master_image)
    ImageView avatar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    /**
     * Read from the intent extra named slug. It is null if the launching intent didn't supply it.
     */
    String slug;
    /**
     * The dialog created by the latest showProgress; hideProgress resets it to null.
     */
    ProgressDialog progressBar;
    Unbinder unbinder;
    @Inject
    ICompanyDetailPresenter presenter;


    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detail_company);
        // Injection must come first, because the next line calls the presenter.
        initComponents();
        presenter.bindView(this);
        // Views are bound before init, which sets up the toolbar and starts the request whose
        // callbacks write to these views.
        unbinder = ButterKnife.bind(this);
        init();
    }

    private void initComponents() {
        ((CheckinApplication) getApplicationContext()).getAppComponent().plus(new CompanyDetailModule()).inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding the presenter first disposes in-flight requests before unbind nulls the bound
        // views.
        presenter.unbindView();
        unbinder.unbind();
    }

    private void init() {
        initToolbar();
        slug = getIntent().getStringExtra("slug");
        presenter.getCompanyDetail(slug);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener((view) -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // As the last screen of its task, back hands over to the launcher instead of closing the app.
        if (isTaskRoot()) {
            startActivity(MainActivity.class);
        }
        finish();
    }

    private void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so the
        // started activity becomes the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void initViewPager(CompanyDetail item) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        // One bundle is shared by all the fragments. putSerializable requires CompanyDetail to be
        // Serializable.
        bundle.putSerializable("company", item);

        CompanyInformationFragment information = new CompanyInformationFragment();
        CompanyContactFragment contact = new CompanyContactFragment();
        CompanySpecialistFragment specialists = new CompanySpecialistFragment();
        CompanyFeedbackFragment feedback = new CompanyFeedbackFragment();

        information.setArguments(bundle);
        contact.setArguments(bundle);
        specialists.setArguments(bundle);
        feedback.setArguments(bundle);

        // Tabs appear in the order they are added: information, contact, specialists.
        adapter.addFrag(information, getString(R.string.information));
        adapter.addFrag(contact, getString(R.string.contact));
        adapter.addFrag(specialists, getString(R.string.specialists));

        viewPager.setAdapter(adapter);
        // Builds the tabs from the pager's adapter and keeps tab selection and page swipes in
        // step.
        tabLayout.setupWithViewPager(viewPager);

    }

    @OnClick(R.id.back)
    public void onBack(View view) {
        // Closes this screen directly, without the task-root check that onBackPressed makes.
        finish();
    }

    @Override
    public void showSuccess(CompanyDetail item) {
        if (item.getPhoto() != null) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.gradient)
                    .error(R.drawable.gradient)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .optionalCircleCrop()
                    .priority(Priority.HIGH);
            // Prepending https: turns a scheme-relative value that begins with // into a full URL.
            // The gradient drawable shows while the image loads and if loading fails.
            Glide.with(this).load("https:" + item.getPhoto()).apply(RequestOptions.circleCropTransform()).apply(options).into(avatar);
        }
        fullName.setText(item.getName());
        title_toolbar.setText(item.getName());
        // Only the first category's name is shown. A null or empty list leaves the text unchanged.
        if(item.getCategories()!=null && !item.getCategories().isEmpty()) {
            category.setText(item.getCategories().get(0).getName());
        }
        initViewPager(item);
    }

    @Override
    public void showMessage(String message) {
        // Hides any progress dialog first, which is how failed presenter requests end the dialog.
        hideProgress();
        Log.e("ERROR", message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showProgress() {
        // Posting to the main looper creates and shows the dialog on the UI thread, whichever
        // thread calls this. Each call makes a new dialog.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // Dismisses the dialog only if it is showing, then always drops the reference, so a
        // repeated call finds null and does nothing.
        if (progressBar != null && progressBar.isShowing()) {

            progressBar.dismiss();

        }
        progressBar = null;

    }

    @Override
    public void showSuccessMasters(ArrayList<Master> masters) {

    }
}
