/*
 * Lets the user take a photo with the device's camera app from a pager tab, then adds the photo to
 * the shared photo store. When the tab is visible and its view exists, setUserVisibleHint checks
 * camera and storage permissions, asks for any that are missing, and calls takePicture once they
 * are held. takePicture sends the camera app a FileProvider URI for a new timestamped file and
 * keeps that URI in mUri, which is saved and restored with the fragment's state. onActivityResult
 * loads the image, records it in PhotoPickerDB, posts a PhotoSelectEvent and notifies the host,
 * which must implement ImageSelectedListner and be an ImportViewActivity.
 */
package com.example.importviewlib.cameraInput;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.example.importviewlib.ImportViewActivity;
import com.example.importviewlib.R;
import com.example.importviewlib.datastore.PPImage;
import com.example.importviewlib.datastore.PhotoPickerDB;
import com.example.importviewlib.utils.BusProvider;
import com.example.importviewlib.utils.PhotoSelectEvent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CamerInputFragment extends Fragment {
    /**
     * Full path of the file the latest takePicture call asked the camera app to write.
     */
    private String filename;
    private int windowWidth, windowHeight;
    private SimpleDateFormat dateFormat;
    private Button cameraCapture;
    private ImageSelectedListner imageSelectedListner;
    /**
     * Content URI of the pending capture; set by takePicture, saved under the key "mUri" and read
     * back when the camera result arrives.
     */
    private Uri mUri;
    /**
     * Request code that matches the camera result in onActivityResult to the launch in
     * takePicture.
     */
    private static final int CAMERA_REQUEST = 12;
    private Context context;

    public CamerInputFragment() {
    }

    /**
     * When the system recreates the fragment it uses the empty constructor, so after recreation
     * windowWidth and windowHeight are 0.
     */
    @SuppressLint("ValidFragment")
    public CamerInputFragment(int windowWidth, int windowHeight) {
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camer_input, container, false);
        // A camera result can come back to a fragment the system has recreated meanwhile.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
        }
        cameraCapture = view.findViewById(R.id.cameraCapture);
        // The host activity must implement ImageSelectedListner, or this cast throws
        // ClassCastException.
        imageSelectedListner = (ImageSelectedListner) getActivity();

        //Hide Camera button
        cameraCapture.setVisibility(View.GONE);
        // The button does nothing; capture starts from setUserVisibleHint instead.
        cameraCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }

    /**
     * The pager can make this tab visible before its view exists (the first tab shown, or a tab
     * shown again after its view was dropped); the camera opens once the view is made. A view
     * restored by the system waits for the pager's own call.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null && getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view nothing happens here; onViewCreated calls this method again once the view
        // exists.
        if (isVisibleToUser && getView() != null) {

            requestReadPermission();

            // requestReadPermission returns false, and asks for all three permissions, only when
            // camera, write-storage and read-storage are all denied.
            if (requestReadPermission()) {
                // Capture needs camera plus at least one storage permission. Example: camera
                // denied and storage granted gives true on the line above and false here, so the
                // camera check below asks for camera under code 5555.
                if (requestReadPermissionCamera() && requestReadPermissionStorage()) {
                    takePicture();
                } else {
                    if (!requestReadPermissionCamera()) {
                        requestReadPermissionCamera();
                    }

                    if (!requestReadPermissionStorage()){
                        requestReadPermissionStorage();
                    }

                }

            }
        }
    }


    /**
     * Needs the fragment to be attached, because it uses getContext() for the FileProvider URI.
     */
    public void takePicture() {
        File folder = getDir();
        // The camera app writes into this folder but does not make it.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is fourteen digits from year to second plus ".jpg", so two captures in the same
        // second get the same file name.
        String fileName = dateFormat.format(new Date()) + ".jpg";
        filename = folder.getPath() + File.separator + fileName;
        File newFile = new File(filename);
        // The authority is the package name plus ".fileprovider"; FileProvider throws
        // IllegalArgumentException if no provider with that authority covers this folder.
        Uri outputFileUri = FileProvider.getUriForFile(
                getContext(),
                getContext().getApplicationContext()
                        .getPackageName() + ".fileprovider"
                , newFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // Set before the launch, so the result handler and onSaveInstanceState both see the URI of
        // this capture.
        mUri = outputFileUri;
        startActivityForResult(intent, CAMERA_REQUEST);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("mUri", mUri);
    }

    /**
     * The capture folder is "DrawingDesk" at the root of external storage.
     */
    private File getDir() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "DrawingDesk");
    }


    /**
     * ContextCompat returns 0 (PERMISSION_GRANTED) for a granted permission, so each != 0 means
     * denied. Because the checks are joined with &&, one granted permission is enough to return
     * true.
     */
    private boolean requestReadPermission() {
        if ((ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.CAMERA)) != 0 && (ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) && (ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE) != 0)) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{
                            android.Manifest.permission.CAMERA,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    1111);
            return false;
        } else {
            return true;

        }
    }

    /**
     * Checks the camera permission alone and asks for it under request code 5555 when it is
     * denied.
     */
    private boolean requestReadPermissionCamera() {
        if ((ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.CAMERA)) != 0) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{
                            android.Manifest.permission.CAMERA},
                    5555);
            return false;
        } else {
            return true;

        }
    }


    /**
     * Returns false only when both storage permissions are denied, and then asks for both under
     * code 1111.
     */
    private boolean requestReadPermissionStorage() {
        if ((ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) && (ContextCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE) != 0)) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    1111);
            return false;
        } else {
            return true;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // mUri is set by takePicture and kept in the saved state, so a result arriving
                    // after the fragment was recreated still finds it.
                    getActivity().getContentResolver().notifyChange(mUri, null);
                    // Loads the full image from the URI. If the file is missing or cannot be read,
                    // the call throws and control goes to the catch block.
                    Bitmap mPhoto = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), mUri);
                    Log.e("mPhoto", mPhoto.toString());
                    PPImage ppImage = PPImage.Build();
                    ppImage.setSource(PPImage.IMAGE_SOURCE.CAMERA);
                    ppImage.setImageURI(mUri.toString());
                    // The photo is stored before the event is posted and the listener is called,
                    // so anything reacting to them can already find the photo in PhotoPickerDB.
                    PhotoPickerDB.getInstance().addPhoto(ppImage);
                    BusProvider.getInstance().post(new PhotoSelectEvent(true));
                    imageSelectedListner.selectImage();
                    ((ImportViewActivity) getActivity()).setImageToMain();
                } catch (Exception e) {
                    // On failure the storage permission is asked for again and the host is told
                    // that no image was selected.
                    Log.e("Error_Activity Result", e.toString());
                    if (!requestReadPermissionStorage()){
                        requestReadPermissionStorage();
                    }
                    imageSelectedListner.unSelectImage();
                }
            }
        }
        // This is checked for any request code, so every cancelled result moves the pager to page
        // 1.
        if (resultCode == Activity.RESULT_CANCELED) {
            ((ImportViewActivity) getActivity()).selectPage(1);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Toast.makeText(getContext(), "CAMER", Toast.LENGTH_SHORT).show();
        // For code 1234, each granted CAMERA entry schedules takePicture 500 ms later on a Handler
        // for the current thread's looper.
        if (requestCode == 1234) {
            for (int i = 0; i < permissions.length; i++) {

                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(android.Manifest.permission.CAMERA)) {

                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                takePicture();
                            }
                        }, 500);

                    }
                }
            }
        }
        // A result with request code 0 sends the pager to page 1.
        if (requestCode == 0) {
            ((ImportViewActivity) getActivity()).selectPage(1);
        }

    }

    public void checkCamaraPermission() {
    }


    /**
     * Callbacks to the host activity: selectImage after a photo is stored, unSelectImage when
     * loading the captured photo fails.
     */
    public interface ImageSelectedListner {
        public void selectImage();

        public void unSelectImage();
    }
}
