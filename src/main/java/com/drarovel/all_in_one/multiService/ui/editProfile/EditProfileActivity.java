/*
 * Shows the signed-in user's name, phone, email and photo for editing, and posts the changes to a
 * remote edit-profile endpoint. In onCreate the views are bound, the helpers are built and the
 * fields are filled from SessionManager. Tapping the photo opens a camera/gallery chooser;
 * onActivityResult shows the chosen picture and stores a compressed copy's path in
 * COMPRESSES_IMAGE. The register button calls editProfile, which sends a plain or multipart post
 * through ApiManagerNew. That manager reports progress to onAPIRunningState and results to
 * onFetchComplete or onFetchResultZero, tagged "EDIT_PROFILE", and a successful response is
 * written into the session and shown again.
 */
package com.drarovel.all_in_one.multiService.ui.editProfile;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelEditProfile;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.bumptech.glide.Glide;
import com.hbb20.CountryCodePicker;
import com.onesignal.OneSignal;

import java.io.File;
import java.util.HashMap;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener, ApiManagerNew.APIFETCHER {
    private static final int CAMERS_PICKER = 122;
    private static final int GALLERY_PICKER = 124;
    private static final int RC_CAMERA_PERM = 123;
    /**
     * Path of the compressed picked image. It stays empty until a pick succeeds, and an empty
     * value means the profile is posted without a file.
     */
    private String COMPRESSES_IMAGE = "";
    private final String TAG = "EditProfileActivity";

    // Views are bound by EditProfileActivity$$ViewBinder
    EditText your_first_name_edit;
    EditText your_last_name_edit;
    ImageView ivDriverImage;
    CardView driver_image;
    CountryCodePicker ccp;
    EditText edt_enter_phone;
    EditText email_edttt;
    LinearLayout llBack;
    Button ll_register;

    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;
    SessionManager sessionManager;

    private Bitmap thumbnail;
    private ContentValues values;
    /**
     * Content URI created before the camera is launched. The camera writes into it and
     * onActivityResult reads it back, so it must keep its value between those two calls.
     */
    private Uri imageUri;
    /**
     * Set to the camera photo's file path in onActivityResult; the imagePath parameter of
     * editProfile shadows this field inside that method.
     */
    String imagePath   ="";
    String phone_numer ="";

    /**
     * Filled asynchronously by the OneSignal callback registered in initalization, so it holds ""
     * until that callback fires.
     */
    String PLAYER_ID  ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile2);
        // Binding has to come before initalization, which fills the bound views and attaches
        // listeners to them.
        ButterKnife.bind(this);
        initalization();
    }

    private void setCountryCodeWithValidation(int countyCode) {

        sessionManager.getAppConfig().getData().getCountries().size();
    }

    /**
     * Order matters here: sessionManager must exist before setDataonView reads from it, and
     * ApiManagerNew receives this activity as the target of its callbacks.
     */
    private void initalization() {
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.profile_updated));
        setDataonView();

        OneSignal.idsAvailable((userId, registrationId) -> PLAYER_ID = userId);
        
        ll_register.setOnClickListener(this);
       driver_image.setOnClickListener(this);
       llBack.setOnClickListener(this);
       ivDriverImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.ll_register :
                // An empty COMPRESSES_IMAGE means no picture was chosen, and editProfile then
                // takes the post without a file.
                if (!COMPRESSES_IMAGE.equalsIgnoreCase("")){
                editProfile(COMPRESSES_IMAGE);
                }else{
                    editProfile("");
                }

                break;
            case R.id.driver_image:
                openPickerDialog();
                break;
            case R.id.llBack:
                finish();
                break;
            case R.id.ivDriverImage:
                openPickerDialog();
                break;

        }



    }

    /**
     * Returns the rest of the string from the first character that is not '0', so "0098" gives
     * "98". An empty or all-zero input gives "". Only '0' is stripped, so a leading space stops
     * the trim.
     */
    public static String trimLeadingZeros(String input) {
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) != '0') {
                return input.substring(i);
            }
        }
        return "";
    }

    /**
     * Gathers the form values and posts them. The outcome arrives later through onFetchComplete or
     * onFetchResultZero, not as a return value.
     */
    private void editProfile(String imagePath) {

        try {
          // When the config flag is false, leading zeros are removed, so "0123" becomes "123"
          // before the country code is prefixed. If reading the config throws, the raw text is
          // used instead.
          if (!sessionManager.getAppConfig().getData().getAccept_mobile_number_without_zero()) {
                phone_numer  =  trimLeadingZeros(edt_enter_phone.getText().toString());
            }else{
               phone_numer =  edt_enter_phone.getText().toString();
          }
        }catch (Exception e) {
            try {
                phone_numer = edt_enter_phone.getText().toString();
            } catch (Exception e2) {
                Toast.makeText(this, "" + e2.getMessage(), Toast.LENGTH_SHORT).show();
                DrarovelLog.logE(TAG, "Exception caught while calling API " + e2.getMessage());
                return;
            }
        }

        try {


            HashMap<String, File> param = new HashMap<>();
            // The file map is built even when the path is empty, but it is passed on only in the
            // multipart branch below.
            param.put("profile_image", new File(imagePath));

            HashMap<String , String > xxxParams = new HashMap<>();

            xxxParams.put("first_name",""+your_first_name_edit.getText().toString());
            xxxParams.put("last_name" , ""+  your_last_name_edit.getText().toString());
            xxxParams.put("user_gender" , "1");
            xxxParams.put("email",      ""+  email_edttt.getText().toString());
            // The country code with its plus sign is joined directly to the digits, so "+44" and
            // "7700" give "+447700".
            xxxParams.put("phone", ccp.getSelectedCountryCodeWithPlus() + phone_numer);
            ccp.setCcpClickable(true);

            // When the app config's register settings report smoker as on, fixed smoker values are
            // added to the form.
            if (sessionManager.getAppConfig().getData().getRegister().isSmoker()) {
                xxxParams.put("smoker_type", "2");
                xxxParams.put("allow_other_smoker", "0");
            }
            // An empty path selects the plain post; any other path selects the multipart variant,
            // which also carries profile_image.
            if(imagePath.equalsIgnoreCase("")){
                apiManagerNew._post("EDIT_PROFILE", "https://api.example/multi-service-v2/public/api/user/edit-profile" , xxxParams, sessionManager);
            }else {
                apiManagerNew._post_image("EDIT_PROFILE", "https://api.example/multi-service-v2/public/api/user/edit-profile" , xxxParams, param, sessionManager);
            }
        } catch (Exception e) {
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
        }

    }


    /**
     * Builds a two-item list dialog: position 0 starts the camera flow and position 1 the gallery
     * pick, and both are answered in onActivityResult.
     */
    private void openPickerDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.upload_photo);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add(getString(R.string.camera));
        arrayAdapter.add(getString(R.string.gallery));
        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    try {

                        cameraTask();
                    } catch (Exception e) {

                    }
                } else if (which == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, GALLERY_PICKER);
                }

                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * EasyPermissions calls this method again once RC_CAMERA_PERM is granted, so a first tap
     * without the permission still ends with the camera opening.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {

                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                // Inserting a MediaStore entry with only a title and description gives the URI
                // that the camera app fills with the full-size photo through EXTRA_OUTPUT.
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, CAMERS_PICKER);
            } catch (Exception e) {
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

            }
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }


    @Override
    public void onAPIRunningState(int flag, String headerName) {
        // A flag of 0 marks a call as starting; any other value marks it as finished.
        if (flag == 0){
            progressDialog.show();
        }else {
            progressDialog.hide();
        }
    }


    @Override
    public void onFetchComplete(Object myResponse, String headerName) {

        try {
            switch (headerName){

                case "EDIT_PROFILE":
                    // The response is turned into text with "" + and parsed by Gson into
                    // ModelEditProfile. A parse failure or null data lands in the catch below and
                    // leaves the session as it was.
                    ModelEditProfile editProfile = SingletonGson.getInstance().fromJson("" + myResponse, ModelEditProfile.class);
                    Toast.makeText(this, "" + editProfile.getMessage(), Toast.LENGTH_SHORT).show();

                    // The "" prefixes turn a null value into the text "null". logintype and
                    // currency are copied from the current session rather than taken from the
                    // response.
                    sessionManager.createLoginSession(""+editProfile.getData().getId(),
                            ""+editProfile.getData().getFirst_name(),
                            editProfile.getData().getLast_name(),
                            ""+editProfile.getData().getEmail(),
                            ""+editProfile.getData().getPassword(),
                            ""+editProfile.getData().getUserPhone(),
                            ""+editProfile.getData().getPhone_code(),
                            ""+editProfile.getData().getUserProfileImage(),
                            ""+editProfile.getData().getUser_gender(),
                            editProfile.getData().getSmoker_type(),
                            editProfile.getData().getAllow_other_smoker(),
                            "" + (String) sessionManager.getUserDetails().get("logintype"),"",
                            (String) sessionManager.getUserDetails().get("currency"));
                    // Refilling the views from the session just saved shows the values the server
                    // returned.
                    setDataonView();



                    break;

            }
        } catch (Exception e) {

        }

    }

    /**
     * Each field is read from the session map. The image step and the phone-code step share one
     * try, so a null image entry throws before the country picker is set.
     */
    private void setDataonView() {
        your_first_name_edit.setText((String) sessionManager.getUserDetails().get("user_first_name"));
        your_last_name_edit.setText((String) sessionManager.getUserDetails().get("user_last_name"));
        edt_enter_phone.setText((String) sessionManager.getUserDetails().get("user_phone_number"));
        email_edttt.setText((String) sessionManager.getUserDetails().get("user_email"));
        try {

            // An image stored as the text "null", as produced by the "" prefix in onFetchComplete,
            // leaves the placeholder card visible.
            if (!((String) sessionManager.getUserDetails().get("user_image")).equals("null")) {
                Glide.with(this).load("" + (String) sessionManager.getUserDetails().get("user_image")).into(ivDriverImage);
                ivDriverImage.setVisibility(View.VISIBLE);
                driver_image.setVisibility(View.GONE);
            }
            // The stored code must be digits only, such as "44". Anything else throws
            // NumberFormatException, and the picker keeps its current country.
            ccp.setCountryForPhoneCode(Integer.parseInt((String) sessionManager.getUserDetails().get("user_phone_code")));
        } catch (Exception e) {

        }
    }


    @Override
    public void onFetchResultZero(String msg, String tag) {
        ccp.setCountryForPhoneCode(91);
        Toast.makeText(this, ""+msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CAMERS_PICKER:
                try {

                    // Decodes the full photo that the camera wrote to imageUri, then reads its
                    // EXIF orientation from the file behind that URI.
                    thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    imagePath = getRealPathFromURI(imageUri);
                    ExifInterface ei = new ExifInterface(imagePath);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    Bitmap rotatedBitmap = null;
                    // A tag such as ROTATE_90 is undone by turning the bitmap 90 degrees
                    // clockwise. Normal, undefined and mirrored tags all keep the bitmap as it is.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotatedBitmap = rotateImage(thumbnail, 90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotatedBitmap = rotateImage(thumbnail, 180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotatedBitmap = rotateImage(thumbnail, 270);
                            break;
                        case ExifInterface.ORIENTATION_NORMAL:
                        default:
                            rotatedBitmap = thumbnail;
                    }
                    ivDriverImage.setImageBitmap(rotatedBitmap);
                    ivDriverImage.setVisibility(View.VISIBLE);
                    driver_image.setVisibility(View.GONE);

                    ImageCompressMode compressLib = new ImageCompressMode(EditProfileActivity.this);
                    // The upload uses the compressed copy of the file on disk, not the rotated
                    // bitmap shown above.
                    COMPRESSES_IMAGE = compressLib.compressImage(getRealPathFromURI(imageUri));


                } catch (Exception e) {

                }

                break;
            case GALLERY_PICKER:
                try {

                    ImageCompressMode compressLib = new ImageCompressMode(EditProfileActivity.this);
                    // Glide shows the picture straight from the content URI, while the upload
                    // needs a file path, which is resolved below.
                    Glide.with(EditProfileActivity.this).load(data.getData()).into(ivDriverImage);
                    String pickedPath;
                    try {
                        pickedPath = getRealPathFromURI(data.getData());
                    } catch (Exception e) {
                        pickedPath = null;
                    }
                    // When the media-store query throws or gives no path, the content is copied
                    // into the cache so there is still a file to compress.
                    if (pickedPath == null) {
                        pickedPath = compressLib.copyToCache(data.getData());
                    }
                    COMPRESSES_IMAGE = compressLib.compressImage(pickedPath);
                } catch (Exception e) {

                }
                break;

        }
    }


    /**
     * Returns the DATA column of the first row for the URI. A null cursor, an empty result or a
     * missing column makes this throw, and the gallery branch catches that and falls back to a
     * cached copy.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Rotates with a matrix, and createBitmap sizes the result to the rotated bounds, so turning a
     * 400x300 bitmap by 90 degrees yields 300x400. Filtering is switched on to smooth the
     * resampled pixels.
     */
    public static Bitmap rotateImage(Bitmap source, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }


}
