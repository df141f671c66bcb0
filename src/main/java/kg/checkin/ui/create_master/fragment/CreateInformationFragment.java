/*
 * Collects a new master's name, address, descriptions, categories, phones, services, photo and map
 * place. The static getMaster copies the text fields, categories, services, photo path and chosen
 * coordinates into CreateMasterActivity.masterDetail. onViewCreated resets the shared static
 * state, injects and binds the presenter, builds the phone and service lists and requests the map.
 * Categories, camera and gallery photos and the map place return through onActivityResult under
 * codes 2345, CAMERA, GALLERY and MAP. Photos are compressed and passed to the presenter, and
 * uploadedPhoto stores and shows the returned path. moveMap keeps startLocation current whether or
 * not the map is ready yet.
 */
package kg.checkin.ui.create_master.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.create_master.CreateMasterModule;
import kg.checkin.data.model.Category;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Service;
import kg.checkin.ui.category.CategoryActivity;
import kg.checkin.ui.create_master.adapter.CreatePhoneAdapter;
import kg.checkin.ui.create_master.adapter.CreateServiceAdapter;
import kg.checkin.ui.create_master.presenter.ICreateMasterPresenter;
import kg.checkin.ui.create_master.view.CreateMasterActivity;
import kg.checkin.ui.create_master.view.ICreateMasterView;
import kg.checkin.ui.google_maps.MapsActivity;
import kg.checkin.utils.AndroidPermissionsUtils;
import kg.checkin.utils.FileUtils;
import kg.checkin.utils.Tag.TagLayout;

/**
 * Form screen for a new master. The views and the entered data are kept in static fields so the
 * static getMaster can read them; it only works while this fragment's view exists.
 */
public class CreateInformationFragment extends Fragment implements ICreateMasterView, OnMapReadyCallback {

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; the
     * pick-image dialog starts CAMERA or GALLERY.
     */
    public static final int CAMERA = 1;
    public static final int GALLERY = 2;
    /**
     * Looked up through the activity, not the fragment's own view, in onViewCreated; address also
     * receives the text returned by the map screen.
     */
    static EditText full_name, address, short_info, info;
    static LinearLayout line_map;
    /**
     * Categories in the order they were picked; a tag's position is its index here, so deleting a
     * tag removes the matching entry.
     */
    public static ArrayList<Category> categories = new ArrayList<>();
    public static ArrayList<Service> services = new ArrayList<>();
    /**
     * Request code for MapsActivity, whose result carries the address text and a LatLng.
     */
    public static final int MAP = 48484;
    ImageView masterImage;
    static TextInputLayout fullName;
    static TextInputLayout infoInput;
    static TextInputLayout shortInfo;
    static TextInputLayout inputAddress;
    /**
     * Initial marker and camera target; getMaster treats a latitude equal to this one as no place
     * chosen and leaves the coordinates unset.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(42.879235, 74.615021);
    /**
     * Marker position, updated by moveMap and static so getMaster can read it.
     */
    private static LatLng startLocation = DEFAULT_LOCATION;
    /**
     * Static so getMaster can read the services; initRvPhone and initRvService create new adapters
     * for each view.
     */
    private static CreatePhoneAdapter createPhoneAdapter;
    private static CreateServiceAdapter createServiceAdapter;
    @BindView(R.id.categoryTag)
    LinearLayout categoryTag;
    @BindView(R.id.radioSex)
    RadioGroup radioSexGroup;
    @BindView(R.id.rvPhone)
    RecyclerView recyclerViewPhone;
    @BindView(R.id.rvService)
    RecyclerView recyclerViewService;
    @BindView(R.id.line_photo)
    LinearLayout linePhoto;
    /**
     * Path of the uploaded master photo
     */
    static String photo;
    /**
     * Filled by initComponents before presenter.bindView runs.
     */
    @Inject
    ICreateMasterPresenter presenter;
    /**
     * Created only inside the runnable posted by showProgress and set to null by hideProgress.
     */
    ProgressDialog progressBar;
    /**
     * Main-looper handler; hideProgress removes every pending post on it, so any other post placed
     * here would be dropped as well.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    Unbinder unbinder;
    /**
     * File name given to FileUtils for the camera output; takePhotoFromCamera sets it and the
     * CAMERA result reads it back.
     */
    private String fileName;
    private RadioButton radioSexButton;
    private GoogleMap mMap;
    public static final int PORTFOLIO = 45;
    String slug;
    public boolean isCertificate = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_master_information, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the annotated views and click methods; unbinder releases them in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        //initialization EditText with TextInputLayout
        fullName = getActivity().findViewById(R.id.full_name_container);
        inputAddress = getActivity().findViewById(R.id.address_container);
        shortInfo = getActivity().findViewById(R.id.short_info_container);
        infoInput = getActivity().findViewById(R.id.info_container);

