/*
 * A mutable request bean whose getters and setters read and write five fields. The string fields
 * start as "" and page starts at 1, so an unset field reads as empty rather than null. The setters
 * accept null and store it as given.
 */
package com.obvovan.base.net.req;

/** Which series (vid) and episode (mid) to load. */
public class VideoDetailReq {
    private String vid = "";
    private String mid = "";
    /**
     * Pages count from 1; setPage stores any int without a range check.
     */
    private int page = 1;
    private String token = "";
    private String uid = "";

    public String getVid() { return vid; }

    public void setVid(String vid) { this.vid = vid; }

    public String getMid() { return mid; }

    public void setMid(String mid) { this.mid = mid; }

    public int getPage() { return page; }

    public void setPage(int page) { this.page = page; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String getUid() { return uid; }

    public void setUid(String uid) { this.uid = uid; }
}
