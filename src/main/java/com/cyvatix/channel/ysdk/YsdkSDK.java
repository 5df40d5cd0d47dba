/*
 * Connects Tencent YSDK to the merge SDK's ISDK interface, with absImpl as the shared bridge for
 * results, toasts, channel info and activity lifecycle events. init must run first, because it
 * stores the Activity that every later call uses and registers the adapter, user, crash, share,
 * screen-capture and icon listeners. login opens a dialog chosen by screen orientation, and pay
 * starts a YSDK recharge. Login, wake-up and payment outcomes arrive later in the listener fields,
 * which turn YSDK flags into absImpl result codes or a logout. pay records the order id in
 * mOrderId and the pay listener reads it back; mPlatform holds the platform from the latest login
 * or wake-up.
 */
package com.cyvatix.channel.ysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.cyvatix.mergeSdk.merge.ActivityCallbackAdapter;
import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.icon.IconApi;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.immersiveicon.OnStateChangeListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.ShareApi;
import com.tencent.ysdk.module.share.ShareCallBack;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.share.impl.ShareRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getInstance returns one shared object, created on its first call. The public constructor can
 * still make separate instances, and each one reads absImpl.getInstance() when it is built.
 */
public class YsdkSDK implements ISDK {
    private static YsdkSDK instance;

    public static YsdkSDK getInstance() {
        if (instance == null)
            instance = new YsdkSDK();
        return instance;
    }

    /**
     * Set only in init by casting the given Context, so that Context must be an Activity or the
     * cast throws ClassCastException. login, pay, screen capture and every lifecycle forward read
     * this field.
     */
    private Activity mActivity;
    private absImpl sdkImpl;
    /**
     * Written by pay and read by mPayListener when the recharge result comes back. It holds only
     * the most recent order, so a result is always reported against the id of the last pay call.
     */
    private String mOrderId;

    public YsdkSDK() {
        sdkImpl = absImpl.getInstance();
    }


    /**
     * 分享相关
     */
    private String LOCAL_ACTION = "com.tencent.ysdkdemo";

    // 后台登录的第三方平台值
    private int mPlatform;

