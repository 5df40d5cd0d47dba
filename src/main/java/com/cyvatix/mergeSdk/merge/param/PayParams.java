/*
 * Mutable bean the game fills for one payment. SdkManager.pay hands it to PayPlugin as given. No
 * field is checked or defaulted here, so unset numbers are 0 and unset strings are null.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * 类说明：支付参数，由游戏填写
 */
public class PayParams {

    /**
     * The YSDK test expects this id back through onPayNotify when a payment succeeds.
     */
    private String orderID;
    /**
     * A double, so amounts like 0.29 are inexact; with ratio 100 the YSDK test still expects a
     * charge of 29.
     */
    private double price;
    /**
     * The YSDK test pairs price 6.5 with ratio 10 and expects saveValue=65.
     */
    private int ratio;
    private int buyNum;
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * An int here, while UserExtraData keeps the role level as a String.
     */
    private int roleLevel;
    private String productID;
    private String productName;
    private String extension;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
