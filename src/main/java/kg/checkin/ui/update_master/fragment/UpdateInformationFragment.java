/*
 * Fills an edit form from the shared masterDetail held by the hosting activity, lets the user
 * change its text, services, categories, photo and map location, and writes the form back into
 * masterDetail when getMaster() is called. onViewCreated looks up the form views, injects and
 * binds the presenter, starts the map and the two lists, then setMaster() copies masterDetail into
 * them. Results from the category screen, the map screen, the camera and the gallery come back
 * through onActivityResult; photos are compressed and handed to the presenter, and uploadedPhoto
 * stores the returned path. The form views, adapters, categories, photo and startLocation are
 * static so the static getMaster() can read them, and onDestroyView nulls the static views and
 * adapters.
 */
package kg.checkin.ui.update_master.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.text.Html;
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
import com.google.android.gms.maps.CameraUpdate;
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
import kg.checkin.dagger.update_master.UpdateMasterModule;
import kg.checkin.data.model.Category;
import kg.checkin.data.model.MasterDetail;
import kg.checkin.data.model.Service;
import kg.checkin.ui.category.CategoryActivity;
import kg.checkin.ui.create_master.adapter.CreatePhoneAdapter;
import kg.checkin.ui.create_master.adapter.CreateServiceAdapter;
import kg.checkin.ui.google_maps.MapsActivity;
import kg.checkin.ui.update_master.presenter.IUpdateMasterPresenter;
import kg.checkin.ui.update_master.view.IUpdateMasterView;
import kg.checkin.utils.AndroidPermissionsUtils;
import kg.checkin.utils.FileUtils;
import kg.checkin.utils.Tag.TagLayout;

import static kg.checkin.ui.update_master.view.UpdateMasterActivity.masterDetail;

/**
 * Edits an existing master's profile. Views, adapters and picked values sit in static fields so
 * the static getMaster() can read them without an instance. Any call to getMaster() therefore has
 * to come while this fragment's view exists.
 */
public class UpdateInformationFragment extends Fragment implements IUpdateMasterView, OnMapReadyCallback {

    Unbinder unbinder;
    @BindView(R.id.radioSex)
    RadioGroup radioSexGroup;
    private RadioButton radioSexButton;
    static TextInputLayout fullName;
    static TextInputLayout inputAddress;
    static TextInputLayout shortInfo;
    static TextInputLayout infoInput;
    static String photo;
    static EditText full_name;
    static EditText info;
    static EditText short_info;
    static EditText address;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; category picks use
     * the literal 2345 instead of a constant.
     */
    public static final int CAMERA = 1;
    public static final int GALLERY = 2;
    public static final int PORTFOLIO = 45;
    public static final int MAP = 48484;
    public boolean isCertificate = false;
    /**
     * Name of the pending camera capture, set in takePhotoFromCamera and needed in
     * onActivityResult to find the picture; it survives recreation through onSaveInstanceState.
     */
    private String fileName;
    ProgressDialog progressBar;
    /**
     * Bound to the main looper so progress-dialog work runs on the UI thread; hideProgress removes
     * every pending post on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    String slug;

    @BindView(R.id.rvPhone)
    RecyclerView recyclerViewPhone;
    /**
     * Static so getMaster() can read the edited services without a fragment instance.
     */
    private static CreatePhoneAdapter createPhoneAdapter;

    @BindView(R.id.rvService)
    RecyclerView recyclerViewService;
    private static CreateServiceAdapter createServiceAdapter;

    /**
     * Categories shown as tags; setMaster replaces it, category picks append to it, tag deletion
     * removes from it, and getMaster() writes it into masterDetail.
     */
    public static ArrayList<Category> categories = new ArrayList<>();
    @BindView(R.id.categoryTag)
    LinearLayout categoryTag;

    public static ArrayList<Service> services = new ArrayList<>();

    @BindView(R.id.line_photo)
    LinearLayout linePhoto;
    /**
     * Map container, hidden until a location is known from masterDetail or from the map screen.
     */
    static LinearLayout line_map;
    ImageView masterImage;

