/*
 * Shows the user's message hub: badge counts and preview lines for comments, likes and
 * notifications, plus a list holding the latest official message. loadMessageInfo fetches one
 * MessageAllInfo summary off the main thread and applies it on the main thread to the badges, the
 * previews and the shared messages list the adapter renders. Tapping a row opens its detail. A
 * row's more button opens a popup whose delete entry calls deleteMessage, which edits the same
 * list. The header rows open their own screens and hide their badge locally.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.OfficialMessageActivity;
import com.lorreto.audio.adapter.MyMessageListAdapter;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.CommentMessageListBean.MsgListBean;
import com.lorreto.audio.bean.MessageAllInfo;
import com.lorreto.audio.bean.MessageAllInfo.CommentInfo;
import com.lorreto.audio.bean.MessageAllInfo.NofiyInfo;
import com.lorreto.audio.bean.MessageAllInfo.SupportInfo;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PopupLocationUtils;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public class MyMessageActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvCommentTipNumber)
    TextView tvCommentTipNumber;
    @BindView(R.id.tvLikeTipNumber)
    TextView tvLikeTipNumber;
    @BindView(R.id.notifyCount)
    TextView notifyCountTv;
    @BindView(R.id.rlLike)
    RelativeLayout rlLike;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.ll_local_null)
    LinearLayout mLLNullNew;

    @BindView(R.id.commentContent)
    TextView commentContentTv;

    @BindView(R.id.likeContent)
    TextView likeContentTv;

    @BindView(R.id.nofiyContent)
    TextView nofiyContentTv;


    private MyMessageListAdapter adapter;
    /**
     * loadMessageInfo and deleteMessage change this list in place and then call
     * notifyDataSetChanged on the adapter it was given to, so they both rely on initData having
     * created these two fields.
     */
    private ArrayList<MsgListBean> messages;
    private int pageIndex = 1;

    @Override
    public void initViews() {
        // Asks for the summary with the progress UI shown; the response fills the badges, previews
        // and list set up in initData.
        loadMessageInfo(true);
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText("我的消息");
        findViewById(R.id.ll_top).setVisibility(View.VISIBLE);

        messages = new ArrayList<>();
        adapter = new MyMessageListAdapter(messages, this, R.layout.item_content_mymessage);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, so only the load-more gesture can trigger another request after
        // the first.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                LogUtils.logError("=======onLoadMore");
                // Waits 300 ms on a Handler made on the calling thread before reloading; the
                // reload passes false so no progress UI appears, and its response replaces the
                // list row again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        loadMessageInfo(false);
                    }
                }, 300);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // Only the row's id reaches the detail screen, as the msgId extra; the cast holds
                // because the adapter is built over MsgListBean items.
                Intent intent = new Intent(MyMessageActivity.this, OfficialMessageActivity.class);
                intent.putExtra("msgId", ((MsgListBean) o).getId());
                startActivity(intent);
            }
        });
        adapter.setMoreListener(new MyMessageListAdapter.OnMessageMoreClickListener() {
            @Override
            public void onMoreClick(View view, MsgListBean msgListBean) {
                showMessageMenu(view, msgListBean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The token is read at call time; the request runs on the io scheduler and onSuccess runs on
     * the main thread, where views may be touched. showLoadding is handed to ProgressSubscriber to
     * choose whether its progress UI shows.
     */
    private void loadMessageInfo(boolean showLoadding) {

        ApiClient.getInstance().getApiService().getMessageInfo(LorretoApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<MessageAllInfo>>(this, showLoadding) {
                    @Override
                    public void onSuccess(BaseBean<MessageAllInfo> o) {
                        // When isOk is false nothing below runs, so badges, previews and list keep
                        // whatever they showed before.
                        if (o.isOk()) {
                            // A zero count makes the badge INVISIBLE rather than GONE, so the
                            // header keeps its layout space; for example commentCount 3 shows "3",
                            // and commentCount 0 hides the badge.
                            if (o.getData().getCommentCount() == 0) {
                                tvCommentTipNumber.setVisibility(View.INVISIBLE);
                            } else {
                                tvCommentTipNumber.setVisibility(View.VISIBLE);
                                tvCommentTipNumber.setText(String.valueOf(o.getData().getCommentCount()));
                            }

                            if (o.getData().getSupportCount() == 0) {
                                tvLikeTipNumber.setVisibility(View.INVISIBLE);
                            } else {
                                tvLikeTipNumber.setVisibility(View.VISIBLE);
                                tvLikeTipNumber.setText(String.valueOf(o.getData().getSupportCount()));
                            }

                            if (o.getData().getMsgCount() == 0) {
                                notifyCountTv.setVisibility(View.INVISIBLE);
                            } else {
                                notifyCountTv.setVisibility(View.VISIBLE);
                                notifyCountTv.setText(String.valueOf(o.getData().getMsgCount()));
                            }

                            CommentInfo commentInfo = o.getData().getComment();
                            NofiyInfo nofiyInfo = o.getData().getMsg();
                            SupportInfo supportInfo = o.getData().getSupport();
                            // A missing section leaves its preview text as it was, either the
                            // layout default or the text from an earlier response.
                            if (commentInfo != null) {
                                commentContentTv.setText(o.getData().getComment().getTargetName() + "评论了你");
                            }
                            if (nofiyInfo != null) {
                                // The notification content is parsed as HTML so its markup shows
                                // formatted instead of as raw tags.
                                nofiyContentTv.setText(Html.fromHtml(o.getData().getMsg().getContent()));
                                // The official message is the list's one row (each load replaces it); it opens its detail.
                                MsgListBean official = new MsgListBean();
                                official.setId(nofiyInfo.getId());
                                official.setTitle(nofiyInfo.getTitle());
                                official.setContent(nofiyInfo.getContent());
                                official.setCreateTimeString(nofiyInfo.getCreateTimeString());
                                messages.clear();
                                messages.add(official);
                                adapter.notifyDataSetChanged();
                            }
                            if (supportInfo != null) {
                                likeContentTv.setText(o.getData().getSupport().getTargetName() + "赞了你的评论");
                            }
                        }
                    }
                });

    }


    //展示菜单
    private void showMessageMenu(View view, MsgListBean message) {
        // A new popup is built on every call and inflated without a parent, so its root's layout
        // params are dropped and its size comes from the WRAP_CONTENT values below.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_popupwindow_my_msg, null);
        TextView deleteTextView = popupView.findViewById(R.id.tv3);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with outside-touchable and focusable lets a touch outside the
        // popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popAnimation);
        // PopupLocationUtils returns an x, y pair computed from the anchor and popup views; with
        // TOP | START gravity they are offsets from the window's top-start corner.
        int[] xy = PopupLocationUtils.calculatePopupLocation(view, popupView);
        popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.START, xy[0], xy[1]);         //设置layout在PopupWindow中显示的位置

        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the delete request starts; message is the row captured
                // when this menu was opened.
                popupWindow.dismiss();
                deleteMessage(message);
            }
        });
    }


    /**
     * Sends the delete with no progress UI. Local state changes only in onSuccess, which removes
     * that entry from messages and redraws the list, so a request that never reaches onSuccess
     * leaves the row on screen.
     */
    private void deleteMessage(MsgListBean message) {
        ApiClient.getInstance().getApiService().deleteMessage(LorretoApplication.getInstance().getToken(), message.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        messages.remove(message);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mymessage;
    }


    @OnClick({R.id.back, R.id.rlComment, R.id.rlLike, R.id.rlNotify})
    public void onViewClicked(View view) {
        // Opening a section hides its badge at once without telling the server; the badge shows
        // again only if a later loadMessageInfo response reports a non-zero count.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rlComment:
                openActivity(CommentListActivity.class);
                tvCommentTipNumber.setVisibility(View.INVISIBLE);
                break;
            case R.id.rlLike:
                openActivity(LikeListActivity.class);
                tvLikeTipNumber.setVisibility(View.INVISIBLE);
                break;
            case R.id.rlNotify:
                openActivity(NotifyInfoActivity.class);
                notifyCountTv.setVisibility(View.INVISIBLE);
                break;
        }
    }

}
