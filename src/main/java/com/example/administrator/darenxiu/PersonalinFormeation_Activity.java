/*
 * Shows and edits the signed-in user's profile: avatar, name, gender, declaration, talent type and
 * phone number. getGeren fetches the profile with the shared cookie store and fills the views; it
 * runs on create, on restart and after every successful save, so the screen always reflects the
 * server. Each row click does one of two things: it opens the editing screen with a code, or it
 * shows a dialog whose choice is stored in a field and then posted by postXiugaiGender or
 * postDarenleixin. A new avatar goes through camera capture or album pick, then a crop, with each
 * step returning through onActivityResult. After that, postPortrait uploads the cropped file and
 * postPhotoPath saves the returned path.
 */
package com.example.administrator.darenxiu;

import Tool.MyCookieStore;
import Tool.PhotoDialog;
import Tool.RoundImageView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalinFormeation_Activity extends Activity {

    /**
     * ButterKnife.inject fills these six fields in onCreate, and they are null until that call.
     * All six are the click targets routed to onClick.
     */
    @InjectView(R.id.personalinformation_brak)
    ImageView personalinformationBrak;
    @InjectView(R.id.personalinformation_touxiang)
    RelativeLayout personalinformationTouxiang;
    @InjectView(R.id.personalinformation_name)
    RelativeLayout personalinformationName;
    @InjectView(R.id.personalinformation_xingbie)
    RelativeLayout personalinformationXingbie;
    @InjectView(R.id.personalinformation_xuanyan)
    RelativeLayout personalinformationXuanyan;
    @InjectView(R.id.personalinformation_leixing)
    RelativeLayout personalinformationLeixing;
    /**
     * These display views are found by plain findViewById rather than by the ButterKnife binding.
     * getGeren writes into them whenever a profile reply arrives.
     */
    private RoundImageView img_touxiang;
    private TextView uesr_Name;
    private TextView gerenxin_xingbie;
    private TextView daren_xuanyan;
    private TextView daren_leixing;
    private TextView shoujihaoma;
    /**
     * The avatar dialog and the gender dialog share this field, and each opening replaces its
     * value. postXiugaiGender dismisses whatever dialog it holds when a gender save succeeds.
     */
    private Dialog dialog;
    /**
     * postDarenleixin dismisses this dialog when a talent type save succeeds.
     */
    private Dialog typeDialog;
    /* 请求识别码 */

    private static final int CROP_REQUEST_CODE = 4;
    private static final int ALBUM_REQUEST_CODE = 1;
    /* 头像文件 */
    private File filePath;
    /* 拍照文件 */
    private File fileTackPhoto;
    private File picture;

    /* 给裁剪图片URI */
    private Uri toUri;
    /**
     * The camera writes its photo to this location. It is set just before the capture and read
     * again as the crop source when the camera result arrives.
     */
    private Uri toTackPhotoUri;

    private final String IMAGE_TYPE = "image/*";
    private String photoPath;
    private Bitmap photo;
    /**
     * Gender code sent by postXiugaiGender: 1 for the first dialog choice (xingbie_nan), 2 for the
     * second (xingbie_nv). getGeren maps the same codes back to labels.
     */
    private int xingbie;
    /**
     * Talent type code sent by postDarenleixin. The type dialog sets it to 1, 2 or 3 just before
     * each post.
     */
    private int leixing;
    /**
     * The crop output and the camera capture are written under external storage with these file
     * names.
     */
    private String imageName_str = "upload.jpg";
    private String tack_photo_str = "tack_photo.jpg";
    private static final int CAMERA_REQUEST_CODE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personalinformation_activity);


        // These lookups need setContentView to have run first. The views stay empty until the
        // asynchronous getGeren reply fills them.
        img_touxiang= (RoundImageView) findViewById(R.id.img_touxiang);
        uesr_Name= (TextView) findViewById(R.id.uesr_Name);
        gerenxin_xingbie= (TextView) findViewById(R.id.gerenxin_xingbie);
        daren_xuanyan= (TextView) findViewById(R.id.daren_xuanyan);
        daren_leixing= (TextView) findViewById(R.id.daren_leixing);
        shoujihaoma= (TextView) findViewById(R.id.shoujihaoma);
        // This call must follow setContentView, because the injector looks up the six row views in
        // the inflated layout and fails if one is missing.
        ButterKnife.inject(this);
        // Loads the profile for the first time. onRestart repeats the load, so edits made on the
        // editing screen show up when the user returns.
        getGeren("http://daren-app.example//app/register/initUserInfo");
    }

    @OnClick({R.id.personalinformation_brak, R.id.personalinformation_touxiang, R.id.personalinformation_name, R.id.personalinformation_xingbie, R.id.personalinformation_xuanyan, R.id.personalinformation_leixing})
    public void onClick(View view) {
        // All six rows share this handler, so the view id decides the action. The name row and the
        // declaration row open the same editing screen and differ only in the code extra.
        switch (view.getId()) {
//            返回键
            case R.id.personalinformation_brak:
                finish();
                break;
//            头像
            case R.id.personalinformation_touxiang:
                // Each click builds a new dialog, which is stored in the shared dialog field so
                // its button listeners can dismiss it.
                dialog = new Dialog(PersonalinFormeation_Activity.this, R.style.myDialogTheme);
                View photoView = LayoutInflater.from(this).inflate(R.layout.dialog_normal_layout, null);
                dialog.setContentView(photoView);
                TextView xiangji = (TextView) photoView.findViewById(R.id.xiangji);
                TextView bendi = (TextView) photoView.findViewById(R.id.bendi);
                TextView quxiao = (TextView) photoView.findViewById(R.id.quxiao);
                xiangji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The capture file goes to the root of external storage. Its URI is kept
                        // in toTackPhotoUri because the camera branch of onActivityResult crops
                        // from there.
                        fileTackPhoto = new File(Environment.getExternalStorageDirectory(),
                                tack_photo_str);
                        toTackPhotoUri = Uri.fromFile(fileTackPhoto);
                        PhotoDialog.takePhoto(PersonalinFormeation_Activity.this, toTackPhotoUri);
                        dialog.dismiss();
                    }
                });
                bendi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The album pick comes back through onActivityResult. The dialog closes
                        // immediately, whether or not a picture is then chosen.
                        PhotoDialog.onChoosePhoto(PersonalinFormeation_Activity.this);
                        dialog.dismiss();
                    }
                });
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                break;
//            昵称
            case R.id.personalinformation_name:
                Intent intent=new Intent(this,XiugaiGrenXinxi.class);
                // Code 1 asks the editing screen to edit the name. The declaration row below sends
                // code 2 instead.
                intent.putExtra("code","1");
                startActivity(intent);
                break;
