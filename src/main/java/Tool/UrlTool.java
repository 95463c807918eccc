/*
 * Holds the server endpoint addresses and a set of app-wide mutable static values, plus two checks
 * that read saved preferences. Every endpoint is built at class initialisation by appending a path
 * to the base URL constant, and the registration-related ones append to URL_USER instead, so
 * changing either base moves every address derived from it. The static fields such as ISCon, VIP,
 * ID and NAME start out false, zero or null and are shared by any code that reads them;
 * TowPopwindow, for one, reads ISCon on each menu tap. isLogin and isVip do not touch these
 * fields; they read the preferences store on each call.
 */
package Tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * All members are static, so the class is used without instances. Some constants resolve to
 * identical addresses: URL_HOT_DATENLSHOW and URL_DATENLSHOW_LIST share one path, as do
 * URL_Version_updateURL and URL_APP_UPDATE, so either name reaches the same endpoint. The static
 * fields return to their initial values whenever the process restarts, since nothing here saves
 * them.
 */
public class UrlTool {

	
	/*
	 * 提出app的URL
	 */
	public static final String URL = "http://api.example/";
	//提出app登录
	public static final String URL_LOG = URL +"/app/login/memberLogin";
	
	//提出app用户注册
	public static final String URL_USER = URL +"/app/register";
	//提出app头像上传，需要在请求头加COOKIE
	public static final String URL_PORTRAIT_FINL = URL_USER +"/uploadFile";
	//短信验证提出和验证码提出
	public static final String URL_SETMESSAGES = URL_USER +"/getSmsPassword";
	/**
	 * The code check sits under the registration path, like the request for the SMS code above it.
	 */
	public static final String URL_SMSCODE = URL_USER +"/checkSmsCode";
	
	//发布达人秀
	public static final String URL_ISSUE_DATENLSHOW = URL +"/app/talentShow/add";  
	//发布达人秀文件上传,返回的是一个字段，
	public static final String URL_UPLOADFILE_SHOW = URL +"/app/talentShow/uploadFile";
	
	//更新个人信息,需要携带cOOKIE
	public static final String URL_GERENXINXI = URL_USER +"/initUserInfo";  
	
	//获取达人秀信息列表，并检索
	public static final String URL_HOT_DATENLSHOW = URL +"/app/talentShow/viewList"; 
	//点赞达人秀
	public static final String URL_LISE_DATENLSHOW = URL +"/app/talentShow/goodReview";  
	//获取热门达人秀
	public static final String URL_DATENLSHOW = URL +"/app/talentShow/viewHotList";  
	//获取达人秀信息列表，并检索
	public static final String URL_DATENLSHOW_LIST = URL +"/app/talentShow/viewList";  
	//留言达人秀
	public static final String URL_DATENL_leaveword = URL + "/app/talentShowMessage/add";    
	//取消赞达人秀
	public static final String URL_SHOW_ZAN = URL + "/app/talentShow/cancelGoodReview"; 
	//获取发布 达人秀的信息，需要COOKIE
	public static final String URL_MY_ISSUE_SHOU = URL + "/app/talentShow/viewMyList";
	//获取当个说说的说说信息
	public static final String URL_ONESHOW_DATALIS = URL + "/app/talentShow/viewOne";
	//修改达人秀的说说内容
	public static final String URL_AMEND_DATENLSHOW = URL + "/app/talentShow/modify";
	//取消达人秀的说说
	public static final String URL_CANTEL_DATENLSHOW = URL + "/app/talentShow/cancel";
	//QQ个人信息授权登录接口
	public static final String QQ = URL +"/app/login/impowerLogin";

	
	//获取广告Imgs
	public static final String URL_INFORMATION = URL +"/app/personMessage/viewNeedList";  
	
	/*
	 * 约时间接口
	 * */
	//获取热门的通告接口
	public static final String URL_DATENYUE = URL +"/app/talentCall/viewHotList";
	//获取通告接口
	public static final String URL_DATENYUELEIBIAO = URL + "/app/talentCall/viewList";	
	//约时间详细
	public static final String URL_ONEYUE_CADALIC = URL + "/app/talentCall/viewOne";	   
	//点赞通告
	public static final String URL_DATENYUE_ZAN = URL + "/app/talentCall/goodReview"; 
   //取消赞通告
	public static final String URL_CANCE_ZAN = URL + "/app/talentCall/cancelGoodReview";   
		//参加通告
	public static final String URL_TALENLCALL = URL + "/app/talentCall/add";  
	//参加通告详情
	public  static final String URL_ACTOR_DATALIS = URL + "/app/talentCall/joinedDetail";
	//我发布的通告
	public static final String URL_MY_CALL_YUE = URL + "/app/talentCall/viewMyList";
	//取消通告
	public static final String URL_CANCEL_DATENLYUE = URL + "/app/talentCall/cancel";
	//修改通告
	public static final String URL_AMEND_DATENLYUE = URL + "/app/talentCall/modify";
	//留言约时间
	public static final String URL_YUEMESSAGE = URL + "/app/talentCallMessage/add";  
	
