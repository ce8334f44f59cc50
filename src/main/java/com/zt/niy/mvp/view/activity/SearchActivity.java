/*
 * Search entry screen that lists recent rooms under pull-to-refresh and opens SearchResultActivity
 * with a search range. A keyboard search also passes the typed text. initData wires the input
 * filter, keyboard action, app bar and refresh, then starts the first load through the presenter.
 * Results come back through showRecentRooms, while loadData only stops the spinner. recentRooms is
 * the list handed to the adapter, so it is cleared and refilled in place, never replaced.
 */
package com.zt.niy.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.zt.niy.R;
import com.zt.niy.adapter.SearchForAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.RecentRoomContract;
import com.zt.niy.mvp.presenter.RoomPageListPresenter;
import com.zt.niy.retrofit.entity.RecentRoom;
import com.zt.niy.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<RoomPageListPresenter> implements RecentRoomContract.View2 {

    @BindView(R.id.search_et)
    ClearEditText mEditText;
    @BindView(R.id.search_cancel)
    TextView mTvCancel;
    @BindView(R.id.search_partner)
    TextView mSearchPartner;
    @BindView(R.id.search_room)
    TextView mSearchRoom;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.act_search_appBar)
    AppBarLayout mAppBar;

    /**
     * These keys match the ones SearchResultActivity reads; this screen sends "mix", "people" or
     * "room" as the range.
     */
    private String rangeKey = "key_search_range";
    private String contentKey = "key_search_content";

    private SearchForAdapter adapter;

    private List<RecentRoom> recentRooms = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    @Override
    public final void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public final void initTitle() {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // 最多12个字符，过滤空格和换行
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(12) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an input that is exactly one space or one newline is dropped; a pasted
                // string containing spaces still goes through, and then the 12-character cap
                // applies. For example, typing a space returns "" and nothing is inserted.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        mEditText.setFilters(new InputFilter[]{lengthFilter});
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String etContent = mEditText.getText().toString().trim();
                    // Blank or whitespace-only text does nothing; otherwise the trimmed text is
                    // sent as a "mix" search.
                    if (TextUtils.isEmpty(etContent))
                        return false;

                    Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                    intent.putExtra(rangeKey, "mix");
                    intent.putExtra(contentKey, etContent);
                    startActivity(intent);
                }
                // False is returned even after a search starts, so the editor's default action
                // handling still runs.
                return false;
            }

        });

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Pull-to-refresh works only while the app bar is fully expanded at offset 0; at
                // an offset such as -40 it is disabled, so a downward drag moves the bar instead
                // of refreshing.
                mSrl.setEnabled(i == 0);
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        adapter = new SearchForAdapter(recentRooms);
        mRv.setAdapter(adapter);
        adapter.bindToRecyclerView(mRv);

        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The old rooms are removed and the view redrawn before the reload, so they never
                // show alongside the new first page.
                recentRooms.clear();
                adapter.notifyDataSetChanged();
                presenter.loadPageList();
            }
        });

        // The spinner is started by hand because setRefreshing(true) does not fire onRefresh, and
        // the first load is then requested directly.
        mSrl.setRefreshing(true);
        presenter.loadPageList();
    }

    @OnClick({R.id.search_cancel, R.id.search_partner, R.id.search_room})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_partner:
                Intent intent1 = new Intent(this, SearchResultActivity.class);
                // The partner and room buttons send only a range and no text, so the user enters
                // the query on the result screen.
                intent1.putExtra(rangeKey, "people");
                startActivity(intent1);
                break;
            case R.id.search_room:
                Intent intent2 = new Intent(this, SearchResultActivity.class);
                intent2.putExtra(rangeKey, "room");
                startActivity(intent2);
                break;
        }
    }

    @Override
    public final void showRecentRooms(List<RecentRoom> result, boolean isFirst) {
        if (result == null)
            return;

        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);

        // A non-empty first page replaces the contents and a later page is appended. An empty
        // later page ends load-more, and an empty first page leaves the list as it was.
        if (result.size() > 0) {
            if (isFirst) {
                recentRooms.clear();
                // setNewData gets the same instance that was just cleared, so the adapter and this
                // activity keep sharing one list.
                adapter.setNewData(recentRooms);
            }

            recentRooms.addAll(result);
            adapter.notifyDataSetChanged();
        } else {
            if (!isFirst) {
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    public final void loadData() {
        // Only re-enables pull-to-refresh and stops the spinner; the list itself is left
        // unchanged.
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

}
