/*
 * Lets the user add certificate and portfolio photos while creating a master profile. Either add
 * button checks storage permission, records the target list in isCertificate and offers camera or
 * gallery. onActivityResult compresses the chosen image and hands it to the presenter for upload.
 * The presenter reports each uploaded URL through uploadedCertificate or uploadedPortfolio, which
 * append it to the matching adapter. getMaster later copies both adapters' lists into
 * CreateMasterActivity.masterDetail, so it only works while this fragment's view exists.
 */
package kg.checkin.ui.create_master.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.security.cert.Certificate;
import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.create_master.CreateMasterModule;
import kg.checkin.data.model.MasterCertificate;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Portfolio;
import kg.checkin.ui.create_master.adapter.CreateCertificatePhotoAdapter;
import kg.checkin.ui.create_master.adapter.CreatePortfolioPhotoAdapter;
import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;
import kg.checkin.ui.create_master.view.CreateMasterActivity;
import kg.checkin.ui.create_master.view.ICreateMasterView;
import kg.checkin.utils.AndroidPermissionsUtils;
import kg.checkin.utils.FileUtils;

public class CreateMediaFilesFragment extends Fragment implements ICreateMasterView {

    /**
     * Filled in by initComponents and must be set before onViewCreated calls presenter.bindView.
     */
    @Inject
    ICreateMasterPresenter presenter;
    Unbinder unbinder;
    /**
     * Set when a camera capture starts and read back in onActivityResult, so only one capture can
     * be pending at a time. Kept in the saved state with isCertificate.
     */
    private String fileName;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    public static final int CAMERA = 1;
    public static final int GALLERY = 2;
    public static final int PORTFOLIO = 45;
    /**
     * Static so getMaster can read them without an instance; each new view replaces them with new,
     * empty adapters, and they are let go with the view.
     */
    private static CreatePortfolioPhotoAdapter portfolioPhotoAdapter;
    private static CreateCertificatePhotoAdapter certificatePhotoAdapter;
    static ArrayList<Portfolio> portfolios = new ArrayList<>();
    static ArrayList<Certificate> certificates = new ArrayList<>();

