/*
 * Request body carrying a single public feedback text field.
 */
package com.zennovik.bean.mac;

public class FeedbackRequest {
    public String feedback;
}
