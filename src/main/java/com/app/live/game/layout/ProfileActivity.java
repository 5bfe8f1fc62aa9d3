/*
 * Lets the user edit a profile (first and last name, gender and an avatar picture) and save it to
 * the server. onCreate starts loadProfile, whose reply replaces the shared profile object, caches
 * it in Hawk under PROFILE and fills the form. Tapping the avatar asks for camera and storage
 * permissions. A grant opens a chooser, and the camera or gallery result lands in
 * onActivityResult, which previews the bitmap and stores it on profile as a base64 JPEG data URI.
 * The signup button copies the form and the cached MOBILE and USERNAME into profile, sends it, and
 * opens LeaderBoardActivity on success.
 */
package com.app.live.game.layout;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.live.game.R;
import com.app.live.game.controller.Controller;
import com.app.live.game.model.Profile;
import com.app.live.game.model.RawResponse;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.signup_button)
    Button signup;

    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.family)
    EditText family;

    @BindView(R.id.man)
    RadioButton man;

    @BindView(R.id.woman)
    RadioButton woman;

    @BindView(R.id.avatar)
    CircleImageView avatar;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Shared by the form, the picture result and both requests; it starts empty in onCreate until
     * loadProfile's reply arrives.
     */
    Profile profile;

    /**
     * Holds the most recently decoded picture and is not cleared between picks; null means no
     * picture has been decoded yet.
     */
    private Bitmap photo;
    private File photoFile = null;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; the
     * permission request uses its own literal 1.
     */
    private final int cameraRequestCode = 1;
    private final int galleryRequestCode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // Binding has to happen before loadProfile, which touches progressBar straight away.
        ButterKnife.bind(this);

        // A fresh Profile exists before the load starts, so the form can be submitted even when
        // the load fails or hasn't finished.
        profile = new Profile();
        loadProfile();

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitProfile();
            }
        });

        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions();
            }
        });
    }



    /**
     * Asks for both permissions under request code 1. onRequestPermissionsResult answers that
     * code, and it is the only place that opens the chooser.
     */
    private void requestPermissions() {
        try {
            ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{android.Manifest.permission.CAMERA,android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }catch (Exception se){
            Toast.makeText(getApplicationContext(),"\u062e\u0637\u0627 \u062f\u0631 \u0628\u0631\u0631\u0633\u06cc \u062f\u0633\u062a\u0631\u0633\u06cc",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick changes nothing, so profile keeps whatever image it already
        // had.
        if (resultCode == RESULT_OK) {
            Uri selectedImage = null;
            if (requestCode==cameraRequestCode){
                try {
                    // Any exception in this branch, such as a missing result intent or missing
                    // extras, is caught and printed by the outer catch.
                    selectedImage = data.getData();
                    Bundle extras = data.getExtras();
                    photo = (Bitmap) extras.get("data");

                    // This quality-50 JPEG is used only as the bytes of the saved file; the upload
                    // is encoded again at quality 80 below.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                    // The file name is IMG_ plus the capture time to the second, so two photos
                    // taken in the same second share a name; createNewFile then leaves the file in
                    // place and the stream overwrites it.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                    photoFile = new File(Environment.getExternalStorageDirectory() +"/peste_app" , "IMG_"+sdf.format(new Date())+".jpg");
                    try {
                        // mkdirs creates the folder on first use and its result is not checked, so
                        // a failure only surfaces as an exception when the stream opens.
                        photoFile.getParentFile().mkdirs();
                        photoFile.createNewFile();
                        FileOutputStream fo = new FileOutputStream(photoFile);

                        try {
                            fo.write(bytes.toByteArray());
                        } finally {
                            fo.close();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }



                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (requestCode == galleryRequestCode){
                // The picked image is read through the content resolver; if that throws, the error
                // is printed and photo keeps its earlier value.
                selectedImage=data.getData();

                try {
                    photo = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 50, stream);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (photo != null) {
                // A camera result carries no URI, only the bitmap, which is shown as it is.
                if (selectedImage != null)
                    Picasso.get().load(selectedImage).into(avatar);
                else
                    avatar.setImageBitmap(photo);

                // The picture is encoded as a quality-80 JPEG, then as base64 without line breaks,
                // and prefixed with the data-URI header, so imageProfile carries the whole image
                // as one string for submitProfile to send.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);

                String encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);

                profile.imageProfile  = "data:image/JPEG;base64,"+encodedImage;
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. The check reads grantResults[0], which is the camera
        // entry, and an empty array counts as a refusal.
        switch (requestCode){
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    showImageSourceDialog();
                }else {
                    Toast.makeText(this, "\u062f\u0633\u062a\u0631\u0633\u06cc \u0644\u0627\u0632\u0645 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void showImageSourceDialog() {
        try {
            // The click handler compares the chosen label text, so these labels and the equals
            // checks below must stay identical.
            final CharSequence[] options = {"Take Photo", "Choose From Gallery","Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Option");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (options[item].equals("Take Photo")) {
                        dialog.dismiss();
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, cameraRequestCode);
                    } else if (options[item].equals("Choose From Gallery")) {
                        dialog.dismiss();
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickPhoto, galleryRequestCode);
                    } else if (options[item].equals("Cancel")) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }catch (Exception e){
            Toast.makeText(this, "Camera Permission error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void submitProfile(){
        profile.firstName = name.getText().toString();
        profile.lastName = family.getText().toString();

        // A checked man radio maps to 1021, and anything else, including neither radio checked,
        // maps to 1022; fillForm reads the same two codes back.
        if (man.isChecked()){
            profile.typeGender = 1021;
        }else {
            profile.typeGender = 1022;
        }

        // MOBILE and USERNAME are copied only when Hawk.contains returns true for the key. Otherwise the
        // values already on profile are sent.
        if (Hawk.contains("MOBILE")){
            profile.mobileNumber = Hawk.get("MOBILE");
        }

        if (Hawk.contains("USERNAME")){
            profile.username = Hawk.get("USERNAME");
        }

        // On 2xx the reply shows a toast and opens LeaderBoardActivity on top of this screen;
        // otherwise it shows the status code and the user stays here.
        progressBar.setVisibility(View.VISIBLE);
        Controller.getInstance().getApi().getApiService().updateProfile(profile).enqueue(new Callback<RawResponse>() {
            @Override
            public void onResponse(Call<RawResponse> call, Response<RawResponse> response) {
                if (response.isSuccessful()){
                    Toast.makeText(ProfileActivity.this, "\u0648\u06cc\u0631\u0627\u06cc\u0634 / \u062b\u0628\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(ProfileActivity.this, LeaderBoardActivity.class));
                }else {
                    try {
                        Toast.makeText(ProfileActivity.this, "error: "+response.code(), Toast.LENGTH_SHORT).show();
                    }catch (Exception e){

                    }
                }
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<RawResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ProfileActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void loadProfile(){
        progressBar.setVisibility(View.VISIBLE);
        Controller.getInstance().getApi().getApiService().getProfile().enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {

                // A 2xx reply with a body replaces profile entirely, including any imageProfile set
                // before it arrived; one without keeps the profile there is.
                if (response.isSuccessful() && response.body() != null){
                    // This activity writes the PROFILE copy in Hawk only after a successful load,
                    // not after submitProfile.
                    profile = response.body();
                    Hawk.put("PROFILE",profile);
                    fillForm();
                }

                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ProfileActivity.this, R.string.error_connecting_server, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fillForm(){
        // Null names leave their inputs unchanged, and a gender code other than 1021 or 1022
        // leaves both radios as they are. The avatar is loaded from imageUrl, not from
        // imageProfile.
        if (profile != null){
            if (profile.firstName != null){
                name.setText( profile.firstName);
            }

            if (profile.lastName != null){
                family.setText( profile.lastName);
            }

            if (profile.typeGender == 1021){
                man.setChecked(true);
            }else if (profile.typeGender == 1022){
                woman.setChecked(true);
            }

            if (profile.imageUrl != null){
                Picasso.get().load(Uri.parse(profile.imageUrl))
                        .into(avatar);
            }
        }
    }

}
