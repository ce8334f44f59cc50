/*
 * A title and content pair, set once in the constructor and read through getters.
 */
package com.zt.niy.im.value;

/**
 * A room's topic: title and content.
 */
public class Topic {

    private String topicTitle;
    private String topicContent;

    /**
     * The title comes first, the content second.
     */
    public Topic(String topicTitle, String topicContent) {
        this.topicTitle = topicTitle;
        this.topicContent = topicContent;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicContent() {
        return topicContent;
    }
}
