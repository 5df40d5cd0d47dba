/*
 * User-account adapter that forwards login, logout, real-name verification and extra-data
 * submission to the shared ChannelSdk reached through SdkManager. Constructing it runs
 * ChannelSdk.init with the given activity, so the channel SDK is set up as soon as UserPlugin
 * chooses this class. It advertises a fixed list of supported method names, and the remaining
 * interface methods do nothing here.
 */
package com.cyvatix.mergeSdk.merge.channel;

import android.app.Activity;

import com.cyvatix.mergeSdk.merge.IUser;
import com.cyvatix.mergeSdk.merge.SdkManager;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.utils.Arrays;

/**
 * 类说明：渠道用户
 */
public class ChannelUser implements IUser {

        /**
         * isSupportMethod checks only these three names; other methods, such as realNameRegister,
         * can still be called directly.
         */
        private String[] supportedMethods = new String[]{
                "login",
                "submitExtraData",
                "logout"
        };

        private Activity activity;

        public ChannelUser(Activity host) {
                this.activity = host;
                // Creating a ChannelUser also runs the channel SDK's init, so each UserPlugin.init
                // that falls back to this class initialises the channel SDK again.
                SdkManager.getInstance().getChannelSdk().init(activity);
        }

        @Override
        public boolean isSupportMethod(String name) {
                return Arrays.contain(supportedMethods, name);
        }

        /**
         * 提交数据到Sdk平台，主要有角色升级、进服等情况
         * @param ued
         */
        @Override
        public void submitExtraData(UserExtraData ued) {
                SdkManager.getInstance().getChannelSdk().submitExtendData(ued);
        }

        /**
         * 登录
         */
        @Override
        public void login() {
                SdkManager.getInstance().getChannelSdk().login();
        }

        /**
         * 退出登录
         */
        @Override
        public void logout() {
                SdkManager.getInstance().getChannelSdk().logout();
        }

        /**
         * 实名认证
         */
        @Override
        public void realNameRegister() {
                SdkManager.getInstance().getChannelSdk().realNameRegister();
        }

        /**
         * 是否有账号中心
         * @return false
         */
        @Override
        public boolean showAccountCenter() {
                // Returns false without calling the channel SDK, telling callers there is no
                // account center.
                return false;
        }

        @Override
        public void loginCustom(String params) {

        }

        @Override
        public void switchLogin() {

        }

        @Override
        public void postGiftCode(String giftCode) {

        }

        @Override
        public void exit() {

        }

        @Override
        public void queryAntiAddiction() {

        }

}
