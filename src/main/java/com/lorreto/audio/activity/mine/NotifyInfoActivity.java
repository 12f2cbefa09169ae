/*
 * Shows a paged list of system notifications in a swipe-menu list, fetched twenty at a time from
 * the message-list API with the token from LorretoApplication. initViews starts the first load;
 * initData builds the list, the adapter over the shared messages list and the listeners for
 * load-more, the per-item menu and link taps. Each successful page is appended to messages, and
 * pageIndex tracks which page to ask for next. A popup menu on an item can delete it on the
 * server, and it is removed locally only after the server replies with success.
 */
package com.lorreto.audio.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorreto.audio.LorretoApplication;
import com.lorreto.audio.R;
import com.lorreto.audio.adapter.MyMessageListAdapter;
import com.lorreto.audio.base.BaseActivity;
import com.lorreto.audio.bean.BaseBean;
import com.lorreto.audio.bean.CommentMessageListBean.MsgListBean;
import com.lorreto.audio.network.ApiClient;
import com.lorreto.audio.network.ProgressSubscriber;
import com.lorreto.audio.utils.LogUtils;
import com.lorreto.audio.utils.PopupLocationUtils;
import com.lorreto.audio.utils.ToastCompat;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.swipemenu.SwipeMenuRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public class NotifyInfoActivity extends BaseActivity {

    @BindView(R.id.status_bar)
    TextView mTvStatusBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvCommentTipNumber)
    TextView tvCommentTipNumber;
    @BindView(R.id.tvLikeTipNumber)
    TextView tvLikeTipNumber;
    @BindView(R.id.rlLike)
    RelativeLayout rlLike;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.ll_local_null)
    LinearLayout mLLNullNew;


    /**
     * Wraps the same messages list that loadNotifies and deleteMessage change, so every change is
     * followed by notifyDataSetChanged.
     */
    private MyMessageListAdapter adapter;
    private ArrayList<MsgListBean> messages;
    /**
     * One-based page number sent to the API. onLoadMore raises it before a request, and onError
     * lowers it again when a load-more fails.
     */
    private int pageIndex = 1;

    @Override
    public void initViews() {
        // The first page shows the progress indicator, while load-more pages pass false. A reply
        // writes into messages and adapter, so initData must have built them before it arrives.
        loadNotifies(true);
    }

    @Override
    public void initData() {
        setViewHeightToStatusBar(mTvStatusBar);
        title.setText("系统通知");
        findViewById(R.id.ll_top).setVisibility(View.GONE);

        messages = new ArrayList<>();
        adapter = new MyMessageListAdapter(messages, this, R.layout.item_content_mymessage);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Only appending is supported. onRefresh is empty, so pageIndex is never reset to 1.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                LogUtils.logError("=======onLoadMore");
                // The next page is requested after a 300 ms delay rather than at once. pageIndex
                // is raised inside the runnable, so it changes only when the request is actually
                // sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex++;
                        loadNotifies(false);
                    }
                }, 300);
            }
        });

        adapter.setMoreListener(new MyMessageListAdapter.OnMessageMoreClickListener() {
            @Override
            public void onMoreClick(View view, MsgListBean msgListBean) {
                showMessageMenu(view, msgListBean);
            }
        });

        adapter.setLinkListener(new MyMessageListAdapter.OnLinkClickListener() {
            @Override
            public void onLinkClick(String link, String title) {
                String[] url = link.split(":");
                if (url[0].equals("http") || url[0].equals("https")) {
                    Intent intent = new Intent(NotifyInfoActivity.this, IntroduceActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("title", title);
                    startActivity(intent);
                } else if (url[0].equals("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse(link);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(view -> onBackClick(view));
    }


    private void loadNotifies(boolean showLoadding) {
        // Arguments are the token, the page number, a page size of 20 and a fixed 2. The page size
        // here must match the 20 checked in onSuccess.
        ApiClient.getInstance().getApiService().getMessageList(LorretoApplication.getInstance().getToken(),
                pageIndex, 20, 2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean<ArrayList<MsgListBean>>>(this, showLoadding) {
                    @Override
                    public void onSuccess(BaseBean<ArrayList<MsgListBean>> o) {
                        // With 20 per page and 45 notifications, pages 1 and 2 return 20 each and
                        // page 3 returns 5. Fewer than 20 then turns load-more off. With exactly
                        // 40, page 3 returns 0 and takes the else branch instead.
                        if (o.getData().size() > 0) {
                            mLLNullNew.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            messages.addAll(o.getData());
                            adapter.notifyDataSetChanged();
                            if (o.getData().size() < 20) {
                                recyclerView.setLoadingMoreEnabled(false);
                                ToastCompat.showMessageToast("消息加载完全");
                            }
                        } else {
                            // The empty view is shown only if nothing was ever loaded. An empty
                            // later page keeps the existing rows.
                            if (messages.size() == 0) {
                                mLLNullNew.setVisibility(View.VISIBLE);
                            }
                            recyclerView.setLoadingMoreEnabled(false);
                            ToastCompat.showMessageToast("没有更多数据");
                        }
                        // loadMoreComplete is called only when a load-more is in progress, so the
                        // first page does not touch the footer state.
                        if (recyclerView.isLoadingMore()) {
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first page leaves pageIndex at 1. A failed load-more undoes the
                        // increment, so the next scroll asks for the same page again.
                        if (recyclerView.isLoadingMore()) {
                            pageIndex--;
                            recyclerView.loadMoreComplete();
                        }
                    }
                });
    }


    //展示菜单
    private void showMessageMenu(View view, MsgListBean message) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_popupwindow_my_msg, null);
        TextView deleteTextView = popupView.findViewById(R.id.tv3);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Giving the popup a background, together with setOutsideTouchable, lets a touch outside
        // it close the menu.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popAnimation);
        // The x and y come from PopupLocationUtils using the tapped view and the popup content.
        // They are applied as absolute offsets from the window's top-start corner.
        int[] xy = PopupLocationUtils.calculatePopupLocation(view, popupView);
        popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.START, xy[0], xy[1]);         //设置layout在PopupWindow中显示的位置

        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the request starts, so it does not stay open while
                // the delete is in flight.
                popupWindow.dismiss();
                deleteMessage(message);
            }
        });
    }


    private void deleteMessage(MsgListBean message) {
        // The progress dialog is not shown. On failure the item stays in the list, because only
        // onSuccess changes messages.
        ApiClient.getInstance().getApiService().deleteMessage(LorretoApplication.getInstance().getToken(), message.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // pageIndex is not adjusted after a delete, so the next page is still
                        // requested by its server-side number.
                        messages.remove(message);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_mymessage;
    }

    private void onBackClick(View view) {
        finish();
    }


}
