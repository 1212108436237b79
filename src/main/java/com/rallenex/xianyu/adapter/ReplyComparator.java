/*
 * Orders feedback replies by delegating to Reply's own compareTo.
 */
package com.rallenex.xianyu.adapter;

import com.umeng.fb.model.Reply;

import java.util.Comparator;

class ReplyComparator implements Comparator<Reply> {
    public int compare(Reply o1, Reply o2) {
        return o1.compareTo(o2);
    }
}
