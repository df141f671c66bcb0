/*
 * Profile tab that shows the signed-in user and opens the screens for editing the profile, the
 * password, the master profile and the schedule; it also signs the user out and changes the
 * avatar. The presenter is injected and bound in onViewCreated, and getUserInfo runs on every
 * onResume. Its result reaches showSuccess, which keeps the user for the click handlers and sets
 * which rows show. For a new avatar, a camera or gallery pick returns to onActivityResult, which
 * compresses the image and hands the file to the presenter; the upload ends in showSuccessPhoto.
 */
package kg.checkin.ui.profile.view;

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
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import id.zelory.compressor.Compressor;

import java.io.File;

import javax.inject.Inject;

import kg.checkin.CheckinApplication;
import kg.checkin.R;
import kg.checkin.dagger.profile.ProfileModule;
import kg.checkin.data.model.User;
import kg.checkin.ui.auth.AuthActivity;
import kg.checkin.ui.create_master.view.CreateMasterActivity;
import kg.checkin.ui.new_password.view.ChangePasswordActivity;
import kg.checkin.ui.profile.presenter.IProfilePresenter;
import kg.checkin.ui.schedule_settings.ScheduleSettingsActivity;
import kg.checkin.ui.update_master.view.UpdateMasterActivity;
import kg.checkin.utils.AndroidPermissionsUtils;
import kg.checkin.utils.FileUtils;
import kg.checkin.utils.Settings;

/**
 * Profile tab. A master gets the schedule settings and the master's profile; a client gets the
 * way to become a master. The user is reloaded on every resume, so changes made on the screens it
 * opens show on return.
 */
public class ProfileFragment extends Fragment implements IProfileView {

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    public static final int CAMERA = 1;
    public static final int GALLERY = 2;

