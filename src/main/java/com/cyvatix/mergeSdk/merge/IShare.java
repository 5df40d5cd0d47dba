/*
 * Share plugin contract, type 4, taking one ShareParams object per share call.
 */
package com.cyvatix.mergeSdk.merge;

import com.cyvatix.mergeSdk.merge.param.ShareParams;

public interface IShare extends IPlugin {
    int PLUGIN_TYPE = 4;

    void share(ShareParams params);
}
