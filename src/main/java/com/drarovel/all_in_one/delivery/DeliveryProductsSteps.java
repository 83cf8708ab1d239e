/*
 * Runs one step of a delivery checkout. It reads the checkout response passed in the launching
 * intent, fetches that checkout's drop locations and shows one HolderLocationLayout per location,
 * collects a mover count, and hands everything to CheckOutActivity. Holders call back into the
 * onHolder* methods to pick product photos and to save each drop's details. A save posts
 * STORE_DETAILS, and its completion refetches CHECKOUT_DETAILS, which rebuilds every holder.
 * Picked images reach the holder through FLAG and firstPosition/secondPosition, which index into
 * the listener lists that holders fill via setClassListener*. A holder click must therefore come
 * before the picker or camera result arrives.
 */
package com.drarovel.all_in_one.delivery;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.ImageCompressMode;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.drarovel.all_in_one.taxi.utils.MapUtils;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.sam.placer.PlaceHolderView;
import com.theartofdev.edmodo.cropper.CropImage;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeliveryProductsSteps extends BaseActivity implements ApiManagerNew.APIFETCHER {
  PlaceHolderView placeHolderView;
  ImageView imgDecreaseMover;
  ImageView imgIncreaseMover;
  TextView tvMover;
  LinearLayout ll_frame;
  TextView tv_additional_cost;
  LinearLayout ll_addtional_mover;
  ImageView back_arrow;
  /**
   * These hold the most recently registered listeners; image delivery uses the indexed lists below
   * instead.
   */
  NewClassInterface newClassInterface;
  NewClassInterfaceSecond newClassInterfaceSecond;
  ApiManagerNew apiManagerNew;
  SessionManager sessionManager;
  ModelResponseCheckOut modelResponseCheckOut;
  ProgressDialog progressDialog;
  /**
   * Index of the holder whose first or second image is being picked, set by the onHolderClick*
   * methods and read when the picked image comes back.
   */
  int firstPosition, secondPosition;
  /**
   * Set by holders through onHolderReadyForNextScreen; onNextScreen refuses to continue while it
   * is false.
   */
  boolean readyForNextScreen = false;
  private static final int GALLERY_PICKER = 124;
  private static final int GALLERY_PICKER1 = 125;
  int current_movers;
  String imagePro1 = "", imagePro2 = "", image = "";
  String countryCode = "";
  private Uri imageUri;
  private Bitmap thumbnail;
  /**
   * Listeners in registration order. A holder's position must equal its index here for images to
   * reach the right holder.
   */
  ArrayList<NewClassInterface> newClassInterfaceArrayList = new ArrayList<>();
  ArrayList<NewClassInterfaceSecond> newClassInterfaceSecondArrayList = new ArrayList<>();
  private static final int PRODUCT_IMAGE_2 = 101;
  private static final int PRODUCT_IMAGE_1 = 109;
  private static final int RC_CAMERA_PERM = 123;
  private static HashMap<String, String> selectorbucket = new HashMap<String, String>();
  String additionalMoversCharges = "";
  private ContentValues values;
  /**
   * Which image slot a pick is for: 1 means first image, 2 means second, 0 means none pending. The
   * permission callback and the compression callback read it.
   */
  int FLAG = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_delivery_products_steps);
    // Binding must happen before initialization() because that method writes to tv_additional_cost
    // and ll_addtional_mover.
    ButterKnife.bind(this);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getResources().getString(R.string.loading));
    progressDialog.setCancelable(false);

    initialization();

    // Reads the current count back from the label rather than trusting current_movers, so the
    // TextView is the single source of the mover count.
    imgDecreaseMover.setOnClickListener(v -> {
      current_movers = Integer.parseInt(tvMover.getText().toString());
      imgIncreaseMover.setEnabled(true);
      // At "0" the button disables itself instead of going negative. For example "1" becomes "0"
      // on one tap, and the next tap disables the button. Tapping increase re-enables it.
      if (tvMover.getText().toString().equals("0")) {
        imgDecreaseMover.setEnabled(false);
        //Can't Decrease
      } else {
        current_movers--;
        tvMover.setText(current_movers + "");
      }
    });

    back_arrow.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    //Increase Movers
    imgIncreaseMover.setOnClickListener(v -> {
      // Increase has no upper bound. For example "3" becomes "4", and decrease is re-enabled.
      current_movers = Integer.parseInt(tvMover.getText().toString());
      imgDecreaseMover.setEnabled(true);
      current_movers++;
      tvMover.setText(current_movers + "");
    });
  }

  /**
   * Creates the API manager with this activity as its callback and loads the checkout.
   * modelResponseCheckOut must be present in the intent, because every later step dereferences it.
   */
  private void initialization() {
    apiManagerNew = new ApiManagerNew(this, this);
    sessionManager = new SessionManager(this);

    if (getIntent() != null) {
      modelResponseCheckOut =
          (ModelResponseCheckOut) getIntent().getSerializableExtra("CHECK_OUT_RESPONSE");
    }
    // The label shows the user's session currency followed by the per-mover charge from the
    // checkout response.
    tv_additional_cost.setText(getResources().getString(R.string.you_can_add_some_labour) + " "
        + sessionManager.getUserDetails().get("currency") + " "
        + modelResponseCheckOut.getData().getAdditional_mover_charge());
    //Fetching checkout details
    try {
      HashMap params = new HashMap();
      // The id is prefixed with "" so the map value is a String whatever numeric type getId()
      // returns.
      params.put("checkout_id", "" + modelResponseCheckOut.getData().getId());

      // Starts the CHECKOUT_DETAILS request; its progress arrives in onAPIRunningState and its
      // body in onFetchComplete, which builds the location holders.
      apiManagerNew._post("CHECKOUT_DETAILS",
          "https://api.example/multi-service-v2/public/api/user/delivery/checkout-details",
          params, sessionManager);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The first country in the app config supplies the phone code handed to every location holder.
    countryCode = sessionManager.getAppConfig()
        .getData()
        .getCountries()
        .get(0)
        .getPhonecode();

    // The mover controls are shown only when the checkout enables additional movers.
    if (modelResponseCheckOut.getData().getAdditional_mover_enable()) {
      ll_addtional_mover.setVisibility(View.VISIBLE);
    } else {
      ll_addtional_mover.setVisibility(View.GONE);
    }
    // An empty "charges" extra leaves additionalMoversCharges as "", which onNextScreen later
    // sends as "0".
    if (getIntent() != null && !getIntent().getStringExtra("charges").equals("")) {
      additionalMoversCharges = getIntent().getStringExtra("charges");
    }
  }

  /**
   * Forwards the mover label text, the checkout response and the mover charges to
   * CheckOutActivity. It only does this after a holder has reported readyForNextScreen as true;
   * otherwise it shows a toast.
   */
  public void onNextScreen() {
    if (readyForNextScreen) {
      Intent intent = new Intent(this, CheckOutActivity.class);
      intent.putExtra("mover", "" + tvMover.getText().toString())
          .putExtra("CHECK_OUT_RESPONSE", modelResponseCheckOut);
      if (!additionalMoversCharges.equals("")) {
        intent.putExtra("mover_charges", additionalMoversCharges);
      } else {
        intent.putExtra("mover_charges", "0");
      }
      startActivity(intent);
    } else {
      Toast.makeText(this, "please upload delivery details for all locations", Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * Records which holder asked for a first image and sets FLAG to 1. It then opens the
   * single-image picker with request code 100, which onActivityResult handles by compressing the
   * file and routing it by FLAG.
   */
  public void onHolderClickFirstImage(int position) {
    firstPosition = position;
    FLAG = 1;
    ImagePicker.with(this)
        .setToolbarColor("#212121")
        .setStatusBarColor("#000000")
        .setToolbarTextColor("#FFFFFF")
        .setToolbarIconColor("#FFFFFF")
        .setProgressBarColor("#4CAF50")
        .setBackgroundColor("#212121")
        .setCameraOnly(false)
        .setMultipleMode(false)
        .setFolderMode(false)
        .setShowCamera(true)
        .setFolderTitle("album")
        .setImageTitle("album")
        .setDoneTitle("done")
        .setLimitMessage("You have reached selection limit")
        .setMaxSize(1)
        .setSavePath("ImagePicker")
        .setAlwaysShowDoneButton(true)
        .setRequestCode(100)
        .setKeepScreenOn(true)
        .start();
  }

  public void onHolderReadyForNextScreen(boolean allImageChanged) {
    this.readyForNextScreen = allImageChanged;
  }

  /**
   * Same picker as the first image, but FLAG 2 sends the compressed result to the second-image
   * listener at secondPosition.
   */
  public void onHolderClickSecondImage(int position) {
    FLAG = 2;
    this.secondPosition = position;

    ImagePicker.with(this)
        .setToolbarColor("#212121")
        .setStatusBarColor("#000000")
        .setToolbarTextColor("#FFFFFF")
        .setToolbarIconColor("#FFFFFF")
        .setProgressBarColor("#4CAF50")
        .setBackgroundColor("#212121")
        .setCameraOnly(false)
        .setMultipleMode(false)
        .setFolderMode(false)
        .setShowCamera(true)
        .setFolderTitle("album")
        .setImageTitle("album")
        .setDoneTitle("done")
        .setLimitMessage("You have reached selection limit")
        .setMaxSize(1)
        .setSavePath("ImagePicker")
        .setAlwaysShowDoneButton(true)
        .setRequestCode(100)
        .setKeepScreenOn(true)
        .start();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    try {
      // A pending FLAG picks the camera request code for the result, then resets to 0 so a later
      // permission result does not reopen the camera. The photo then arrives as PRODUCT_IMAGE_1 or
      // PRODUCT_IMAGE_2, which does not depend on FLAG.
      if (FLAG == 1) {
        FLAG = 0;
        cameraTask(PRODUCT_IMAGE_1);
      } else if (FLAG == 2) {
        FLAG = 0;
        cameraTask(PRODUCT_IMAGE_2);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Shows the image field's current value as a toast; it does not contact the server.
   */
  public void onHolderSave(int position) {
    Toast.makeText(this, "" + image, Toast.LENGTH_SHORT).show();
  }

  /**
   * The API manager reports position 0 when a request starts and any other value when it ends.
   * These map to showing and dismissing the shared progress dialog.
   */
  @Override public void onAPIRunningState(int position, String from) {
    switch (from) {
      case "STORE_DETAILS":
        try {
          if (position == 0) {
            progressDialog.show();
          } else {
            progressDialog.dismiss();
          }
        } catch (Exception e) {
        }
        break;

      case "CHECKOUT_DETAILS":
        try {
          if (position == 0) {
            progressDialog.show();
            // The location list frame is hidden while checkout details load, so stale holders are
            // not visible during the rebuild.
            ll_frame.setVisibility(View.GONE);
          } else {
            progressDialog.dismiss();
            ll_frame.setVisibility(View.VISIBLE);
          }
        } catch (Exception e) {
        }
        break;
    }
  }

  @Override public void onFetchComplete(Object result, String from) {
    if (from.equals("CHECKOUT_DETAILS")) {
      ModelDeliveryDetails modelDeliveryDetails =
          SingletonGson.getInstance().fromJson(result + "", ModelDeliveryDetails.class);
      // Holders are rebuilt only when the result is "1"; any other result leaves the current list
      // untouched.
      if (modelDeliveryDetails.getResult().equals("1")) {
        //Remove All Locations
        placeHolderView.removeAllViews();
        newClassInterfaceArrayList.clear();
        newClassInterfaceSecondArrayList.clear();

        // One holder per drop location, each given the checkout id, the country phone code, its
        // drop details and the full details data.
        for (int i = 0; i < modelDeliveryDetails.getData().getDelivery_drop_details().size(); i++) {
          placeHolderView.addView(new HolderLocationLayout(DeliveryProductsSteps.this,
              modelResponseCheckOut.getData().getId(), countryCode,
              modelDeliveryDetails.getData().getDelivery_drop_details().get(i),
              modelDeliveryDetails.getData()));
        }
      }
    }

    // After a drop's details are stored, the whole checkout is fetched again so every holder
    // reflects the server state.
    if (from.equals("STORE_DETAILS")) {
      try {
        HashMap params = new HashMap();
        params.put("checkout_id", "" + modelResponseCheckOut.getData().getId());

        apiManagerNew._post("CHECKOUT_DETAILS",
            "https://api.example/multi-service-v2/public/api/user/delivery/checkout-details",
            params, sessionManager);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The toast shows the request tag, not the server message.
   */
  @Override public void onFetchResultZero(String from, String msg) {
    Toast.makeText(this, "" + from, Toast.LENGTH_SHORT).show();
  }

  /**
   * Builds the form fields for one drop and posts them as STORE_DETAILS; the completion handler
   * then refreshes the list.
   */
  public void onHolderSave(boolean IsPhotoThere, int drop_location_id, String first_image,
      String second_image, int checkout_id, int checkout_detail_id, String product_name,
      String receiver_name, String receiver_phone, String additional_note) {
    try {
      HashMap params = new HashMap();
      params.put("checkout_id", "" + checkout_id);
      params.put("delivery_checkout_detail_id", "" + checkout_detail_id);
      params.put("product_data", product_name);
      params.put("receiver_name", "" + receiver_name);
      params.put("receiver_phone", "" + receiver_phone);
      params.put("additional_notes", "" + additional_note);
      // With IsPhotoThere, the request goes multipart and each non-blank path becomes a file part.
      // For example a first_image of "/a.jpg" and a blank second_image send only
      // product_image_one. Without photos, the same fields go as a plain post.
      if (IsPhotoThere) {
        //Image is there
        HashMap<String, File> multipartType = new HashMap<>();
        if (!first_image.trim().equals("")) {
          multipartType.put("product_image_one", new File(first_image));
        }
        if (!second_image.trim().equals("")) {
          multipartType.put("product_image_two", new File(second_image));
        }

        apiManagerNew._post_image("STORE_DETAILS",
            "https://api.example/multi-service-v2/public/api/user/delivery/checkout/store-drop-details",
            params, multipartType, sessionManager);
      } else {
        //Image Not there
        apiManagerNew._post("STORE_DETAILS",
            "https://api.example/multi-service-v2/public/api/user/delivery/checkout/store-drop-details",
            params, sessionManager);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each call appends, so the listener's index equals the number of holders that registered before
   * it.
   */
  public void setClassListener(NewClassInterface newClassInterface) {
    newClassInterfaceArrayList.add(newClassInterface);
    this.newClassInterface = newClassInterface;
  }

  public void setClassListenerSecondImage(NewClassInterfaceSecond newClassInterfaceSecond) {
    newClassInterfaceSecondArrayList.add(newClassInterfaceSecond);
    this.newClassInterfaceSecond = newClassInterfaceSecond;
  }

  @AfterPermissionGranted(RC_CAMERA_PERM) public void cameraTask(int cameraImages)
      throws Exception {
    // With camera permission, a new MediaStore row is inserted first so the camera writes its
    // photo to imageUri, which imageFirst/imageSecond read later. Without permission it asks for
    // it, and the annotation re-runs this method once it is granted.
    if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
      try {
        values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePictureIntent, cameraImages);
      } catch (Exception ex) {
        // Error occurred while creating the File
      }
    } else {
      // Ask for one permission
      EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
          RC_CAMERA_PERM, Manifest.permission.CAMERA);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Code 100 is the request code given to ImagePicker in both onHolderClick* methods.
      case 100:
        try {
          // Only the first selected image is used, matching the picker's single-selection setup.
          Uri uri = Uri.parse(
              ((ArrayList<Image>) data.<Image>getParcelableArrayListExtra("ImagePickerImages"))
                  .get(0)
                  .getPath());
          comppressImageFile(uri);
        } catch (Exception e) {
        }

        break;
      case GALLERY_PICKER:
        // Gallery and camera results are processed only on RESULT_OK, so a cancelled pick leaves
        // the holder's image unchanged.
        if (resultCode == RESULT_OK) {
          imageSecondGallery(data);
        }
        break;
      case GALLERY_PICKER1:
        if (resultCode == RESULT_OK) {
          imageFirstGallery(data);
        }
        break;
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
   * Compresses the picked file on an IO thread and delivers the result on the main thread. The
   * callback then stores the compressed path and hands it, with a sampled and rotated bitmap, to
   * the listener chosen by FLAG and the stored position.
   */
  private void comppressImageFile(Uri uri) {
    File app_photo = new File(uri.getPath());
    Compressor.getDefault(this)
        .compressToFileAsObservable(app_photo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<File>() {
          @Override public void call(File file) {
            try {
              // FLAG is read when compression finishes, not when the pick began, so a new holder
              // click before then would redirect this image.
              if (FLAG == 1) {
                imagePro1 = file.getPath();
                try {
                  newClassInterfaceArrayList.get(firstPosition)
                      .onSet(imagePro1, AppUtils.handleSamplingAndRotationBitmap(
                          DeliveryProductsSteps.this, imagePro1));
                } catch (IOException e) {
                  e.printStackTrace();
                }
              } else if (FLAG == 2) {
                imagePro2 = file.getPath();
                try {
                  newClassInterfaceSecondArrayList.get(secondPosition)
                      .onSetSecond(imagePro2, AppUtils.handleSamplingAndRotationBitmap(
                          DeliveryProductsSteps.this, imagePro2));
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            } catch (Exception e) {
            }
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {

          }
        });
  }

  /**
   * Resolves the gallery URI to a file path and passes the path's Base64 form with a bitmap to the
   * second-image listener. Only afterwards does it replace imagePro2 with the compressed file's
   * path.
   */
  private void imageSecondGallery(Intent data) {
    ImageCompressMode imageCompressMode = new ImageCompressMode(this);
    File file = new File(data.getData().getPath());

    imagePro2 = getRealPathFromURI(data.getData());
    String image = "";
    try {
      image = MapUtils.getBase64mage(this, imagePro2);
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      newClassInterfaceSecondArrayList.get(secondPosition)
          .onSetSecond(image,
              AppUtils.handleSamplingAndRotationBitmap(DeliveryProductsSteps.this, imagePro2));
    } catch (IOException e) {
      e.printStackTrace();
    }
    imagePro2 = imageCompressMode.compressImage(getRealPathFromURI(data.getData()));
  }

  /**
   * Like imageSecondGallery, but the first-image listener receives the uncompressed path itself;
   * imagePro1 becomes the compressed path afterwards.
   */
  private void imageFirstGallery(Intent data) {
    ImageCompressMode imageCompressMode = new ImageCompressMode(this);

    imagePro1 = getRealPathFromURI(data.getData());
    String image = "";
    try {
      image = MapUtils.getBase64mage(this, imagePro1);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      newClassInterfaceArrayList.get(firstPosition)
          .onSet(imagePro1,
              AppUtils.handleSamplingAndRotationBitmap(DeliveryProductsSteps.this, imagePro1));
    } catch (IOException e) {
      e.printStackTrace();
    }

    imagePro1 = imageCompressMode.compressImage(getRealPathFromURI(data.getData()));
  }

  /**
   * Handles a camera photo for the first image. The photo was written to imageUri by cameraTask,
   * so that URI is resolved to a path, shown through the listener at firstPosition, then
   * compressed.
   */
  private void imageFirst() {
    try {
      thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
    } catch (IOException e) {
      e.printStackTrace();
    }
    ImageCompressMode imageCompressMode = new ImageCompressMode(this);

    imagePro1 = getRealPathFromURI(imageUri);
    String image = "";
    try {
      image = MapUtils.getBase64mage(this, imagePro1);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      newClassInterfaceArrayList.get(firstPosition)
          .onSet(imagePro1,
              AppUtils.handleSamplingAndRotationBitmap(DeliveryProductsSteps.this, imagePro1));
    } catch (IOException e) {
      e.printStackTrace();
    }

    imagePro1 = imageCompressMode.compressImage(imagePro1);
  }

  /**
   * Camera counterpart for the second image, using secondPosition and imagePro2.
   */
  private void imageSecond() {
    try {
      thumbnail = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
    } catch (IOException e) {
      e.printStackTrace();
    }
    ImageCompressMode imageCompressMode = new ImageCompressMode(this);

    imagePro2 = getRealPathFromURI(imageUri);
    String image = "";
    try {
      image = MapUtils.getBase64mage(this, String.valueOf(imageUri));
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      newClassInterfaceSecondArrayList.get(secondPosition)
          .onSetSecond(imagePro2,
              AppUtils.handleSamplingAndRotationBitmap(DeliveryProductsSteps.this, imagePro2));
    } catch (IOException e) {
      e.printStackTrace();
    }

    imagePro2 = imageCompressMode.compressImage(imagePro2);
  }

  /**
   * Reads the MediaStore DATA column from the first row the content resolver returns for the URI,
   * giving a file path for the image.
   */
  public String getRealPathFromURI(Uri contentUri) {
    Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
    cursor.moveToFirst();
    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
    return cursor.getString(idx);
  }

  /**
   * Implemented by location holders to receive a chosen first product image as a path plus display
   * bitmap.
   */
  public interface NewClassInterface {
    void onSet(String image, Bitmap bitmap);
  }

  /**
   * Second-image counterpart of NewClassInterface, called through onSetSecond.
   */
  public interface NewClassInterfaceSecond {
    void onSetSecond(String image, Bitmap bitmap);
  }
}