    @BindView(R.id.full_name) TextView fullName;
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.specialist) TextView specialist;
    @BindView(R.id.text_moderation) TextView textModeration;
    @BindView(R.id.info_icon) ImageView infoIcon;
    @BindView(R.id.change_avatar) ImageButton changeAvatar;
    @BindView(R.id.setting_schedule_wrapper) ConstraintLayout settingScheduleWrapper;

    @Inject IProfilePresenter presenter;

    Unbinder unbinder;
    ProgressDialog progressBar;
    /**
     * The last user loaded; null until the first showSuccess, and the specialist click checks for
     * that.
     */
    User user;
    /**
     * Name given to the camera's output file, kept so the result can locate the same file.
     */
    private String fileName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife binds the annotated views and click handlers from the inflated layout; the
        // returned Unbinder is kept.
        unbinder = ButterKnife.bind(this, view);
        ((CheckinApplication) getActivity().getApplicationContext()).getAppComponent()
                .plus(new ProfileModule()).inject(this);
        // Binding here puts the view in place before onResume makes its first getUserInfo call,
        // whose callbacks use it.
        presenter.bindView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so returning from any screen this tab
        // opens shows fresh data.
        presenter.getUserInfo();
    }

    @Override
    public void showSuccess(User user) {
        this.user = user;
        fullName.setText(user.getFull_name());
        if (user.getPhoto() != null) {
            // The stored photo value is loaded with "https:" in front and cropped to a circle;
            // with no photo the ImageView keeps its current image.
            Glide.with(this).load("https:" + user.getPhoto()).apply(RequestOptions.circleCropTransform()).into(avatar);
        }
        specialist.setText(user.isIs_specialist() ? "Профиль специалиста" : "Стать специалистом");
        // The schedule settings row shows only for a specialist.
        settingScheduleWrapper.setVisibility(user.isIs_specialist() ? View.VISIBLE : View.GONE);
        // A specialist slug without is_specialist: the master's profile awaits moderation.
        int moderation = user.getSpecialist_slug() != null && !user.isIs_specialist() ? View.VISIBLE : View.GONE;
        // Example: a slug with is_specialist false shows both notice views; a slug with
        // is_specialist true, or no slug, hides them.
        textModeration.setVisibility(moderation);
        infoIcon.setVisibility(moderation);
    }

    @Override
    public void showSuccessPhoto(String urlPhoto) {
        // Same "https:" prefix and circle crop as showSuccess, applied to the URL the upload
        // returned.
        Glide.with(this).load("https:" + urlPhoto).apply(RequestOptions.circleCropTransform()).into(avatar);
    }

    @Override
    public void showSuccessUpdate() {
    }

    @OnClick(R.id.setting_wrapper)
    public void onEditClick(View view) {
        startActivity(new Intent(getActivity(), ProfileUpdateActivity.class));
    }

    @OnClick(R.id.setting_security_wrapper)
    public void onSecurityClick(View view) {
        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
    }

    @OnClick(R.id.setting_specialist_wrapper)
    public void onCreateMasterClick(View view) {
        // Before any user has loaded, or for a non-specialist, the create screen opens; a
        // specialist gets the update screen with the slug extra.
        if (user != null && user.isIs_specialist()) {
            Intent intent = new Intent(getActivity(), UpdateMasterActivity.class);
            intent.putExtra("slug", user.getSpecialist_slug());
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), CreateMasterActivity.class));
        }
    }

    @OnClick(R.id.setting_schedule_wrapper)
    public void onScheduleClick(View view) {
        Intent intent = new Intent(getActivity(), ScheduleSettingsActivity.class);
        // The specialist slug goes out as the "slug" extra, the same key the update-master screen
        // receives.
        intent.putExtra("slug", user.getSpecialist_slug());
        startActivity(intent);
    }

    @OnClick(R.id.logout_wrapper)
    public void onLogOut(View view) {
        // The token is removed before the auth screen opens, and the host activity is finished so
        // that back does not return to the tabs.
        Settings.deleteToken(getActivity());
        startActivity(new Intent(getActivity(), AuthActivity.class));
        getActivity().finish();
    }

    @OnClick(R.id.change_avatar)
    public void onContainerPhotoClick() {
        // The choice dialog opens only when the storage permission check passes; otherwise the tap
        // does nothing here.
        if (AndroidPermissionsUtils.checkStoragePermissions(getActivity())) {
            new AlertDialog.Builder(getActivity())
                    .setItems(new String[]{getString(R.string.pick_photo_from_camera),
                            getString(R.string.pick_photo_from_gallery)}, (dialog, which) -> {
                        // Index 0 is the camera entry, following the order of the item array
                        // above.
                        if (which == 0) takePhotoFromCamera();
                        else pickPhotoFromGallery();
                    })
                    .show();
        }
    }

    private void takePhotoFromCamera() {
        // nanoTime gives each capture its own name; onActivityResult passes the same name to
        // getPickImageResultUri.
        fileName = String.valueOf(System.nanoTime());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputUri = FileUtils.getCaptureImageOutputUri(getActivity(), fileName);
        // Without an output location the camera is not launched.
        if (outputUri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "kg.checkin.provider", new File(outputUri.getPath())));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks stop here.
        if (resultCode != Activity.RESULT_OK) return;
        Uri uri = null;
        // A camera result is found through the saved fileName, since a capture with EXTRA_OUTPUT
        // may return no data; a gallery result carries its URI in the intent.
        if (requestCode == CAMERA) uri = FileUtils.getPickImageResultUri(getActivity(), data, fileName);
        else if (requestCode == GALLERY) uri = data.getData();
        // A null URI, for example from an unknown request code, stops before compression.
        if (uri == null) return;
        // Scaled within 1080 x 1920 and re-encoded as JPEG before upload, as the master forms do.
        File file = new Compressor.Builder(getActivity())
                .setMaxWidth(1080)
                .setMaxHeight(1920)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setQuality(80)
                .build()
                .compressToFile(FileUtils.getNormalizedImagePath(getActivity(), uri));
        // The compressed file, not the original, is uploaded; the presenter shows progress when
        // the upload is subscribed.
        presenter.uploadPhoto(file);
    }

    @Override
    public void showProgress() {
        // Posted to the main looper because the presenter's doOnSubscribe calls this on the
        // subscribing thread rather than through observeOn; the post makes the dialog work on the
        // main thread whichever thread that is.
        new Handler(Looper.getMainLooper()).post(() -> {
            progressBar = new ProgressDialog(getActivity());
            progressBar.setTitle(getString(R.string.loading));
            progressBar.show();
        });
    }

    @Override
    public void hideProgress() {
        // Works when no dialog exists, since showMessage calls it before every message.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
        progressBar = null;
    }

    @Override
    public void showMessage(String msg) {
        // Each message first closes any open progress dialog, so an error during an upload does
        // not leave it showing.
        hideProgress();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
