/*
 * Home screen that starts three flows: camera capture, picking an image from the gallery, and the
 * creations list. Each flow is gated by a check for storage and camera permissions. When
 * permissions are missing, the pending flags record which flow asked, and
 * onRequestPermissionsResult resumes that flow once all three are granted. A camera photo goes to
 * a file whose path is kept in currentPhotoPath; it is then rotated by its EXIF orientation, saved
 * again, and passed to the effects editor through globals.imageUri. A gallery image is
 * type-checked and cropped with UCrop first. The screen also loads a native ad and shows a
 * rate/exit dialog on back.
 */
package pixels.pencilsketch.sketchphotomaker.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.ads.nativetemplates.TemplateViewMain;
import com.google.android.gms.internal.ads.zzbkp;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pixels.pencilsketch.sketchphotomaker.R;
import pixels.pencilsketch.sketchphotomaker.common.BaseActivity;

import unnamed.AdLogger;
import unnamed.AdRequest;
import unnamed.CameraClickListener;
import unnamed.CreationsClickListener;
import android.media.ExifInterface;
import unnamed.GalleryClickListener;
import unnamed.NativeAdContent;
import unnamed.NativeAdContentImpl;
import unnamed.NativeAdLoader;
import unnamed.OnLoadedListenerWrapper;
import androidx.core.content.ContextCompat;
import unnamed.SettingsClickListener;

public class AfterSplash_Activity_Sketch extends BaseActivity {
    /**
     * Absolute path of the file the camera writes into. createImageFile sets it, the request-125
     * branch of onActivityResult reads it, and onCreate restores it from the saved state.
     */
    public String currentPhotoPath;
    public ImageView btnRate;
    /**
     * Records which flow was waiting on the permission dialog. openCamera and openCreations each
     * set their own flag and clear the other two, so they leave at most one set.
     */
    public boolean pendingCreations = false;
    public boolean pendingCamera = false;
    public boolean pendingGallery = false;
    public TextView rateText, exitText;
    public Intent creationsIntent;

    public ImageView btnCamera, btnGallery;

    /**
     * Compresses to JPEG at quality 60 in memory, then writes the bytes to Pictures under the
     * current epoch seconds plus ".jpg". For example, 5,250 ms gives "5.jpg". Two calls in the
     * same second get the same name, and the second write replaces the first, since
     * FileOutputStream truncates the file.
     */
    public static File saveBitmapToPictures(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + Long.valueOf(System.currentTimeMillis() / 1000).toString() + ".jpg";
        File file = new File(filePath);
        file.createNewFile();
        byte[] byteArray = stream.toByteArray();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(byteArray);
        }

