/*
 * Shows the comment list of one sound and lets the user post a top-level comment or a reply.
 * initData reads the sound ID from the intent, builds the empty list and an adapter that shares
 * it, and sets up paging; initViews then requests page 1. A CommentEvent delivered through
 * EventBus decides what the next send does and fills the input hint. The send button picks one of
 * three postComment variants by that event's type. Each successful post resets the event to type
 * 1, rewinds pageIndex to 1 and reloads page 1, so the new comment shows in a list rebuilt from
 * the top.
 */
package com.lorreto.audio.activity.mine;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.CommentAdapter;
import com.lorreto.audio.adapter.LayoutManager.LocationLayoutManager;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.CommentBean;
import com.lorreto.audio.bean.CommentListBean;
import com.lorreto.audio.bean.SoundDetailBean;
import com.lorreto.audio.event.CommentEvent;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundCommentActivity extends BaseActivity {
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvAllComment)
    TextView tvAllComment;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.edit)
    AppCompatEditText edit;
    @BindView(R.id.tvSend)
    TextView tvSend;

    /**
     * 声音对象
     */
    private SoundDetailBean soundDetail;
    /**
     * 页面传入的评论ID
     */
    private int commentId;
    /**
     * 评论输入对话的对象
     */
    private CommentEvent commentInput;
    /**
     * 评论列表
     */
    private ArrayList<CommentListBean> comments;
    /**
     * Built in initData over the same comments list, so the view shows whatever that list holds
     * once notifyDataSetChanged is called.
     */
    private CommentAdapter commentAdapter;
    /**
     * RecyCarView 当前显示的页数
     */
    private int pageIndex = 1;


    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Hides the keyboard only when the input method manager exists and reports itself active;
        // otherwise the keyboard is left as it is.
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 发送默认的评论
     */
    private void sendDefaultComment(String content) {
        LogUtils.logError("方式1");
        // Posts a top-level comment: type argument 1, with parent and reply IDs both 0. The
        // request runs on the io scheduler and the result arrives on the main thread, where the
        // views can be touched.
        ApiClient.getInstance().getApiService().postComment(
                LorretoApplication.getInstance().getToken(),
                soundDetail.getId(),
                content,
                1,
                0,
                0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        LogUtils.logError("base===============");
                        edit.setText("");
                        // Setting the type back to 1 makes the next send a top-level comment
                        // unless a new CommentEvent arrives first.
                        if (commentInput != null) {
                            commentInput.setType(1);
                        }
                        edit.setHint(getResources().getString(R.string.commenttip));
                        // Reloads page 1 with a progress dialog, which clears the list before
                        // adding, and turns load-more back on.
                        pageIndex = 1;
                        recyclerView.setLoadingMoreEnabled(true);
                        loadComments(pageIndex, true);
                    }
                });
    }

    /**
     * 回复给定的评论
     */
    private void sendReplyComment(String content) {
        LogUtils.logError("方式2");

        // Type 2, with the stored event's parent ID and reply ID 0. This is reached only from
        // onViewClicked after commentInput was checked for null, so the event is present when the
        // request is built.
        ApiClient.getInstance().getApiService().postComment(LorretoApplication.getInstance().getToken(),
                soundDetail.getId(),
                content,
                2,
                commentInput.getParentId(),
                0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        edit.setText("");
                        if (commentInput != null) {
                            commentInput.setType(1);
                        }
                        edit.setHint(getResources().getString(R.string.commenttip));
                        pageIndex = 1;
                        recyclerView.setLoadingMoreEnabled(true);
                        loadComments(pageIndex, true);
                    }
                });
    }

    /**
     * Requests one page of 20 comments for soundDetail's ID. It needs soundDetail, comments and
     * commentAdapter from initData, so it must not run before initData. isShowProgress goes to
     * ProgressSubscriber: reloads after a post or the first load pass true, and scroll-driven
     * loads pass false.
     */
    private void loadComments(int page, boolean isShowProgress) {
        ApiClient.getInstance().getApiService().getCommentList(page,
                soundDetail.getId(),
                20,
                LorretoApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<CommentBean>>(this, isShowProgress) {
                    @Override
                    public void onSuccess(BaseBean<CommentBean> bean) {
                        // Tests the page argument captured at call time rather than pageIndex, so
                        // only a request made for page 1 replaces the list; every later page is
                        // appended.
                        if (page == 1) {
                            comments.clear();
                        }
                        tvAllComment.setText(String.valueOf("全部评论("+bean.getData().getAllCommentNum()+")"));
                        comments.addAll(bean.getData().getCommentList());
                        commentAdapter.notifyDataSetChanged();
                        hideKeyboard();
                        // An empty page during load-more means the end has been passed. For
                        // example, with pageIndex 3 and no items, pageIndex goes back to 2 and
                        // load-more is switched off until a successful post or a refresh turns it
                        // back on.
                        if (recyclerView.isLoadingMore()) {
                            if(bean.getData().getCommentList().size()==0){
                                pageIndex--;
                                ToastCompat.showMessageToast("没有更多数据了");
                                recyclerView.setLoadingMoreEnabled(false);
                            }
                            recyclerView.loadMoreComplete();
                        } else if (recyclerView.isRefreshing()) {
                            recyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more undoes the increment made in onLoadMore, so the next
                        // attempt asks for the same page again.
                        if (recyclerView.isLoadingMore()) {
                            recyclerView.loadMoreComplete();
                            pageIndex--;
                        } else if (recyclerView.isRefreshing()) {
                            recyclerView.refreshComplete();
                        }
                    }
                });

    }

    /**
     * 回复给定的评论 同时联动给定的回复评论
     */
    private void sendReplyWithExtra(String content) {
        LogUtils.logError("方式3");

        // Type 3 carries both the parent ID and the reply ID of the stored event, so the request
        // names the exact reply being answered.
        ApiClient.getInstance().getApiService().postComment(LorretoApplication.getInstance().getToken(),
                soundDetail.getId(),
                content,
                2,
                commentInput.getParentId(),
                commentInput.getReplyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ProgressSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        edit.setText("");
                        if (commentInput != null) {
                            commentInput.setType(1);
                        }
                        edit.setHint(getResources().getString(R.string.commenttip));
                        pageIndex = 1;
                        recyclerView.setLoadingMoreEnabled(true);
                        loadComments(pageIndex, true);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comment(CommentEvent event) {
        // The event is kept until the next event or a successful send, and a send only resets its
        // type. The hint falls back to a fixed text when the event's hint is empty.
        commentInput = event;
        LogUtils.logError("type:"+event.getType());
        if (event.getHint().isEmpty()) {
            edit.setHint("评论...");
        } else {
            edit.setHint(event.getHint());
        }
        // Focus is requested before the keyboard is shown so that the soft input goes to this
        // field.
        edit.requestFocus();
        showKeyboard();
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(INPUT_METHOD_SERVICE);
        // Requests the keyboard with the SHOW_FORCED flag; nothing happens if the manager is null.
        if (imm != null)
            imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void initViews() {
        pageIndex = 1;
        // Loads the first page with the progress indicator shown.
        loadComments(pageIndex, true);
    }


    @Override
    public void initData() {
        title.setText("评论详情");
        setViewHeightToStatusBar(mTvStatusBar);
        // Missing extras default to 0, so a launch without a sound ID requests the comments of
        // sound 0.
        int soundId = getIntent().getIntExtra("soundId",0);
        commentId = getIntent().getIntExtra("commentId", 0);
        LogUtils.logError("评论详情commentId:"+commentId);
        soundDetail = new SoundDetailBean(soundId);
        comments = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(new LocationLayoutManager(SoundCommentActivity.this));

        // Pull-to-refresh is off, so the list is loaded by the first request, by reloads after
        // posting and by load-more at the end of the list.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                recyclerView.setLoadingMoreEnabled(true);
                loadComments(pageIndex, false);
            }

            @Override
            public void onLoadMore() {
                // Advances pageIndex before the request; loadComments steps it back when the page
                // fails or comes back empty.
                pageIndex++;
                loadComments(pageIndex, false);
            }
        });
        commentAdapter = new CommentAdapter(comments, SoundCommentActivity.this, R.layout.item_sounddetail_comment);
        recyclerView.setAdapter(commentAdapter);
    }



    @Override
    public int getLayoutId() {
        return R.layout.ac_soundcomment;
    }

    @OnClick({R.id.back, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSend:
                String content = edit.getText().toString();
                // Empty text is ignored, but text made only of spaces is sent as it is.
                if (!content.isEmpty()) {
                    if (commentInput != null) {
                        // Types 0 and 1 post a top-level comment, 2 replies to the event's parent
                        // comment, and 3 also names the reply being answered. Any other type sends
                        // nothing. With no event received yet, the comment is top-level.
                        if (commentInput.getType() == 0 || commentInput.getType() == 1) {
                            //默认
                            sendDefaultComment(content);
                        } else if (commentInput.getType() == 2) {
                            //回复指定评论
                            sendReplyComment(content);
                        } else if (commentInput.getType() == 3) {
                            //回复指定评论下的指定回复
                            sendReplyWithExtra(content);
                        }
                    } else {
                        sendDefaultComment(content);
                    }
                }
                break;
        }
    }
}
