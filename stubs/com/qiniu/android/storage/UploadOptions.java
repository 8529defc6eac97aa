// Stand-in for Qiniu's UploadOptions (cloud upload): the app passes null.
package com.qiniu.android.storage;

public class UploadOptions {
}
