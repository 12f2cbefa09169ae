/*
 * Shows a cloud sound effect's details with a paged comment list, and lets the user post comments
 * or replies and download or apply the effect. initView takes the detail from the host activity
 * and connects the list's refresh and load-more callbacks to loadComments. showDetail then fills
 * the text fields, sets the download button state and loads page 1. EventBus events set the reply
 * mode (CommentEvent), trigger a reload (CommentUpdateEvent) or re-check the button
 * (SoundEffectChangeEvent). refreshDownloadButton writes usedStatus on the shared soundDetail, and
 * the click handler reads it to choose between applying a stored effect and downloading it.
 */
package com.lorreto.audio.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.AppConfig;
import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.cloudSound.SoundEffetDetailActivity;
import com.lorreto.audio.adapter.CommentAdapter;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.CommentBean;
import com.lorreto.audio.bean.CommentListBean;
import com.lorreto.audio.bean.ParamsModelBean;
import com.lorreto.audio.bean.SoundDetailBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.dao2.SoundEffectJsonDao;
import com.lorreto.audio.db.DatabaseManager;
import com.lorreto.audio.db.bean.SoundEffectJsonBean;
import com.lorreto.audio.event.CommentEvent;
import com.lorreto.audio.event.CommentUpdateEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.ToastHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_SoundDetail extends BaseFragment {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.tvAllCommenNum)
    TextView tvAllComment;

    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.edit)
    AppCompatEditText edit;

    //详情描述
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.useNumber)
    TextView useNumber;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.detailIntroduce)
    TextView detailIntroduce;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.ll_no_comment)
    LinearLayout mLlNoComment;

    private CommentAdapter commentAdapter;
    /**
     * 1-based number of the last requested comment page. onLoadMore increments it before the
     * request, and loadComments decrements it again when that page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Reply target from the last CommentEvent. It is null until the first event arrives, in which
     * case sending falls back to a top-level comment. Each successful post sets its type back to
     * 1.
     */
    private CommentEvent commentEvent;
    /**
     * Backing list shared with commentAdapter. loadComments clears it for page 1 and appends to it
     * for later pages, then notifies the adapter.
     */
    private ArrayList<CommentListBean> comments;
    /**
     * Read once in initView and used by every request and button-state check afterwards.
     */
    private SoundDetailBean soundDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_sounddetail_comment;
    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void comment(CommentEvent commentEvent) {
        this.commentEvent = commentEvent;

        LogUtils.logError("type:" + commentEvent.getType());
        if (commentEvent.getHint().isEmpty()) {
            edit.setHint("评论...");
        } else {
            edit.setHint(commentEvent.getHint());
        }
        edit.requestFocus();
        showSoftInput(edit);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The cast requires the host to be SoundEffetDetailActivity; any other host throws
        // ClassCastException here.
        soundDetail = ((SoundEffetDetailActivity) getActivity()).getDetail();
        LogUtils.logDebug("getSoundDetail 3 " + soundDetail);
        comments = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);
        commentAdapter = new CommentAdapter(comments, getActivity(), R.layout.item_sounddetail_comment);
        recyclerView.setAdapter(commentAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and turns load-more back on, since an empty page
                // turns it off.
                page = 1;
                recyclerView.setLoadingMoreEnabled(true);
                loadComments(page, false, false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so the next page is fetched. For example, page 2
                // becomes 3, and it drops back to 2 if page 3 is empty or fails.
                page++;
                loadComments(page, false, false);
            }
        });
        showDetail(soundDetail);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and drops focus so neither stays active while the fragment is paused.
        hideSoftInput(edit);
        edit.clearFocus();

    }

    @OnClick({R.id.tvDownload, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDownload:
                // With no connected device nothing is downloaded or applied. A StringHolder event
                // carrying the activity's name is posted instead.
                if (!BluetoothConnectionManager.getInstance().isConnected()) {
                    EventBus.getDefault().post(new StringHolder("SoundEffetDetailActivity"));
                    return;
                }

                // usedStatus is set by refreshDownloadButton. Status 1 (stored locally) applies
                // the effect and 2 (not stored) downloads it. Status 3 (already in use) matches
                // neither case and does nothing, and the button is hidden in that state anyway.
                switch (soundDetail.getUsedStatus()) {
                    case 1:
                        useEffect(soundDetail);
                        break;
                    case 2:
                        downloadEffect(soundDetail);
                        break;
                }

                break;
            case R.id.tvSend:
                String str = edit.getText().toString();
                // Empty input is ignored, so no request is made.
                if (!str.isEmpty()) {
                    MobclickAgent.onEvent(activity, "sendUserComments");
                    // Types 0 and 1 post a top-level comment, 2 a reply to a parent comment, and 3
                    // a reply that carries both parent and reply ids. Any other type sends
                    // nothing.
                    if (commentEvent != null) {
                        if (commentEvent.getType() == 1 || commentEvent.getType() == 0) {
                            sendComment(str);
                        } else if (commentEvent.getType() == 2) {
                            sendReply(str);
                        } else if (commentEvent.getType() == 3) {
                            sendNestedReply(str);
                        }
                    } else {
                        sendComment(str);
                    }
                }

                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the keyboard whenever the fragment becomes invisible to the user.
        if (!isVisibleToUser) {
            hideSoftInput(edit);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uodate(CommentUpdateEvent event) {
        LogUtils.logError("update");
        loadComments(page, false, false);
    }

    /*音效变化后刷新下载按钮*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent event) {
        // Re-derives the button state after another part of the app changes the current effect.
        refreshDownloadButton();
    }

    /**
     * Reads the soundDetail field and prefixes each value with its label. The labels are left
     * blank when no detail is held. It then refreshes the button and reloads comments from page 1
     * with a progress indicator.
     */
    public void showDetail(SoundDetailBean soundDetailBean) {
        if (soundDetail != null) {
            author.setText("音效作者：" + soundDetail.getNickname());
            date.setText("发布时间：" + soundDetail.getOnlineTimeString());
            useNumber.setText("使用数量：" + soundDetail.getUsedNum());
            category.setText("效果分类：" + soundDetail.getCategoryName());
            detailIntroduce.setText("详情描述：" + soundDetail.getRemark());
        } else {
            author.setText("音效作者：");
            date.setText("发布时间：");
            useNumber.setText("使用数量：");
            category.setText("效果分类：");
            detailIntroduce.setText("详情描述：");
        }
        refreshDownloadButton();
        page = 1;
        loadComments(page, true, false);
    }

    /**
     * Posts a top-level comment as type 1 with zero parent and reply ids, failing if no response
     * arrives within 2 seconds. On success it clears the input, resets the mode and hint, and
     * reloads page 1, then scrolls to the top.
     */
    private void sendComment(final String tvComment) {
        LogUtils.logError("方式1");
        ApiClient.getInstance().getApiService().postComment(LorretoApplication.getInstance().getToken(), soundDetail.getId(), tvComment, 1, 0L, 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(2L, TimeUnit.SECONDS)
                .subscribe(new ProgressSubscriber<BaseBean>(activity, true, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        LogUtils.logError("base===============");
                        edit.setText("");
                        if (commentEvent != null) {
                            commentEvent.setType(1);
                        }
                        edit.setHint(getResources().getString(R.string.commenttip));
                        page = 1;
                        loadComments(page, true, true);
                    }
                });
    }

    private void sendReply(final String tvComment) {
        LogUtils.logError("方式2");
        // Sent as type 2 with the parent id from commentEvent. onViewClicked only calls this when
        // commentEvent is non-null.
        ApiClient.getInstance().getApiService().postComment(LorretoApplication.getInstance().getToken(), soundDetail.getId(), tvComment, 2, commentEvent.getParentId(), 0L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(2L, TimeUnit.SECONDS)
                .subscribe(new ProgressSubscriber<BaseBean>(activity, true, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        edit.setText("");
                        if (commentEvent != null) {
                            commentEvent.setType(1);
                        }
                        edit.setHint(getResources().getString(R.string.commenttip));
                        // Replies reload from page 1 without scrolling, so items are replaced
                        // instead of appended again.
                        page = 1;
                        recyclerView.setLoadingMoreEnabled(true);
                        loadComments(page, true, false);
                    }
                });


    }

    private void sendNestedReply(String tvComment) {
        LogUtils.logError("方式3");
        // Like sendReply, but it also passes commentEvent's reply id as the last argument instead
        // of 0.
        ApiClient.getInstance().getApiService().postComment(LorretoApplication.getInstance().getToken(), soundDetail.getId(), tvComment, 2, commentEvent.getParentId(), commentEvent.getReplyId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(2L, TimeUnit.SECONDS)
                .subscribe(new ProgressSubscriber<BaseBean>(activity, true, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        edit.setText("");
                        if (commentEvent != null) {
                            commentEvent.setType(1);
                        }
                        edit.setHint(getResources().getString(R.string.commenttip));
                        page = 1;
                        recyclerView.setLoadingMoreEnabled(true);
                        loadComments(page, true, false);
                    }
                });
    }

    /**
     * Fetches 20 comments per page for this effect. progress shows the loading indicator, and
     * isLastComments scrolls to the top afterwards. Page 1 replaces the list and later pages
     * append to it. The empty-state view is shown only when the list ends up empty.
     */
    private void loadComments(final int pageNo, boolean progress, final boolean isLastComments) {
        ApiClient.getInstance().getApiService().getComments(pageNo, soundDetail.getId(), 20, LorretoApplication.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<CommentBean>>(getActivity(), progress) {
                    @Override
                    public void onSuccess(BaseBean<CommentBean> bean) {
                        if (pageNo == 1) {
                            comments.clear();
                        }
                        // The total count comes from the server response, not from the size of the
                        // local list.
                        tvAllComment.setText(String.valueOf("(" + bean.getData().getAllCommentNum() + ")"));
                        comments.addAll(bean.getData().getCommentList());
                        commentAdapter.notifyDataSetChanged();
                        if (comments.size() == 0) {
                            mLlNoComment.setVisibility(View.VISIBLE);
                        } else {
                            mLlNoComment.setVisibility(View.GONE);
                        }
                        if (isLastComments) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                        // Every successful load hides the keyboard, including loads that follow a
                        // post.
                        hideSoftInput(edit);
                        // An empty load-more page steps page back and disables load-more until the
                        // next refresh. For example, an empty page 3 leaves page at 2.
                        // loadMoreComplete is called in every load-more case to stop the footer
                        // spinner.
                        if (recyclerView.isLoadingMore()) {
                            if (bean.getData().getCommentList().size() == 0) {
                                page--;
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
                        // On failure a load-more rolls page back so scrolling again requests the
                        // same page, while a refresh only stops its spinner.
                        if (recyclerView.isLoadingMore()) {
                            recyclerView.loadMoreComplete();
                            page--;
                        } else if (recyclerView.isRefreshing()) {
                            recyclerView.refreshComplete();
                        }
                    }
                });
    }

    //下载特效
    private void downloadEffect(final SoundDetailBean dataBean) {

        // Fetches the full effect from the server. If the first group has parameters, it stores
        // the JSON locally, then refreshes the button so its next action is to apply the effect.
        MobclickAgent.onEvent(activity, "downloadCloudEffect");
        LogUtils.logError("取服务器");
        ApiClient.getInstance().getApiService().getSoundEffect(LorretoApplication.getInstance().getToken(), dataBean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<SoundEffectBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseBean<SoundEffectBean> bean) {
                        Gson gson = new Gson();
                        // The JSON is produced before the product-specific padding below, so the
                        // stored copy lacks any parameter added there. useEffect adds it again
                        // when loading.
                        String soundResult = gson.toJson(bean.getData());
                        LogUtils.logError("soundResult:" + soundResult);
                        LogUtils.logError("soundResult_size:" + bean.getData().getGroupList().get(0).getParamList().size());
                        // An empty parameter list in the first group is treated as bad data, and
                        // nothing is saved.
                        if (bean.getData().getGroupList().get(0).getParamList().size() != 0) {

                            //播放2设备，增益参数不足11个时补上第11个参数
                            switch (LorretoApplication.getInstance().getProductName()) {
                                case "Boba II":
                                    try {
                                        if (bean.getData().getGroupList().get(5).getParamList().size() < 11) {
                                            bean.getData().getGroupList().get(5).getParamList().add(new ParamsModelBean(11, 4));
                                        }
                                    } catch (Exception e) {
                                        LogUtils.logError("播放2云音效添加最后一个11参数错误");
                                        e.printStackTrace();
                                    }

                                    break;
                            }


                            // Saved under the effect id and the current genre id, together with
                            // the author nickname and the sound name shown in the list of stored
                            // effects.
                            SoundEffectJsonDao.getInstance().save(new SoundEffectJsonBean(null, bean.getData().getId(), LorretoApplication.getInstance().getGenreId(), soundResult, dataBean.getNickname(), dataBean.getSoundName()));

                            refreshDownloadButton();
                            ToastHelper.showLongToast(getActivity(), "下载成功");
                        } else {
                            ToastHelper.showLongToast(getActivity(), "下载数据有误");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first, then a failure toast is shown. Nothing is
                        // saved and the button keeps its download state.
                        ToastHelper.showLongToast(getActivity(), "下载失败");
                    }
                });


    }

    /**
     * Derives both the button's look and usedStatus. Status 3 (button hidden) applies when this
     * effect is the one currently in use and AppConfig.effectSourceType is 0. Status 1 shows a
     * "use" label when the id is among the locally stored effects, and status 2 shows "download"
     * otherwise. For example, current effect id 42, detail id 42 and source type 0 gives status 3.
     */
    private void refreshDownloadButton() {
        boolean isAlreadyUsed;
        int usedSounId = LorretoApplication.getInstance().getCurrentSoundEffect().getId();

        ArrayList<Integer> ids = SoundEffectJsonDao.getInstance().getAllIds();
        if (usedSounId == soundDetail.getId() && AppConfig.effectSourceType == 0) {
            isAlreadyUsed = true;
        } else {
            isAlreadyUsed = false;
        }

        if (isAlreadyUsed) {
            soundDetail.setUsedStatus(3);
            tvDownload.setVisibility(View.GONE);
        } else if (ids != null && ids.contains(soundDetail.getId())) {
            tvDownload.setVisibility(View.VISIBLE);
            tvDownload.setText("使用");
            tvDownload.setTextColor(Color.BLACK);
            tvDownload.setBackground(ContextCompat.getDrawable(activity, R.mipmap.downloadbg3));
            soundDetail.setUsedStatus(1);
        } else {
            tvDownload.setVisibility(View.VISIBLE);
            tvDownload.setText("下载");
            tvDownload.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            tvDownload.setBackground(ContextCompat.getDrawable(activity, R.mipmap.downloadbg));
            soundDetail.setUsedStatus(2);
        }
    }

    /**
     * Loads the stored JSON for this effect, and does nothing if none exists. After the
     * product-specific padding it applies the effect only while a device is connected, records the
     * play, and refreshes the button.
     */
    private void useEffect(SoundDetailBean soundDetailBean) {
        MobclickAgent.onEvent(activity, "useCloudEffect");
        SoundEffectJsonBean jsonBean = SoundEffectJsonDao.getInstance().findByNumber(soundDetailBean.getId());
        if (jsonBean != null) {
            LogUtils.logError("取本地");
            Gson gson = new Gson();
            SoundEffectBean soundBean = gson.fromJson(jsonBean.getJson(), SoundEffectBean.class);
            boolean flag = false;
            //播放2设备，增益参数没有第11个时补上一个
            switch (LorretoApplication.getInstance().getProductName()) {
                case "Boba II":
                    try {
                        // Unlike the download path, this checks for a parameter numbered 11 rather
                        // than the list size, so repeated uses never add it twice.
                        for (ParamsModelBean m : soundBean.getGroupList().get(5).getParamList()) {
                            if (m.getParamNo() == 11) flag = true;
                        }
                        if (!flag) {
                            soundBean.getGroupList().get(5).getParamList().add(new ParamsModelBean(11, 4));
                        }
                    } catch (Exception e) {
                        LogUtils.logError("播放2云音效添加最后一个11参数错误");
                        e.printStackTrace();
                    }
                    break;
            }


            // A missing connection posts the same StringHolder event as the download button
            // instead of applying.
            if (BluetoothConnectionManager.getInstance().isConnected()) {
                LorretoApplication.getInstance().applySoundEffect(soundBean);
                DatabaseManager.getInstance().insterOrUpdatePlayTime(soundDetailBean.getId(), 1);
                refreshDownloadButton();

            } else {
                EventBus.getDefault().post(new StringHolder("SoundEffetDetailActivity"));
            }


        }
    }
}
