/*
 * Lets the user build a post from details passed in through the launching Intent plus a list of
 * pictures, then publish it to the server. Tapping add picture opens a dialog that hands off to
 * PhotoDialog for the camera or the gallery; onActivityResult crops the returned image into
 * upload.jpg, shows it through addImage, then sends it through uploadImage. mList holds every
 * picture shown, while issuesInfos gains an entry only when an upload succeeds, and postIssuesShow
 * reads both. The fields filePath, toUri and toTackPhotoUri carry file locations from the start of
 * an external screen to its result.
 */
package com.example.administrator.darenxiu;

import Info.IssuesYueInfo;
import Info.Photo;

import Tool.MyCookieStore;
import Tool.PhotoDialog;

import adpater.PhotoAdpater;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by the generated injector when onCreate calls ButterKnife.inject, so the
 * annotated fields are null before that call.
 */
public class IssuseActivity_ImgText_Activity extends Activity {

    @InjectView(R.id.issuseyue_imgtext_brck)
    ImageView issuseyueImgtextBrck;
    @InjectView(R.id.issuseyue_imgtext_name)
    TextView issuseyueImgtextName;
    @InjectView(R.id.issuseyue_issues_show)
    TextView issuseyueIssuesShow;
    @InjectView(R.id.issuseyue_add_img_text)
    TextView issuseyueAddImgText;
    @InjectView(R.id.issuseyue_imgtext_recycler)
    RecyclerView issuseyueImgtextRecycler;

    /**
     * Camera output file, rebuilt each time the camera option is tapped.
     */
    private File fileTackPhoto;
    private Bitmap photo;
    Dialog dialog;
    private String name;
    private String notes;
    private String type;
    private String address;
    private String endDate;
    private String allPeopleNum;
    private String cost;

    /**
     * Crop destination; set when a pick or camera result arrives and read again when the crop
     * result comes back, so it must hold its value across those two callbacks.
     */
    private File filePath;

    private Uri toUri;
    private Uri toTackPhotoUri;

