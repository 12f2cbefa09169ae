/*
 * Shows a paged list of cloud sound effects fetched from the API, kept in step with
 * pull-to-refresh, load-more, genre changes and change events. initView builds parallel
 * per-category arrays (page counter, category id, cached list) and wires the RecyclerView, whose
 * callbacks call loadSounds for the category at index otherPageNum. Each successful response is
 * read from its "data" array. Page 1 replaces that category's cache and later pages are appended
 * to it, and the cache is then copied into soundEffects, the list the adapter displays. Page
 * counters move forward before a request and are stepped back on an error or an empty page.
 */
package com.lorreto.audio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.cloudSound.SoundEffetDetailActivity;
import com.lorreto.audio.adapter.CloudSoundEffectAdapter;
import com.lorreto.audio.base.BaseFragment;
import com.lorreto.audio.bean.CloudSoundCategoryBean;
import com.lorreto.audio.bean.CloudSoundEffectBean;
import com.lorreto.audio.event.GenreIdChangeEvent;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 *  云音效列表（最热）
 */
public class HotCloundFragment extends BaseFragment {

    
    /**
     * Two categories are added in initView, so every per-category array has length 2, and index i
     * in each refers to the same category.
     */
    private ArrayList<CloudSoundCategoryBean> categories;
    // 音效的类型，+页数
    private int[] pageNumbers, categoryIds;
    // 当前显示的分类下标 (NewCloundFragment shows 1)
    int otherPageNum = 0;
    // 音效列表的数据结构，数组元素是列表
    private ArrayList<CloudSoundEffectBean>[] soundListsByCategory;
    // 展示的列表，显示当前正在显示的列表
    private ArrayList<CloudSoundEffectBean> soundEffects;

    /**
     * Built over soundEffects; refreshAdapter is called after each change to that list.
     */
    private CloudSoundEffectAdapter adapter;

    /**
     * Filled in by HotCloundFragment_ViewBinding, which looks the view up by this id.
     */
    @BindView(R.id.recyclerView2)
    
    SwipeMenuRecyclerView recyclerView2;

    private int currentGenreId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hots_clound;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        categories = new ArrayList<>();
        categories.add(new CloudSoundCategoryBean("最热", true));
        categories.add(new CloudSoundCategoryBean("最新"));

        // Raw array of lists, since Java cannot create an array of a generic type; each slot is
        // filled in the loop below.
        soundListsByCategory = new ArrayList[categories.size()];
        pageNumbers = new int[categories.size()];
        categoryIds = new int[categories.size()];
        LogUtils.logDebug("fragment3_pageNumbers:"+pageNumbers.length+" categoryIds： "+categoryIds.length+" cloudSoundList:"+soundListsByCategory.length);

        // These values are sent as the categoryId argument of getCloudSounds; index 0 matches the
        // first category added above.
        categoryIds[0] = -2;
        categoryIds[1] = -1;
        // Every category starts at page 1 with its own empty list, so the first page-1 success has
        // a list to clear and fill.
        for (int i = 0; i < categories.size(); i++) {
            pageNumbers[i] = 1;
            ArrayList<CloudSoundEffectBean> cloudSoundEffectBeans = new ArrayList<>();
            soundListsByCategory[i] = cloudSoundEffectBeans;

        }