    @Override
    public void init(Context context) {
        mActivity = (Activity) context;
        // The adapter is registered before any YSDKApi call, so absImpl can forward the host
        // activity's lifecycle and intent events into YSDK from this point on.
        sdkImpl.setActivityCallback(mActivityCallbackAdapter);
        parseChannelInfo();
        LogUtil.e("ApplicationContext:"+mActivity.getApplicationContext());
        LogUtil.e("initActivity:"+mActivity);
        // YSDK is created with the host activity, and the intent that launched it is passed in
        // right away, the same way onNewIntent passes later intents.
        YSDKApi.onCreate(mActivity);
        YSDKApi.handleIntent(mActivity.getIntent());
        YSDKApi.setUserListener(mUserListener);
        // When a crash happens, the Bugly hook supplies a text line stamped with the local time
        // and no extra binary data (null).
        YSDKApi.setBuglyListener(new BuglyListener() {
            @Override
            public String OnCrashExtMessageNotify() {
                LogUtil.e("OnCrashExtMessageNotify called");

                Date nowTime = new Date();

                // A new formatter is built on each call, and the same format is applied twice,
                // once for the log and once for the returned text.
                SimpleDateFormat format = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                LogUtil.e("time:" + format.format(nowTime));
                return "new Upload extra crashing message for bugly on "
                        + format.format(nowTime);
            }

            @Override
            public byte[] OnCrashExtDataNotify() {
                // 获取崩溃时的额外二进制数据
                return null;
            }
        });
        // The merge layer is told that initialisation is done only after channel parsing and the
        // core YSDK listeners are set up.
        sdkImpl.onInit();
        /**
         * 分享配置
         */
        // 分享内容类初始化
        YSDKApi.setScreenCapturer(new IScreenImageCapturer() {
            @Override
            public Bitmap caputureImage() {
                View view = mActivity.getWindow().getDecorView();
                // 设置是否可以进行绘图缓存
                view.setDrawingCacheEnabled(true);
                // 如果绘图缓存无法，强制构建绘图缓存
                view.buildDrawingCache();
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // 获取状态栏高度
                int statusBarHeight = rect.top;
                WindowManager windowManager = mActivity
                        .getWindowManager();
                // 获取屏幕宽和高
                DisplayMetrics outMetrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(outMetrics);
                int width = outMetrics.widthPixels;
                int height = outMetrics.heightPixels;
                // 去掉状态栏
                Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0,
                        statusBarHeight, width, height - statusBarHeight);
                // The crop is taken before the cache is destroyed. Caching is then switched off
                // again, so the view does not keep a full-screen cache between captures.
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                return bitmap;
            }
        });
        // Share outcomes are only logged and shown as a toast; none of them is reported to the
        // merge layer through onResult.
        ShareApi.getInstance().regShareCallBack(new ShareCallBack() {
            @Override
            public void onSuccess(ShareRet shareRet) {
                LogUtil.d("Share分享成功！  分享路径："
                        + shareRet.shareType.name() + " 透传信息："
                        + shareRet.extInfo);
                sdkImpl.showToast( "分享成功");
            }

            @Override
            public void onError(ShareRet shareRet) {
                LogUtil.d("Share分享失败  分享路径："
                        + shareRet.shareType.name() + " 错误码："
                        + shareRet.retCode + " 错误信息：" + shareRet.retMsg
                        + " 透传信息：" + shareRet.extInfo);
                sdkImpl.showToast( "分享失败");
            }

            @Override
            public void onCancel(ShareRet shareRet) {
                LogUtil.d("Share分享用户取消！  分享路径："
                        + shareRet.shareType.name() + " 透传信息："
                        + shareRet.extInfo);
                sdkImpl.showToast( "分享用户取消");
            }
        });
        // Logs the type and visibility of each immersive icon change. No other side effect happens
        // in the listener.
        ImmersiveIconApi.getInstance().regOnStateChangeListener(
                new OnStateChangeListener() {
                    @Override
                    public void onStateChange(String pIconType,
                                              boolean pIsShow) {
                        LogUtil.e(pIconType + "," + pIsShow);
                        if (pIconType.equals("vplayer")) {

                        }
                        if (pIconType.equals("bbs")) {

                        } else if (pIconType.equals("活动")) {
                            if (pIsShow) {

                            }
                        }
                    }
                });
    }

    /**
     * 处理渠道参数
     */
    private void parseChannelInfo() {
        // Strips escaping so nested JSON stored as strings becomes real objects. Example:
        // {"state":"{\"code\":1}"} loses its backslashes to give {"state":"{"code":1}"}; then "{
        // becomes { and }" becomes }, which gives {"state":{"code":1}}. Every backslash is
        // removed, including any inside string values.
        String channelInfo = sdkImpl.getChannelInfo();
        channelInfo = channelInfo.replaceAll("\\\\", "").replaceAll("\"\\{", "\\{").replaceAll("\\}\"", "\\}");
        try {
            JSONObject channelObj = new JSONObject(channelInfo);
            JSONObject state = channelObj.optJSONObject("state");
            // A missing or non-1 state code reports -10 with the server's msg; a parse failure
            // reports -10 too.
            if (state.optInt("code",0)!= 1){
                sdkImpl.onResult(-10,"初始化时获取渠道信息失败 "+state.optString("msg"));
            }else {
                JSONObject data = channelObj.optJSONObject("data");
                data.optJSONObject("extension");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sdkImpl.onResult(-10,"初始化时获取渠道信息失败");
        }
    }

    /**
     * 显示登录方式的dialog，目前是直接check是否横竖屏，可根据需求自行修改
     */
    @Override
    public void login() {
        // Only ORIENTATION_LANDSCAPE picks the landscape dialog. Portrait and undefined
        // orientations both get the portrait dialog.
        int ori = mActivity.getResources().getConfiguration().orientation; // 获取屏幕方向
        boolean isLandScape = false;
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            isLandScape = true;
        }
        if (isLandScape) {
            new LoginLandscapeDialog(mActivity).show();
        } else {
            new LoginPortraitDialog(mActivity).show();
        }
    }

    /**
     * 自定义登录
     */
    @Override
    public void loginCustom(String msg) {
        // Logs the message and passes it to ePlatform.getEnum.
        LogUtil.e("loginCustom" + msg);
        ePlatform.getEnum(msg);
    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void logout() {
        LogUtil.d("logout......");
        // YSDK is logged out before the merge layer is notified. Listeners also call this on login
        // errors, an expired token, unhandled login flags and most wake-up flags.
        YSDKApi.logout();
        sdkImpl.onLogout();
    }

    @Override
    public void pay(PayParams payParams) {
        // Kept so OnPayNotify can report this order once YSDK calls back.
        mOrderId = payParams.getOrderID();
        // The zone id passed to recharge is fixed at "1" for every payment.
        String serverId = "1";
        // Price is price times ratio, taken in decimal and truncated toward zero, as a decimal
        // string. For example, 6.5 * 10 gives "65", 0.29 * 100 gives "29", and 0.99 * 1 gives "0".
        String price = "" + BigDecimal.valueOf(payParams.getPrice())
                .multiply(BigDecimal.valueOf(payParams.getRatio())).intValue();
        boolean isCanChange = false;
        String ysdkExt = "ysdkExt";
        // The drawable is looked up by the name "yuanbao" in the app's own package at run time and
        // not through a compile-time R id.
        Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), mActivity.getResources()
                .getIdentifier("yuanbao", "drawable", mActivity.getPackageName()));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored. The resulting bytes go to recharge
        // as appResData.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appResData = baos.toByteArray();
        LogUtil.e("serverId:" + serverId + ";price:" + price + ";isCanChange:"
                + isCanChange + ";ysdkExt:" + ysdkExt + ";appResData:"
                + appResData + ",");
        // The result arrives asynchronously in mPayListener rather than as a return value.
        YSDKApi.recharge(serverId, price, isCanChange, appResData, ysdkExt,
                mPayListener);
    }

    @Override
    public void submitExtendData(UserExtraData userExtraData) {

    }

    @Override
    public void showAccountCenter() {

    }

    @Override
    public void postGiftCode(String giftCode) {

    }


    @Override
    public void share(ShareParams shareParams) {

    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void exit() {

    }


    /**
     * 弹出异帐号提示框
     */
    public void showDiffLogin() {
        // The dialog is posted to the UI thread, so this method can be called from whatever thread
        // delivers the wake-up callback.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("异账号提示");
                builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
                builder.setPositiveButton("本地账号",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                // The "本地账号" button passes false and the "拉起账号" button passes true
                                // to switchUser. In either case a false return leads to a full
                                // logout.
                                boolean ret = YSDKApi.switchUser(false);
                                if (!ret) {
                                    logout();
                                }
                            }
                        });
                builder.setNeutralButton("拉起账号",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                boolean ret = YSDKApi.switchUser(true);
                                if (!ret) {
                                    logout();
                                }
                            }
                        });
                builder.show();

            }
        });

    }

    /**
     * Turns YSDK login, wake-up and relation callbacks into merge-layer calls. Login success goes
     * to onLoginResult, failures go to onResult codes, and unknown cases log out.
     */
    UserListener mUserListener = new UserListener() {
        @Override
        public void OnLoginNotify(UserLoginRet ret) {
            LogUtil.e("OnLoginNotify:" + ret);
            switch (ret.flag) {
                /** 登录成功 **/
                case 0: {
                    // Flag 0 with a nonzero ret is treated as a failed login and logs out instead
                    // of reporting success.
                    if (0 != ret.ret) {
                        LogUtil.e("UserLogin error!!!");
                        logout();
                    } else {
                        // Platform values 1, 2 and 7 only change the log and toast. Every
                        // successful login, whatever the platform, goes on to build and send the
                        // same JSON.
                        mPlatform = ret.platform;
                        /** QQ登录成功 **/
                        if (mPlatform == 1) {
                            LogUtil.e("QQ登录成功");
                            sdkImpl.showToast("QQ授权成功");
                        }
                        /** 微信登录成功 **/
                        else if (mPlatform == 2) {
                            LogUtil.e("微信登录成功");
                            sdkImpl.showToast("微信授权成功");
                            IconApi.getInstance().loadIcon();
                        }
                        /** 游客登录成功 **/
                        else if (mPlatform == 7) {
                            LogUtil.e("游客登录成功");
                        }
                        // put throws only for a null key or a non-finite number. If it does, the
                        // fields added so far are still sent, because onLoginResult is called
                        // after the catch.
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("platform", mPlatform);
                            obj.put("flag", ret.flag);
                            obj.put("msg", ret.msg);
                            obj.put("user_type", ret.getUserType());
                            obj.put("login_type", ret.getLoginType());
                            obj.put("open_id", ret.open_id);
                            obj.put("pf", ret.pf);
                            obj.put("pf_key", ret.pf_key);
                            obj.put("payToken", ret.getPayToken());
                            obj.put("accessToken", ret.getAccessToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sdkImpl.onLoginResult(obj.toString());
                        // Runs after each successful login report, so a WeChat login, which
                        // already called loadIcon above, calls it a second time.
                        IconApi.getInstance().loadIcon();
                    }
                }
                break;
                // Cancel and refusal flags (1001, 2002, 2003) report 40. Install, version and
                // login failures report -30. 3100, an expired or missing login, reports -60.
                case 1001: {
                    sdkImpl.onResult(40,"用户取消授权，请重试");
                }
                break;
                case 1002: {
                    sdkImpl.onResult(-30,"QQ登录失败，请重试");
                }
                break;
                case 1003: {
                    sdkImpl.onResult(-30,"QQ登录异常，请重试");
                }
                break;
                case 1004: {
                    sdkImpl.onResult(-30,"手机未安装手Q，请安装后重试");
                }
                break;
                case 1005: {
                    sdkImpl.onResult(-30,"手机手Q版本太低，请升级后重试");
                }
                break;
                case 2000: {
                    sdkImpl.onResult(-30,"手机未安装微信，请安装后重试");
                }
                break;
                case 2001: {
                    sdkImpl.onResult(-30,"手机微信版本太低，请升级后重试");
                }
                break;
                case 2002: {
                    sdkImpl.onResult(40,"用户取消授权，请重试");
                }
                break;
                case 2003: {
                    sdkImpl.onResult(40,"用户拒绝了授权，请重试");
                }
                break;
                case 2004: {
                    sdkImpl.onResult(-30,"微信登录失败，请重试");
                }
                break;
                case 3100: {
                    sdkImpl.onResult(-60, "您尚未登录或者之前的登录已过期，请重试");
                }
                break;
                case 3101: {
                    sdkImpl.onResult(-30,"您的账号没有进行实名认证，请实名认证后重试");
                }
                break;
                // Any flag not listed above ends in logout and sends no onResult.
                default: {
                    logout();
                }
                break;
            }
        }

        @Override
        public void OnWakeupNotify(WakeupRet ret) {
            LogUtil.d("OnWakeupNotify");
            LogUtil.d("flag:" + ret.flag);
            LogUtil.d("msg:" + ret.msg);
            LogUtil.d("platform:" + ret.platform);
            // mPlatform is overwritten by every wake-up, before the flag is checked.
            mPlatform = ret.platform;

            // 3302 takes no action. 3303 opens the account-choice dialog. 3301 and every other
            // flag log out.
            if (3302 == ret.flag) {
                // 你应用的游戏逻辑

            } else {
                if (3303 == ret.flag) {
                    // 异账号处理
                    // 唤醒的账号与之前登陆的账号不一致，游戏需要判断是否切换账号
                    LogUtil.d("diff account");
                    showDiffLogin();
                } else if (3301 == ret.flag) {
                    // 重新登陆 游戏逻辑

                    LogUtil.d("need login");
                    logout();
                } else {
                    // 其它状态，游戏处理的方式是重新登陆下
                    // 注意，游戏区分一下登陆操作，确保游戏账号处理逻辑的正确性
                    LogUtil.d("logout");
                    logout();
                }
            }
        }

        @Override
        public void OnRelationNotify(UserRelationRet relationRet) {
            // Builds a log string only. When persons has entries, only the first person's fields
            // are included.
            String result = "";
            result = result + "flag:" + relationRet.flag + "\n";
            result = result + "msg:" + relationRet.msg + "\n";
            result = result + "platform:" + relationRet.platform + "\n";
            // A null or empty persons list is noted in the log and not reported to anyone.
            if ((null == relationRet.persons) || (relationRet.persons.size() <= 0)) {
                result = result + "relationRet.persons is bad";
            } else {
                PersonInfo personInfo = relationRet.persons.firstElement();
                String nickName = "nick_name: " + personInfo.nickName + "\n";
                String open_id = "open_id: " + personInfo.openId + "\n";
                String userId = "userId: " + personInfo.userId + "\n";
                String gender = "gender: " + personInfo.gender + "\n";
                String pictureSmall = "picture_small: " + personInfo.pictureSmall + "\n";
                String pictureMiddle = "picture_middle: " + personInfo.pictureMiddle + "\n";
                String pictureLarge = "picture_large: " + personInfo.pictureLarge + "\n";
                String provice = "provice: " + personInfo.province + "\n";
                String city = "city: " + personInfo.city + "\n";
                String country = "country: " + personInfo.country + "\n";
                result = result + "UserInfoResponse json: \n" + nickName + open_id + userId + gender + pictureSmall
                        + pictureMiddle + pictureLarge + provice + city + country;
            }
            LogUtil.e("OnRelationNotify:" + result);
        }
    };

    /**
     * Payment results are checked in two levels. When ret is 0, payState decides the outcome;
     * otherwise flag decides. A payState or flag not handled here sends nothing to the merge
     * layer.
     */
    PayListener mPayListener = new PayListener() {
        @Override
        public void OnPayNotify(PayRet ret) {
            LogUtil.e("OnPayNotify:" + ret.toString());
            LogUtil.e("orderId:" + mOrderId);
            if (ret.ret == 0) {
                switch (ret.payState) {
                    case 0:
                        //支付成功发货
                        sdkImpl.onPayNotify(mOrderId);
                        sdkImpl.onPayResult();
                        break;
                    case 1:
                        //用户取消支付
                        sdkImpl.onResult(60,"取消支付");
                        break;
                    case 2:
                        //支付失败
                        sdkImpl.onResult(-50,"支付失败");
                        break;
                }
            } else {
                // 4001 is reported as a cancel with code 60, and -1 and 4002 as failures with -50.
                // 3100, an expired token, logs out without an onResult.
                if (ret.flag == 4001) {
                    //取消支付
                    sdkImpl.onResult(60,"用户取消支付");
                } else if (ret.flag == -1) {
                    //失败
                    sdkImpl.onResult(-50,"支付错误");
                } else if (ret.flag == 4002) {
                    //参数错误
                    sdkImpl.onResult(-50,"支付参数错误");
                } else if (ret.flag == 3100) {
                    //Token过期失效
                    logout();
                }
            }
        }
    };

    /**
     * absImpl calls this for the host activity's lifecycle events. Each method runs the adapter's
     * base behaviour first and then passes the event to YSDK, and to IconApi on pause, resume and
     * destroy.
     */
    ActivityCallbackAdapter mActivityCallbackAdapter = new ActivityCallbackAdapter() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            YSDKApi.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onPause() {
            super.onPause();
            YSDKApi.onPause(mActivity);
            IconApi.getInstance().onPause(mActivity);
        }

        @Override
        public void onResume() {
            super.onResume();
            YSDKApi.onResume(mActivity);
            IconApi.getInstance().onResume(mActivity);
        }

        @Override
        public void onStop() {
            super.onStop();
            YSDKApi.onStop(mActivity);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            YSDKApi.onDestroy(mActivity);
            IconApi.getInstance().onDestroy(mActivity);
        }

        @Override
        public void onRestart() {
            super.onRestart();
            YSDKApi.onRestart(mActivity);
        }

        @Override
        public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // Intents delivered while the activity is running go to YSDK the same way init passes
            // the launch intent.
            YSDKApi.handleIntent(intent);
        }
    };
}
