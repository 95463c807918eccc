/*
 * Shows the details of one talent call. initView binds the text views, takes the call id from
 * UrlTool.ID and sends a GET with the shared cookie store. The success callback fills the views
 * and maps the type code to a label. It then counts whole days from today to the end date and
 * either marks the call closed, marks it joined, or makes the join button open
 * ParticipationApplyActivity, or LogActivity when UrlTool.ISCon is false. The callback stores
 * name, callId, cost and canJoinedNum in fields so the click listener can pass them on as extras.
 */
package ZenraVel.DatrnlYueFargment;

import Tool.BaseFragment;
import Tool.MyCookieStore;
import Tool.UrlTool;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.example.administrator.darenxiu.LogActivity;
import com.example.administrator.darenxiu.ParticipationApplyActivity;
import com.example.administrator.darenxiu.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class TalenYueThree__Fargment_Activity extends BaseFragment {
    @InjectView(R.id.activity_theme)
    TextView activityTheme;
    @InjectView(R.id.activity_activityclasses)
    TextView activityActivityclasses;
    @InjectView(R.id.activity_activitylocation)
    TextView activityActivitylocation;
    @InjectView(R.id.activity_activitynumber)
    TextView activityActivitynumber;
    @InjectView(R.id.antivity_time)
    TextView antivityTime;
    @InjectView(R.id.activity_remainingplaces)
    TextView activityRemainingplaces;
    @InjectView(R.id.activity_averagecost)
    TextView activityAveragecost;
    @InjectView(R.id.activity_DaysRemaining)
    TextView activityDaysRemaining;
    @InjectView(R.id.activity_Activitynote)
    TextView activityActivitynote;
    @InjectView(R.id.talenyuethree_join_textView)
    TextView talenyuethreeJoinTextView;
    /**
     * Copied from UrlTool.ID once in initView, so a later change to UrlTool.ID does not alter this
     * fragment's request.
     */
    private String Id;
    /**
     * Whole days from today's date to the end date. Zero or below is treated as closed.
     */
    private int daysRemaining;
    /**
     * canJoinedNum, cost, name and callId are filled by the response and read later by the join
     * button's click listener.
     */
    private String canJoinedNum;
    private String cost;
    private String name;
    private String callId;
    /**
     * Only the exact string "true" counts as joined. Any other value, including the empty string
     * optString returns for a missing key, counts as not joined.
     */
    private String isJoined;
    @Override
    protected void setListener() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.talenyuethree__fargment_activity;
    }

    @Override
    protected void initView(View contentView) {
        // Binding must happen before the request below, because its callback writes into these
        // views.
        ButterKnife.inject(this,contentView);
        Id = UrlTool.ID;
        Log.i("我达人约 详情Id",Id);
        getPartiCulars("http://api.example//app/talentCall/viewOne");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean iscache() {
        return true;
    }

    public void getPartiCulars(String url) {
        // A zero cache expiry keeps a repeated GET for the same id from being answered out of
        // xUtils' response cache.
        HttpUtils httpUtils=new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        Log.e("hot","http://api.example//app/talentCall/viewOne?callId="+Id);
        // Id is appended without URL encoding.
        httpUtils.send(HttpRequest.HttpMethod.GET, url+"?callId="+Id, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("报名",responseInfo.result);
                // the view is gone: ButterKnife.reset in onDestroyView nulled the bound views
                if (talenyuethreeJoinTextView == null) return;
                try {
                    JSONObject object=new JSONObject(responseInfo.result);
                    // optString returns an empty string for missing keys, so absent fields show as
                    // blank. Only malformed JSON reaches the catch.
                    callId = object.optString("callId");
                    String address =object.optString("address");
                    String allPeopleNum =object.optString("allPeopleNum");
                    String endDate=object.optString("endDate");
                    canJoinedNum = object.optString("canJoinedNum");
                    cost = object.optString("cost");
                    name = object.optString("name");
                    isJoined = object.optString("isJoined");
                    // The joined text may still be overwritten below with the closed text when
                    // daysRemaining is zero or less.
                    if(isJoined.equals("true")){
                        talenyuethreeJoinTextView.setText("你已经参加过次活动");
                    }
                    String type =object.optString("type");
                    String notes =object.optString("notes");
                    // Only "1" and "2" have their own labels. Every other value, including an
                    // empty one, gets the third label.
                    if(type.equals("1")){
                        type ="旅游";
                    }else if(type.equals("2")){
                        type ="美食";
                    }else {
                        type ="运动";
                    }

                    // The time is formatted in the device's default time zone, and only its first
                    // 10 characters, the yyyy-MM-dd part, are used.
                    SimpleDateFormat formatter   =   new   SimpleDateFormat   ("yyyy-MM-dd HH:mm:ss ");
                    Date   curDate   =   new   Date(System.currentTimeMillis());//获取当前时间
                    String   str   =   formatter.format(curDate);

                    // endDate must begin with a yyyy-MM-dd date. A shorter value throws
                    // StringIndexOutOfBoundsException, and non-digit characters make
                    // Integer.valueOf throw NumberFormatException; the JSONException handler
                    // catches neither.
                    String endDateText = endDate.substring (0, 10);
                    String endDigits = endDateText.replaceAll("-", "");
                    int endYmd = Integer.valueOf(endDigits);
                    String todayText = str.substring(0, 10);
                    String todayDigits = todayText.replaceAll("-","");
                    int todayYmd = Integer.valueOf(todayDigits);
                    // both dates are yyyyMMdd numbers; count the whole days between them
                    Calendar endDay = Calendar.getInstance();
                    // clear() zeroes the time fields, so both calendars sit at midnight and their
                    // difference is a whole number of days. The later set() splits yyyyMMdd as
                    // year = n/10000, month = n/100%100 minus 1 because Calendar months start at
                    // 0, and day = n%100.
                    endDay.clear();
                    endDay.set(endYmd / 10000, endYmd / 100 % 100 - 1, endYmd % 100);
                    Calendar today = Calendar.getInstance();
                    today.clear();
                    today.set(todayYmd / 10000, todayYmd / 100 % 100 - 1, todayYmd % 100);
                    // Rounding absorbs 23- or 25-hour days across clock changes. For example, 3
                    // days apart gives 259200000 ms / 86400000.0 = 3.0, which becomes 3. An end
                    // date equal to today gives 0, which counts as closed.
                    daysRemaining = (int) Math.round((endDay.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
                    // The click listener is attached only while the call is open and not joined, so
                    // a closed or joined call's button does nothing on tap.
                    if(daysRemaining<=0){
                        talenyuethreeJoinTextView.setText("已截止");
                    }else if(!isJoined.equals("true")){
                        talenyuethreeJoinTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // UrlTool.ISCon is read at tap time, not when the details load.
                                if(UrlTool.ISCon) {
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), ParticipationApplyActivity.class);
                                    intent.putExtra("name", name);
                                    // The "id" extra carries callId from the response, not the Id
                                    // used for the request.
                                    intent.putExtra("id", callId);
                                    intent.putExtra("cost", cost);
                                    intent.putExtra("canJoinedNum", canJoinedNum);
                                    getActivity().startActivity(intent);
                                }else {
                                    Intent intent=new Intent();
                                    intent.setClass(getActivity(), LogActivity.class);
                                    getActivity().startActivity(intent);
                                }
                            }
                        });
                    }
                    activityTheme.setText(name+"");
                    activityActivityclasses.setText(type);
                    activityActivitylocation.setText(address);
                    activityActivitynumber.setText(allPeopleNum);
                    antivityTime.setText(endDateText);
                    activityRemainingplaces.setText(canJoinedNum+"人");
                    activityAveragecost.setText(cost+"/元");
                    // A closed call gets a grey background with white text on the join button, and
                    // the days label shows the closed text instead of a count.
                    if(daysRemaining<=0){
                        activityDaysRemaining.setText("已截止");
                        talenyuethreeJoinTextView.setTextColor(Color.WHITE);
                        talenyuethreeJoinTextView.setBackgroundResource(R.color.huiseziti);
                    }else {
                        activityDaysRemaining.setText(daysRemaining+"天");
                    }
                    activityActivitynote.setText(notes);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failure is only logged, so the views keep whatever the layout gives them.
                Log.e("hot", "失败" + msg);
            }
        });
}
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
