/*
 * One message with a title, content and two time strings. The getters and setters do no
 * conversion, so both times stay in the text form they arrived in.
 */
package com.elsanix.treasure.beans;

/**
 * One message of message_list.
 */
public class MessageUIBean {

    private String title;
    private String content;
    private String time;
    /**
     * Kept apart from time; both are plain strings and neither is parsed here.
     */
    private String js_time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getJs_time() {
        return js_time;
    }

    public void setJs_time(String js_time) {
        this.js_time = js_time;
    }
}