    /**
     * Null until onMapReady runs, so moveMap does nothing before that; onMapReady then places the
     * marker at startLocation.
     */
    private GoogleMap mMap;
    /**
     * This is the default map position until the master's coordinates or a picked location replace
     * it; each screen starts from it. getMaster() compares against its latitude.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(42.879235, 74.615021);
    /**
     * Current marker position; setMaster resets it to the default and a master's coordinates or a
     * map pick replace it.
     */
    private static LatLng startLocation = DEFAULT_LOCATION;

    /**
     * Set by initComponents through the application's Dagger component; it must be set before
     * presenter.bindView.
     */
    @Inject
    IUpdateMasterPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the create-master layout; the ids looked up in onViewCreated come from it.
        return inflater.inflate(R.layout.fragment_create_master_information, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the annotated fields and click handlers; it must come before initRvPhone and
        // initRvService, which use the bound RecyclerViews.
        unbinder = ButterKnife.bind(this, view);
        // These views are looked up through the activity's view hierarchy rather than through this
        // fragment's view.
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
        line_map.setVisibility(View.GONE);

        // Injection comes first, because presenter.bindView on the next line needs the presenter
        // field set.
        initComponents();
        presenter.bindView(this);

        // Arguments must be present and carry "slug"; with no arguments getArguments() returns
        // null and this throws.
        slug = getArguments().getString("slug");
        if (savedInstanceState != null) fileName = savedInstanceState.getString("fileName");
        // The map loads asynchronously; onMapReady places the marker later.
        initMap();
        addListenerOnButton();
        initRvPhone();
        initRvService();
        // setMaster runs last because it fills the adapters that initRvPhone and initRvService
        // create.
        setMaster();
    }

    /**
     * Copies masterDetail into the form; each text field is set only when its value is non-null,
     * otherwise the field keeps its layout default.
     */
    private void setMaster() {
        if (masterDetail.getFull_name() != null) {
            full_name.setText(masterDetail.getFull_name());
        }
        if (masterDetail.getStreet_address() != null) {
            // The stored address separates parts with ":::::", shown here as ", "; for example
            // "A:::::B" becomes "A, B".
            address.setText(masterDetail.getStreet_address().replace(":::::", ", "));
        }
        if (masterDetail.getShort_info() != null) {
            // Short and full info are stored as HTML; Html.fromHtml turns the markup into styled
            // text so the tags don't appear in the field.
            short_info.setText(Html.fromHtml(masterDetail.getShort_info()));
        }
        if (masterDetail.getFull_info() != null) {
            info.setText(Html.fromHtml(masterDetail.getFull_info()));
        }

        if (masterDetail.getService() != null) {
            for (Service item : masterDetail.getService()) {
                createServiceAdapter.addItem(item);
            }
        }

        if (masterDetail.getCategories() != null) {
            // A new list replaces the static one so tags from an earlier screen don't carry over;
            // the tag row is redrawn after each item, and the last redraw shows them all.
            categories = new ArrayList<>();
            for (Category item : masterDetail.getCategories()) {
                categories.add(item);
                categoriesTags(categories);
            }
        }

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.gradient)
                .error(R.drawable.gradient)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .optionalCircleCrop()
                .priority(Priority.HIGH);

