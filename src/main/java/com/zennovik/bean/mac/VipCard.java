/*
 * Bean for one card option: a day count, an id, a price and a market price, a sale tip, a name and
 * a selected flag. Each value is reached through a getter and setter.
 */
package com.zennovik.bean.mac;

public class VipCard {
    private int day;

    private int id;

    /**
     * Both prices are floats, so a value such as 9.9 is held approximately; format them for
     * display rather than comparing them for exact equality.
     */
    private float marketPrice;

    private float price;

    private String saleTip;

    /**
     * Starts false until setSelected assigns a value.
     */
    private boolean selected;

    private String vipCardName;

    public int getDay() {
        return day;
    }

    public int getId() {
        return id;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public float getPrice() {
        return price;
    }

    public String getSaleTip() {
        return saleTip;
    }

    public String getVipCardName() {
        return vipCardName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setSaleTip(String saleTip) {
        this.saleTip = saleTip;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVipCardName(String vipCardName) {
        this.vipCardName = vipCardName;
    }
}
