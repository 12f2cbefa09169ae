/*
 * Shows the users who liked a comment in a list that grows by paging, fetching pages of 20 from
 * the API with the session token. initData builds the list view and its adapter over the people
 * list, and initViews fetches the first page. Each scroll to the end raises pageIndex and fetches
 * the next page. Replies arrive on the main thread, so they can touch the views; they append to
 * people and refresh the adapter. An empty page turns load-more off for good, and pull-to-refresh
 * is off as well.
 */
package com.lorreto.audio.activity.cloudSound;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.LikePeopleAdapter;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.LikeListBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.ToastCompat;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The people who liked one comment (extra "commentId"), 20 a page.
 */
public class LikePeopleListActivity extends BaseActivity {
    private SwipeMenuRecyclerView recyclerView;
    /**
     * Rows are only ever appended; nothing clears this list, since there is no refresh.
     */
    private ArrayList<LikeListBean> people = new ArrayList<>();
    private LikePeopleAdapter adapter;
    /**
     * The 1-based number of the last page asked for: onLoadMore raises it before the request, and
     * onError lowers it when that request fails.
     */
    private int pageIndex = 1;

    private void loadPeople(boolean isShow) {
        // The comment id is read from the intent on every call and is 0 when the extra is missing.
        // isShow is passed on to ProgressSubscriber: initViews passes true and onLoadMore passes
        // false.
        ApiClient.getInstance().getApiService().getSupportPersonList(LorretoApplication.getInstance().getToken(), getIntent().getIntExtra("commentId", 0), pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<ArrayList<LikeListBean>>>(this, isShow) {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<LikeListBean>> baseBean) {
                        // Ends the footer's loading state before looking at the data, so it ends
                        // for a full page and an empty one alike.
                        if (recyclerView.isLoadingMore())
                            recyclerView.loadMoreComplete();
                        if (baseBean.getData().size() > 0) {
                            people.addAll(baseBean.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page counts as the end, so load-more is switched off and no
                            // further page is asked for; pageIndex stays at the empty page's
                            // number. A first page with no likes also lands here and shows the
                            // toast.
                            recyclerView.setLoadingMoreEnabled(false);
                            ToastCompat.showMessageToast("没有更多数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first load leaves pageIndex at 1; only load-more failures step
                        // it back.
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
        loadPeople(true);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title)).setText("点赞");
        setViewHeightToStatusBar((TextView) findViewById(R.id.status_bar));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new LikePeopleAdapter(people, this, R.layout.item_like_people);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off, which is why onRefresh below is empty.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Worked example: after the first page, pageIndex goes from 1 to 2 and page 2 is
                // requested. If that request fails, onError sets it back to 1, so the next scroll
                // asks for page 2 again.
                pageIndex++;
                loadPeople(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_likelist;
    }
}
