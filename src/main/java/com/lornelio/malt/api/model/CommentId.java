/*
 * A request model that carries a comment id, its text and a relation name.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

public class CommentId extends BaseReqModel {

    public String commentId;

    public String content;

    public String relationName;

    public String getRelationName() {
        // Null and empty both map to "", so callers can use the result without a null check.
        return TextUtils.isEmpty(relationName) ? "" : relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getCommentId() {
        // Uses the same null-to-empty rule as the relation name. The public field itself can still
        // hold null.
        return TextUtils.isEmpty(commentId) ? "" : commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
