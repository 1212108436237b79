/*
 * Stand-in for the marketplace app's own ItemParams, which it reads from the intent that opens its
 * item screen.
 */
package com.taobao.fleamarket.detail.bean;

import java.io.Serializable;

public class ItemParams implements Serializable {
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
