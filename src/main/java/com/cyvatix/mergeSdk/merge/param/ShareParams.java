package com.cyvatix.mergeSdk.merge.param;

/**
 * 类说明：分享参数；渠道与分享插件都不读取其中的字段
 */
public class ShareParams {
}
