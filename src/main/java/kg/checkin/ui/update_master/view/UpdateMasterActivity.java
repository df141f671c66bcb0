/*
 * Screen for editing a master profile: it injects a presenter, asks it for the stored master
 * detail, and builds two tabbed fragments around that detail only once it arrives. The fetched
 * MasterDetail is kept in the static masterDetail field, which the save button passes to
 * presenter.createMaster after calling the fragments' static getMaster methods and checking
 * isSuccess. A successful save finishes the screen, and every message appears as a toast. Progress
 * dialogs are created through a handler on the main looper.
 */
package kg.checkin.ui.update_master.view;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.update_master.UpdateMasterModule;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.ui.update_master.fragment.UpdateInformationFragment;
import kg.checkin.ui.update_master.fragment.UpdateMediaFilesFragment;
import kg.checkin.ui.update_master.presenter.IUpdateMasterPresenter;
import kg.checkin.utils.ui.ViewPagerAdapter;

public class UpdateMasterActivity extends AppCompatActivity implements IUpdateMasterView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    Unbinder unbinder;
    UpdateInformationFragment informationFragment;
    UpdateMediaFilesFragment mediaFilesFragment;
    String slug = "";
    String query = "";

    /**
     * Static, so it is shared by all instances and by any code reading
     * UpdateMasterActivity.masterDetail; it stays an empty MasterDetail until showSuccess replaces
     * it with the server copy.
     */
    public static MasterDetail masterDetail = new MasterDetail();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_master);
        // Injection must come before presenter.bindView below, because it is what sets the
        // presenter field.
        initComponents();
        // getStringExtra gives null when the "slug" extra is absent, replacing the "" default.
        slug = getIntent().getStringExtra("slug");
        // Bound after setContentView so the views exist, and before init(), which uses toolbar.
        unbinder = ButterKnife.bind(this);
        init();
        presenter.bindView(this);
        // The reply arrives through showSuccess, which builds the pager; until then the tabs are
        // empty.
        presenter.getMasterDetail(slug);
    }

    private void initComponents() {
        ((CheckinApplication) getApplicationContext())
                .getAppComponent()
                .plus(new UpdateMasterModule())
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Clears the presenter's running requests and its view reference after the view bindings
        // are released.
        presenter.unbindView();
    }

    private void init() {
        initToolbar();
    }

    @Inject
    IUpdateMasterPresenter presenter;

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // when this is the last screen of the task, open the main screen in a fresh task
        if(isTaskRoot()){
            startActivity(MainActivity.class);
        }
        finish();
    }

    private void startActivity(Class<? extends Activity> activityClass) {
        Intent mainIntent = new Intent(this, activityClass);
        // CLEAR_TASK together with NEW_TASK starts the target as the only activity of a new task.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }

    /**
     * Each call makes a new adapter; both fragments receive the same Bundle, with isSpecialist
     * always true.
     */
    private void initViewPager(String slug, MasterDetail masterDetail) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putSerializable("slug", slug);
        bundle.putSerializable("master", masterDetail);
        bundle.putSerializable("isSpecialist", true);
        informationFragment = new UpdateInformationFragment();
        mediaFilesFragment = new UpdateMediaFilesFragment();
        informationFragment.setArguments(bundle);
        mediaFilesFragment.setArguments(bundle);
        adapter.addFrag(informationFragment, getString(R.string.information));
        adapter.addFrag(mediaFilesFragment, getString(R.string.media_files));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    @OnClick(R.id.back)
    public void onBack(View view) {
        finish();
    }

    ProgressDialog progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @OnClick(R.id.save)
    public void onSaveClick(View view) {
        // Return values are ignored; the check and request below read the static masterDetail.
        UpdateInformationFragment.getMaster();
        UpdateMediaFilesFragment.getMaster();
        Log.e("NAME", masterDetail.getFull_name());
        // When isSuccess is false nothing is sent.
        if (!masterDetail.isSuccess()) {
            return;
        }
        presenter.createMaster(masterDetail);
    }


    @Override
    public void showProgress() {
        // Posted to the main looper so it can be called from any thread. The dialog is created
        // inside the posted runnable; a dialog shown or pending before is closed first.
        hideProgress();
        handler.post(() -> {
            progressBar = new ProgressDialog(this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // Also drops a show that is posted but has not run yet.
        handler.removeCallbacksAndMessages(null);
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        // Cleared so the next showProgress builds a new dialog rather than reusing a dismissed
        // one.
        progressBar = null;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateCreateMaster() {
        // Called by the presenter after a successful update.
        finish();
    }

    @Override
    public void updateCreateMediaFiles() {

    }

    @Override
    public void uploadedPhoto(String url) {
    }

    @Override
    public void uploadedCertificate(String url) {
    }

    @Override
    public void uploadedPortfolio(String url) {
    }

    @Override
    public void showSuccess(MasterDetail masterDetail) {
        // Stores the server copy in the shared static field, which is what onSaveClick later
        // sends.
        UpdateMasterActivity.masterDetail = masterDetail;
        Log.e("SUCCESS", UpdateMasterActivity.masterDetail.getSpecialist_slug() + "");
        initViewPager(slug, masterDetail);
    }
}
