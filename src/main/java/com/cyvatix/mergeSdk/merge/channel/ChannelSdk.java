/*
 * Bridges the merged SDK interface to the CyvaTix channel SDK. init registers a listener that
 * turns channel callbacks into calls on the absImpl host, hooks Activity lifecycle forwarding,
 * reads appId and cpLoginKey out of the host's channel-info JSON, and only then starts the channel
 * SDK with them. Later calls such as login, pay, logout and submitExtendData unpack the
 * merge-layer parameter objects into the flat argument lists of the channel SDK's wd* methods. One
 * lazily created instance holds the channel SDK, the host and the credentials parsed during init.
 */
package com.cyvatix.mergeSdk.merge.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cyvatix.mergeSdk.merge.ActivityCallbackAdapter;
import com.cyvatix.mergeSdk.merge.ISDK;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.sdk.CyvaTixChannelListener;
import com.cyvatix.sdk.CyvaTixChannelSDK;
import com.cyvatix.sdk.inner.base.LoginResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：渠道SDK接口
 */
public class ChannelSdk implements ISDK {

        /**
         * Created on the first getInstance call and reused afterwards; the private constructor
         * keeps it the only instance.
         */
        private static ChannelSdk instance;

        /**
         * appId and cpLoginKey start empty and are overwritten only when parseChannelInfo finds
         * the matching key; init passes whatever they hold to wdInital.
         */
        private String appId = "";
        private String cpLoginKey = "";
        private CyvaTixChannelSDK channelSdk;
        private absImpl host;

        private String uuid;
        private String username;

        public static ChannelSdk getInstance() {
                if (instance == null) {
                        instance = new ChannelSdk();
                }
                return instance;
        }

        /**
         * Both collaborators come from their own singletons once, so every method here talks to
         * the same channel SDK and host.
         */
        private ChannelSdk() {
                channelSdk = CyvaTixChannelSDK.getInstance();
                host = absImpl.getInstance();
        }

        /**
         * 获取渠道配置信息
         */
        private void parseChannelInfo() {
                // Each failure path below reports through host.onResult(-10, ...) and leaves appId
                // and cpLoginKey as they were.
                String param = host.getChannelInfo();
                if (TextUtils.isEmpty(param)) {
                        host.onResult(-10, "初始化时获取渠道信息失败");
                } else {
                        try {
                                JSONObject json = new JSONObject(param);

                                // The payload needs a state object whose code is 1 before
                                // data.extension is read; any other code reports failure with the
                                // server's msg.
                                JSONObject state = json.getJSONObject("state");
                                if (state.getInt("code") != 1) {
                                        host.onResult(-10, "初始化时获取渠道信息失败,MSG:" + state.getString("msg"));
                                } else {
                                        String ext = json.getJSONObject("data").getString("extension");

                                        Map<String, String> map = new HashMap<>();

                                        // extension is parsed by hand: drop the first and last
                                        // characters, remove every double quote, split on commas,
                                        // then split each pair on colons. Example:
                                        // {"appid":"123","cpLoginKey":"abc"} becomes
                                        // appid:123,cpLoginKey:abc, giving appid=123 and
                                        // cpLoginKey=abc. A value is kept only up to its next
                                        // comma or colon.
                                        ext = ext.substring(1, ext.length() - 1);
                                        ext = ext.replaceAll("\"", "");
                                        String[] extKeyValueList = ext.split(",");
                                        for (String extKeyVal : extKeyValueList) {
                                                String[] valArr = extKeyVal.split(":");
                                                // 跳过没有值的条目（如空的extension）
                                                if (valArr.length < 2) {
                                                        continue;
                                                }
                                                // A repeated key keeps the last value seen, since
                                                // put replaces the earlier entry.
                                                map.put(valArr[0], valArr[1]);
                                        }

                                        // Only these two keys are read; other entries in the map
                                        // are ignored.
                                        if (map.containsKey("appid")) {
                                                appId = map.get("appid");
                                        }
                                        if (map.containsKey("cpLoginKey")) {
                                                cpLoginKey = map.get("cpLoginKey");
                                        }
                                }
                        } catch (JSONException e) {
                                // A missing field or wrong type anywhere in the JSON lands here
                                // and is reported with the same -10 code as an empty payload.
                                e.printStackTrace();
                                host.onResult(-10, "初始化时获取渠道信息失败");
                        }
                }
        }

        /**
         * 创建转发Activity生命周期给渠道SDK的回调
         *
         * @return ActivityCallbackAdapter
         */
        private ActivityCallbackAdapter createActivityCallback() {
                // Only resume, pause and destroy are overridden; those three lifecycle events are
                // forwarded to the channel SDK.
                return new ActivityCallbackAdapter() {
                        @Override
                        public void onResume() {
                                channelSdk.onActivityResume();
                        }

                        @Override
                        public void onPause() {
                                channelSdk.onActivityPause();
                        }

                        @Override
                        public void onDestroy() {
                                channelSdk.onActivityDestroy();
                        }
                };
        }

