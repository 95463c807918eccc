/*
 * Keeps one shared helper per Activity that shows a single non-cancelable progress dialog and
 * reuses it with new messages. getInstance replaces the shared instance whenever a different
 * activity is passed, and cancelDialog closes the dialog and clears that instance.
 */
package util;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogUtil {

    private Activity mActivity;

    private ProgressDialog mProgressDialog;

    public DialogUtil(Activity activity) {
        mActivity = activity;
    }

    private static DialogUtil mInstance;

    private synchronized static void syncInit(Activity activity) {
        // Checked again under the class lock, so two threads that both pass getInstance's unlocked
        // check still create only one instance.
        if (mInstance == null || mInstance.mActivity != activity) {
            mInstance = new DialogUtil(activity);
        }
    }

    public static DialogUtil getInstance(Activity activity) {
        if (mInstance == null || mInstance.mActivity != activity) {
            syncInit(activity);
        }
        return mInstance;
    }

    public void showProgressDialog(CharSequence msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            // The back key can't dismiss it, so only cancelDialog closes it.
            mProgressDialog.setCancelable(false);
        } else if (mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }

        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    public void cancelDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        // Lets the activity go once its dialog is closed; the next getInstance makes a new instance.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
