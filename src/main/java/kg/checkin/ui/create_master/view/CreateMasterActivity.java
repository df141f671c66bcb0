/*
 * Hosts the create-master form as two tabs, information and media files, whose fragments get the
 * same Bundle holding the slug and the static MasterDetail. On save, each fragment class's static
 * getMaster runs first, and the presenter's createMaster is called only when masterDetail's
 * isSuccess is true; a successful create closes the screen. The activity also serves as the
 * presenter's view, showing a progress dialog and toasts, with bindView in onCreate paired with
 * unbindView in onDestroy.
 */
package kg.checkin.ui.create_master.view;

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
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.create_master.CreateMasterModule;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.ui.create_master.fragment.CreateInformationFragment;
import kg.checkin.ui.create_master.fragment.CreateMediaFilesFragment;
import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;
import kg.checkin.ui.main.MainActivity;
import kg.checkin.utils.ui.ViewPagerAdapter;

public class CreateMasterActivity extends AppCompatActivity implements ICreateMasterView {

    /**
     * Static so the fragments' static getMaster can fill it; each new screen starts it afresh.
     * Both fragments receive it in their arguments.
     */
    public static MasterDetail masterDetail = new MasterDetail();
    /**
     * Both are replaced in init by the intent extras "query" and "slug", which are null when the
     * starting intent lacks them.
     */
    String slug = "", query = "";
    CreateInformationFragment informationFragment;
    CreateMediaFilesFragment mediaFilesFragment;
    Unbinder unbinder;
    @Inject ICreateMasterPresenter presenter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;

    ProgressDialog progressBar;
    /**
     * Bound to the main looper and used only for the progress dialog, so clearing all its
     * callbacks touches nothing else.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_master);
        // Injection comes first so presenter is set before bindView, and ButterKnife binds before
        // init because the toolbar and view pager setup use the bound views.
        initComponents();
        unbinder = ButterKnife.bind(this);
        init();
        presenter.bindView(this);
    }

    private void initComponents() {
        // The cast requires the application object to be a CheckinApplication; the component from
        // plus(new CreateMasterModule()) fills the @Inject presenter field.
        CheckinApplication checkinApplication = (CheckinApplication) getApplicationContext();
        checkinApplication.getAppComponent()
                .plus(new CreateMasterModule())
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding drops the views and click listeners, and unbindView disposes the running
        // requests so their callbacks don't reach this destroyed activity.
        super.onDestroy();
        unbinder.unbind();
        presenter.unbindView();
    }

    private void init() {
        query = getIntent().getStringExtra("query");
        slug = getIntent().getStringExtra("slug");
        masterDetail = new MasterDetail();

        initToolbar();
        initViewPager(slug);

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> CreateMasterActivity.this.onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // If this is the only activity in its task, back starts the main screen in a new, cleared
        // task before finishing.
        if (isTaskRoot()) {
            startActivity(MainActivity.class);
        }
        finish();
    }

    /**
     * The new-task and clear-task flags start the target in a fresh task with every activity of
     * the old task removed.
     */
    private void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * One Bundle instance is shared by both fragments; it carries the slug, the current
     * masterDetail object and isSpecialist set to true, and the tab order follows the addFrag
     * calls.
     */
    private void initViewPager(String slug) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putSerializable("slug", slug);
        bundle.putSerializable("master", masterDetail);
        bundle.putSerializable("isSpecialist", true);
        informationFragment = new CreateInformationFragment();
        mediaFilesFragment = new CreateMediaFilesFragment();
        informationFragment.setArguments(bundle);
        mediaFilesFragment.setArguments(bundle);
        adapter.addFrag(informationFragment, getString(R.string.information));
        adapter.addFrag(mediaFilesFragment, getString(R.string.media_files));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showSuccess(MasterDetail master) {

    }

    @Override
    public void updateCreateMaster() {
        finish();
    }

    /**
     * Closes the screen directly, without the task-root check that onBackPressed makes.
     */
    @OnClick(R.id.back) public void onBack(View view) {
        finish();
    }

    /**
     * Both fragment classes' static getMaster run before the isSuccess check; when masterDetail
     * reports false, no request is sent and nothing is shown.
     */
    @OnClick(R.id.save) public void onSaveClick(View view) {
        CreateInformationFragment.getMaster();
        CreateMediaFilesFragment.getMaster();
        if (!masterDetail.isSuccess()) return;
        presenter.createMaster(masterDetail);
    }

    @Override
    public void showProgress() {
        // Posted to the main looper so callers on any thread can use it; the dialog is created
        // only when the post runs. A dialog shown or pending before is closed first.
        hideProgress();
        handler.post(() -> {
            progressBar = new ProgressDialog(this);
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // Also drops a show still pending; the reference is always cleared.
        handler.removeCallbacksAndMessages(null);
        if (progressBar != null && progressBar.isShowing())
            progressBar.dismiss();
        progressBar = null;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
}