        /**
         * 初始化
         *
         * @param context
         */
        @Override
        public void init(Context context) {
                // 配置渠道SDK所需要的相关信息及Listener
                channelSdk.wdSetListener(new CyvaTixChannelListener() {
                        // The listener is registered first, then the lifecycle callback is set,
                        // then parseChannelInfo fills the credentials, and only then does wdInital
                        // run with them; callbacks such as onInitSuccess therefore find the
                        // listener in place.
                        @Override
                        public void onInitSuccess() {
                                host.onInit();
                        }

                        @Override
                        public void onPaySuccess(String channelOrderId) {
                                // channelOrderId is not passed on; the host only learns that a
                                // payment succeeded.
                                host.onPayResult();
                        }

                        @Override
                        public void onLoginSuccess(LoginResult loginResult) {
                                // uuid and username stay on this instance, while only the login
                                // extension is handed to the host.
                                uuid = loginResult.getUuid();        //登录成功后请保存这个uuid
                                username = loginResult.getUsername();
                                host.onLoginResult(loginResult.getExtension());
                        }

                        @Override
                        public void onResult(int code, String desc) {
                                // 将渠道错误码转换为统一错误码
                                switch (code) {
                                        // Channel codes -1 to -4 become -10, -30, -50 and -70; for
                                        // example, a -2 from the channel reaches the host as -30
                                        // with the same desc. Any other code passes through
                                        // unchanged.
                                        case -1:
                                                host.onResult(-10, desc);
                                                break;
                                        case -2:
                                                host.onResult(-30, desc);
                                                break;
                                        case -3:
                                                host.onResult(-50, desc);
                                                break;
                                        case -4:
                                                host.onResult(-70, desc);
                                                break;
                                        default:
                                                host.onResult(code, desc);
                                                break;
                                }
                        }

                        @Override
                        public void onLogout() {
                                host.onLogout();
                        }

                        @Override
                        public void onSwitchAccount() {

                        }

                        @Override
                        public void onIDVerification() {
                                LogUtil.e("onIDVerification......");
                        }
                });

                //设置回调信息
                host.setActivityCallback(createActivityCallback());
                //获取渠道信息
                parseChannelInfo();
                //调用初始化接口
                channelSdk.wdInital(context, appId, cpLoginKey);
        }

        /**
         * 登录
         */
        @Override
        public void login() {
                channelSdk.wdLogin();
        }

        @Override
        public void loginCustom(String params) {

        }

        /**
         * 支付逻辑
         *
         * @param pp PayParams
         */
        @Override
        public void pay(PayParams pp) {
                // The amount is getBuyNum() times getPrice(), turned into text by string
                // concatenation; a buy count of 2 at price 6 sends the product 12 in string form.
                String cpmoney = pp.getBuyNum() * pp.getPrice() + "";
                String svrName = pp.getServerName();
                String svrId = pp.getServerID() + "";
                String roleName = pp.getRoleName();
                String roleID = pp.getRoleID();
                String roleLevel = pp.getRoleLevel() + "";
                String productName = pp.getProductName();
                // productID is parsed as a decimal int and passed in the money position; a
                // non-numeric ID makes parseInt throw NumberFormatException before wdPay is
                // called.
                int money = Integer.parseInt(pp.getProductID());
                String cpOrder = pp.getOrderID();
                String cpUrlPara = pp.getExtension();
                // Arguments are positional, so their order must match wdPay's parameter list.
                channelSdk.wdPay(cpmoney, svrName, svrId, roleName, roleID, roleLevel, productName, money, cpOrder, cpUrlPara);
        }

        @Override
        public void postGiftCode(String giftCode) {

        }

        /**
         * 实名认证
         */
        @Override
        public void realNameRegister() {
                channelSdk.wdIDVerification();
        }

        /**
         * 注销逻辑
         */
        @Override
        public void logout() {
                channelSdk.wdLogout();
        }

        /**
         * 分享
         *
         * @param sp ShareParams
         */
        @Override
        public void share(ShareParams sp) {
                // Only logs; nothing reaches the channel SDK.
                Log.e("share", "分享功能未开放");
        }

        @Override
        public void queryAntiAddiction() {

        }

        @Override
        public void showAccountCenter() {

        }

        /**
         * 游戏数据提交
         *
         * @param ued UserExtraData
         */
        @Override
        public void submitExtendData(UserExtraData ued) {
                // dataType and serverID are turned into text by concatenation; the other values go
                // through as the getters return them, in wdSubExtraData's parameter order.
                String type = ued.getDataType() + "";
                String svrId = ued.getServerID() + "";
                String svrName = ued.getServerName();
                String roleId = ued.getRoleID();
                String roleName = ued.getRoleName();
                String roleLevel = ued.getRoleLevel();
                String vipLv = ued.getPayLevel();
                String roleUrlParas = ued.getExtension();
                channelSdk.wdSubExtraData(type, svrId, svrName, roleId, roleName,
                        roleLevel, vipLv, roleUrlParas);

        }

        @Override
        public void switchLogin() {}

        @Override
        public void exit() {

        }
}
