/*
 * Package-private click listener that dismisses the PopupWindow passed to its constructor on every
 * click.
 */
package Tool;

import android.view.View;
import android.widget.PopupWindow;

class DismissOnClickListener implements View.OnClickListener {
	final PopupWindow popupWindow;

	DismissOnClickListener(PopupWindow window) {
		popupWindow = window;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