    private PhotoAdpater mAdpater;
    /**
     * Every picture shown, in display order; its position here is sent as imgOrder.
     */
    private List<Photo> mList = new ArrayList<>();
    /**
     * One entry per upload that succeeded, in the order the responses arrived.
     */
    private List<IssuesYueInfo> issuesInfos = new ArrayList<>();
    /**
     * The same name is reused for each crop, so every new crop overwrites the previous file; each
     * bitmap is decoded right after its crop.
     */
    private String imageName_str = "upload.jpg";
    private final String tack_photo_str = "tack_photo.jpg";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issuseactivity_imgtext_activity);

        ButterKnife.inject(this);

        final Intent intent = getIntent();

        // Any extra missing from the Intent leaves its field null, and that null is passed on to
        // the publish request.
        name = intent.getStringExtra("name");
        notes = intent.getStringExtra("beizhu");
        type = intent.getStringExtra("leibie");
        address = intent.getStringExtra("dizhi");
        endDate = intent.getStringExtra("riqi");
        allPeopleNum = intent.getStringExtra("renshu");
        cost = intent.getStringExtra("feiyong");

        issuseyueImgtextName.setText(name);

    }

    @OnClick({R.id.issuseyue_imgtext_brck, R.id.issuseyue_issues_show, R.id.issuseyue_add_img_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.issuseyue_imgtext_brck:
                finish();
                if (photo != null && photo.isRecycled()) {
                    photo.recycle();
                    photo = null;
                }
                break;
            case R.id.issuseyue_issues_show:
                // Sends only pictures whose upload has already succeeded; one still in flight is
                // left out.
                postIssuesShow("http://app-server.example//app/talentCall/add");
                break;
            case R.id.issuseyue_add_img_text:
                // Rebuilt on every tap and kept in a field so the listeners below and dismiss()
                // can close it.
                dialog = new Dialog(IssuseActivity_ImgText_Activity.this, R.style.dialog);
                LayoutInflater inflater = LayoutInflater.from(this);
                View logView = inflater.inflate(R.layout.dialog_normal_layout, null);
                dialog.setContentView(logView);
                TextView tv_xiangji = (TextView) logView.findViewById(R.id.xiangji);
                TextView tv_bendi = (TextView) logView.findViewById(R.id.bendi);
                TextView tv_quxiao = (TextView) logView.findViewById(R.id.quxiao);

                tv_xiangji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The photo goes to tack_photo.jpg at the root of external storage; the
                        // URI is kept because the camera result case crops from it.
                        fileTackPhoto = new File(Environment.getExternalStorageDirectory(), tack_photo_str);
                        toTackPhotoUri = Uri.fromFile(fileTackPhoto);

                        PhotoDialog.takePhoto(IssuseActivity_ImgText_Activity.this, toTackPhotoUri);

                        IssuseActivity_ImgText_Activity.this.dialog.dismiss();

                    }
                });
                tv_bendi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PhotoDialog.onChoosePhoto(IssuseActivity_ImgText_Activity.this);

                        IssuseActivity_ImgText_Activity.this.dialog.dismiss();
                    }
                });
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IssuseActivity_ImgText_Activity.this.dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }

    }

    // 打开相册/照相机 做界面显示处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 取消了拍照、选图或裁剪
        if (resultCode != RESULT_OK) {
            // Any non-OK result, such as a cancel, ends handling for all four request codes.
            return;
        }
        // The 112 and 113 passed to cropImage below match the two crop cases, which finish each
        // picture.
        switch (requestCode) {
            // 打开相册
            case 110:
                // 未选择图片时没有返回数据
                if (data == null) {
                    break;
                }
                // 创建文件
                filePath = new File(Environment.getExternalStorageDirectory(),
                        imageName_str);
                toUri = Uri.fromFile(filePath);
                // Crops the picked image's URI into upload.jpg at the storage root.
                PhotoDialog.cropImage(data.getData(), toUri, 300, 112, IssuseActivity_ImgText_Activity.this);

                break;
            // 相机
            case 111:

                // 创建文件
                File uploadDir = new File(Environment.getExternalStorageDirectory() + "/upload");
                if (!uploadDir.exists()) {
                    // mkdir creates only the last directory level.
                    uploadDir.mkdir();
                }
                filePath = new File(Environment.getExternalStorageDirectory() + "/upload/",
                        imageName_str);
                toUri = Uri.fromFile(filePath);
                Log.i("toUri", toUri.getPath());

                // Reads toTackPhotoUri, so it relies on that field still being set from the camera
                // tap.
                PhotoDialog.cropImage(toTackPhotoUri, toUri, 300, 113, IssuseActivity_ImgText_Activity.this);

                break;
            // 截图回调（相册）
            case 112:
                Bundle extras = data != null ? data.getExtras() : null;
                // The gallery crop result is used only when the returned Intent carries extras.
                if (extras != null) {
                    // The bitmap comes from the crop file in filePath, not from the extras.
                    Bitmap bt = BitmapFactory.decodeFile(filePath.getPath());
                    // 显示图像
                    addImage(bt);
                    // 上传图片到服务器
                    uploadImage(new File(toUri.getPath()));
                }


                break;
            // 截图回调（照相机）
            case 113:
                // No check on data here; decodeFile returns null when the file cannot be decoded,
                // and that null is still passed to addImage.
                Bitmap bt = BitmapFactory.decodeFile(filePath.getPath());
                // 显示图像
                addImage(bt);
                // 上传图片到服务器
                uploadImage(new File(toUri.getPath()));
                break;
            default:
                break;
        }
    }

    // 上传服务器函数
    public void uploadImage(File file) {
        // 刚放进适配器的这张图片
        final Photo picture = mList.get(mList.size() - 1);
        // 创建工具类
        HttpUtils httpUtils = new HttpUtils();
        // 创建参数容器
        RequestParams params = new RequestParams();
        // uploadImage pairs the response with the last entry of mList, so addImage must run first;
        // an empty list makes that lookup throw. The session id comes from the "test" preferences
        // and is null when never stored.
        SharedPreferences shared = getSharedPreferences("test", Context.MODE_PRIVATE);
        String jsessionid = shared.getString("sessionid", null);
        // 设置multipart/form-data表单上传文件参数

        params.addBodyParameter("uploadify", file);
        params.addBodyParameter("jsessionid", jsessionid);
        // 请求url
        String url = "http://app-server.example//app/talentCall/uploadFile";
        // 加载cookie
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        // picture was captured when the request began, so overlapping uploads still attach each
        // response to its own picture.
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 得到结果
                String img = responseInfo.result;
                // Drops the first ten characters to form the name while the full response is kept
                // as the path; a 15-character response gives a 5-character name, and one shorter
                // than ten makes substring throw.
                String imgName = img.substring(10, img.length());
                IssuesYueInfo issuesInfo = new IssuesYueInfo();
                issuesInfo.setImgName(imgName);
                issuesInfo.setPath(img);
                issuesInfo.setPhoto(picture);
                // Completion order can differ from mList order when uploads overlap.
                issuesInfos.add(issuesInfo);

            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // 上传失败
                Log.e("shangchuandarenyue", "--------------失败" + msg);
                // The picture stays in mList and on screen but gets no entry, so it is never sent
                // with the post.
                Toast.makeText(IssuseActivity_ImgText_Activity.this, "图片上传失败", Toast.LENGTH_SHORT).show();

            }
        });

    }

    public void addImage(Bitmap bitmap) {

        Photo photo = new Photo();

        photo.setBitmap(bitmap);


        mList.add(photo);
        // The adapter and layout manager are rebuilt over the whole list on every added picture.
        mAdpater = new PhotoAdpater(mList, this);
        issuseyueImgtextRecycler.setAdapter(mAdpater);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        issuseyueImgtextRecycler.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds one multipart POST from the Intent fields and issuesInfos; cookies from MyCookieStore
     * are attached to the request.
     */
    public void postIssuesShow(String url) {
        // 创建工具类
        HttpUtils httpUtils = new HttpUtils();
        // 创建参数容器
        RequestParams params = new RequestParams();
        // 设置multipart/form-data表单上传文件参数
        String endDateTime = endDate + ":00";
        params.addBodyParameter("name", name);
        params.addBodyParameter("notes", notes);
        params.addBodyParameter("type", type);
        params.addBodyParameter("address", address);
        // endDateTime appends seconds to the entered value, so "14:30" is sent as "14:30:00".
        params.addBodyParameter("endDate", endDateTime);
        params.addBodyParameter("allPeopleNum", allPeopleNum);
        params.addBodyParameter("cost", cost);
        Log.i("endDate", "endDate" + name);
        Log.i("endDate", "endDate" + notes);
        Log.i("endDate", "endDate" + type);
        Log.i("endDate", "endDate" + address);
        Log.i("endDate", "endDate" + endDate);
        Log.i("endDate", "endDate" + allPeopleNum);

        // Indexes follow issuesInfos, so the i-th mapping is the i-th successful upload.
        for (int i = 0; i < issuesInfos.size(); i++) {
            IssuesYueInfo post = issuesInfos.get(i);
            String path = post.getPath();
            String imgName = post.getImgName();
            // The description is read from the Photo at publish time, so text set after the upload
            // is what gets sent.
            String text = post.getPhoto().getMiaoshu();
            Log.e("shangchuan", "----------" + path);
            Log.e("shangchuan", "nnnn------------" + imgName);
            Log.e("shangchuan", "text------------" + text);
            // imgOrder is the picture's display position: if the first of two uploads failed,
            // entry 0 is sent with imgOrder 1.
            params.addBodyParameter("callImgMappingList[" + i + "]" + ".imgOrder", String.valueOf(mList.indexOf(post.getPhoto())));
            params.addBodyParameter("callImgMappingList[" + i + "]" + ".imageContent" + ".imagePath", path);
            // Each image's name field gets the post name, not the uploaded file name.
            params.addBodyParameter("callImgMappingList[" + i + "]" + ".imageContent" + ".name", name);
            params.addBodyParameter("callImgMappingList[" + i + "]" + ".imageContent" + ".notes", text);
        }
        // 加载cookie
        httpUtils.configCookieStore(MyCookieStore.cookieStore);
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // 得到结果
                Log.e("shangchuan", "-------------------发布成功" + responseInfo.result);

                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    String msg = object.optString("msg");
                    // getString throws when "code" is absent, which lands in the catch; only code
                    // "1" returns to MainActivity, and other codes show nothing.
                    String code = object.getString("code");
                    if (code.equals("1")) {
                        Intent intent = new Intent(IssuseActivity_ImgText_Activity.this, MainActivity.class);
                        startActivity(intent);
                        Toast.makeText(IssuseActivity_ImgText_Activity.this
                                , "发布成功等待审核", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // This toast covers only a response that is not JSON or lacks "code".
                    Toast.makeText(IssuseActivity_ImgText_Activity.this, "发布失败", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(HttpException e, String msg) {
                // 上传失败
                Log.e("shangchuan", "-------------------发布失败" + msg);


            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key ends the screen, and the default handling below still runs afterwards.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void dismiss() {

        // dialog is assigned only when add picture is tapped, so this requires that tap to have
        // happened first.
        dialog.dismiss();
    }

}
