/*
 * Fragment screen for editing a master's certificate and portfolio photos. On view creation it
 * injects the presenter, builds two horizontal lists and fills them from
 * UpdateMasterActivity.masterDetail. Each add button sets isCertificate and offers camera or
 * gallery. The picked image comes back through onActivityResult, is compressed and passed to the
 * presenter by addCertificateImageItem, and the uploadedCertificate or uploadedPortfolio callbacks
 * append the returned URL to the matching adapter. The static getMaster copies both adapters back
 * into masterDetail, so it needs the view to exist: between onViewCreated and onDestroyView, which
 * nulls the adapters.
 */
package kg.checkin.ui.update_master.fragment;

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
import kg.checkin.dagger.update_master.UpdateMasterModule;
import kg.checkin.data.model.MasterCertificate;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Portfolio;
import kg.checkin.ui.create_master.adapter.CreateCertificatePhotoAdapter;
import kg.checkin.ui.create_master.adapter.CreatePortfolioPhotoAdapter;
import kg.checkin.ui.update_master.presenter.IUpdateMasterPresenter;
import kg.checkin.ui.update_master.view.IUpdateMasterView;
import kg.checkin.ui.update_master.view.UpdateMasterActivity;
import kg.checkin.utils.AndroidPermissionsUtils;
import kg.checkin.utils.FileUtils;

public class UpdateMediaFilesFragment extends Fragment implements IUpdateMasterView {


    /**
     * CAMERA and GALLERY are the request codes given to startActivityForResult and matched in
     * onActivityResult.
     */
    public static final int CAMERA = 1;
    public static final int GALLERY = 2;
    public static final int PORTFOLIO = 45;

    @Inject
    IUpdateMasterPresenter presenter;
    @BindView(R.id.recycler_certificate)
    RecyclerView recyclerViewCertificate;
    @BindView(R.id.recycler_portfolio)
    RecyclerView recyclerViewPortfolio;
    static ArrayList<Portfolio> portfolios = new ArrayList<>();
    static ArrayList<Certificate> certificates = new ArrayList<>();

    String slug;
    ProgressDialog progressBar;
    /**
     * Bound to the main looper; showProgress posts on it and hideProgress removes every pending
     * message on it, so anything else posted here would be dropped by the next hideProgress.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    Unbinder unbinder;
    /**
     * Static so the static getMaster can reach them. Each onViewCreated replaces both with new
     * instances, so getMaster always sees the adapters of the latest view; they go with the view.
     */
    private static CreateCertificatePhotoAdapter certificatePhotoAdapter;
    private static CreatePortfolioPhotoAdapter portfolioPhotoAdapter;
    /**
     * Set by the two add-button handlers before the pick dialog opens; true sends the picked image
     * to uploadCertificate, false to uploadPortfolio. It is saved and restored so the choice holds
     * if the fragment is recreated while the picker is open.
     */
    public boolean isCertificate = false;