        full_name = getActivity().findViewById(R.id.full_name);
        address = getActivity().findViewById(R.id.address);
        short_info = getActivity().findViewById(R.id.short_info);
        info = getActivity().findViewById(R.id.info);
        masterImage = getActivity().findViewById(R.id.master_image);

        line_map = getActivity().findViewById(R.id.line_map);

        // The map container stays hidden until a MAP result arrives.
        line_map.setVisibility(View.GONE);
        // A new form starts without the categories, photo and place of an earlier one.
        categories = new ArrayList<>();
        photo = null;
        startLocation = DEFAULT_LOCATION;
        // Restores the camera file name when the fragment is recreated while the camera is open.
        if (savedInstanceState != null) fileName = savedInstanceState.getString("fileName");

        // Injection has to come before bindView, which uses the presenter field.
        initComponents();
        presenter.bindView(this);

        // The fragment must be created with an arguments Bundle, otherwise this call fails with a
        // NullPointerException.
        slug = getArguments().getString("slug");
        addListenerOnButton();
        initRvPhone();
        initRvService();
        // initMap expects the map child fragment to be inflated from this layout already.
        initMap();

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept for a camera result that reaches a recreated fragment.
        outState.putString("fileName", fileName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners, so the bound views must not be used after
        // this.
        unbinder.unbind();
        presenter.unbindView();
        // The static views and adapters go with the view, so they keep no closed screen alive.
        full_name = address = short_info = info = null;
        line_map = null;
        fullName = infoInput = shortInfo = inputAddress = null;
        createPhoneAdapter = null;
        createServiceAdapter = null;
    }

    /**
     * A new adapter for this view, with the list starting on one empty phone row.
     */
    private void initRvPhone() {

        createPhoneAdapter = new CreatePhoneAdapter();
        recyclerViewPhone.setHasFixedSize(true);
        recyclerViewPhone.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewPhone.setAdapter(createPhoneAdapter);

        createPhoneAdapter.addItem();
    }

    /**
     * Starts the list with one service whose name, price and duration are empty strings, the same
     * shape addService appends.
     */
    private void initRvService() {

        createServiceAdapter = new CreateServiceAdapter();
        recyclerViewService.setHasFixedSize(true);
        recyclerViewService.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewService.setAdapter(createServiceAdapter);

        Service service = new Service();
        service.setPrice("");
        service.setDuration("");
        service.setName("");
        createServiceAdapter.addItem(service);
    }

    @OnClick(R.id.btnAddPhone)
    public void addPhone() {
        createPhoneAdapter.addItem();
    }

    @OnClick(R.id.btnAddSerice)
    public void addService() {
        Service service = new Service();
        service.setPrice("");
        service.setDuration("");
        service.setName("");
        createServiceAdapter.addItem(service);
    }

    /**
     * CategoryActivity returns the chosen Category under code 2345 in the extra result_category.
     */
    @OnClick(R.id.text_category)
    public void onCategoryClick() {
        startActivityForResult(new Intent(getActivity(), CategoryActivity.class), 2345);
    }

    /**
     * The camera-or-gallery dialog opens only when the storage permission check passes; otherwise
     * this method does nothing more.
     */
    @OnClick(R.id.line_photo)
    public void onContainerPhotoClick() {

        if (AndroidPermissionsUtils.checkStoragePermissions(getActivity())) {
            isCertificate = true;
            showPickImageDialog();
        }
    }

    private void addListenerOnButton() {

    }


