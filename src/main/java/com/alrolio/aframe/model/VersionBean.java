/*
 * Holds an app version's number, name, update notes and download address.
 */
package com.alrolio.aframe.model;

public class VersionBean {
    public Integer versionCode;//版本号
    public String  updateContent;//更新内容
    public String  appPath;//APP下载地址
    public String  versionName;
}
