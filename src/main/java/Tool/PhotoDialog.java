package Tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Picture sources behind the "拍照 / 相册" dialogs. Answers come back to the activity's
 * onActivityResult: 110 = picked from the album (the picture's Uri in data.getData()),
 * 111 = taken by the camera (written to the Uri handed to takePhoto); cropImage's answer comes
 * with the code the caller gives (112 after the album, 113 after the camera).
 */
public class PhotoDialog {
    private static final int REQUEST_ALBUM = 110;
    private static final int REQUEST_CAMERA = 111;

    /** Opens the camera, which writes the full-size photo to output. */
    public static void takePhoto(Activity activity, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** Opens the album to pick one picture. */
    public static void onChoosePhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Crops uri to a size x size square, written as JPEG to output and also returned as the
     * "data" extra, answering with requestCode.
     */
    public static void cropImage(Uri uri, Uri output, int size, int requestCode, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }
}