    /**
     * Validates the form and copies it into masterDetail, where callers then read success. Success
     * starts true, and each empty required field (name, address, short info) gets an error and
     * sets it to false, so all such errors show at once. For example, an empty name and address
     * give two errors and success false. The values are copied even when validation fails.
     */
    public static void getMaster() {
        // Clears earlier errors so a field fixed since the last call loses its message; the full
        // info field is not checked.
        fullName.setErrorEnabled(false);
        inputAddress.setErrorEnabled(false);
        shortInfo.setErrorEnabled(false);

        CreateMasterActivity.masterDetail.setSuccess(true);
        if (fullName.getEditText().getText().length() == 0) {
            fullName.setError("Name");
            CreateMasterActivity.masterDetail.setSuccess(false);
        }

        if (inputAddress.getEditText().getText().length() == 0) {
            inputAddress.setError("Address");
            CreateMasterActivity.masterDetail.setSuccess(false);
        }

        if (shortInfo.getEditText().getText().length() == 0) {
            shortInfo.setError("Info");
            CreateMasterActivity.masterDetail.setSuccess(false);
        }

        CreateMasterActivity.masterDetail.setFull_name(fullName.getEditText().getText().toString());
        CreateMasterActivity.masterDetail.setStreet_address(inputAddress.getEditText().getText().toString());
        CreateMasterActivity.masterDetail.setShort_info(shortInfo.getEditText().getText().toString());
        CreateMasterActivity.masterDetail.setFull_info(infoInput.getEditText().getText().toString());

        CreateMasterActivity.masterDetail.setCategories(categories);
        CreateMasterActivity.masterDetail.setService(createServiceAdapter.getService());

        CreateMasterActivity.masterDetail.setPhoto(photo);

        // For example, a map result at latitude 42.9 sets both values, while the untouched default
        // 42.879235 leaves masterDetail's latitude and longitude as they were.
        if (startLocation.latitude != DEFAULT_LOCATION.latitude) {
            CreateMasterActivity.masterDetail.setLatitude(String.valueOf(startLocation.latitude));
            CreateMasterActivity.masterDetail.setLongitude(String.valueOf(startLocation.longitude));
        }
    }

    private void initComponents() {

        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent()
                .plus(new CreateMasterModule())
                .inject(this);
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
        // Safe to call when nothing is showing, and drops a show still pending. Clearing the
        // reference makes the next showProgress create a new dialog.
        handler.removeCallbacksAndMessages(null);
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }

