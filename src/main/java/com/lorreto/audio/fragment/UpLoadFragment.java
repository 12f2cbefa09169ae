/*
 * Shows the logged-in user's cloud sound effects for the current genre as a paged list with
 * pull-to-refresh and load-more. Every load goes through requestList. A refresh fetches page 1 and
 * replaces cloudSounds, a load-more fetches the next page and appends it, and both update the
 * empty-state panel. Login, genre and visibility events restart from page 1, while resume and
 * sound-change events only redraw. cloudSounds and the adapter are created together in initView on
 * one list, so initView must run before any load.
 */
package com.lorreto.audio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.cloudSound.SoundEffetDetailActivity;
import com.lorreto.audio.adapter.CloudSoundEffectAdapter;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.CloudSoundEffectBean;
import com.lorreto.audio.event.GenreIdChangeEvent;
import com.lorreto.audio.event.LoginChangeEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.lorreto.audio.utils.ToastHelper;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpLoadFragment extends BaseFragment {


    @BindView(R.id.swipeMenuRecyclerView)
    SwipeMenuRecyclerView swipeMenuRecyclerView;

    @BindView(R.id.ll_local_null)
    LinearLayout mLlLocalNull;
    @BindView(R.id.tv_null_tip)
    TextView mTvNullTip;

    CloudSoundEffectAdapter adapter;
    private int lastGenreId;

    private ArrayList<CloudSoundEffectBean> cloudSounds;

    /**
     * The page to request next. Every refresh sets it to 1, and onLoadMore increments it before
     * its request.
     */
    private int page = 1;

    private void requestList(final boolean isRefresh) {

        // When logged out, this shows the login tip and sends no request.
        if (!LorretoApplication.getInstance().isLogin()) {
            mLlLocalNull.setVisibility(View.VISIBLE);
            mTvNullTip.setText("你还未登录哦");
            return;
        }


        // A refresh re-enables load-more, which an empty first page turns off again.
        if (isRefresh) {
            swipeMenuRecyclerView.setLoadingMoreEnabled(true);
        }

        int genreId = LorretoApplication.getInstance().getGenreId();

        // A genre id of -1 sends no request. Instead it posts a StringHolder with the activity's
        // class name and stops the spinner that started this load.
        if (genreId == -1) {
            EventBus.getDefault().post(new StringHolder(getActivity().getClass().getName()));
            if (isRefresh) {
                swipeMenuRecyclerView.refreshComplete();
            } else {
                swipeMenuRecyclerView.loadMoreComplete();
            }
            return;
        }

        // Requests the current page with 20 items per page for this genre. The schedulers run the
        // callbacks on the main thread, where the views are updated.
        ApiClient.getInstance().getApiService().getCloudSoundList(genreId, LorretoApplication.getInstance().getToken(), 1, page, 20, "00001101-0000-1000-8000-00805F9B34FB")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<ArrayList<CloudSoundEffectBean>>>(getActivity(), false) {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<CloudSoundEffectBean>> arrayListBaseBean) {
                        if (isRefresh) {
                            // A refresh replaces the list contents in place. If the first page is
                            // empty, load-more is turned off and a toast is shown.
                            cloudSounds.clear();
                            cloudSounds.addAll(arrayListBaseBean.getData());
                            refreshAdapter();
                            if (swipeMenuRecyclerView.isRefreshing()) {
                                swipeMenuRecyclerView.refreshComplete();
                            }
                            if (arrayListBaseBean.getData().size() == 0) {
                                swipeMenuRecyclerView.setLoadingMoreEnabled(false);
                                ToastHelper.showLongToast(getActivity(), "数据加载完全");
                            }
                        } else {
                            if (swipeMenuRecyclerView.isLoadingMore()) {
                                swipeMenuRecyclerView.loadMoreComplete();
                            }
                            // A load-more appends only a non-empty page. An empty page just shows
                            // a toast and leaves the list unchanged.
                            if (arrayListBaseBean.getData().size() > 0) {
                                cloudSounds.addAll(arrayListBaseBean.getData());
                                refreshAdapter();
                            } else {
                                ToastCompat.showMessageToast("没有更多数据");
                            }
                        }

                        // The empty-state panel follows the total count after either path: 0 items
                        // shows the not-uploaded tip, and 1 or more hides the panel.
                        if (cloudSounds.size() > 0) {
                            mLlLocalNull.setVisibility(View.GONE);
                        } else {
                            mLlLocalNull.setVisibility(View.VISIBLE);
                            mTvNullTip.setText("你还未上传音效哦");

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the list keeps its current rows, the panel is shown with the
                        // error tip, and the spinner for this load is stopped.
                        if (adapter != null) {
                            refreshAdapter();
                        }
                        mLlLocalNull.setVisibility(View.VISIBLE);
                        mTvNullTip.setText("音效获取失败");
                        if (isRefresh) {
                            swipeMenuRecyclerView.refreshComplete();
                        } else {
                            swipeMenuRecyclerView.loadMoreComplete();
                        }
                    }
                });
    }

    private void refreshAdapter() {
        adapter.refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload;
    }

    @Override
    protected void initData() {
        page = 1;
        requestList(true);
    }

    /**
     * 登录状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginChange(LoginChangeEvent messageLogin) {
        // Logging in reloads from page 1. Logging out empties the list and shows the login tip
        // without sending a request.
        if (LorretoApplication.getInstance().isLogin()) {
            page = 1;
            requestList(true);
        } else {
            cloudSounds.clear();
            refreshAdapter();
            mLlLocalNull.setVisibility(View.VISIBLE);
            mTvNullTip.setText("你还未登录哦");
        }
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created before the adapter, which is built on this same instance.
        cloudSounds = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeMenuRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CloudSoundEffectAdapter(cloudSounds, getActivity().getClass().getName(), getActivity(), true, R.layout.item_cloundsoundeffect);
        swipeMenuRecyclerView.setAdapter(adapter);
        swipeMenuRecyclerView.setLoadingMoreEnabled(true);
        swipeMenuRecyclerView.setPullRefreshEnabled(true);

        swipeMenuRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // With an empty token, neither load-more nor refresh sends a request; each only
                // stops its own spinner.
                if (LorretoApplication.getInstance().getToken().isEmpty()) {
                    swipeMenuRecyclerView.loadMoreComplete();
                    return;
                }
                LogUtils.logError("onLoadMore");
                // Incremented before the request; for example, after page 1 the next load-more
                // asks for page 2.
                page++;
                requestList(false);
            }

            @Override
            public void onRefresh() {
                if (LorretoApplication.getInstance().getToken().isEmpty()) {
                    swipeMenuRecyclerView.refreshComplete();
                    return;
                }
                LogUtils.logError("onRefresh");
                page = 1;
                requestList(true);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                Intent intent = new Intent(getActivity(), SoundEffetDetailActivity.class);
                // Reads the tapped row from cloudSounds by position and opens the detail screen
                // with its id as soundId and its name as name.
                intent.putExtra("soundId", cloudSounds.get(position).getId());
                intent.putExtra("name", cloudSounds.get(position).getSoundName());
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenreidChange(GenreIdChangeEvent genreIdResume) {
        // Skips the reload when the current genre id equals lastGenreId. Any other genre id
        // restarts from page 1.
        if (lastGenreId == LorretoApplication.getInstance().getGenreId()) {
            return;
        }
        page = 1;
        requestList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            refreshAdapter();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // With 20 items or fewer, at most one page is loaded, so page 1 is fetched again. With
        // more, for example 40 after one load-more, the loaded pages are kept and only redrawn.
        // Before initView the list is null, so the else path runs and nothing happens because the
        // adapter is also null.
        if (cloudSounds != null && cloudSounds.size() <= 20) {
            page = 1;
            requestList(true);
        } else {
            if (adapter != null) {
                refreshAdapter();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent info) {
        LogUtils.logDebug("Constants.BOBA4_DIY_ITEMfragMy hot 更新数据。。。。。。");
        // Only redraws; no request is made.
        refreshAdapter();
    }
}
