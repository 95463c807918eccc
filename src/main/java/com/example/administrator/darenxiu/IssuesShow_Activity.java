/*
 * Lets the user compose and publish a post: pick a category, type a title, add images from the
 * camera or gallery, then send it. Each picked image goes through a crop step. onActivityResult
 * then shows the cropped bitmap by appending a Photo to mList and rebuilding the list's adapter,
 * and it uploads the file. Each successful upload appends to issuesInfos an IssuesInfo holding the
 * server's reply and the Photo it belongs to. postIssuesShow builds the publish request from type,
 * the title and issuesInfos, so images whose upload failed or is still pending are not sent.
 */
package com.example.administrator.darenxiu;

import Info.IssuesInfo;
import Info.Photo;

import Tool.MyCookieStore;
import Tool.PhotoDialog;

import adpater.PhotoAdpater;

import android.app.Activity;
import android.app.Dialog;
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
import android.widget.EditText;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布达人秀
 */
public class IssuesShow_Activity extends Activity {
    /**
     * Both names are fixed, so each new crop overwrites the previous upload.jpg and each camera
     * shot overwrites tack_photo.jpg.
     */
    private  String imageName_str="upload.jpg";
    private  String tack_photo_str="tack_photo.jpg";
    /**
     * filePath and toUri are set just before a crop is launched and read again when its result
     * arrives, so they always refer to the most recent crop.
     */
    private File filePath;
    private File fileTackPhoto;
    /**
     * toTackPhotoUri is set when the camera is launched and is read back as the crop source when
     * result 111 arrives.
     */
    private Uri toUri,toTackPhotoUri;
    private List<Photo> mList=new ArrayList<>();
    private Bitmap photo;
    private PhotoAdpater mAdpater;
     Dialog dialog;
    Dialog shoudialog;
   /**
    * 0 means no category has been chosen and blocks publishing; the category dialog sets 1, 2 or
    * 3.
    */
   private int type=0;//发布达人秀类别
   /**
    * Filled only by successful upload callbacks, in the order the replies arrive rather than the
    * order of mList.
    */
   private List<IssuesInfo> issuesInfos=new ArrayList<>();

