/*
 * Loads the user's like list page by page and shows it in a swipe-menu recycler view, where a
 * tapped row opens the sound comment screen for that row. initData builds the list, the adapter
 * and the loading listener. initViews asks for the first page with isShow true, and later pages
 * come from the load-more listener with isShow false. pageIndex is state shared by all of these:
 * the listeners set or advance it before loadLikeList reads it, and the error path steps it back.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.LikeListAdapter;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.Mine_CommentListBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Shows one page of the user's like list, fetched 20 at a time through the mine comment list
 * endpoint with type messageType (3; CommentListActivity asks for the comments with its own type).
 */
public class LikeListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;

    int messageType = 3;
    /**
     * The same list instance is handed to the adapter and is only cleared or appended in place, so
     * the adapter always renders its current contents.
     */
    private ArrayList<Mine_CommentListBean> likeList;
    /**
     * Pages are 1-based, and a successful response while this is 1 replaces the list instead of
     * extending it.
     */
    private int pageIndex = 1;
    private LikeListAdapter adapter;
    @BindView(R.id.status_bar)
    TextView mTvStatusBar;

    /**
     * Requests page pageIndex of 20 rows with the current token on the io scheduler and delivers
     * the result on the main thread, so both callbacks may touch the recycler view. Both callbacks
     * use likeList and adapter, so initData must have created them before a response arrives.
     */
    private void loadLikeList(boolean isShow) {
        ApiClient.getInstance().getApiService().getMineCommentList(LorretoApplication.getInstance().getToken(), pageIndex, 20, messageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<ArrayList<Mine_CommentListBean>>>(this, isShow) {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<Mine_CommentListBean>> baseBean) {
                        // A non-empty page ends whichever loading state is active, then replaces
                        // or extends the rows. For example, a second page of 20 rows grows the
                        // list from 20 to 40.
                        if (baseBean.getData().size() > 0) {
                            if (recyclerView.isRefreshing()) {
                                recyclerView.refreshComplete();
                                // Load-more is switched back on after a refresh because an earlier
                                // empty page turns it off.
                                recyclerView.setLoadingMoreEnabled(true);
                            }
                            if (recyclerView.isLoadingMore())
                                recyclerView.loadMoreComplete();
                            // Clearing only for page 1 lets a refresh replace the rows, while
                            // later pages append to them.
                            if (pageIndex == 1)
                                likeList.clear();
                            likeList.addAll(baseBean.getData());
                            // A full notify is used because one response may both clear and add
                            // rows.
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page leaves likeList untouched, even on page 1. It stops
                            // the load-more spinner, blocks further load-more and shows a
                            // no-more-data toast.
                            if (recyclerView.isLoadingMore())
                                recyclerView.loadMoreComplete();
                            recyclerView.setLoadingMoreEnabled(false);
                            ToastCompat.showMessageToast("没有更多数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The refresh spinner is ended on failure as well, so the list does not
                        // stay stuck in its refreshing state.
                        if (recyclerView.isRefreshing())
                            recyclerView.refreshComplete();
                        if (recyclerView.isLoadingMore()) {
                            // The page was not received, so the next load-more asks for it again.
                            pageIndex--;
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    public void initViews() {
        loadLikeList(true);
    }

    @Override
    public void initData() {
        title.setText("点赞");
        setViewHeightToStatusBar(mTvStatusBar);
        likeList = new ArrayList<>();
        adapter = new LikeListAdapter(likeList, this, R.layout.item_commentlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page, and the success path then clears
                // the old rows.
                pageIndex = 1;
                loadLikeList(false);
            }

            @Override
            public void onLoadMore() {
                LogUtils.logError("=======onLoadMore");
                // The page advances only when the recycler reports that it is loading more;
                // otherwise the same pageIndex is requested again.
                if (recyclerView.isLoadingMore()) {
                    pageIndex++;
                }
                loadLikeList(false);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                Intent intent = new Intent(LikeListActivity.this, SoundCommentActivity.class);
                // position indexes likeList directly, so the extras come from the row that is
                // currently shown at that spot.
                intent.putExtra("soundId", likeList.get(position).getSoundId());
                intent.putExtra("commentId", likeList.get(position).getCommentId());
                startActivity(intent);
            }
        });

        // With pull-to-refresh off, every page after the first arrives only through onLoadMore.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_likelist;
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
