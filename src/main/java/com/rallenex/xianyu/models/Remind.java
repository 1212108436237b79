/*
 * Holds one search reminder, a keyword with a lowest and highest price, under an int id, and can
 * be passed through Android Parcels; its id also names the highest goods id that the search thread
 * stores for each reminder.
 */
package com.rallenex.xianyu.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Remind implements Parcelable {

    private int id;
    private String keyWord;     // 搜索关键词
    private int lowestPrice;    // 最低价格
    private int highestPrice;   // 最高价格

    public Remind() {

    }

    /**
     * Reads fields in the exact order writeToParcel writes them: id, keyword, lowest price,
     * highest price; changing the order on one side alone scrambles the values.
     */
    protected Remind(Parcel in) {
        id = in.readInt();
        keyWord = in.readString();
        lowestPrice = in.readInt();
        highestPrice = in.readInt();
    }

    public static final Creator<Remind> CREATOR = new Creator<Remind>() {
        @Override
        public Remind createFromParcel(Parcel in) {
            return new Remind(in);
        }

        @Override
        public Remind[] newArray(int size) {
            return new Remind[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public int getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public int getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(int highestPrice) {
        this.highestPrice = highestPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(keyWord);
        dest.writeInt(lowestPrice);
        dest.writeInt(highestPrice);
    }

    /**
     * Equality rests on id alone, so two reminders with id 3 are equal even if their keywords or
     * prices differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Remind) {
            Remind r = (Remind) o;
            return this.getId() == r.getId();
        }
        return false;
    }

}
