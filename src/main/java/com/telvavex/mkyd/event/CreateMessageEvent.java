/*
 * Event with two constructor shapes: the two-argument one fills msg and type only, leaving content
 * null and position 0, while the three-argument one fills type, content and position.
 */
package com.telvavex.mkyd.event;

/*
 * 会话消息: a new conversation was created (msg "success"), or a comment was added to one.
 * type tells whose conversation list it is for ("my" or "other").
 * */
public class CreateMessageEvent {

    private String msg;
    private String type;
    private String content;
    private int position;

    /**
     * With this constructor content stays null and position stays 0, so subscribers should check
     * which shape they got before reading them.
     */
    public CreateMessageEvent(String msg, String type) {
        this.msg = msg;
        this.type = type;
    }

    /**
     * A comment added to the conversation at position; msg stays empty.
     */
    public CreateMessageEvent(String type, String content, int position) {
        this.msg = "";
        this.type = type;
        this.content = content;
        this.position = position;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }
}