        // The stored photo is kept unless a new one is uploaded.
        photo = masterDetail.getPhoto();
        Glide.with(this)
                .load("https:" + masterDetail.getPhoto())
                .apply(RequestOptions.circleCropTransform())
                .into(masterImage);
        // Reset before the check so a master without coordinates doesn't inherit the location left
        // in the static field by an earlier screen.
        startLocation = DEFAULT_LOCATION;
        // Only latitude is checked for emptiness, so longitude must also parse as a number
        // whenever latitude is set, or parseDouble throws NumberFormatException.
        if (masterDetail.getLatitude() != null && !masterDetail.getLatitude().isEmpty()) {
            // If the map isn't ready yet, moveMap below does nothing and onMapReady later moves to
            // the startLocation set here.
            initMap();
            double lat = Double.parseDouble(masterDetail.getLatitude());
            double lon = Double.parseDouble(masterDetail.getLongitude());
            Log.e("LAT", lat + " " + lon);
            line_map.setVisibility(View.VISIBLE);
            startLocation = new LatLng(lat, lon);
            moveMap(startLocation, true);
        }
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
        // Clears the ButterKnife-bound fields and removes the click listeners.
        unbinder.unbind();
        presenter.unbindView();
        // The static views and adapters go with the view, so they keep no closed screen alive.
        full_name = address = short_info = info = null;
        line_map = null;
        fullName = infoInput = shortInfo = inputAddress = null;
        createPhoneAdapter = null;
        createServiceAdapter = null;
    }

    private void initRvPhone() {
        createPhoneAdapter = new CreatePhoneAdapter();
        recyclerViewPhone.setHasFixedSize(true);
        recyclerViewPhone.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewPhone.setAdapter(createPhoneAdapter);
        // The phone list starts with one empty row.
        createPhoneAdapter.addItem();
    }

    private void initRvService() {
        createServiceAdapter = new CreateServiceAdapter();
        recyclerViewService.setHasFixedSize(true);
        recyclerViewService.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewService.setAdapter(createServiceAdapter);
    }

    @OnClick(R.id.btnAddPhone)
    public void addPhone() {
        createPhoneAdapter.addItem();
    }

    @OnClick(R.id.btnAddSerice)
    public void addService() {
        // A new service row starts with an empty name and price and a duration of "00:10".
        Service service = new Service();
        service.setPrice("");
        service.setDuration("00:10");
        service.setName("");
        createServiceAdapter.addItem(service);
    }

    @OnClick(R.id.text_category)
    public void onCategoryClick() {
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        // The chosen Category returns under 2345 and is appended in onActivityResult.
        startActivityForResult(intent, 2345);
    }

    @OnClick(R.id.btn_map)
    public void onMapClick() {
        Intent intent = new Intent(getActivity(), MapsActivity.class);
        // The map screen returns an address string and a LatLng under MAP.
        startActivityForResult(intent, MAP);
    }

    @OnClick(R.id.line_photo)
    public void onContainerPhotoClick() {
        // The picker opens only when the storage permission check returns true; otherwise the
        // click does nothing here.
        if (AndroidPermissionsUtils.checkStoragePermissions(getActivity())) {
            isCertificate = true;
            showPickImageDialog();
        }
    }

    /**
     * Checks the form and copies it into masterDetail, using the static views, so it depends on
     * onViewCreated having run and onDestroyView not yet.
     */
    public static void getMaster() {
        // Old errors are cleared first so a field filled in since the last call loses its message.
        fullName.setErrorEnabled(false);
        inputAddress.setErrorEnabled(false);
        shortInfo.setErrorEnabled(false);
        // Success starts true and each empty required field sets it false, so one empty field
        // among name, address and short info marks the whole form as failed; full info is not
        // checked.
        masterDetail.setSuccess(true);

        if (fullName.getEditText().getText().length() == 0) {
            fullName.setError("Name");
            masterDetail.setSuccess(false);
        }
        if (inputAddress.getEditText().getText().length() == 0) {
            inputAddress.setError("Address");
            masterDetail.setSuccess(false);
        }
        if (shortInfo.getEditText().getText().length() == 0) {
            shortInfo.setError("Info");
            masterDetail.setSuccess(false);
        }

        // Values are written even when the check fails, so callers must read the success flag
        // before using them.
        masterDetail.setFull_name(fullName.getEditText().getText().toString());
        masterDetail.setStreet_address(inputAddress.getEditText().getText().toString());
        masterDetail.setShort_info(shortInfo.getEditText().getText().toString());
        masterDetail.setFull_info(infoInput.getEditText().getText().toString());

        masterDetail.setCategories(categories);
        masterDetail.setService(createServiceAdapter.getService());
        // photo is the stored path unless uploadedPhoto has replaced it.
        masterDetail.setPhoto(photo);
        // Coordinates are written only when the latitude differs from the default's, so
        // masterDetail keeps its existing values while the marker is still at the default; a pick
        // with exactly the default latitude counts as unchanged too.
        if (startLocation.latitude != DEFAULT_LOCATION.latitude) {
            masterDetail.setLatitude(String.valueOf(startLocation.latitude));
            masterDetail.setLongitude(String.valueOf(startLocation.longitude));
        }
    }

    private void addListenerOnButton() {
    }

    /**
     * Casts the application context to CheckinApplication, adds a subcomponent with
     * UpdateMasterModule and injects this fragment, which sets presenter.
     */
    private void initComponents() {
        ((CheckinApplication) getActivity().getApplicationContext())
                .getAppComponent()
                .plus(new UpdateMasterModule())
                .inject(this);
    }

    @Override
    public void updateCreateMaster() {

    }

    @Override
    public void showSuccess(MasterDetail masterDetail) {

    }

    @Override
    public void updateCreateMediaFiles() {

    }

    @Override
    public void showMessage(String message) {
        // The progress dialog is closed first so it doesn't stay over the message.
        hideProgress();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void uploadedPhoto(String photo) {
        // Replaces the static photo read by getMaster(), so the uploaded picture is the one
        // submitted; the display below uses the same "https:" prefix as setMaster.
        this.photo = photo;

        RequestOptions options = new RequestOptions()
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
    public void uploadedPortfolio(String portfolio) {

    }

    @Override
    public void uploadedCertificate(String certificate) {

    }


    @Override
    public void showProgress() {
        // Posted to the main looper so the presenter may call this from any thread. The dialog
        // exists only once the post runs; a dialog shown or pending before is closed first.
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
     * Rebuilds the tag row from scratch on each call, one tag per category in list order, so a
     * tag's position equals its index in the list.
     */
    private void categoriesTags(ArrayList<Category> categoryList) {
        categoryTag.removeAllViews();
        ArrayList<TagLayout.ItemTag> arrTag = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            arrTag.add(getDefaultTagItem()
                    .setText(categoryList.get(i).getName()));
        }

        TagLayout tagLayout = new TagLayout(getActivity());
        tagLayout.setListTag(arrTag);
        tagLayout.setOnTagItemClick((view, pos) -> {
            // pos is the tag's index, which matches the list because every change to categories is
            // followed by a redraw.
            showTagsDialog(pos, view.getText().toString());
            Log.d("thebv", "text = " + view.getText() + ", " + pos + " POSS = ");
        });
        tagLayout.attackToView(categoryTag);
    }

    private void showTagsDialog(int position, String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.delete));
        builder.setMessage("Вы действительно хотите удалить " + msg + "?");
        builder.setPositiveButton(R.string.delete, (dialog, which) -> {
            // Removes by index and redraws, which renumbers the remaining tags to match the
            // shortened list.
            categories.remove(position);
            categoriesTags(categories);
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    @SuppressLint("ResourceAsColor")
    public TagLayout.ItemTag getDefaultTagItem() {
        // Dimension resources are cast to int, dropping any fraction of a pixel; the same margin
        // is used on all four sides and the text is set by the caller.
        int textSize = (int) getResources().getDimension(R.dimen.text_size_normal);

        int textMargin = (int) getResources().getDimension(R.dimen.text_marrgin);

        Rect textRect = new Rect(textMargin, textMargin, textMargin, textMargin);

        return new TagLayout.ItemTag("", textSize, R.color.colorAccent, 0, R.drawable.bg_tag, textRect, null, Typeface.SANS_SERIF);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            Log.e("CODE", requestCode + "");
            switch (requestCode) {
                case 2345:
                    // The category arrives as a Serializable extra; duplicates are not checked, so
                    // picking one category twice adds two tags.
                    Category category = (Category) intent.getSerializableExtra("result_category");
                    categories.add(category);
                    categoriesTags(categories);
                    break;
                case MAP:
                    line_map.setVisibility(View.VISIBLE);
                    // The picked address replaces the address text, and the new startLocation is
                    // what getMaster() later writes as coordinates.
                    address.setText(intent.getStringExtra(MapsActivity.MAP_RESULT));
                    startLocation = (LatLng) intent.getExtras().get(MapsActivity.MAP_LOCATION);
                    moveMap(startLocation, true);

                    break;
                case CAMERA:
                    // Get the URI of the selected file
                    final Uri uri = FileUtils.getPickImageResultUri(getActivity(), intent, fileName);
                    // fileName from the camera call locates the captured file; the compressed copy
                    // is what gets uploaded.
                    Uri mImageUri = FileUtils.getNormalizedUri(getActivity(), uri);
                    Uri compressedImageData = compressImage(FileUtils.getNormalizedUri(getActivity(), uri));
                    Compressor.getDefault(getActivity()).compressToFile(new File(mImageUri.getPath()));
                    uploadPhoto(new File(compressedImageData.getPath()));
                    break;
                case GALLERY:
                    // A gallery result without data returns without uploading anything.
                    if (intent.getData() == null) {
                        return;
                    }
                    // The picked image is compressed, and only the compressed file is uploaded.
                    Uri compressedGalleryImageData = compressImage(FileUtils.getNormalizedUri(getActivity(), intent.getData()));
                    uploadPhoto(new File(compressedGalleryImageData.getPath()));
                    break;
            }
        }
    }


    public void uploadPhoto(File imageFile) {
        // The stored path changes only once uploadedPhoto is called.
        presenter.uploadPhoto(imageFile);
    }

    @NonNull
    private Uri compressImage(Uri imageUri) {
        // Resolves the URI to a file, scales the image down to fit within 1080 wide and 1920 high,
        // and re-encodes it as JPEG at quality 80; the result is returned as a file URI.
        File imageFile = FileUtils.getNormalizedImagePath(getActivity(), imageUri);
        File compressFile = new Compressor.Builder(getActivity())
                .setMaxWidth(1080)
                .setMaxHeight(1920)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setQuality(80)
                .build()
                .compressToFile(imageFile);

        return Uri.fromFile(compressFile);
    }

    private void showPickImageDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(new String[]{getString(R.string.pick_photo_from_camera), getString(R.string.pick_photo_from_gallery)},
                (dialog, which) -> {
                    // which is the item index in the array above: 0 for the camera and 1 for the
                    // gallery.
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
        // nanoTime gives each capture a new name; it is kept in the field because the camera
        // result needs it to find the file.
        fileName = String.valueOf(System.nanoTime());
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileUtils.getCaptureImageOutputUri(getActivity(), fileName);

        // Without an output URI the camera is not started at all.
        if (uri != null) {
            File photoFile = new File(uri.getPath());
            // From Android N on, file URIs can't be passed to other apps, so a FileProvider
            // content URI with read and write grants is sent; its authority must match the
            // provider declared in the manifest.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "kg.checkin.provider", photoFile));
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(takePictureIntent, CAMERA);
        }
    }

    private void pickPhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY);
    }


    private void initMap() {
        // The layout must contain a SupportMapFragment with id map as a child fragment;
        // getMapAsync calls onMapReady once the map is usable.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        mMap = map;
        // Bottom padding shifts the map's controls up by the zoom_controls_bottom_margin
        // dimension.
        mMap.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zoom_controls_bottom_margin));
        mMap.getUiSettings().setZoomControlsEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);

        // Applies a location set before the map was ready.
        moveMap(startLocation, true);
    }

    /**
     * Does nothing until onMapReady sets mMap; clear() removes the previous marker, so at most one
     * marker shows.
     */
    private void moveMap(final LatLng position, boolean moveCamera) {
        if (mMap != null) {
            Log.e("moveMap", position + "");
            mMap.clear();

            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker))
                    .position(position);

            mMap.addMarker(markerOptions);

            if (moveCamera) {
                // The camera is animated to the position at zoom level 12; every caller passes
                // moveCamera as true.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(position)
                        .zoom(12)
                        .build();
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                mMap.animateCamera(cameraUpdate);
            }
        }
    }
}
