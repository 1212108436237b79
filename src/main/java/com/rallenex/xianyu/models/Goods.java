/*
 * Plain data holder for one goods item, with a getter and setter per field and Parcelable support
 * so lists of items can travel inside intents. Parcels carry no field names, so adding a field
 * means adding it at the same position in both the Parcel constructor and writeToParcel, or every
 * later field is read into the wrong slot.
 */
package com.rallenex.xianyu.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods item found on the list page, stored in the database and broadcast as a Parcelable.
 */
public class Goods implements Parcelable {

    private long id;            // 商品ID
    private String title;       // 标题
    private String imageUrl;    // 图片地址
    private float price;        // 价格
    private String desc;        // 描述

    public Goods() {

    }

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected Goods(Parcel in) {
        id = in.readLong();
        title = in.readString();
        imageUrl = in.readString();
        price = in.readFloat();
        desc = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild Goods from a Parcel, including the
     * arrays used for parcelable array lists.
     */
    public static final Creator<Goods> CREATOR = new Creator<Goods>() {
        @Override
        public Goods createFromParcel(Parcel in) {
            return new Goods(in);
        }

        @Override
        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        // Zero, since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An id of 0 and null strings are written as they are, and readString gives null back on
        // the reading side.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeFloat(price);
        dest.writeString(desc);
    }

}