    @InjectView(R.id.issuseshow_brck)
    ImageView issuseshowBrck;
    @InjectView(R.id.issuseshow_show_theme)
    EditText issuseshowShowTheme;
    @InjectView(R.id.issuseshow_sort_layout)
    RelativeLayout issuseshowSortLayout;
    @InjectView(R.id.issuseshow_show_imgtext_recycler)
    RecyclerView issuseshowShowImgtextRecycler;
    @InjectView(R.id.issuseshow_issues_show)
    TextView issuseshowIssuesShow;
    @InjectView(R.id.issuseshow_add_img_text)
    TextView issuseshowAddImgText;
    @InjectView(R.id.issuseshow_sort_textView)
    TextView issuseshowSortTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issueshow_activity);
        // Must follow setContentView so that the views to bind already exist.
        ButterKnife.inject(this);
    }


    @OnClick({R.id.issuseshow_brck,R.id.issuseshow_sort_layout,R.id.issuseshow_issues_show,R.id.issuseshow_add_img_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.issuseshow_brck://返回键
                finish();
                break;
            case R.id.issuseshow_sort_layout://点击类别
                // A new dialog is built on every tap and kept in dialog so that dismiss() can
                // close it.
                dialog=new Dialog(this,R.style.dialog);
                View sortView= LayoutInflater.from(this).inflate(R.layout.activity_sort_dilog, null);
                dialog.setContentView(sortView);
                TextView meishi= (TextView) sortView.findViewById(R.id.dolog_meishi);
                TextView lvyou= (TextView) sortView.findViewById(R.id.dolog_lvyou);
                TextView yundong= (TextView) sortView.findViewById(R.id.dolog_yundong);
                meishi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        issuseshowSortTextView.setText("美食");
                        // Each option shows its label on the sort TextView and stores its code in
                        // type: this one 2, the next 3, the last 1.
                        type=2;
                        dismiss();
                    }
                });
                lvyou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        issuseshowSortTextView.setText("美景");
                        type=3;
                        dismiss();
                    }
                });
                yundong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        issuseshowSortTextView.setText("达人");
                        type=1;
                        dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.issuseshow_issues_show://点击发布
                postIssuesShow("http://api.example//app/talentShow/add");
                break;
            case R.id.issuseshow_add_img_text://添加图片或文字
                shoudialog=new Dialog(this,R.style.dialog);
                View logView= LayoutInflater.from(this).inflate(R.layout.dialog_normal_layout,null);
                shoudialog.setContentView(logView);
                final TextView xiangji= (TextView) logView.findViewById(R.id.xiangji);
                final TextView bendi= (TextView) logView.findViewById(R.id.bendi);
                final TextView quxiao= (TextView) logView.findViewById(R.id.quxiao);
                xiangji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //用于保存调用相机拍照后所生成的文件
                        fileTackPhoto = new File(Environment.getExternalStorageDirectory(), tack_photo_str);
                        //跳转到调用系统相机
                        toTackPhotoUri = Uri.fromFile(fileTackPhoto);
                        // The camera writes its image into fileTackPhoto through toTackPhotoUri.
                        PhotoDialog.takePhoto(IssuesShow_Activity.this, toTackPhotoUri);
                        shoudialog.dismiss();
                    }
                });
                bendi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoDialog.onChoosePhoto(IssuesShow_Activity.this);
                        shoudialog.dismiss();
                    }
                });
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shoudialog.dismiss();
                    }
                });
                shoudialog.show();
                break;
        }

    }
    //取消类别对话框
    public void dismiss(){
        // Closes the most recent category dialog; each of its option listeners calls this after
        // setting type.
        dialog.dismiss();
    }
    //选择图片后回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) //取消了拍照、选图或裁剪
            return;
        switch (requestCode) {
            case 110: //从相册
                // A gallery result without an Intent carries no image URI, so nothing is cropped.
                if (data == null)
                    break;
                filePath = new File(Environment.getExternalStorageDirectory(), imageName_str);
                toUri = Uri.fromFile(filePath);
                // Crops the picked image into upload.jpg at the storage root and passes 112, the
                // code that is handled below once cropping is done.
                PhotoDialog.cropImage(data.getData(), toUri, 300, 112, IssuesShow_Activity.this);
                break;
            case 111: //使用直接拍照得到大图片
                //如果结果为文件夹不存在，则创建文件夹
                File uploadDir = new File(Environment.getExternalStorageDirectory() + "/upload");
                // Camera images are cropped into upload/upload.jpg, so the upload folder is
                // created first if it is missing.
                if(!uploadDir.exists())
                    uploadDir.mkdir();
                filePath = new File(Environment.getExternalStorageDirectory()+"/upload/",imageName_str);
                toUri = Uri.fromFile(filePath);
                // Passes 113 rather than 112, so the camera path does not go through the extras
                // check below.
                PhotoDialog.cropImage(toTackPhotoUri, toUri, 300, 113, IssuesShow_Activity.this);
                break;
            case 112: //裁剪后
                // data may be null here; the crop counts as done only when the result Intent
                // carries extras.
                Bundle extras = data != null ? data.getExtras() : null;
                if (extras != null) {
                    // addImage must run before uploadImage, because the upload pairs its reply
                    // with the last Photo in mList.
                    addImage(BitmapFactory.decodeFile(filePath.getPath()));
                    uploadImage(new File(toUri.getPath()));
                }
                break;
            case 113://相机回调
                // Reads the cropped file straight from filePath without looking at data.
                addImage(BitmapFactory.decodeFile(filePath.getPath()));
                uploadImage(new File(toUri.getPath()));
                break;
        }
    }
