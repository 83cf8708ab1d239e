/*
 * Collects the details of a delivery order before checkout. On creation it requests a product list
 * from the server and adds one selectable row per product. The user ticks products and types
 * quantities, takes two photos with the camera, picks a receiver country code and number, and sets
 * a mover count. Next then validates these and forwards them as intent extras to CheckOutActivity.
 * The rows write quantities into a static map keyed by row position, which the Next handler reads.
 * clickOn records which photo slot a camera request belongs to, and imageUri carries the capture
 * target from cameraTask to the result handlers.
 */
package com.drarovel.all_in_one.delivery;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.theartofdev.edmodo.cropper.CropImage;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RideInfoActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    /**
     * These view fields are filled by the generated binder when ButterKnife.bind runs in onCreate,
     * and are null before that.
     */
    ImageView imgProduct1;
    ImageView imgProduct2;

    EditText etReceiverName;
    EditText etReceiverContact;

    ImageView imgDecreaseMover;
    ImageView imgIncreaseMover;
    TextView tvMover;

    EditText etAdditionalNotes;

    Button btnNext;

    PlaceHolderView placeHolderProducts;

    TextView countryCode;

    TextView additionalMoverCharges;

    ProgressBar progressBar;

    ApiManagerNew apiManagerNew;
    private static final int REQUEST_CAPTURE_IMAGE = 100;
    /**
     * Static, but cleared in onCreate, so each activity instance starts with no selected
     * quantities. Keys are the product row position as a string, and values are the typed
     * quantity, which may be empty.
     */
    private static HashMap<String, String> selectorbucket = new HashMap<>();
    /**
     * Request codes for the two photo slots. onActivityResult uses them to choose the slot, so
     * they must stay distinct from each other and from the crop request code.
     */
    private static final int PRODUCT_IMAGE_1 = 109;
    private static final int PRODUCT_IMAGE_2 = 101;
    private static final int PERMISSION_REQUEST_1 = 200;
    private static final int PERMISSION_REQUEST_2 = 201;
    /**
     * The MediaStore entry that cameraTask creates and the camera writes into. imageFirst and
     * imageSecond read it. Each camera launch overwrites it, so only the latest capture can be
     * read.
     */
    private Uri imageUri;
    private Bitmap thumbnail;
    Uri mCapturedImageURI;
    private ContentValues values;
    /**
     * clickOn is "0" for the first photo slot, "1" for the second, and "" before any photo tap.
     */
    String imageFilePath = "", clickOn = "";
    ModelProductList productList;
    SessionManager sessionManager;
    /**
     * Re-read from tvMover on every tap, so the text view holds the real count.
     */
    int current_movers;
    /**
     * Stays 10 until a country is picked, because the length filter is only applied in
     * setLoginMethodViaConfig.
     */
    private int MAX_PHONE_LENGTH = 10;
    private static final int RC_CAMERA_PERM = 123;
    String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Paths of the two photos. Empty means the slot has no photo yet, and Next refuses to continue
     * until both are set.
     */
    String imagePro1 = "", imagePro2 = "";
    ModelResponseCheckOut modelResponseCheckOut;
    File photoFile = null;
    /**
     * Filled from the "charges" extra when it is non-empty. While it stays empty, Next sends "0"
     * as the mover charges.
     */
    String additionalMoversCharges = "";

    /**
     * If camera permission is held, inserts an empty image entry into MediaStore and launches the
     * camera with that entry as its output. productImage serves as the request code, so the result
     * can be routed to the right slot. Without the permission it asks through EasyPermissions
     * instead. The retry after a grant happens in onRequestPermissionsResult, which uses clickOn.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public void cameraTask(int productImage) throws Exception {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            try {
                values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                // The returned content URI names a new, empty image row that the camera app fills
                // with the photo.
                imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(intent, productImage);

            } catch (Exception e) {

            }

        } else {

            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA_PERM, Manifest.permission.CAMERA);

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_info);
        // Must come before clickListeners and the countryCode text below, since both use bound
        // view fields.
        ButterKnife.bind(this);
        // The map is static, so it outlives the activity. Clearing it here drops selections left
        // by an earlier instance of this screen.
        selectorbucket.clear();

        // The activity is passed as both the context and the APIFETCHER listener, so responses
        // arrive in onFetchComplete.
        apiManagerNew = new ApiManagerNew(this, this);
        sessionManager = new SessionManager(RideInfoActivity.this);
        clickListeners();

        if (getIntent() != null) {
            // Passed on unchanged to CheckOutActivity under the same key.
            modelResponseCheckOut = (ModelResponseCheckOut) getIntent().getSerializableExtra("CHECK_OUT_RESPONSE");

        }

        try {
            // The product rows appear only once this request completes in onFetchComplete. The
            // progress bar stays visible until then.
            apiManagerNew._post("PRODUCT_LIST", "https://delivery.example/multi-service-v2/public/api/user/delivery/product-list", null, sessionManager);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Defaults to the phone code of the first configured country, so the config is expected to
        // list at least one country.
        countryCode.setText(sessionManager.getAppConfig().getData().getCountries().get(0).getPhonecode() + "");


        if (getIntent() != null) {
            // Only a non-empty "charges" extra shows the label and is stored for checkout.
            if (!getIntent().getStringExtra("charges").equals("")) {
                additionalMoversCharges = getIntent().getStringExtra("charges");
                additionalMoverCharges.setVisibility(View.VISIBLE);
                // The label text is a string resource followed by the raw charge text.
                additionalMoverCharges.setText(getString(R.string.addiriivirvrvv)+getIntent().getStringExtra("charges"));
            }
        }
    }

    /**
     * Wires every click and input handler. It is called from onCreate after binding.
     */
    private void clickListeners() {


        // The dialog lists "phonecode name" for each configured country in config order. That is
        // why the chosen index maps straight back to the same entry in the countries list.
        countryCode.setOnClickListener(view -> {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.select_country);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {
                arrayAdapter.add(sessionManager.getAppConfig().getData().getCountries().get(i).getPhonecode() + " " + sessionManager.getAppConfig().getData().getCountries().get(i).getName());
            }

            builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setCountryCodeWithValidation(which);
                    dialog.dismiss();
                }
            });
            builder.show();
        });

        imgProduct1.setOnClickListener(view -> {

            try {
                // clickOn is set before cameraTask, because both the permission retry and the
                // compression callback read it to find the slot.
                clickOn = "0";
                cameraTask(PRODUCT_IMAGE_1);


            } catch (Exception e) {
                Toast.makeText(this, e + "", Toast.LENGTH_SHORT).show();
            }
        });

        imgProduct2.setOnClickListener(view -> {

            try {
                clickOn = "1";
                cameraTask(PRODUCT_IMAGE_2);


            } catch (Exception e) {
                Toast.makeText(this, e + "", Toast.LENGTH_SHORT).show();
            }
        });

        // Reads the count from the text and lowers it by one. At "0" it disables this button
        // instead of going negative. For example, "1" becomes "0" with the button still enabled;
        // the next tap sees "0" and disables it.
        imgDecreaseMover.setOnClickListener(view -> {
            current_movers = Integer.parseInt(tvMover.getText().toString());
            // Any tap here re-enables the increase button.
            imgIncreaseMover.setEnabled(true);
            if (tvMover.getText().toString().equals("0")) {
                imgDecreaseMover.setEnabled(false);
            } else {
                current_movers--;
                tvMover.setText(current_movers + "");
            }
        });

        // Raises the count by one with no upper bound, and re-enables the decrease button.
        imgIncreaseMover.setOnClickListener(view -> {
            current_movers = Integer.parseInt(tvMover.getText().toString());
            imgDecreaseMover.setEnabled(true);
            current_movers++;
            tvMover.setText(current_movers + "");
        });

        // Builds a JSON array of {id, quantity} for each row in the map with a non-empty quantity.
        // A row's position matches its index in productList.getData(), because onFetchComplete
        // adds rows in list order. Checks then run in order: at least one product, photo 1, photo
        // 2, then receiver name and contact. The first check that fails shows a toast and stops.
        btnNext.setOnClickListener(view -> {
            JSONArray mJsonArray = new JSONArray();
            for (int i = 0; i < productList.getData().size(); i++) {
                if (selectorbucket.containsKey(i + "")) {
                    try {
                        // A ticked row with an empty quantity only shows a toast and is left out.
                        // If rows 0 and 2 hold "3" and "", the array gets one object for row 0,
                        // and Next can still continue.
                        if (!selectorbucket.get(i + "").equals("")) {

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", productList.getData().get(i).getId() + "");
                            jsonObject.put("quantity", "" + selectorbucket.get(i + ""));
                            mJsonArray.put(jsonObject);
                        } else {
                            Toast.makeText(this, "Please put correct quantity", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
            if (mJsonArray.length() == 0) {
                Toast.makeText(this, "Please put at least one product detail", Toast.LENGTH_SHORT).show();
            } else if (imagePro1.equals("")) {
                Toast.makeText(this, "Click both images", Toast.LENGTH_SHORT).show();

            } else if (imagePro2.equals("")) {
                Toast.makeText(this, "Click both images", Toast.LENGTH_SHORT).show();
            } else if (etReceiverName.getText().toString().equals("") || etReceiverContact.getText().toString().equals("")) {
                Toast.makeText(this, "Receiver details are must.", Toast.LENGTH_SHORT).show();

            } else {
                Intent intent = new Intent(this, CheckOutActivity.class);
                if (etAdditionalNotes.getText().toString().equals("")) {
                    // Empty notes are sent as the text "0".
                    intent.putExtra("notes", "0");
                } else {
                    intent.putExtra("notes", etAdditionalNotes.getText().toString());
                }
                // The mover count is sent as displayed. The contact is the country code text
                // followed directly by the typed number, with no separator.
                intent.putExtra("mover", "" + tvMover.getText().toString()).putExtra("image1", "" + imagePro1)
                        .putExtra("image2", "" + imagePro2).putExtra("name", "" + etReceiverName.getText().toString()).
                        putExtra("contact", countryCode.getText().toString() + etReceiverContact.getText().toString())
                        .putExtra("product", "" + mJsonArray.toString()).putExtra("CHECK_OUT_RESPONSE", modelResponseCheckOut);
                if (!additionalMoversCharges.equals("")){
                    intent.putExtra("mover_charges",additionalMoversCharges);
                }
                else {
                    intent.putExtra("mover_charges","0");
                }
                startActivity(intent);

            }

        });
    }
    /**
     * which indexes the config's countries in the same order as the dialog adapter. The method
     * sets the code and reads the country's maximum phone length. getMaxNumPhone is parsed through
     * its text, so that text must be an integer. It then clears the typed number and applies the
     * new filters. The size check only guards against an empty list.
     */
    final void setCountryCodeWithValidation(int which) {
        if (sessionManager.getAppConfig().getData().getCountries().size() > 0) {
            countryCode.setText(sessionManager.getAppConfig().getData().getCountries().get(which).getPhonecode() + "");
            MAX_PHONE_LENGTH = Integer.parseInt(sessionManager.getAppConfig().getData().getCountries().get(which).getMaxNumPhone() + "");
            // Cleared first because new input filters only act on later edits. A number typed
            // under the old limit would otherwise remain.
            etReceiverContact.setText("");
            setLoginMethodViaConfig();
        }
    }

    /**
     * Switches the contact field to a numeric keyboard and limits it with AppUtils.filter plus the
     * current MAX_PHONE_LENGTH.
     */
    protected void setLoginMethodViaConfig() {
        countryCode.setVisibility(View.VISIBLE);

        etReceiverContact.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set before, so each country change applies only its own
        // limit.
        etReceiverContact.setFilters(new InputFilter[]{AppUtils.filter, new InputFilter.LengthFilter(MAX_PHONE_LENGTH)});
    }





    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            if (clickOn.equals("0")) {
                cameraTask(PRODUCT_IMAGE_1);
            } else if (clickOn.equals("1")) {
                cameraTask(PRODUCT_IMAGE_2);

            }


        } catch (Exception e) {

        }
    }




    /**
     * Compresses the file at the URI's path on an IO thread and handles the result on the main
     * thread. Any clickOn other than "0", including "", sends the result to the second slot. That
     * slot stores the compressed file's path.
     */
    private void comppressImageFile(final Uri uri) {

        Compressor.getDefault(this)
                .compressToFileAsObservable(new File(uri.getPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        try {
                            if (clickOn.equals("0")) {

                                imgProduct1.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(RideInfoActivity.this, file.getPath()));
                                imagePro1 = file.getPath();
                            } else {

                                imgProduct2.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(RideInfoActivity.this, file.getPath()));
                                imagePro2 = file.getPath();

                            }
                        } catch (Exception e) {

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case PRODUCT_IMAGE_1:

                if (resultCode == RESULT_OK) {


                    imageFirst();

                }

                break;
            case PRODUCT_IMAGE_2:

                if (resultCode == RESULT_OK) {
                    imageSecond();

                }

                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {

                    Uri resultUri = result.getUri();

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
                break;

        }
    }

    /**
     * Shows the raw capture from imageUri, then resolves its file path through MediaStore and
     * replaces the image with a sampled and rotated version. Compression runs last, so imagePro1
     * ends as the path returned by compressImage and not the original capture path.
     */
    private void imageFirst() {

        try {
            thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageCompressMode imageCompressMode = new ImageCompressMode(this);
        imgProduct1.setImageBitmap(thumbnail);
        imagePro1 = getRealPathFromURI(imageUri);
        try {
            imgProduct1.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(this, imagePro1));
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagePro1 = imageCompressMode.compressImage(imagePro1);


    }

    /**
     * Same steps as imageFirst, applied to the second slot and imagePro2.
     */
    private void imageSecond() {

        try {
            thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

        } catch (IOException e) {
            e.printStackTrace();
        }
        ImageCompressMode imageCompressMode = new ImageCompressMode(this);
        imgProduct2.setImageBitmap(thumbnail);
        imagePro2 = getRealPathFromURI(imageUri);
        try {
            imgProduct2.setImageBitmap(AppUtils.handleSamplingAndRotationBitmap(this, imagePro2));
        } catch (IOException e) {
            e.printStackTrace();
        }
        imagePro2 = imageCompressMode.compressImage(imagePro2);
    }

    /**
     * Returns the file system path stored in the DATA column of the first row the URI resolves to.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }



    /**
     * Returns a new bitmap rotated by angle degrees, with filtering on. A 90 degree turn swaps the
     * sides, so a 400x300 source comes back 300x400.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * PNG is lossless, so the quality argument of 20 has no effect. The bytes are Base64 encoded
     * with DEFAULT flags, which adds line breaks, then URL-encoded as UTF-8, so '+', '/', '=' and
     * newlines become percent escapes. If the encoding step throws, the result stays "".
     */
    public static String ConvertBitmapToString(Bitmap bitmap) {
        String encodedImage = "";
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 20, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        try {
            encodedImage = URLEncoder.encode(Base64.encodeToString(b, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedImage;
    }

    @Override
    public void onAPIRunningState(int state, String Url) {

    }

    @Override
    public void onFetchComplete(Object result, String Url) {

        productList = SingletonGson.getInstance().fromJson(result + "", ModelProductList.class);
        progressBar.setVisibility(View.GONE);

        if (productList.getResult().equals("1")) {
            for (int i = 0; i < productList.getData().size(); i++) {
                placeHolderProducts.addView(new HolderProducts(productList.getData().get(i).getProduct_name(), productList.getData().get(i).getWeight_unit()));
            }
        }

    }

    @Override
    public void onFetchResultZero(String Url, String result) {

    }

    /**
     * Returns whether camera permission is granted. When it is not, and fromFragment is true, it
     * also requests the permission on the given activity with request code 1.
     */
    public boolean isCameraPermission(boolean fromFragment, Activity activity) {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (fromFragment) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);

            }

            return false;
        } else {
            return true;
        }
    }


    @Layout(R.layout.raw_product)

    class HolderProducts {
        @com.sam.placer.annotations.View(R.id.cb_select)
        CheckBox cbSelect;
        @com.sam.placer.annotations.View(R.id.tv_product_name)
        TextView tvProductName;
        @com.sam.placer.annotations.View(R.id.tv_unit_product)
        TextView tvProductUnit;
        @com.sam.placer.annotations.View(R.id.et_product)
        EditText etProduct;


        String productName, weightUnit;
        /**
         * The row position set by the library. Its string form is the row's key in selectorbucket.
         */
        @Position
        int pos;

        public HolderProducts(String productName, String weightUnit) {
            this.productName = productName;
            this.weightUnit = weightUnit;
        }

        @Resolve
        void setData() {
            tvProductName.setText(productName);
            tvProductUnit.setText(weightUnit);

            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    etProduct.setEnabled(b);
                    if (b) {
                        selectorbucket.put(pos + "", etProduct.getText().toString() + "");
                    } else {
                        selectorbucket.remove(pos + "");
                        etProduct.setText("");
                    }
                }
            });

            etProduct.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    try {
                        // Non-empty edits overwrite the stored quantity, whether or not the box is
                        // checked. Clearing the text stores an empty quantity for a selected row.
                        if (!etProduct.getText().toString().equals("")) {
                            selectorbucket.put(pos + "", etProduct.getText().toString() + "");
                        } else if (selectorbucket.containsKey(pos + "")) {
                            selectorbucket.put(pos + "", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        }

    }

    /**
     * Creates an empty .jpg in the public DCIM/Camera folder, named JPEG_ plus a timestamp, with
     * random digits added by createTempFile. It stores the path with a "file:" prefix in
     * imageFilePath and in the slot chosen by clickOn. If clickOn is "", both slots are left as
     * they were. It throws IOException when the file cannot be created.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM), "Camera");
        File imageF = File.createTempFile(imageFileName, ".jpg", storageDir);
        imageFilePath = "file:" + imageF.getAbsolutePath();
        if (clickOn.equals("0")) {
            imagePro1 = "file:" + imageF.getAbsolutePath();
        } else if (clickOn.equals("1")) {
            imagePro2 = "file:" + imageF.getAbsolutePath();
        }
        return imageF;
    }




}