//            性别
            case R.id.personalinformation_xingbie:
                dialog = new Dialog(PersonalinFormeation_Activity.this, R.style.myDialogTheme);
                View genderView = LayoutInflater.from(PersonalinFormeation_Activity.this).inflate(R.layout.xiugaixinbie, null);
                dialog.setContentView(genderView);
                TextView xingbie_nv = (TextView) genderView.findViewById(R.id.xingbie_nv);
                TextView xingbie_nan = (TextView) genderView.findViewById(R.id.xingbie_nan);
                xingbie_nan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is set before the post because postXiugaiGender reads xingbie
                        // instead of taking it as an argument. The dialog stays open until the
                        // save succeeds.
                        xingbie = 1;
                        postXiugaiGender("http://daren-app.example//app/register/modifyUserInfo");
                    }
                });
                xingbie_nv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xingbie = 2;
                        postXiugaiGender("http://daren-app.example//app/register/modifyUserInfo");

                    }
                });
                dialog.show();
                break;
//            达人宣言
            case R.id.personalinformation_xuanyan:
                Intent intent1=new Intent(this,XiugaiGrenXinxi.class);
                intent1.putExtra("code","2");
                startActivity(intent1);
                break;
//            达人类型
            case R.id.personalinformation_leixing:
                typeDialog = new Dialog(PersonalinFormeation_Activity.this, R.style.myDialogTheme);
                View typeView = LayoutInflater.from(PersonalinFormeation_Activity.this).inflate(R.layout.xiugaidarenleixing, null);
                typeDialog.setContentView(typeView);
                TextView lvyoudaren = (TextView) typeView.findViewById(R.id.lvyoudaren);
                TextView meishidaren = (TextView) typeView.findViewById(R.id.meishidaren);
                TextView yundongdaren = (TextView) typeView.findViewById(R.id.yundongdaren);
                lvyoudaren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first, second and third choices send 1, 2 and 3. getGeren shows 1
                        // and 2 with their own labels, and any other value, including 3, with the
                        // third label.
                        leixing = 1;
                        postDarenleixin("http://daren-app.example//app/register/modifyUserInfo");

                    }
                });
                meishidaren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leixing = 2;
                        postDarenleixin("http://daren-app.example//app/register/modifyUserInfo");

                    }
                });
                yundongdaren.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leixing = 3;
                        postDarenleixin("http://daren-app.example//app/register/modifyUserInfo");
                    }
                });
                typeDialog.show();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelling any step (pick, capture or crop) returns here and leaves every file and field
        // unchanged.
        if (resultCode != RESULT_OK) return; //取消了相册、相机或剪切
        switch (requestCode) {
            // Album pick result: the chosen image is cropped into upload.jpg at the storage root.
            // The call passes 112, which this method handles as the album crop result.
            case 110://相册
                filePath = new File(Environment.getExternalStorageDirectory(),
                        imageName_str);
                toUri = Uri.fromFile(filePath);
                PhotoDialog.cropImage(data.getData(), toUri, 300, 112, PersonalinFormeation_Activity.this);
                break;
            case 112://相册剪切
                // The album crop result is handled only when it carries extras. In that case the
                // crop output is read back from toUri, which the album branch set earlier.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    postPhotoPath("http://daren-app.example//app/register/modifyUserInfo",toUri.getPath());
                    postPortrait(new File(toUri.getPath()));
                }
                break;
            case 111://相机

                // Camera result: mkdir creates the upload folder if it is missing, creating only
                // that one level. The captured photo is then cropped into upload.jpg inside it,
                // with 113 as the request code handled below.
                File Path = new File(Environment
                        .getExternalStorageDirectory() + "/upload");
                if (!Path.exists()) {
                    Path.mkdir();
                }
                filePath = new File(Environment
                        .getExternalStorageDirectory() + "/upload/", imageName_str);
                toUri = Uri.fromFile(filePath);
                        Log.i("toUri",toUri.getPath());
                PhotoDialog.cropImage(toTackPhotoUri, toUri, 300, 113, PersonalinFormeation_Activity.this);

                break;
            case 113://相机剪切

                // Uploads the cropped file at toUri, which the camera branch has just set.
                // postPortrait then saves the path that the server returns.
                postPortrait(new File(toUri.getPath()));

                break;
        }
    }

    /**
     * Uploads the file as the multipart field uploadify, along with the session id stored under
     * sessionid in the test preferences and the shared cookie store. The response body is used as
     * the image path and passed to postPhotoPath. A failed upload only shows the upload-failed
     * toast.
     */
    public void postPortrait(final File file) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        SharedPreferences sharedPreferences = getSharedPreferences("test",
                Context.MODE_PRIVATE);
        // If no session id has been saved, the default null is what gets added to the request.
        String sessionid = sharedPreferences.getString("sessionid",
                null);
        params.addBodyParameter("uploadify", file);
        params.addBodyParameter("jsessionid", sessionid);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);

        httpUtils.send(HttpRequest.HttpMethod.POST, "http://daren-app.example//app/talentShow/uploadFile", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                photoPath=responseInfo.result;
                postPhotoPath("http://daren-app.example//app/register/modifyUserInfo",photoPath);


            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(PersonalinFormeation_Activity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Saves photoPath on the profile at url. The reply is JSON: a code of 1 counts as success and
     * triggers a fresh getGeren, and msg is shown as a toast in both cases. A reply that is not
     * JSON is only logged.
     */
    public void postPhotoPath(final String url, final String photoPath) {
        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams();
        params.addBodyParameter("photoPath", photoPath);
        // Using the shared cookie store lets the server tie this request to the logged-in session.
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("上传头像", responseInfo.result);
                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    String code = obj.optString("code");
                    String msg = obj.optString("msg");
                    if (code.equals("1")) {
                        getGeren("http://daren-app.example//app/register/initUserInfo");
                        Toast.makeText(PersonalinFormeation_Activity.this,msg,Toast.LENGTH_SHORT).show();
                    } else
                    {
                        Toast.makeText(PersonalinFormeation_Activity.this,msg,Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("修改性别", "失败" + s);
            }
        });
    }

/**
 * Runs when the activity returns from being stopped, such as after the editing screen closes, so
 * the profile is reloaded at that point.
 */
@Override
    protected void onRestart() {
        super.onRestart();
        getGeren("http://daren-app.example//app/register/initUserInfo");
    }

    /**
     * Fetches the profile from url and fills the screen when the request succeeds. optString
     * returns an empty string for a missing key, so an absent gender shows the not-set label and
     * an absent userType shows the third type label.
     */
    public void getGeren(final String url) {
        HttpUtils httpUtils = new HttpUtils(0);
        // A cache expiry of 0 sends each GET to the server instead of reusing a cached reply, so a
        // refresh after a save picks up the new values.
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configCookieStore(MyCookieStore.cookieStore);

        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("个人信息", "成功" + responseInfo.result);

                try {
                    JSONObject job = new JSONObject(responseInfo.result);
                     String qqId = job.optString("qqId");
                     String weixinId = job.optString("weixinId");
                     String declaration = job.optString("declaration");
                     String cellPhone = job.optString("cellPhone");
                     String gender = job.optString("gender");
                     String userName = job.optString("userName");
                     String userType = job.optString("userType");
                     String photoPath = job.optString("photoPath");

                    Log.i("个人信息",declaration);
                    Log.i("个人信息",cellPhone);
                    Log.i("个人信息",userName);
                    Log.i("个人信息",userType);
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // Loads the avatar URL into the round image view through the shared
                    // ImageLoader instance. The image arrives after the text fields are set.
                    imageLoader.displayImage(photoPath,img_touxiang);
                    uesr_Name.setText(userName);
                  // Gender 1 shows the male label, 2 shows the female label, and anything else,
                  // including an empty value, shows the not-set label.
                  if(gender.equals("1"))
                  {
                      gerenxin_xingbie.setText("男");
                  }
                     else  if(gender.equals("2"))
                    {gerenxin_xingbie.setText("女");}else {
                      gerenxin_xingbie.setText("未设置");
                  }
                    daren_xuanyan.setText(declaration);
                    if(userType.equals("1"))
                        daren_leixing.setText("美人");
                    else if(userType.equals("2"))
                             daren_leixing.setText("美食");
                    else daren_leixing.setText("美景");

                    // Only the exact text null is shown as not bound. An empty value is shown as
                    // it is, which leaves the row blank.
                    if(cellPhone.equals("null"))
                                 shoujihaoma.setText("未绑定");
                    else
                                 shoujihaoma.setText(cellPhone);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("个人信息", "失败" + s);
            }
        });
    }

    /**
     * Posts the gender code held in xingbie. When the reply code is 1, it closes the dialog in the
     * shared field and reloads the profile; otherwise the dialog stays open and only msg is shown.
     */
    public void postXiugaiGender(final String url) {
        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams();
        params.addBodyParameter("gender", String.valueOf(xingbie));
        httpUtils.configCookieStore(MyCookieStore.cookieStore);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    String code = obj.optString("code");
                    String msg = obj.optString("msg");
                    if (code.equals("1")) {
                        dialog.dismiss();
                        getGeren("http://daren-app.example//app/register/initUserInfo");
                        Toast.makeText(PersonalinFormeation_Activity.this,msg,Toast.LENGTH_SHORT).show();

                    } else
                    {
                        Toast.makeText(PersonalinFormeation_Activity.this,msg,Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("修改性别", "失败" + s);
            }
        });
    }
    /**
     * Posts the talent type code held in leixing. When the reply code is 1, it closes typeDialog
     * and reloads the profile; otherwise only msg is shown and the user can pick again.
     */
    public void postDarenleixin(final String url) {
        HttpUtils httpUtils = new HttpUtils(0);
        httpUtils.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams();
        params.addBodyParameter("userType", String.valueOf(leixing));
        httpUtils.configCookieStore(MyCookieStore.cookieStore);

        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("修改类型", "成功"+responseInfo.result);
                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    String code = obj.optString("code");
                    String msg = obj.optString("msg");
                    if (code.equals("1")) {
                        typeDialog.dismiss();
                        getGeren("http://daren-app.example//app/register/initUserInfo");
                        Toast.makeText(PersonalinFormeation_Activity.this,msg,Toast.LENGTH_SHORT).show();

                    } else
                    {
                        Toast.makeText(PersonalinFormeation_Activity.this,msg,Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.i("修改类型", "失败" + s);
            }
        });
    }

    /**
     * The back key finishes the activity here, and the event still goes on to the default
     * handling, whose result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

}
