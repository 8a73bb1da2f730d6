/*
 * Holds the on/off flag and a set of service base addresses read from a JSON document, with each
 * private field bound to its JSON key through Gson's @SerializedName, so the keys must appear in
 * the JSON exactly as spelled in the annotations. The handler in SApplication parses a downloaded
 * .json file into this class with Gson and reads isOpen. Getters and setters only pass values
 * through, with no checks or defaults, so a key missing from the JSON leaves its String field null
 * and the flag false.
 */
package com.common.android.library_common.application;

import com.google.gson.annotations.SerializedName;

public class ApiConfig {
    /**
     * Gson matches the key "isOpen" to this field, and it is read back through isOpen() and
     * written through setOpen().
     */
    @SerializedName("isOpen")
    private boolean open;
    @SerializedName("domian_base_api")
    private String baseApi;
    /**
     * Exposed as getUserApi and setUserApi rather than under the field's own name.
     */
    @SerializedName("domian_user_api_asp_net")
    private String userAspNetApi;
    @SerializedName("domian_h5_shop_api")
    private String h5ShopApi;
    @SerializedName("domian_m_api")
    private String mApi;
    /**
     * Exposed as getH5Api and setH5Api, and kept apart from h5ShopApi, which has its own key.
     */
    @SerializedName("h5_domian_api")
    private String h5DomainApi;
    @SerializedName("domian_liao_api")
    private String liaoApi;
    @SerializedName("domian_news_api")
    private String newsApi;
    @SerializedName("domian_trade_api")
    private String tradeApi;
    @SerializedName("domian_shop_api")
    private String shopApi;
    @SerializedName("domian_score_api")
    private String scoreApi;
    @SerializedName("domian_master_api")
    private String masterApi;
    @SerializedName("domian_live_api")
    private String liveApi;
    @SerializedName("domian_hd_api")
    private String hdApi;
    @SerializedName("domian_api_asp_net")
    private String aspNetApi;
    @SerializedName("domian_res_api")
    private String resApi;

    /**
     * Returns false when the JSON had no "isOpen" key, since that is the boolean default.
     */
    public boolean isOpen() {
        return open;
    }

    public String getAspNetApi() {
        return aspNetApi;
    }

    public String getBaseApi(){
        return baseApi;
    }

    public String getH5ShopApi(){
        return h5ShopApi;
    }

    public String getHdApi(){
        return hdApi;
    }

    public String getLiaoApi(){
        return liaoApi;
    }

    public String getLiveApi(){
        return liveApi;
    }

    public String getMApi(){
        return mApi;
    }

    public String getMasterApi(){
        return masterApi;
    }

    public String getNewsApi(){
        return newsApi;
    }

    public String getResApi(){
        return resApi;
    }

    public String getScoreApi(){
        return scoreApi;
    }

    public String getShopApi(){
        return shopApi;
    }

    public String getTradeApi(){
        return tradeApi;
    }

    /**
     * Returns the value bound to "domian_user_api_asp_net", which is separate from the
     * "domian_api_asp_net" value returned by getAspNetApi.
     */
    public String getUserApi(){
        return userAspNetApi;
    }

    public String getH5Api(){
        return h5DomainApi;
    }

    public void setAspNetApi(String aspNetApi) {
        this.aspNetApi = aspNetApi;
    }

    public void setBaseApi(String baseApi) {
        this.baseApi = baseApi;
    }

    /**
     * Writes h5DomainApi, the field behind the key "h5_domian_api".
     */
    public void setH5Api(String h5DomainApi) {
        this.h5DomainApi = h5DomainApi;
    }

    public void setH5ShopApi(String h5ShopApi) {
        this.h5ShopApi = h5ShopApi;
    }

    public void setHdApi(String hdApi) {
        this.hdApi = hdApi;
    }

    public void setLiaoApi(String liaoApi) {
        this.liaoApi = liaoApi;
    }

    public void setLiveApi(String liveApi) {
        this.liveApi = liveApi;
    }

    public void setMApi(String mApi) {
        this.mApi = mApi;
    }

    public void setMasterApi(String masterApi) {
        this.masterApi = masterApi;
    }

    public void setNewsApi(String newsApi) {
        this.newsApi = newsApi;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setResApi(String resApi) {
        this.resApi = resApi;
    }

    public void setScoreApi(String scoreApi) {
        this.scoreApi = scoreApi;
    }

    public void setShopApi(String shopApi) {
        this.shopApi = shopApi;
    }

    public void setTradeApi(String tradeApi) {
        this.tradeApi = tradeApi;
    }

    public void setUserApi(String userApi) {
        this.userAspNetApi = userApi;
    }
}