        // This single list object is what the adapter is given, so later loads clear and refill it
        // instead of assigning a new list.
        soundEffects = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager);

        adapter = new CloudSoundEffectAdapter(soundEffects, getActivity().getClass().getName(), getActivity(),false, R.layout.item_cloundsoundeffect );
        recyclerView2.setAdapter(adapter);
        recyclerView2.setPullRefreshEnabled(true);
        recyclerView2.setLoadingMoreEnabled(true);

        recyclerView2.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                if(categories.size() > 0 ){
                    // The page is advanced before the request; a failed or empty response steps it
                    // back, e.g. 2 becomes 3, the load fails, and it returns to 2.
                    pageNumbers[otherPageNum]++;
                    loadSounds(categoryIds[otherPageNum], pageNumbers[otherPageNum], false);
                }
            }

            @Override
            public void onRefresh() {
                if(categories.size() > 0 ) {
                    // Restarting at page 1 makes the success handler clear the cached list before
                    // adding the new items.
                    pageNumbers[otherPageNum] = 1;
                    loadSounds(categoryIds[otherPageNum], pageNumbers[otherPageNum], false);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // When checkLoggedIn returns false, no detail screen is opened.
                if(!DialogHelper.checkLoggedIn(getActivity())) return;
                Intent intent = new Intent(getActivity(),SoundEffetDetailActivity.class);
                // position indexes soundEffects, the same list the adapter was built over.
                intent.putExtra("soundId", soundEffects.get(position).getId());
                intent.putExtra("name", soundEffects.get(position).getSoundName());
                startActivity(intent);
            }
        });
    }
    /**
     * 加载云音效
     *
     * @param showLoading 加载时是否显示进度条
     */
    private void loadSounds(int categoryId, final int page, final boolean showLoading) {

        // The application's genre id is sent as the user id argument of the request.
        int userId = LorretoApplication.getInstance().getGenreId();
        // A genre id of -1 means no device type is known. No request is made; instead an event
        // naming this activity is posted so a connection can be offered.
        if(userId == -1) {
            EventBus.getDefault().post(new StringHolder(getActivity().getClass().getName()));
            if(recyclerView2.isLoadingMore()){
                recyclerView2.loadMoreComplete();
            }else if(recyclerView2.isRefreshing()) {
                recyclerView2.refreshComplete();
            }
            return;
        }
        // Asks for 20 items per page; the request runs on an io thread and the callbacks on the
        // main thread, where the views can be touched.
        ApiClient.getInstance().getApiService().getCloudSounds(LorretoApplication.getInstance().getToken(), userId, categoryId, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(getActivity(),showLoading) {
                    @Override
                    public void onSuccess(ResponseBody value) {
                        try {
                            // 一开始就刷新，这样就停止不转了
                            if(recyclerView2.isLoadingMore()){
                                recyclerView2.loadMoreComplete();
                            }else if(recyclerView2.isRefreshing()) {
                                recyclerView2.refreshComplete();
                            }


                            // string() reads the body; any failure from here to the Gson call
                            // lands in the catch below, which only prints the trace and leaves the
                            // cache and counters as they were.
                            String body = value.string();
                            JSONObject jsonObject = null;
                            jsonObject = new JSONObject(body);
                            String json = jsonObject.getJSONArray("data").toString();

                            if(categories.size() > 0 ) {
                                // 加载第一页时，先清空数组
                                if (page == 1) {
                                    // Clears only on page 1, so a refresh replaces the cache while
                                    // load-more adds to it.
                                    soundListsByCategory[otherPageNum].clear();
                                }

                                ArrayList<CloudSoundEffectBean> cloudSoundList = new Gson().fromJson(json, new TypeToken<ArrayList<CloudSoundEffectBean>>() {
                                }.getType());
                                // An empty page means no more data: the counter is stepped back
                                // (e.g. 4 to 3) so the next load asks for page 4 again, and
                                // load-more stays off until a non-empty page turns it back on.
                                if (cloudSoundList.size() == 0) {
                                    ToastCompat.showToast("没有更多数据");
                                    pageNumbers[otherPageNum]--;
                                    recyclerView2.loadMoreComplete();
                                    recyclerView2.setLoadingMoreEnabled(false);
                                } else {
                                    recyclerView2.setLoadingMoreEnabled(true);
                                }

                                // Appending, then copying the whole category cache into
                                // soundEffects, keeps earlier pages visible after a load-more.
                                soundListsByCategory[otherPageNum].addAll(cloudSoundList);
                                soundEffects.clear();
                                soundEffects.addAll(soundListsByCategory[otherPageNum]);
                                refreshAdapter();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("查询音效33333 onError     :recyclerView2.loadMoreComplete()");
                        // The spinner is stopped on failure too, so the list does not keep showing
                        // a loading state.
                        if(recyclerView2.isLoadingMore()){
                            recyclerView2.loadMoreComplete();
                        }else if(recyclerView2.isRefreshing()) {
                            recyclerView2.refreshComplete();
                        }
                        if(categories.size() > 0 ) {
                            // 加载失败
                            if (pageNumbers[otherPageNum] > 1) {
                                pageNumbers[otherPageNum]--;
                            }
                        }
                    }
                });

    }

    /**
     * The one place the adapter is told that soundEffects or its items changed.
     */
    private void refreshAdapter() {
        adapter.refreshData();

    }

    @Override
    protected void initData() {
        // Only the first load passes true for the progress indicator; refresh, load-more and genre
        // changes pass false.
        loadSounds(categoryIds[otherPageNum], 1, true);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenreidChange(GenreIdChangeEvent event) {
        // The load is skipped only when currentGenreId equals the genre id. currentGenreId is never
        // assigned here, so it keeps its default of 0.
        if(currentGenreId == LorretoApplication.getInstance().getGenreId()) {
            return;
        }
        // Every category's cache and page counter is reset before page 1 of the shown list is
        // reloaded.
        for(int i = 0; i < categories.size(); i++) {
            pageNumbers[i] = 1;
            soundListsByCategory[i].clear();
        }
        loadSounds(categoryIds[otherPageNum], 1, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when initView has not yet created the adapter.
        if(adapter != null) {
            refreshAdapter();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Same guard as onResume.
        if(adapter != null) {
            refreshAdapter();
        }
    }

    /**
     * 响应更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent soundEffectChangeEvent){
        // Only redraws the current items; no new request is made.
        LogUtils.logDebug( "frag3 new soundChange 更新数据。。。。。。" );
        refreshAdapter();
    }
}
