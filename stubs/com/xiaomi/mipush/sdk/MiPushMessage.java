// Stand-in for the Xiaomi push SDK's message (not served by any registry): the fields a
// PushMessageReceiver reads.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String topic, alias, content, title, description;

    public MiPushMessage(String topic, String alias, String content, String title, String description) {
        this.topic = topic;
        this.alias = alias;
        this.content = content;
        this.title = title;
        this.description = description;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
