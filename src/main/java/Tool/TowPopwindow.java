/*
 * Builds a drop-down menu popup from the two_popup_dialog layout and wires its five rows to open
 * account screens. The constructor inflates the view, sizes the window from the activity's display
 * width, makes it focusable and dismissible by outside touches, and attaches one click listener
 * per row. Each listener reads the shared UrlTool.ISCon flag when the row is tapped, not when the
 * popup is built, so a later login change takes effect without rebuilding it. showPopupWindow
 * toggles visibility against an anchor view.
 */
package Tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.administrator.darenxiu.LogActivity;
import com.example.administrator.darenxiu.MyCollect_Activity;
import com.example.administrator.darenxiu.MyIssuse_Activity;
import com.example.administrator.darenxiu.MyOrderFormActivity;
import com.example.administrator.darenxiu.PersonalinFormeation_Activity;
import com.example.administrator.darenxiu.R;

public class TowPopwindow extends PopupWindow{
	/**
	 * Root of the inflated layout; all five rows are looked up from it, so it must be inflated
	 * before any findViewById call.
	 */
	private View conentView;  
	public TowPopwindow(final Activity context) {  
	    		  	
	    	    LayoutInflater inflater = (LayoutInflater) context  
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	    	     	    conentView = inflater.inflate(R.layout.two_popup_dialog, null);  
	    	    context.getWindowManager().getDefaultDisplay().getHeight();  
	    	    // Width is half the display width plus 50 pixels: a 1080-pixel-wide display gives
	    	    // 1080/2+50 = 590.
	    	    int w = context.getWindowManager().getDefaultDisplay().getWidth();  
	    	    // 设置弹出窗体的View  
	    	    this.setContentView(conentView);  
	    	    // 设置弹出窗体的宽  
	    	    this.setWidth(w/2+50);  
	    	    // 设置弹出窗体的高  
	    	    this.setHeight(LayoutParams.WRAP_CONTENT);  
	    	    // 设置弹出窗体可点击  
	    	    this.setFocusable(true);  
	    	    // Focus plus outside touchability lets a tap outside the popup close it; on older
	    	    // platform versions that closing also needs a background drawable, which is set
	    	    // just below.
	    	    this.setOutsideTouchable(true); 
	    	    this.update();
	    	    
	    	    // 实例化一个透明的ColorDrawable  
	    	    ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);  
	    	    // 设置弹出窗体的背景  
	    	    this.setBackgroundDrawable(dw);  
	    	    // 设置popWindow的显示和消失动画  
	    	    this.setAnimationStyle(R.style.AnimationPreview);  
	    	    //按键监听，未登录时跳转到登录页
	    	  LinearLayout my_show_layout = (LinearLayout) conentView.findViewById(R.id.my_show_layout);
	    	  LinearLayout my_yue_layout = (LinearLayout) conentView.findViewById(R.id.my_yue_layout);
	    	  LinearLayout my_collect_layout = (LinearLayout) conentView.findViewById(R.id.my_collect_layout);
	    	  LinearLayout my_indent_layout = (LinearLayout) conentView.findViewById(R.id.my_indent_layout);
	    	  LinearLayout my_user_layout = (LinearLayout) conentView.findViewById(R.id.my_user_layout);
	    	  
	    	  // Every row follows one pattern: when ISCon is true it opens its own screen,
	    	  // otherwise it opens LogActivity instead.
	    	  my_show_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// ISCon starts false in UrlTool, so until other code sets it to true every
						// row leads to the login screen.
						if(UrlTool.ISCon)
						{	Intent intent = new Intent(context, MyIssuse_Activity.class);
		        		context.startActivity(intent);}
		        	else
		        	{
		        		Intent intent = new Intent(context, LogActivity.class);
		        		context.startActivity(intent);
		        	}		
				}
			});
	    	  // When logged in, this row opens the same MyIssuse_Activity screen as the row above.
	    	  my_yue_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(UrlTool.ISCon)
						{	Intent intent = new Intent(context, MyIssuse_Activity.class);
		        		context.startActivity(intent);}
		        	else
		        	{
		        		Intent intent = new Intent(context, LogActivity.class);
		        		context.startActivity(intent);
		        	}		
				
				}
			});
	    	  my_collect_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(UrlTool.ISCon)
						{	Intent intent = new Intent(context, MyCollect_Activity.class);
		        		context.startActivity(intent);}
		        	else
		        	{
		        		Intent intent = new Intent(context, LogActivity.class);
		        		context.startActivity(intent);
		        	}		
				}
			});
	    	  my_indent_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(UrlTool.ISCon)
						{	Intent intent = new Intent(context, MyOrderFormActivity.class);
		        		context.startActivity(intent);}
		        	else
		        	{
		        		Intent intent = new Intent(context, LogActivity.class);
		        		context.startActivity(intent);
		        	}		
				}
			});
	    	  my_user_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(UrlTool.ISCon)
						{	Intent intent = new Intent(context, PersonalinFormeation_Activity.class);
		        		context.startActivity(intent);}
		        	else
		        	{
		        		Intent intent = new Intent(context, LogActivity.class);
		        		context.startActivity(intent);
		        	}		
				}
			});


	    }  
	
		
		/**
		 * Acts as a toggle: calling it while the popup is open closes it instead of reopening it,
		 * so one button can both open and close the menu.
		 */
		public void showPopupWindow(View parent) {  
	        // The x offset is half the anchor's layout-param width by integer division: 200 gives
	        // 100, moving the popup's left edge to the anchor's middle, while MATCH_PARENT (-1)
	        // gives 0 and WRAP_CONTENT (-2) gives -1. The y offset drops the popup 18 pixels below
	        // the anchor.
	        if (!this.isShowing()) {  
	            // 以下拉方式显示popupwindow  
	              
	            this.showAsDropDown(parent, parent.getLayoutParams().width/2, 18);  
	        } else {  
	            this.dismiss();  
	        }  
	    }  
	}