        return file;
    }

    /**
     * Returns true only when write, read and camera permissions are all granted. Otherwise it asks
     * for just the missing ones under request code 2000 and returns false, so each failed check
     * also opens the system dialog. Callers then rely on onRequestPermissionsResult to continue.
     */
    public final boolean checkPermissions() {
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);


        List<String> listPermissionsNeeded = new ArrayList<>();

        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (result2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (result3 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2000);
            return false;
        }
        return true;
    }

    /**
     * createTempFile inserts a generated part between the prefix and ".jpg", so two captures in
     * the same second still get distinct files. Setting currentPhotoPath here is what lets the
     * camera result find the photo later.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }


    public final void openCamera() {
        // Installs a VM policy built with no detections, replacing whatever policy was in force.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (checkPermissions()) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no app able to take a picture, nothing happens and no message is shown.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.i("#DEBUG", "IOException");
                    Toast.makeText(this, "Fail to create image file", Toast.LENGTH_SHORT).show();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority is the package name plus ".provider"; getUriForFile throws if
                    // no provider with that authority covers the file. The content URI lets the
                    // camera app write into the file.
                    Uri photoURI = FileProvider.getUriForFile(this.activityRef, getPackageName() + ".provider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    // Because EXTRA_OUTPUT is set, the result carries no image, and the
                    // request-125 branch reads the file at currentPhotoPath instead.
                    startActivityForResult(takePictureIntent, 125);
                }
            }
        } else {
            // The permission dialog is now showing, and onRequestPermissionsResult calls
            // openCamera again once everything is granted. An earlier flow's ask is superseded.
            pendingCamera = true;
            pendingCreations = pendingGallery = false;
        }
    }


    public final void openCreations() {
        if (checkPermissions()) {

            // The intent is kept in a field and started with FLAG_ACTIVITY_NEW_TASK.
            creationsIntent = new Intent(activityRef, List_CreationsActivity_Sketch.class);
            creationsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(creationsIntent);

        } else {
            pendingCreations = true;
            pendingCamera = pendingGallery = false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent declaredData) {
        super.onActivityResult(requestCode, resultCode, declaredData);
        if (requestCode == 999 && resultCode == RESULT_OK) {
            if (declaredData == null) {
                return;
            }
            Uri uri = declaredData.getData();
            // Despite its name, mime holds the file extension mapped from the content type, e.g.
            // "image/png" becomes "png". If there is no mapping it is null, and the toast below is
            // shown.
            String mime = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(activityRef.getContentResolver().getType(uri));
            if (mime != null && (mime.equalsIgnoreCase("jpg") || mime.equalsIgnoreCase("jpeg") || mime.equalsIgnoreCase("png"))) {
                // The crop output goes to the app cache directory under "Sample" plus the current
                // Date's string form, with no extension.
                String nameFile = "Sample" + new Date(System.currentTimeMillis());
                UCrop.Options options = new UCrop.Options();
                options.setCompressionQuality(100);
                options.setFreeStyleCropEnabled(true);
                options.setStatusBarColor(Color.parseColor("#FF2439"));
                options.setToolbarColor(Color.parseColor("#FF2439"));
                options.setActiveControlsWidgetColor(Color.parseColor("#FF2439"));
                options.setToolbarWidgetColor(Color.parseColor("#FFFFFF"));
                // A 1×1 grid draws no inner lines over the crop area.
                options.setCropGridColumnCount(1);
                options.setCropGridRowCount(1);
                // UCrop starts its activity for result with REQUEST_CROP, which the last branch of
                // this method handles.
                UCrop

                        .of(uri, Uri.fromFile(new File(getCacheDir(), nameFile)))

                        .withOptions(options)
                        .start(activityRef);
            } else {
                Toast.makeText(this, "Only jpg/png file types are allowed!", Toast.LENGTH_LONG).show();
            }


        } else if (requestCode == 125 && resultCode == RESULT_OK) {

            // Rotation stays 0 for normal and undefined orientations and for the mirrored or
            // transposed ones, which no case below matches.
            int rotate = 0;

            Intent intent = new Intent(this, Effectsapply_Activity_Sketch.class);

            try {
                // A null decode is turned into an IOException so that the same catch shows the
                // toast and returns.
                Bitmap bmpPic = BitmapFactory.decodeFile(currentPhotoPath);
                if (bmpPic == null) {
                    throw new IOException("Cannot decode " + currentPhotoPath);
                }


                ExifInterface exif = new ExifInterface(currentPhotoPath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;


                }
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);

                Bitmap bmp;


                // Applies the rotation with filtering; a 4000×3000 photo tagged ROTATE_90 becomes
                // 3000×4000.
                bmp = Bitmap.createBitmap(bmpPic, 0, 0, bmpPic.getWidth(), bmpPic.getHeight(), matrix, true);

                // Stores the rotated copy (JPEG quality 60) as the image for the editor. The
                // capture file at currentPhotoPath is not removed here.
                globals.imageUri = Uri.fromFile(saveBitmapToPictures(bmp));


            } catch (IOException e) {
                e.printStackTrace();
                // The editor would show the previous image, so it is not opened.
                Toast.makeText(this, "Fail to load image", Toast.LENGTH_SHORT).show();
                return;
            }

            startActivity(intent);

        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Without result data there is no output URI to read, so the editor is not opened.
            if (declaredData != null) {
                globals.imageUri = UCrop.getOutput(declaredData);
                Intent intent = new Intent(this, Effectsapply_Activity_Sketch.class);
                startActivity(intent);
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // Replaces the default back behaviour with a cancelable dialog, so pressing back again
        // closes only the dialog. The two text views are found on the dialog, after its content
        // view is set.
        final Dialog dialog = new Dialog(this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_dialog);
        dialog.setCancelable(true);
        dialog.show();
        rateText = dialog.findViewById(R.id.tvRateit);
        exitText = dialog.findViewById(R.id.tvExit);
        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = AfterSplash_Activity_Sketch.this.getPackageName();
                // Opens the store page for this app's own package and closes the dialog.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                dialog.dismiss();

            }
        });
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Finishes this activity and those below it in the task that share its affinity.
                finishAffinity();

            }
        });
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance, and its result names no file.
        outState.putString("currentPhotoPath", currentPhotoPath);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_sketch);
        if (bundle != null) {
            currentPhotoPath = bundle.getString("currentPhotoPath");
        }

        btnRate = findViewById(R.id.btnrate1);

        btnCamera = findViewById(R.id.llCamera);
        btnGallery = findViewById(R.id.llGallery);
        ImageView llMyCreation = findViewById(R.id.llMyCreation);
        llMyCreation.setOnClickListener(new CreationsClickListener(this));
        btnCamera.setOnClickListener(new CameraClickListener(this));
        btnGallery.setOnClickListener(new GalleryClickListener(this));
        btnRate.setOnClickListener(new SettingsClickListener(this));


        final TemplateViewMain templateView = (TemplateViewMain) this.findViewById(R.id.my_template);
        // The ad unit id comes from the native_banner string resource.
        NativeAdLoader.Builder adLoaderBuilder = new NativeAdLoader.Builder(this, getString(R.string.native_banner));
        NativeAdContent.OnLoadedListener loadedListener = new NativeAdContent.OnLoadedListener() {
            @Override
            public final void onLoaded(NativeAdContent nativeAd) {

                // On load, the shimmer placeholder is hidden and the ad container is shown.
                AfterSplash_Activity_Sketch.this.findViewById(R.id.shimmer_view_container).setVisibility(View.GONE);
                AfterSplash_Activity_Sketch.this.findViewById(R.id.reladview).setVisibility(View.VISIBLE);
                templateView.setNativeAd(nativeAd);

                // The activity is gone, so the loaded ad is released right away
                if (AfterSplash_Activity_Sketch.this.activityRef.isDestroyed()) {
                    NativeAdContentImpl nativeAdImpl = (NativeAdContentImpl) nativeAd;
                    try {
                        nativeAdImpl.delegate.destroy();
                    } catch (RemoteException e) {
                        AdLogger.error("", e);
                    }
                }

            }
        };
        try {
            // Registering the listener and the options goes through the inner loaderBuilder, whose
            // calls can throw RemoteException. A failure is only logged, and the load still
            // proceeds without that part.
            adLoaderBuilder.loaderBuilder.addNativeAdListener(new OnLoadedListenerWrapper(loadedListener));
        } catch (RemoteException e) {
            AdLogger.warn("Failed to add google native ad listener", e);
        }
        // NativeAdListener ignores load failures, so on failure the shimmer placeholder stays
        // visible.
        adLoaderBuilder.withAdListener(new NativeAdListener());

        try {
            adLoaderBuilder.loaderBuilder.setNativeAdOptions(new zzbkp(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e2) {
            AdLogger.warn("Failed to specify native ad options", e2);
        }
        adLoaderBuilder.build().loadAd(new AdRequest(new AdRequest.Builder()));

        getSharedPreferences("sketchPref", MODE_PRIVATE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2000) {
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
            perms.put(Manifest.permission.CAMERA, 0);

            // An empty result array skips all handling and leaves the pending flag set.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    // Flags are checked in this order: creations, then gallery, then camera. None
                    // is cleared here.
                    if (pendingCreations) {
                        openCreations();
                    } else if (pendingGallery) {
                        // Opens a chooser limited to JPEG and PNG under request 999, whose result
                        // goes through the type check and crop.
                        if (checkPermissions()) {
                            String[] mimeTypes = {"image/jpeg", "image/png"};
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                            startActivityForResult(Intent.createChooser(intent, "Choose from Gallery"), 999);
                        } else {
                            pendingGallery = true;
                        }
                    } else if (pendingCamera) {

                        openCamera();
                    }

                } else {
                    // A true rationale means the permission was denied without being blocked for
                    // good. OK then asks again through checkPermissions, whose answer comes back
                    // to this method. Otherwise only the settings hint is shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        checkPermissions();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        break;
                                }
                            }
                        };
                        new AlertDialog.Builder(this, R.style.CustomDialogTheme)
                                .setMessage("Permission required for this app")
                                .setPositiveButton("OK", dialogListener)
                                .setNegativeButton("Cancel", dialogListener)
                                .create()
                                .show();
                    } else {
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


}
