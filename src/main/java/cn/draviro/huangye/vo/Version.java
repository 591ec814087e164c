/*
 * Describes one app update: its platform, creation time, download locations, checksum, release
 * notes and version, plus test and enabled flags. Every value is held as a String exactly as set.
 * Getters exist only for the download URL, the version code and the two flags.
 */
package cn.draviro.huangye.vo;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class Version implements Serializable {

    private static final long serialVersionUID = 1L;

    private String updateId;
    private String appPlatform;
    private String createTime;
    private String downloadUrl;
    private String localdownloadUrl;
    private String md5;
    private String updateContent;
    /**
     * This is a String, so ordering versions needs parsing first; compared as text, "10" sorts
     * before "9".
     */
    private String versionCode;
    /**
     * Both flags are kept as strings, so callers compare text rather than test a boolean.
     */
    private String isTest;
    private String isOn;

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setLocaldownloadUrl(String localdownloadUrl) {
        this.localdownloadUrl = localdownloadUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getIsOn() {
        return isOn;
    }

    public void setIsOn(String isOn) {
        this.isOn = isOn;
    }
}
