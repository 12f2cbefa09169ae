/*
 * Searches cloud sound effects by keyword and shows them in a paged, pull-to-refresh list, with a
 * top row for the currently selected effect. A search from the cancel button, the keyboard action
 * key or a refresh starts at page 1, while load-more advances currentPage. searchSounds fetches a
 * page of 20, parses it into results and mirrors it in cachedResults, then refreshResults copies
 * the cache back into results, updates the top row and redraws the adapter. refreshResults also
 * runs on resume and on sound-effect change events, and tapping a row opens the effect's detail
 * screen for logged-in users.
 */
package com.lorreto.audio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.activity.cloudSound.SoundEffetDetailActivity;
import com.lorreto.audio.adapter.CloudSoundEffectAdapter;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.CloudSoundEffectBean;
import com.lorreto.audio.bean.SoundEffectBean;
import com.lorreto.audio.event.SoundEffectChangeEvent;
import com.lorreto.audio.event.StringHolder;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.bluetooth.BluetoothConnectionManager;
import com.lorreto.audio.utils.DialogHelper;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchCloundActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.iv_serach_back)
    TextView mIvSerchBack;
    @BindView(R.id.edt_frag3_Search)
    ClearEditText mEtSerach;
    @BindView(R.id.recycler_serach)
    SwipeMenuRecyclerView recyclerSerach;
    @BindView(R.id.tv_frg3_serach_cancel)
    TextView tvSearchCancel;
    @BindView(R.id.ll_local_null)
    LinearLayout mTvNoSearch;
    @BindView(R.id.ll_top_item)
    ConstraintLayout mLlTopItem;
    @BindView(R.id.name)
    TextView mTvTopName;
    @BindView(R.id.author)
    TextView mTvTopAuthor;




    public static final String TAG = "SearchCloundActivity";
    /**
     * Rows shown by the list; this same instance is passed to the adapter in initData, so it is
     * cleared and refilled in place and never replaced.
     */
    private ArrayList<CloudSoundEffectBean> results = new ArrayList<>();
    private CloudSoundEffectAdapter cloudAdapter;
    /**
     * One-based page of the last search request; every fresh search resets it to 1, load-more
     * raises it, and it drops back when a later page comes back empty or a request for a page
     * above 1 fails.
     */
    private int currentPage = 1; //初始为第一页
    /**
     * Copy of results taken while parsing; refreshResults rebuilds results from it, so the two
     * lists agree after each successful response.
     */
    private ArrayList<CloudSoundEffectBean> cachedResults = new ArrayList<>();




    /**
     * 根据关键字搜索音效
     *
     * @param key 搜索的关键字
     */
    private void searchSounds(String key, final int page, int pageSize) {
        // A genre id of -1 sends no request; instead an event tagged with this class's TAG is
        // posted, and showTipDialog answers that tag with the connect dialog.
        int brandId = LorretoApplication.getInstance().getGenreId();
        if (brandId == -1) {
            EventBus.getDefault().post(new StringHolder(SearchCloundActivity.TAG));
            return;
        }

        // The request runs on the io scheduler and the callbacks on the main thread, so the
        // callbacks below can touch the views directly.
        ApiClient.getInstance().getApiService().searchSoundEffects(brandId, LorretoApplication.getInstance().getToken(), key, page, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ResponseBody>(this, true) {
                    @Override
                    public void onSuccess(ResponseBody ticketEntityDomainResult) {
                        /**
                         *             "commentNum": 0,
                         *             "id": 21,
                         *             "soundName": "婚礼",
                         *             "usedNum": 3,
                         */
                        try {
                            // Ends whichever refresh or load-more spinner started this request
                            // before parsing, so a malformed body cannot leave the list stuck
                            // loading.
                            if (recyclerSerach.isRefreshing()) {
                                recyclerSerach.refreshComplete();
                            }
                            if (recyclerSerach.isLoadingMore()) {
                                recyclerSerach.loadMoreComplete();
                            }
                            LogUtils.logError("查询音效" + page + "_" + pageSize);
                            String data = ticketEntityDomainResult.string();
                            JSONObject jsonObject = new JSONObject(data);
                            LogUtils.logError("查询音效" + data);
                            JSONArray retData = jsonObject.getJSONArray("data");
                            // Page 1 replaces the previous search; a later page only appends, and
                            // an empty later page rolls currentPage back so the next load-more
                            // asks for it again. Example: page 1 gives 20 rows, load-more requests
                            // page 2, it returns nothing, so currentPage is back to 1 with 20 rows
                            // kept.
                            if (page == 1) {
                                results.clear();
                                cachedResults.clear(); //清除缓存
                            } else {
                                if (retData.length() == 0) {
                                    // 最后一页，回退页码
                                    currentPage--;
                                }
                            }
                            for (int i = 0; i < retData.length(); i++) {
                                CloudSoundEffectBean cloudSoundEffectBean = new CloudSoundEffectBean();
                                // Every key read here must be present; a missing key throws, the
                                // catch below only prints it, rows already added stay in results,
                                // and the list is not redrawn.
                                JSONObject obj = retData.getJSONObject(i);
                                cloudSoundEffectBean.setCommentNum(obj.getInt("commentNum"));
                                cloudSoundEffectBean.setId(obj.getInt("id"));
                                cloudSoundEffectBean.setNickname(obj.getString("nickname"));
                                cloudSoundEffectBean.setSoundName(obj.getString("soundName"));
                                cloudSoundEffectBean.setUsedNum(obj.getInt("usedNum"));
                                cloudSoundEffectBean.setUsedStatus(obj.getInt("usedStatus"));
                                results.add(cloudSoundEffectBean);
                                cachedResults.clear();
                                cachedResults.addAll(results);
                            }
                            LogUtils.logError("查询音效" + results.size());

                            // With no rows at all the empty placeholder replaces the list;
                            // otherwise refreshResults pushes the rows to the adapter and updates
                            // the top row.
                            if (results.size() == 0) {
                                mTvNoSearch.setVisibility(View.VISIBLE);
                                recyclerSerach.setVisibility(View.GONE);
                            } else {
                                mTvNoSearch.setVisibility(View.GONE);
                                recyclerSerach.setVisibility(View.VISIBLE);
                                refreshResults();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more gives its page number back so the same page is
                        // requested on retry; page 1 is never decremented.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        if (recyclerSerach.isRefreshing()) {
                            recyclerSerach.refreshComplete();
                        }
                        if (recyclerSerach.isLoadingMore()) {
                            recyclerSerach.loadMoreComplete();
                        }
                    }
                });
    }



    /**
     * The top row is shown only while Bluetooth is connected and the device is ready, and only
     * when the current effect's id matches a row in results; the first match supplies the name and
     * author text, otherwise the row is hidden.
     */
    private void updateTopItem(SoundEffectBean currentSoundEffect) {
        if (!BluetoothConnectionManager.getInstance().isConnected() || !LorretoApplication.getInstance().isDeviceReady()) {
            //  top item gone
            mLlTopItem.setVisibility(View.GONE);
        } else {
            boolean surKavalid = false;
            //  如果当前top音效在查询列表中，则同步 top 音效 ， 否则隐藏
            CloudSoundEffectBean itemKa = new CloudSoundEffectBean();
            for (int i = 0; i < results.size(); i++) {
                if (results.get(i).getId() == currentSoundEffect.getId()) {
                    itemKa = results.get(i);
                    surKavalid = true;
                    break;
                }
            }

            if (surKavalid) {
                if (itemKa != null) {
                    mLlTopItem.setVisibility(View.VISIBLE);
                    mTvTopName.setText(itemKa.getSoundName());
                    mTvTopAuthor.setText(itemKa.getNickname());
                }
            } else {
                //  top item gone
                mLlTopItem.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新界面
     */
    private void refreshResults() {
        try {
            // Does nothing until initData has created the adapter.
            if (cachedResults == null || cloudAdapter == null) {
                return;
            }
            // Rebuilds results in place, keeping the list object given to the adapter's
            // constructor.
            results.clear();
            results.addAll(cachedResults);

            // An exception here or from the adapter is swallowed by the empty catch, and then the
            // adapter is not refreshed.
            updateTopItem(LorretoApplication.getInstance().getCurrentSoundEffect());

            cloudAdapter.refreshData();
        } catch (Exception e) {

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_serach_clound;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchCloundActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerSerach.setLayoutManager(layoutManager);
        cloudAdapter = new CloudSoundEffectAdapter(results, SearchCloundActivity.TAG, this, false, R.layout.item_cloundsoundeffect);
        recyclerSerach.setAdapter(cloudAdapter);



        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records an analytics event on every tap, even when the field is blank and no
                // search runs.
                MobclickAgent.onEvent(SearchCloundActivity.this, "searchEffect");

                // Blank or whitespace-only input starts no search; otherwise the trimmed text is
                // searched from page 1 in pages of 20.
                if (!mEtSerach.getText().toString().trim().isEmpty()) {
                    currentPage = 1;
                    searchSounds(mEtSerach.getText().toString().trim(), currentPage, 20);
                }
            }
        });

        mIvSerchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCloundActivity.this.finish();
            }
        });

        mEtSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //  软键盘的完成、发送键或回车键触发搜索
                if ((actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN))) {
                    LogUtils.logError("查询音效33333333333333" + mEtSerach.getText().toString().trim());
                    // Blank text is ignored here too, so the action key on an empty field sends
                    // nothing.
                    if (!mEtSerach.getText().toString().trim().isEmpty()) {
                        currentPage = 1;
                        searchSounds(mEtSerach.getText().toString().trim(), currentPage, 20);
                    }
                }
                // Returning false leaves the event unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });

        // All three callbacks are empty, so typing alone never triggers a search.
        mEtSerach.setOnTextChangedListener(new ClearEditText.OnClearTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        recyclerSerach.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page resets before the blank check, so a refresh on an empty field only ends
                // the spinner but still resets the page count.
                currentPage = 1;
                //No.1   输入框内部，以输入框值为搜索内容（分页刷新）
                if (!mEtSerach.getText().toString().trim().isEmpty()) {
                    searchSounds(mEtSerach.getText().toString().trim(), currentPage, 20);
                } else {
                    recyclerSerach.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                //No.1   输入框内部，以输入框值为搜索内容（分页加载）
                if (!mEtSerach.getText().toString().trim().isEmpty() && results.size() >= currentPage * 20) {
                    currentPage++;
                    searchSounds(mEtSerach.getText().toString().trim(), currentPage, 20);
                } else {
                    recyclerSerach.loadMoreComplete();
                }
            }
        });


        cloudAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // Only logged-in users reach the detail screen; the row at the tapped position in
                // results supplies the soundId and name extras.
                if (DialogHelper.checkLoggedIn(SearchCloundActivity.this)) {
                    Intent intent = new Intent(SearchCloundActivity.this, SoundEffetDetailActivity.class);
                    intent.putExtra("soundId", results.get(position).getId());
                    intent.putExtra("name", results.get(position).getSoundName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the list and the top row with the current sound effect each time the screen
        // resumes.
        refreshResults();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showTipDialog(StringHolder StringHolder) {
        // Only events tagged with this class's TAG open the connect dialog, the tag searchSounds
        // posts when no genre id is set.
        if (StringHolder.getValue().equals(SearchCloundActivity.TAG)) {
            showConnectDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void soundChange(SoundEffectChangeEvent soundEffectChangeEvent) {
        try {
            // Events whose sound effect has no number are ignored; any failure while reading the
            // event is printed and dropped.
            if (soundEffectChangeEvent.getSoundEffectBean().getSounEffectNum() != null) {
                refreshResults();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
