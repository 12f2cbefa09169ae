package com.lorreto.audio.activity.mine;

/**
 * The user's comment messages: the like list screen asking the same endpoint for type 1.
 */
public class CommentListActivity extends LikeListActivity {

    public CommentListActivity() {
        // Set in the constructor so the type is in place before onCreate runs initData.
        messageType = 1;
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after super.initData so this title replaces the inherited one.
        title.setText("评论");
    }
}