        progressBar = null;
    }

    /**
     * A message ends the loading state: any dialog, shown or pending, is closed before the toast.
     */
    @Override
    public void showMessage(String message) {
        hideProgress();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess(MasterDetail masterDetail) {

    }

    @Override
    public void updateCreateMaster() {

    }

    @Override
    public void updateCreateMediaFiles() {

    }

    @Override
    public void uploadedPhoto(String photo) {
        CreateInformationFragment.photo = photo;
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.gradient)
                .error(R.drawable.gradient)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .optionalCircleCrop()
                .priority(Priority.HIGH);

        Glide.with(this)

                .load("https:" + photo)
                .apply(RequestOptions.circleCropTransform())
                .into(masterImage);
    }

    @Override
    public void uploadedCertificate(String photo) {

    }

    @Override
    public void uploadedPortfolio(String photo) {

    }

    /**
     * Rebuilds the tag row from scratch, with old views removed and one tag per category in list
     * order, so a tag's position equals its index in categories. Clicking a tag asks whether to
     * delete it.
     */
    private void categoriesTags(ArrayList<Category> categoryList) {
        categoryTag.removeAllViews();
        ArrayList<TagLayout.ItemTag> itemTags = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            itemTags.add(getDefaultTagItem().setText(categoryList.get(i).getName()));
        }

        TagLayout taglayout = new TagLayout(getActivity());
        taglayout.setListTag(itemTags);
        taglayout.setOnTagItemClick((view, position) -> {
            showTagsDialog(position, view.getText().toString());
            Log.d("thebv", "text = " + view.getText() + ", " + position + " POSS = ");
        });
        taglayout.attackToView(categoryTag);

    }

    /**
     * Confirming removes the entry at position and redraws the row, which renumbers the remaining
     * tags; cancel leaves the list unchanged.
     */
    private void showTagsDialog(final int position, String title) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getString(R.string.delete));
        alertDialogBuilder
                .setMessage("Вы действительно хотите удалить " + title + "?")
                .setPositiveButton(R.string.delete, (dialog, id) -> {
                    categories.remove(position);
                    categoriesTags(categories);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();

    }

    /**
     * Blank tag style used for every category tag; the text size and an equal margin on all four
     * sides come from dimension resources, and the caller sets the text.
     */
    @SuppressLint("ResourceAsColor")
    public TagLayout.ItemTag getDefaultTagItem() {
        int textSize = (int) getResources().getDimension(R.dimen.text_size_normal);
        int textPadding = (int) getResources().getDimension(R.dimen.text_marrgin);
        Rect tagMagin = new Rect(textPadding, textPadding, textPadding, textPadding);
        return new TagLayout.ItemTag(
                "",
                textSize,
                R.color.colorAccent,
                0,
                R.drawable.bg_tag,
                tagMagin,
                null,
                Typeface.SANS_SERIF);
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled picker changes nothing. The
     * category, gallery and map cases read data directly and need it non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 2345:
                    Category category = (Category) data.getSerializableExtra("result_category");
                    categories.add(category);
                    categoriesTags(categories);
                    break;
                case CAMERA:
                    // The camera wrote to the file named by fileName, which onSaveInstanceState
                    // keeps across recreation.
                    Uri imageUriResultCamera = FileUtils.getPickImageResultUri(getActivity(), data, fileName);
                    Uri imguri = FileUtils.getNormalizedUri(getActivity(), imageUriResultCamera);
                    Uri compressedUri = compressImage(FileUtils.getNormalizedUri(getActivity(), imageUriResultCamera));
                    Compressor.getDefault(getActivity())
                            .compressToFile(new File(imguri.getPath()));

                    uploadPhoto(new File(compressedUri.getPath()));

                    break;
                case GALLERY:
                    // A gallery result without a data Uri is ignored.
                    if (data.getData() != null) {
                        compressedUri = compressImage(FileUtils.getNormalizedUri(getActivity(), data.getData()));

                        uploadPhoto(new File(compressedUri.getPath()));
                    }
                    break;
                case MAP:

                    // Shows the map, puts the returned text into the address and animates the
                    // marker and camera to the returned location.
                    line_map.setVisibility(View.VISIBLE);
                    address.setText(data.getStringExtra(MapsActivity.MAP_RESULT));
                    startLocation = (LatLng) (data.getExtras().get(MapsActivity.MAP_LOCATION));
                    moveMap(startLocation, true);

                    break;

            }
        }
    }

    public void uploadPhoto(File file) {
        presenter.uploadPhoto(file);
    }


    /**
     * Scales the image down to fit within 1080 by 1920 and re-encodes it as JPEG at quality 80,
     * returning a file Uri to the new file. It runs synchronously on the calling thread.
     */
    @NonNull
    private Uri compressImage(Uri imageUri) {
        File imgFile = FileUtils.getNormalizedImagePath(getActivity(), imageUri);
        File compressedImgFile = new Compressor.Builder(getActivity())
                .setMaxWidth(1080.0F)
                .setMaxHeight(1920.0F)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setQuality(80)
                .build()
                .compressToFile(imgFile);

        return Uri.fromFile(compressedImgFile);
    }

    /**
     * Item 0 is the camera and item 1 the gallery, matching the order of options.
     */
    private void showPickImageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] options = new String[]{
                getString(R.string.pick_photo_from_camera),
                getString(R.string.pick_photo_from_gallery)
        };
        builder.setItems(options, (dialog, which) -> {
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

    /**
     * nanoTime gives each capture its own file name. From Android N on, the output goes as a
     * content Uri from the kg.checkin.provider FileProvider with read and write grants, because
     * file Uris cannot be passed to another app there. Older versions get the file Uri itself. If
     * FileUtils returns no Uri, the camera is not opened.
     */
    private void takePhotoFromCamera() {
        // Open default camera
        fileName = String.valueOf(System.nanoTime());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File file;
        Uri fileUri = FileUtils.getCaptureImageOutputUri(getActivity(), fileName);

        if (fileUri != null) {
            file = new File(fileUri.getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getActivity(),
                                "kg.checkin.provider",
                                file));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            }

            startActivityForResult(intent, CAMERA);
        }
    }

    private void pickPhotoFromGallery() {
        // Picks from external images, narrowed to image MIME types.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY);
    }

    /**
     * Expects a SupportMapFragment with id map among the child fragments; onMapReady is called
     * later.
     */
    private void initMap() {
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

    }

    /**
     * The bottom padding keeps the zoom controls clear. The marker goes to startLocation, which
     * may already hold a MAP result that came back before the map was ready.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setPadding(0, 0, 0, getResources().getDimensionPixelSize(
                R.dimen.zoom_controls_bottom_margin));

        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);

        moveMap(startLocation, true);

    }

    /**
     * Records the location even before the map exists, so onMapReady can draw it later. With a
     * map, it clears all markers, adds one, and if tapped is true animates to zoom 12 centred on
     * it.
     */
    private void moveMap(LatLng latLng, boolean tapped) {
        startLocation = latLng;
        if (mMap != null) {
            mMap.clear();
            mMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.mipmap.marker))
                    .position(startLocation));
            if (tapped)
                mMap.animateCamera(CameraUpdateFactory
                        .newCameraPosition(
                                new CameraPosition
                                        .Builder()
                                        .target(startLocation)
                                        .zoom(12)
                                        .build()));
        }
    }

    @OnClick(R.id.btn_map)
    public void onMapClick() {
        startActivityForResult(new Intent(getActivity(), MapsActivity.class), MAP);

    }


}