//发布达人秀
  public void  postIssuesShow(String url){
         // The name parameter is added before validation, but the request is sent only when both
         // checks below pass.
         String name=issuseshowShowTheme.getText().toString();
         HttpUtils utils=new HttpUtils();
         RequestParams params=new RequestParams();
         params.addBodyParameter("name", name);
         // The category is checked before the title, so when neither is set only the category
         // prompt shows.
         if (type==0){//判断类别是否未选
             Toast.makeText(IssuesShow_Activity.this,"选择你发布的类别",Toast.LENGTH_SHORT).show();
         }else if(issuseshowShowTheme.getText().toString().equals("")){//判断标题是否为空
             Toast.makeText(IssuesShow_Activity.this,"选择你发布的名称",Toast.LENGTH_SHORT).show();
         }else {
             params.addBodyParameter("type", String.valueOf(type));
             // Each uploaded image adds four indexed fields, for example
             // showImgMappingList[0].imgOrder and showImgMappingList[0].imageContent.imagePath.
             for (int i = 0; i < issuesInfos.size(); i++) {
                 IssuesInfo postInfo = issuesInfos.get(i);
                 // imgOrder is the image's position in mList, not in issuesInfos. If mList holds
                 // photos A and B but only B's upload succeeded, i is 0 and imgOrder is 1.
                 params.addBodyParameter("showImgMappingList[" + i + "].imgOrder", String.valueOf(mList.indexOf(postInfo.getPhoto())));
                 params.addBodyParameter("showImgMappingList[" + i + "].imageContent.imagePath", postInfo.getPath());
                 params.addBodyParameter("showImgMappingList[" + i + "].imageContent.name", postInfo.getImgName());
                 // The notes are read from the Photo at publish time, not at upload time.
                 params.addBodyParameter("showImgMappingList[" + i + "].imageContent.notes", postInfo.getPhoto().getMiaoshu());
             }
             // Uses the same shared cookie store as uploadImage, so both requests carry the same
             // session cookies.
             utils.configCookieStore(MyCookieStore.cookieStore);
              utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
                  @Override
                  public void onSuccess(ResponseInfo<String> responseInfo) {
                      Log.i("发布秀",responseInfo.result);
                      try {
                          JSONObject object=new JSONObject(responseInfo.result);
                          String msg =object.optString("msg");
                          String code=object.optString("code");
                          // Only a code of "1" opens MainActivity and shows the success toast; any
                          // other code gives the user no feedback.
                          if (code.equals("1")){
                              Intent intent=new Intent(IssuesShow_Activity.this,MainActivity.class);
                              startActivity(intent);
                              Toast.makeText(IssuesShow_Activity.this,"发布成功等待审核",Toast.LENGTH_SHORT).show();
                          }
                      } catch (JSONException e) {
                          e.printStackTrace();
                          // Reached only when the reply is not valid JSON.
                          Toast.makeText(IssuesShow_Activity.this,"发布失败",Toast.LENGTH_SHORT).show();
                      }
                  }
                  @Override
                  public void onFailure(HttpException e, String s) {
                      // Network failures are only logged; the user sees no message.
                      Log.e("shangchuan","-------------------发布失败"+s);
                  }
              });

          }

  }
//上传图片
    public void uploadImage(File file){
        // The Photo is captured before the request is sent, so the reply is linked to the image
        // that addImage just appended even if more images are added while waiting.
        final Photo photo1=mList.get(mList.size()-1);//刚放进适配器的这张图片
        HttpUtils utils=new HttpUtils();
        RequestParams params=new RequestParams();
        // sessionid is null when nothing was saved under "sessionid" in the "test" preferences.
        SharedPreferences settings = getSharedPreferences("test", MODE_PRIVATE);
        String sessionid = settings.getString("sessionid", null);
        // The image is sent as a file field named uploadify.
        params.addBodyParameter("uploadify",file);
        params.addBodyParameter("jsessionid",sessionid);
        utils.configCookieStore(MyCookieStore.cookieStore);
        utils.send(HttpRequest.HttpMethod.POST, "http://api.example//app/talentShow/uploadFile", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.i("发布秀","成功"+responseInfo.result);
                String imagePath=responseInfo.result;
                // The whole reply is kept as the path, and the name is the reply from index 10
                // onward. For example, a 15-character reply gives a 5-character name.
                String imagName=imagePath.substring(10, imagePath.length());
                IssuesInfo info=new IssuesInfo();
                info.setImgName(imagName);
                info.setPath(imagePath);
                info.setPhoto(photo1);
                // Only this callback makes an image part of a later publish request.
                issuesInfos.add(info);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("shangchuandarenyue","--------------失败"+s);
                Toast.makeText(IssuesShow_Activity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
            }
        });
    }
    //把图片放到适配器里
    public void addImage(Bitmap bitmap){
       // Wraps the bitmap in a new Photo, which uploadImage then reads as the last element of
       // mList.
       Photo photo1=new Photo();
        photo1.setBitmap(bitmap);
        mList.add(photo1);
        // Every call sets a fresh adapter and a vertical layout manager on the recycler, so the
        // whole list is redrawn after each added image.
        mAdpater=new PhotoAdpater(mList,IssuesShow_Activity.this);
        issuseshowShowImgtextRecycler.setAdapter(mAdpater);
        LinearLayoutManager layoutManager=new LinearLayoutManager(IssuesShow_Activity.this, LinearLayoutManager.VERTICAL, false);
        issuseshowShowImgtextRecycler.setLayoutManager(layoutManager);
    }

    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For the back key, finish is called and the default handling below still runs.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
