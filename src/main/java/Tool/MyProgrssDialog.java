package Tool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.darenxiu.R;

public class MyProgrssDialog extends Dialog {
	/**
	 * Static, so each createProgrssDialog call replaces the dialog that onWindowFocusChanged and
	 * setMessage act on.
	 */
	private static MyProgrssDialog m_progrssDialog = null;
	private MyProgrssDialog m_customProgrssDialog = null;

	public MyProgrssDialog(Context context, int theme) {
		super(context, theme);
	}


	public static MyProgrssDialog createProgrssDialog(Context context) {
		m_progrssDialog = new MyProgrssDialog(context,
				R.style.SF_pressDialogCustom);
		 m_progrssDialog.setContentView(R.layout.progress_dialog);
		m_progrssDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return m_progrssDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// Before any createProgrssDialog call there is no layout to animate.
		if (m_progrssDialog == null) {
			return;
		}


		// The loadingIv background must be an AnimationDrawable, or the cast throws
		// ClassCastException.
		ImageView loadingImageView = (ImageView) m_progrssDialog
				.findViewById(R.id.loadingIv);

		// 获取ImageView上的动画背景
		AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();


		// 开始播放动画
		animationDrawable.start();
	}

	/**
	 * Null or empty text falls back to the default loading message. The text goes to the static
	 * dialog, the one createProgrssDialog made last, and that dialog is returned.
	 */
	public MyProgrssDialog setMessage(String str) {
		TextView tvMsg = (TextView) m_progrssDialog
				.findViewById(R.id.loadingTv);
		if (m_customProgrssDialog == null) {
			m_customProgrssDialog = this;
		}

		if (!TextUtils.isEmpty(str)) {
			tvMsg.setText(str);
		} else {
			tvMsg.setText("正在加载中......");
		}
		return m_progrssDialog;
	}


	/**
	 * Does nothing until setMessage has set m_customProgrssDialog. Cancelling is turned off
	 * only after show.
	 */
	final void showCustomProgrssDialog(String Msg) {
		if (m_customProgrssDialog != null) {
			m_customProgrssDialog.setMessage(Msg);
			m_customProgrssDialog.show();
			m_customProgrssDialog.setCancelable(false);
		}
	}
	final void hideCustomProgressDialog() {
		// Cleared after dismiss, so the next show call does nothing until setMessage sets it
		// again.
		if (m_customProgrssDialog != null){
			m_customProgrssDialog.dismiss();
			m_customProgrssDialog = null;
		}
	}

}