    @BindView(R.id.recycler_certificate)
    RecyclerView recyclerViewCertificate;
    @BindView(R.id.recycler_portfolio)
    RecyclerView recyclerViewPortfolio;
    ProgressDialog progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True sends the next picked image to uploadCertificate, false to uploadPortfolio; set by
     * whichever add button was tapped.
     */
    public boolean isCertificate = false;
    /**
     * getArguments() must be non-null here, so the fragment has to be created with an arguments
     * bundle.
     */
    String slug;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_master_media_files, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Injection runs before bindView, which calls the presenter.
        initComponents();
        presenter.bindView(this);
        slug = getArguments().getString("slug");
        // Restored so a camera result that arrives after the fragment is recreated still finds its
        // file name and target list.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
            isCertificate = savedInstanceState.getBoolean("isCertificate");
        }

        // Fresh, empty adapters are made for every new view, so items shown in an earlier view are
        // not carried over.
        initRvPCertificate();
        initRvPortfolio();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("fileName", fileName);
        outState.putBoolean("isCertificate", isCertificate);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The adapters are cleared after the presenter lets go of this view; after this, getMaster
        // and the uploaded callbacks have no adapter to use.
        presenter.unbindView();
        portfolioPhotoAdapter = null;
        certificatePhotoAdapter = null;
    }

    /**
     * Requires the application context to be a CheckinApplication; the subcomponent built with
     * CreateMasterModule injects presenter.
     */
    private void initComponents() {
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent()
                .plus(new CreateMasterModule()).inject(this);
    }

    private void initRvPCertificate() {
        certificatePhotoAdapter = new CreateCertificatePhotoAdapter();
        recyclerViewCertificate.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCertificate.setLayoutManager(linearLayoutManager);
        recyclerViewCertificate.setAdapter(certificatePhotoAdapter);
        recyclerViewCertificate.setNestedScrollingEnabled(true);
    }

    private void initRvPortfolio() {
        portfolioPhotoAdapter = new CreatePortfolioPhotoAdapter();
        recyclerViewPortfolio.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPortfolio.setLayoutManager(linearLayoutManager);
        recyclerViewPortfolio.setAdapter(portfolioPhotoAdapter);
        recyclerViewPortfolio.setNestedScrollingEnabled(true);
    }

    @OnClick(R.id.image_add)
    public void onImageAddClick() {

        // When the check returns false, isCertificate keeps its old value and no dialog opens.
        if (AndroidPermissionsUtils.checkStoragePermissions(getActivity())) {
            isCertificate = true;
            showPickImageDialog();
        }
    }

    @OnClick(R.id.image_add_portfolio)
    public void onImageAddPortfolioClick() {
        if (AndroidPermissionsUtils.checkStoragePermissions(getActivity())) {
            isCertificate = false;
            showPickImageDialog();
        }
    }

    @Override
    public void showProgress() {
        // Posted to the main looper so the presenter can call this from any thread. A dialog shown
        // or pending before is closed first.
        hideProgress();
        handler.post(() -> {
            progressBar = new ProgressDialog(getActivity());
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
        progressBar = null;
    }

    /**
     * Empty here; the remaining ICreateMasterView callbacks below are also no-ops for this screen.
     */
    @Override
    public void updateCreateMediaFiles() {

    }

    @Override
    public void showMessage(String message) {
        hideProgress();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadedCertificate(String url) {
        // The uploaded URL is wrapped in a MasterCertificate and appended, so the list grows in
        // upload-completion order.
        MasterCertificate masterCertificate = new MasterCertificate();
        masterCertificate.setUrl(url);
        certificatePhotoAdapter.addItem(masterCertificate);
    }

    @Override
    public void uploadedPortfolio(String url) {
        Portfolio portfolio = new Portfolio();
        portfolio.setUrl(url);
        portfolioPhotoAdapter.addItem(portfolio);
    }

    /**
     * Static so the activity can collect the lists without holding this fragment; both adapters
     * must be non-null, that is, a view must exist.
     */
    public static void getMaster() {
        CreateMasterActivity.masterDetail.setCertificates(certificatePhotoAdapter.getCertificate());
        CreateMasterActivity.masterDetail.setPortfolios(portfolioPhotoAdapter.getPortfolios());
    }

    @Override
    public void uploadedPhoto(String url) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed results are ignored; fileName stays set until the next capture
        // replaces it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA: {
                    // The captured photo is located from the intent and the stored fileName, then
                    // normalized before compression.
                    Uri outputUri = FileUtils.getPickImageResultUri(getActivity(), intent, fileName);
                    Uri normalizedUri = FileUtils.getNormalizedUri(getActivity(), outputUri);
                    Uri compressedImage = compressImage(FileUtils.getNormalizedUri(getActivity(), outputUri));

                    Compressor.getDefault(getActivity())
                            .compressToFile(new File(normalizedUri.getPath()));

                    addCertificateImageItem(new File(compressedImage.getPath()));
                    break;
                }
                case GALLERY: {
                    // A gallery result without a data URI is dropped without uploading anything.
                    if (intent.getData() == null) {
                        return;
                    }
                    Uri normalizedUri = FileUtils.getNormalizedUri(getActivity(), intent.getData());
                    Uri compressedImage = compressImage(normalizedUri);
                    addCertificateImageItem(new File(compressedImage.getPath()));
                }

            }
        }
    }

    /**
     * Handles both lists despite its name; the choice rests on isCertificate at the time the
     * result arrives.
     */
    public void addCertificateImageItem(File image) {
        if (isCertificate)
            presenter.uploadCertificate(image);
        else
            presenter.uploadPortfolio(image);
    }

    @NonNull
    private Uri compressImage(Uri uri) {
        File file = new Compressor.Builder(getActivity())
                .setMaxWidth(1080)
                .setMaxHeight(1920)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setQuality(80).build()
                .compressToFile(FileUtils.getNormalizedImagePath(getActivity(), uri));

        return Uri.fromFile(file);
    }

    private void showPickImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(new String[]{getString(R.string.pick_photo_from_camera),
                getString(R.string.pick_photo_from_gallery)}, (dialog, which) -> {
            // Index 0 is the camera entry and 1 the gallery entry, matching the order of the item
            // array.
            switch (which) {
                case 0:
                    takePhotoFromCamera();
                    break;
                case 1:
                    pickPhotoFromGallery();
                    break;
            }
        });
        builder.show();
    }

    private void takePhotoFromCamera() {
        // System.nanoTime gives a fresh name per capture; it is stored so onActivityResult can
        // find the same file.
        fileName = String.valueOf(System.nanoTime());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputUri = FileUtils.getCaptureImageOutputUri(getActivity(), fileName);
        // If no output location can be made, no camera is launched.
        if (outputUri != null) {
            File file = new File(outputUri.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "kg.checkin.provider", file));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            }
            startActivityForResult(intent, CAMERA);

        }
    }

    private void pickPhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        startActivityForResult(intent, GALLERY);
    }

    @Override
    public void updateCreateMaster() {

    }

    @Override
    public void showSuccess(MasterDetail masterDetail) {

    }

}
