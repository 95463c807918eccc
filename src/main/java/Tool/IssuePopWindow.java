/*
 * Builds a popup menu from one_popup_dialog with three tappable rows that start other activities,
 * and toggles it below an anchor view. The show and event rows check the static UrlTool.ISCon flag
 * when tapped, sending the user to LogActivity when it is false; the event row also checks
 * UrlTool.VIP and, for non-VIP users, shows a notice dialog instead. The settings row opens
 * Options_Activity with no check.
 */
package Tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.administrator.darenxiu.IssuesShow_Activity;
import com.example.administrator.darenxiu.IssuseActivity_Activity;
import com.example.administrator.darenxiu.LogActivity;
import com.example.administrator.darenxiu.Options_Activity;
import com.example.administrator.darenxiu.R;

public class IssuePopWindow extends PopupWindow{

	private View conentView;
	private Dialog dialog;

	public IssuePopWindow(final Activity context)
	{
		super();
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);   
		conentView = inflater.inflate(R.layout.one_popup_dialog, null);
		// Width is half the display width plus 50 pixels, so a 1080-pixel-wide display gives 1080
		// / 2 + 50 = 590.
		int w = context.getWindowManager().getDefaultDisplay().getWidth();  
		// 设置弹出窗体的View  
		this.setContentView(conentView);  
		// 设置弹出窗体的宽  
		this.setWidth(w / 2+50);  
		// 设置弹出窗体的高  
		this.setHeight(RadioGroup.LayoutParams.WRAP_CONTENT);  
		// 设置弹出窗体可点击  
		this.setFocusable(true);  
		this.setOutsideTouchable(true);  
		// 刷新状态  
		this.update();  
		// 实例化一个透明的ColorDrawable  
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景  
		this.setBackgroundDrawable(dw);  
		// 设置弹出窗体动画效果  
		this.setAnimationStyle(R.style.AnimationPreview);
		LinearLayout issueShowLayout = (LinearLayout) conentView.findViewById(R.id.issue_show_layout);
		LinearLayout issueYueLayout = (LinearLayout) conentView.findViewById(R.id.issue_yue_layout);
		LinearLayout settinguplayout= (LinearLayout) conentView.findViewById(R.id.setting_up_layout);
		issueShowLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				// Flags are read at tap time, so changes made after the popup is built still take
				// effect.
				if (!UrlTool.ISCon) {
					Intent intent = new Intent(context, LogActivity.class);
					context.startActivity(intent);
				} else {
					Intent intent = new Intent(context, IssuesShow_Activity.class);
					context.startActivity(intent);
				}
			}
		});
		issueYueLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				if (UrlTool.ISCon) {
					if(UrlTool.VIP)
					{
						Intent intent = new Intent(context, IssuseActivity_Activity.class);
						context.startActivity(intent);
					}
					else
					{
						// Each non-VIP tap builds a new Dialog and overwrites the dialog field;
						// the close handler reads the field when tapped, so it dismisses the
						// latest one.
						dialog = new Dialog(context,R.style.myDialogTheme);
						View logView = LayoutInflater.from(context).inflate(R.layout.darenyue_huiyuan, null);
						dialog.setContentView(logView);
						TextView wozhidaole=(TextView)logView.findViewById(R.id.wozhidaole);
						wozhidaole.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				} else {
					Intent intent = new Intent(context, LogActivity.class);
					context.startActivity(intent);
				}
			}
		});

		settinguplayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, Options_Activity.class);
				context.startActivity(intent);
			}
		});
	} 

	public void showPopupWindow(View parent) 
	{
		// Calling this toggles: it shows the popup if hidden and dismisses it if showing.
		if (!this.isShowing())
		{
			// The x offset is half of the anchor's layout width, e.g. 200 gives 100, with the
			// popup shifted 18 pixels down; a MATCH_PARENT width of -1 gives 0 after integer
			// division.
			showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
		}
		else
		{
			this.dismiss();
		}
	} 
	
}
