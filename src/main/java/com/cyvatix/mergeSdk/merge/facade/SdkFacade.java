/*
 * Entry point for the game: a lazily created singleton whose methods pass each call straight to
 * SdkManager, except isExitSupported and exit, which go to UserPlugin. It keeps no state of its
 * own, so any order of calls is whatever SdkManager requires. init is the only method that chains
 * several steps: it attaches the context and app config, then calls SdkManager.init and startInit.
 * The lifecycle methods share the names of the Activity callbacks and forward each one unchanged.
 */
package com.cyvatix.mergeSdk.merge.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvatix.mergeSdk.CyvaTixListener;
import com.cyvatix.mergeSdk.merge.SdkManager;
import com.cyvatix.mergeSdk.merge.plugin.UserPlugin;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.ShareParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

/**
 * 
 * 类说明： 封装Sdk提供的接口，供Game调用 主要的思路：Sdk接口 --> SdkFacade --> Game
 */
public class SdkFacade {

        /**
         * Created on the first getInstance call; the private constructor keeps it the only
         * instance.
         */
        private static SdkFacade instance;

        private SdkFacade() {
        }

        public static SdkFacade getInstance() {
                if (instance == null) {
                        instance = new SdkFacade();
                }
                return instance;
        }

        /**
         * 转发Activity返回的数据
         *
         * @param requestCode
         * @param resultCode
         * @param data
         */
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                SdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        private void initChannel(Context context, String appid, String cpLoginKey) {
                // The context is attached and appid and cpLoginKey are stored before any other
                // SdkManager step of init runs.
                SdkManager.getInstance().attachContext(context);
                SdkManager.getInstance().setAppConfig(appid, cpLoginKey);
        }

        /**
         * 初始化
         *
         * @param context Activity
         */
        public void init(Activity context, Boolean oritation, String appid, String cpLoginKey) {

                initChannel(context, appid, cpLoginKey);
                // After the context and credentials, SdkManager.init receives the orientation flag
                // as given, and startInit is called last.
                SdkManager.getInstance().init(context, oritation);
                SdkManager.getInstance().startInit();
        }


        public void onNewIntent(Intent intent) {
                SdkManager.getInstance().onNewIntent(intent);
        }

        /**
         * 设置Listener
         *
         * @param listener
         */
        public void setListener(CyvaTixListener listener) {
                // The listener is stored in SdkManager; this class keeps no copy.
                SdkManager.getInstance().setListener(listener);
        }

        /**
         * 充值
         *
         * @param pp
         */
        public void pay(PayParams pp, boolean isServerNameEnabled) {
                // isServerNameEnabled goes to SdkManager together with the parameters; this class
                // inspects neither.
                SdkManager.getInstance().pay(pp, isServerNameEnabled);
        }

        /**
         * 分享
         *
         * @param sp
         */
        public void share(ShareParams sp) {
                SdkManager.getInstance().share(sp);
        }

        /**
         * 提交数据
         *
         * @param userExtraData
         */
        public void submitExtraData(UserExtraData userExtraData) {
                SdkManager.getInstance().submitExtraData(userExtraData);
        }

        /**
         * 创建一个Runnable交给Host(Activity)执行
         */
        public void runOnGameThread(Runnable runnable) {
                SdkManager.getInstance().runOnGameThread(runnable);
        }

        /**
         * 设置Sdk相关的自定义参数
         *
         * @param params
         */
        public void configure(String params) {
                SdkManager.getInstance().configure(params);
        }

        /**
         * 登录
         */
        public void login() {
                SdkManager.getInstance().login();
        }

        /**
         * 自定义登录
         *
         * @param customData
         */
        public void loginCustom(String customData) {
                SdkManager.getInstance().loginCustom(customData);
        }

        /**
         * 领取礼包
         *
         * @param giftCode
         */
        public void postGiftCode(String giftCode) {
                SdkManager.getInstance().postGiftCode(giftCode);
        }

        /**
         * 切换账号
         */
        public void switchLogin() {
                SdkManager.getInstance().switchLogin();
        }

        /**
         * 退出登录
         */
        public void logout() {
                SdkManager.getInstance().logout();
        }

        /**
         * 是否有退出游戏弹框
         *
         * @return true 表示Sdk有提供退出面板 false 则需要自行提供面板
         */
        public boolean isExitSupported() {
                // The answer comes from the user channel that UserPlugin picked in its init;
                // before that UserPlugin has no channel and this returns false. With ChannelUser
                // the answer comes from checking its supportedMethods list.
                return UserPlugin.getInstance().isSupported("exit");
        }

        /**
         * 显示帐号中心
         */
        public void showAccountCenter() {
                SdkManager.getInstance().showAccountCenter();
        }

        /**
         * 实名认证
         */
        public void realNameRegister() {
                SdkManager.getInstance().realNameRegister();
        }

        public void queryAntiAddiction() {
                SdkManager.getInstance().queryAntiAddiction();
        }

        /**
         * Each lifecycle method below forwards to the SdkManager method of the same name and does
         * no work of its own.
         */
        public void onResume() {
                SdkManager.getInstance().onResume();
        }

        public void onPause() {
                SdkManager.getInstance().onPause();
        }

        public void onStop() {
                SdkManager.getInstance().onStop();
        }

        public void onRestart() {
                SdkManager.getInstance().onRestart();
        }

        public void onStart() {
                SdkManager.getInstance().onStart();
        }

        /**
         * 退出处理
         */
        public void exit() {
                // Goes to UserPlugin instead of SdkManager; nothing happens until UserPlugin's
                // init has picked a channel.
                UserPlugin.getInstance().exit();
        }

        public void onDestroy() {
                SdkManager.getInstance().onDestroy();
        }

        public void onBackPressed() {
                SdkManager.getInstance().onBackPressed();
        }

}
