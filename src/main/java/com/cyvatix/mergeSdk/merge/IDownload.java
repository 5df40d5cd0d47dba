/*
 * Download plugin contract, type 6, taking a URL plus flags for showing UI and forcing.
 */
package com.cyvatix.mergeSdk.merge;

public interface IDownload extends IPlugin{
    int PLUGIN_TYPE = 6;
    void download(String url, boolean showUI, boolean force);
}
