/*
 * Stand-in for the feedback service's reply, which no registry here serves.
 */
package com.umeng.fb.model;

public class Reply implements Comparable<Reply> {
    public String content;
    public String id;
    public String type;
    public long time;
    boolean sent;

    public Reply(String content, String id, String type, long time) {
        this.content = content;
        this.id = id;
        this.type = type;
        this.time = time;
    }

    @Override
    public int compareTo(Reply another) {
        return Long.compare(time, another.time);
    }
}