    /**
     * Capture name from takePhotoFromCamera, read back in onActivityResult to find the same file.
     * Kept in the saved state with isCertificate.
     */
    private String fileName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_master_media_files, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Injection has to come before presenter.bindView, because presenter stays null until
        // inject runs.
        initComponents();
        presenter.bindView(this);
        // Throws NullPointerException if the fragment was created without an arguments bundle.
        slug = this.getArguments().getString("slug");
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("fileName");
            isCertificate = savedInstanceState.getBoolean("isCertificate");
        }
        // Both adapters must exist before setMediaFiles adds items to them.
        initRvPCertificate();
        initRvPortfolio();
        setMediaFiles();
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
        presenter.unbindView();
        // From here until the next onViewCreated, getMaster, uploadedCertificate and
        // uploadedPortfolio throw NullPointerException, since they dereference these adapters.
        certificatePhotoAdapter = null;
        portfolioPhotoAdapter = null;
    }

    /**
     * Copies the certificates and portfolios of the activity's shared masterDetail into the
     * freshly built adapters; a null list leaves that adapter empty. masterDetail itself must be
     * non-null.
     */
    private void setMediaFiles() {
        if (UpdateMasterActivity.masterDetail.getCertificates()!=null)
        {
            for (MasterCertificate item : UpdateMasterActivity.masterDetail.getCertificates()) {
                certificatePhotoAdapter.addItem(item);
            }
        }
        if (UpdateMasterActivity.masterDetail.getPortfolios()!=null)
        {
            for (Portfolio item : UpdateMasterActivity.masterDetail.getPortfolios()) {
                portfolioPhotoAdapter.addItem(item);
            }
        }
    }

    /**
     * Builds a subcomponent from the application's component with a new UpdateMasterModule and
     * injects presenter; the fragment must be attached, or getActivity returns null.
     */
    private void initComponents() {
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent().plus(new UpdateMasterModule()).inject(this);
    }

    private void initRvPCertificate() {
        certificatePhotoAdapter = new CreateCertificatePhotoAdapter();
        // Fixed size lets RecyclerView skip re-measuring itself when items are appended.
        recyclerViewCertificate.setHasFixedSize(true);
        // Horizontal and not reversed, so new items appear at the right end.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewCertificate.setLayoutManager(layoutManager);
        recyclerViewCertificate.setAdapter(certificatePhotoAdapter);
        recyclerViewCertificate.setNestedScrollingEnabled(true);

    }

    private void initRvPortfolio() {
        portfolioPhotoAdapter = new CreatePortfolioPhotoAdapter();
        recyclerViewPortfolio.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewPortfolio.setLayoutManager(layoutManager);
        recyclerViewPortfolio.setAdapter(portfolioPhotoAdapter);
        recyclerViewPortfolio.setNestedScrollingEnabled(true);

    }


    @OnClick(R.id.image_add)
    public void onImageAddClick() {
        // The dialog opens only when the permission check returns true; otherwise this tap does
        // nothing, and isCertificate keeps its old value.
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
        // Posted to the main looper so that callers off the UI thread can still open the dialog. A
        // dialog shown or pending before is closed first.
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

    @Override
    public void showMessage(String message) {
        hideProgress();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess(MasterDetail masterDetail) {

    }

    @Override
    public void uploadedPhoto(String url) {

    }

    @Override
    public void updateCreateMaster() {

    }

    /**
     * Only the URL is set on the new MasterCertificate before it is appended to the list.
     */
    @Override
    public void uploadedCertificate(String url) {
        MasterCertificate certificate = new MasterCertificate();
        certificate.setUrl(url);
        certificatePhotoAdapter.addItem(certificate);

    }

    @Override
    public void uploadedPortfolio(String url) {
        Portfolio portfolio = new Portfolio();
        portfolio.setUrl(url);
        portfolioPhotoAdapter.addItem(portfolio);
    }

    @Override
    public void updateCreateMediaFiles() {

    }

    /**
     * Replaces the lists in UpdateMasterActivity.masterDetail with what the adapters hold now,
     * including items added by uploads since setMediaFiles ran.
     */
    public static void getMaster() {
        UpdateMasterActivity.masterDetail.setCertificates(certificatePhotoAdapter.getCertificate());
        UpdateMasterActivity.masterDetail.setPortfolios(portfolioPhotoAdapter.getPortfolios());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving isCertificate and fileName as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA:
                    // fileName is the name chosen in takePhotoFromCamera, or after recreation the
                    // one restored from saved state, so the same capture file is found.
                    Uri captureImageUri = FileUtils.getPickImageResultUri(getActivity(), data, fileName);
                    Uri normalizedUri = FileUtils.getNormalizedUri(getActivity(), captureImageUri);
                    Uri uriToCompress = FileUtils.getNormalizedUri(getActivity(), captureImageUri);
                    Uri compressedUri = compressImage(uriToCompress);

                    Compressor.getDefault(getActivity()).compressToFile(new File(normalizedUri.getPath()));
                    // The upload uses the file from compressImage, the JPEG with width at most
                    // 1080, height at most 1920 and quality 80.
                    addCertificateImageItem(new File(compressedUri.getPath()));

                    break;
                case GALLERY:
                    // When the picker returns no data URI, nothing is uploaded.
                    if (data.getData() != null) {
                        Uri compressedGalleryUri = compressImage(FileUtils.getNormalizedUri(getActivity(), data.getData()));
                        addCertificateImageItem(new File(compressedGalleryUri.getPath()));
                    }
                    break;
            }
        }
    }

    /**
     * The camera and gallery paths both end here. The file goes to uploadCertificate when
     * isCertificate is true, and to uploadPortfolio otherwise.
     */
    public void addCertificateImageItem(File file) {
        if (isCertificate) {
            presenter.uploadCertificate(file);
        } else {
            presenter.uploadPortfolio(file);
        }
    }

    /**
     * Resolves the URI to an image path with FileUtils, then re-encodes that image as a JPEG at
     * quality 80, with a maximum width of 1080 and a maximum height of 1920. Returns a file URI
     * for the compressed copy.
     */
    @NonNull
    private Uri compressImage(Uri oldUri) {
        return Uri.fromFile(new Compressor.Builder(getActivity())
                .setMaxWidth(1080)
                .setMaxHeight(1920)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setQuality(80)
                .build().compressToFile(FileUtils.getNormalizedImagePath(getActivity(), oldUri)));
    }


    private void showPickImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The order of the items fixes the meaning of which in the listener: 0 is the camera and 1
        // is the gallery.
        builder.setItems(new String[]{getString(R.string.pick_photo_from_camera),
                        getString(R.string.pick_photo_from_gallery)},
                (dialog, which) -> {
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
        // nanoTime yields a fresh name for each capture, so a later photo does not overwrite an
        // earlier file.
        fileName = String.valueOf(System.nanoTime());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputUri = FileUtils.getCaptureImageOutputUri(getActivity(), fileName);
        // If FileUtils returns no output URI, the camera is not started and no result arrives.
        if (outputUri != null) {
            File file = new File(outputUri.getPath());
            // From Android N a file URI in an intent throws FileUriExposedException, so the file
            // is shared through the FileProvider authority kg.checkin.provider, and the camera app
            // is granted read and write access to it.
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
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        // The chosen image returns in onActivityResult under GALLERY, as data.getData().
        startActivityForResult(galleryIntent, GALLERY);
    }

}
