/*
 * Shows a dialog with a QQ and a WX login button. The layout and button ids are looked up by name
 * at runtime, so subclasses only pass a layout name. A click calls YSDKApi.login for that platform
 * and then dismisses the dialog.
 */
package com.cyvatix.channel.ysdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

/**
 * 登录方式选择框：QQ 与微信两个按钮，点击后登录并关闭。布局按名称查找。
 */
class LoginDialog extends Dialog {

    private final String layoutName;

    LoginDialog(Activity activity, String layoutName) {
        super(activity);
        this.layoutName = layoutName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIdentifier returns 0 for an unknown name, so the named layout must exist in the app
        // package.
        setContentView(resource(layoutName, "layout"));
        bind("ysdk_login_qq", ePlatform.QQ);
        bind("ysdk_login_wx", ePlatform.WX);
    }

    private void bind(String idName, final ePlatform platform) {
        findViewById(resource(idName, "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YSDKApi.login(platform);
                dismiss();
            }
        });
    }

    private int resource(String name, String type) {
        return getContext().getResources().getIdentifier(name, type, getContext().getPackageName());
    }
}
