/*
 * Carries one order between client and server as JSON, and @SerializedName fixes each key so the
 * Gson output does not depend on the Java field names. XploreManager fills appid, sku,
 * product_desc, trader_name, trader_id and user_ip before sending, then copies trade_no, sign,
 * amount and timestamp from the response onto the same object.
 */
package com.dortedex.drawingdesk.managers.xploremanager.model;

import com.google.gson.annotations.SerializedName;

public class XploreOrderModel {

    /**
     * These five request strings start as empty strings, so a model built with the no-arg
     * constructor serializes them as "" instead of leaving them out.
     */
    @SerializedName("appid")
    private String appid = "";
    @SerializedName("product_desc")
    private String product_desc = "";
    @SerializedName("trader_name")
    private String trader_name = "";
    @SerializedName("user_ip")
    private String user_ip = "";
    @SerializedName("trader_id")
    private String trader_id = "";
    /**
     * Server-issued values that stay null until a successful response is copied in; Gson's default
     * serializer skips null fields.
     */
    @SerializedName("trade_no")
    private String trade_no;
    @SerializedName("sign")
    private String sign;
    @SerializedName("amount")
    private String amount;
    /**
     * A primitive that defaults to 0 and is always written by Gson, even before the server
     * supplies a value.
     */
    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("sku")
    private String sku;

    public XploreOrderModel() {
    }

    /**
     * Assigns every argument directly, nulls included, so the empty-string defaults do not apply
     * on this path.
     */
    public XploreOrderModel(String appid, String product_desc, String trader_name, String user_ip, String trader_id, String trade_no, String sign, String amount, long timestamp, String sku) {
        this.appid = appid;
        this.product_desc = product_desc;
        this.trader_name = trader_name;
        this.user_ip = user_ip;
        this.trader_id = trader_id;
        this.trade_no = trade_no;
        this.sign = sign;
        this.amount = amount;
        this.timestamp = timestamp;
        this.sku = sku;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public String getTrader_name() {
        return trader_name;
    }

    public void setTrader_name(String trader_name) {
        this.trader_name = trader_name;
    }

    public String getUser_ip() {
        return user_ip;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public String getTrader_id() {
        return trader_id;
    }

    public void setTrader_id(String trader_id) {
        this.trader_id = trader_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
