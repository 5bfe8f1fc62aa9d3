/*
 * Carries one item with sixteen string properties. Each is mapped by @SerializedName to a JSON key
 * of the same name, so renaming a Java field does not change its key. The fields are private and
 * each has one getter and one setter. Nothing validates or converts values, so numbers, flags and
 * times stay strings for the caller to parse.
 */
package com.app.live.game.model;

import com.google.gson.annotations.SerializedName;

public class PesteResult {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("merchandiseType")
    private String merchandiseType;
    @SerializedName("purchaseType")
    private String purchaseType;
    @SerializedName("discountCode")
    private String discountCode;
    /**
     * coinCnt, priceCredit and priceCoin are strings; any arithmetic needs the caller to parse
     * them and to handle null or non-numeric text.
     */
    @SerializedName("coinCnt")
    private String coinCnt;
    @SerializedName("priceCredit")
    private String priceCredit;
    @SerializedName("priceCoin")
    private String priceCoin;
    @SerializedName("expirationTime")
    private String expirationTime;
    /**
     * A string rather than a boolean, so a check must compare text.
     */
    @SerializedName("active")
    private String active;
    @SerializedName("description")
    private String description;
    /**
     * merchandiseTypeStr and purchaseTypeStr are stored separately from merchandiseType and
     * purchaseType; setting one of a pair leaves the other unchanged.
     */
    @SerializedName("merchandiseTypeStr")
    private String merchandiseTypeStr;
    @SerializedName("purchaseTypeStr")
    private String purchaseTypeStr;
    /**
     * imageUrl is independent of image; each has its own key and accessors.
     */
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("createdTimeFa")
    private String createdTimeFa;


    /**
     * Arguments are assigned in field order. Since all sixteen are String, swapping two adjacent
     * arguments still compiles and stores the values in the wrong fields.
     */
    public PesteResult(String id, String name, String image, String merchandiseType, String purchaseType, String discountCode, String coinCnt, String priceCredit, String priceCoin, String expirationTime, String active, String description, String merchandiseTypeStr, String purchaseTypeStr, String imageUrl, String createdTimeFa) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.merchandiseType = merchandiseType;
        this.purchaseType = purchaseType;
        this.discountCode = discountCode;
        this.coinCnt = coinCnt;
        this.priceCredit = priceCredit;
        this.priceCoin = priceCoin;
        this.expirationTime = expirationTime;
        this.active = active;
        this.description = description;
        this.merchandiseTypeStr = merchandiseTypeStr;
        this.purchaseTypeStr = purchaseTypeStr;
        this.imageUrl = imageUrl;
        this.createdTimeFa = createdTimeFa;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters store the argument as given, null included.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMerchandiseType() {
        return merchandiseType;
    }

    public void setMerchandiseType(String merchandiseType) {
        this.merchandiseType = merchandiseType;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    /**
     * Returns the raw string, e.g. "12" rather than 12.
     */
    public String getCoinCnt() {
        return coinCnt;
    }

    public void setCoinCnt(String coinCnt) {
        this.coinCnt = coinCnt;
    }

    public String getPriceCredit() {
        return priceCredit;
    }

    public void setPriceCredit(String priceCredit) {
        this.priceCredit = priceCredit;
    }

    public String getPriceCoin() {
        return priceCoin;
    }

    public void setPriceCoin(String priceCoin) {
        this.priceCoin = priceCoin;
    }

    /**
     * Returned unparsed, in whatever text form was stored.
     */
    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMerchandiseTypeStr() {
        return merchandiseTypeStr;
    }

    public void setMerchandiseTypeStr(String merchandiseTypeStr) {
        this.merchandiseTypeStr = merchandiseTypeStr;
    }

    public String getPurchaseTypeStr() {
        return purchaseTypeStr;
    }

    public void setPurchaseTypeStr(String purchaseTypeStr) {
        this.purchaseTypeStr = purchaseTypeStr;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreatedTimeFa() {
        return createdTimeFa;
    }

    public void setCreatedTimeFa(String createdTimeFa) {
        this.createdTimeFa = createdTimeFa;
    }
}