	//我的订单接口
	//提交订单
	public static final String URL_ORDER = URL +"/app/order/add";  
	//取消订单
	public static final String URL_CANCLE_ORDER = URL +"/app/order/cancel";   
//	取消约时间
	public static final String URL_CANCEL_ORDER = URL + "/app/callOrder/cancel";  
//	申请媒体约时间
	public static final String URL_APPLY= URL + "/app/addCallOrder";  
	//获取我的订单
	public static final String URL_MYORDER= URL + "/app/order/myList";  
	//修改用户信息
	public static final String URL_MODIFYUSER= URL + "/app/register/modifyUserInfo";  
	//找回密码验证短信提出
	public static final String URL_ZHAOHUIMIMAMESSAHES = URL_USER+"/getSmsCode";  
	//重置密码
	public static final String URL_resetPassword = URL_USER+"/resetPassword";  
	//获取APP更新信息
	public static final String URL_Version_updateURL = URL + "/app/version/android";
	 //新增收藏，包括关注达人，收藏达人秀，收藏约时间
	public static final String URL_ADD_COLLECT = URL + "/app/userCare/add";
	//关注达人秀
	public static final String URL_COLLECT_SHOW = URL + "/app/userCare/viewShowList";
	//关注约时间
	public static final String URL_COLLECT_YUE = URL + "/app/userCare/viewCallList";
	//取消收藏
	public static final String URL_CANCEL_COLLECT = URL + "/app/userCare/cancel";
	//更新应用版本号,接口下载APK
	public static final String URL_APP_UPDATE = URL + "/app/version/android";  
	//意见反馈
	public static final String URL_ADD_FEEDBACK = URL + "/app/returnAdivse/add";  
	//微信支付
	public static final String URL_WX_PAY = URL + "/app/weixin/wxpay";  
	//微信查询支付结果
	public static final String URL_WX_PAY_RESULT = URL + "/app/order/queryStatus";  
	
	//充值接口
	public static final String URL_DEPOSIT = URL +"/app/alipay/deposit";  
//－－－－－－－－－全局变量－－－－－－－－－－－－－－－－－－－－－－－－
	
	//用于主线程中的VIP状态共享
	public static Boolean  VIP = false;
	//用户中心传过来的用户ID
	public static String ID = null;
	//用户地址
	public static String TX = null;
      //手机屏幕的宽度
	public static int WIDTH = 0;
	
	//用户头像
	public static String IMG = null;
	//用户名
	public static String NAME = null;
	//判断是否登录
	
	public static Boolean ISCon = false;
	//判断是否设置wifi
	public static Boolean WIFI = false;
	
	//判断用户是否已经登录，用COOKIE
	public static boolean isLogin(Context context)
	{
		SharedPreferences sp;
		// The preferences file is opened in private mode, and both checks read the same file.
		sp = context.getSharedPreferences("test",context.MODE_PRIVATE);
		// The null default means a missing key and an empty stored value are treated the same by
		// TextUtils.isEmpty.
		String cookie = sp.getString("cookie", null);
		// Logged in means only that a non-empty cookie string was saved; its content and expiry
		// are not checked.
		if(TextUtils.isEmpty(cookie))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	//判断是否为VIP
	public static boolean isVip(Context context)
	{
		// Reads the stored flag directly and neither reads nor updates the static VIP field.
		SharedPreferences sp;
		sp = context.getSharedPreferences("test",context.MODE_PRIVATE);
		// Although the variable is named cookie, it holds the vipFlag value, not the login cookie.
		String cookie = sp.getString("vipFlag", null);
		// Any non-empty value counts as VIP, so a stored "0" or "false" also returns true; only an
		// absent or empty value returns false.
		if(TextUtils.isEmpty(cookie))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
}
