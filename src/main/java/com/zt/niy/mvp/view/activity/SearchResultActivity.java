/*
 * Searches for partners, rooms or both and shows the results; the intent's range extra chooses the
 * mode ("mix", "room", or any other value for partners). initData maps the range to searchType,
 * which every presenter.searchRooms call sends along with the text and page. In "mix" mode it also
 * searches at once with the passed text. Results return through showSearchResult: mix mode fills a
 * people list and a room list, and the other modes fill one list. Both the keyboard search action
 * and pull-to-refresh restart at page 1.
 */
package com.zt.niy.mvp.view.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zt.niy.R;
import com.zt.niy.adapter.SearchResultAdapter;
import com.zt.niy.di.ActivityComponent;
import com.zt.niy.mvp.contract.SearchResultContract;
import com.zt.niy.mvp.presenter.RoomSearchPresenter;
import com.zt.niy.retrofit.entity.SearchResultBean;
import com.zt.niy.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity<RoomSearchPresenter> implements SearchResultContract.View2 {

    @BindView(R.id.result_et)
    ClearEditText mEditText;
    @BindView(R.id.result_root_mix)
    LinearLayout mRootMix;

    @BindView(R.id.result_people_root)
    LinearLayout mPeopleRoot;
    @BindView(R.id.result_people_tv)
    TextView mTvPeople;
    @BindView(R.id.result_people_rv)
    RecyclerView mRvPeople;

    @BindView(R.id.result_room_root)
    LinearLayout mRoomRoot;
    @BindView(R.id.result_room_tv)
    TextView mTvRoom;
    @BindView(R.id.result_room_rv)
    RecyclerView mRvRoom;

    @BindView(R.id.result_single_rv)
    RecyclerView mRvSingle;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSrl;

    private String rangeKey = "key_search_range";
    private String contentKey = "key_search_content";

    /**
     * peopleAdapter and roomAdapter feed the two mix-mode lists; singleAdapter feeds the one list
     * used for the room or partner range.
     */
    private SearchResultAdapter peopleAdapter, roomAdapter, singleAdapter;
    /**
     * Reset to 1 before each new search; a response with isFirst false is handled as a following
     * page.
     */
    private int page = 1;
    private String searchType = "0";//空为综合，1为玩伴，2为房间

    /**
     * These start as the adapters' lists but are reassigned to each response's lists in
     * showSearchResult, so after a first result they point at the response data.
     */
    private List<SearchResultBean.UrdataBean.EsListBean> peopleList = new ArrayList<>();
    private List<SearchResultBean.UrdataBean.EsListBean> roomList = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search_result;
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
        mSrl.setColorSchemeColors(getResources().getColor(R.color.color_refresh));
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The text is not trimmed here; an empty box just stops the spinner because there
                // is nothing to search.
                String etContent = mEditText.getText().toString();
                if (TextUtils.isEmpty(etContent)) {
                    mSrl.setRefreshing(false);
                    return;
                }

                page = 1;
                presenter.searchRooms(etContent, page, searchType);
            }
        });

        // 最多12个字符，过滤空格和换行
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(12) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return super.filter(source, start, end, dest, dstart, dend);
            }
        };
        mEditText.setFilters(new InputFilter[]{lengthFilter});
        String searchRange = getIntent().getStringExtra(rangeKey);
        // Mix mode sets searchType to the empty string, which showSearchResult tests with
        // equals("") to pick the two-list layout.
        if (searchRange.equals("mix")) {
            searchType = "";

            mPeopleRoot.setVisibility(View.VISIBLE);
            mRoomRoot.setVisibility(View.VISIBLE);
            String content = getIntent().getStringExtra(contentKey);
            mEditText.setText(content);
            mEditText.setHint("搜索玩伴、房间");

            mRvSingle.setVisibility(View.GONE);
            mRootMix.setVisibility(View.VISIBLE);

            mSrl.setRefreshing(true);
            page = 1;
            // Only mix mode searches immediately, using the text from SearchActivity; the room and
            // partner modes wait for the user to type and press search.
            presenter.searchRooms(content, page, searchType);
        } else if (searchRange.equals("room")) {
            // The room range sends "2", and any other range, including "people", falls to the else
            // branch and sends "1".
            searchType = "2";
            mEditText.setHint("搜索房间");

            mRvSingle.setVisibility(View.VISIBLE);
            mRootMix.setVisibility(View.GONE);
        } else {
            searchType = "1";
            mEditText.setHint("搜索玩伴");

            mRvSingle.setVisibility(View.VISIBLE);
            mRootMix.setVisibility(View.GONE);
        }

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String etContent = mEditText.getText().toString();
                    if (TextUtils.isEmpty(etContent))
                        return false;

                    page = 1;
                    presenter.searchRooms(etContent, page, searchType);
                    // The keyboard is hidden once the search is sent so it does not cover the
                    // results.
                    KeyboardUtils.hideSoftInput(SearchResultActivity.this);
                }
                return false;
            }

        });

        // setHasFixedSize tells each list that its own size does not depend on its contents, so
        // item changes need not relayout the whole list.
        mRvPeople.setHasFixedSize(true);
        mRvPeople.setLayoutManager(new LinearLayoutManager(SearchResultActivity.this, RecyclerView.VERTICAL, false));
        peopleAdapter = new SearchResultAdapter(peopleList);
        mRvPeople.setAdapter(peopleAdapter);

        mRvRoom.setHasFixedSize(true);
        mRvRoom.setLayoutManager(new LinearLayoutManager(SearchResultActivity.this, RecyclerView.VERTICAL, false));
        roomAdapter = new SearchResultAdapter(roomList);
        mRvRoom.setAdapter(roomAdapter);

        mRvSingle.setHasFixedSize(true);
        mRvSingle.setLayoutManager(new LinearLayoutManager(SearchResultActivity.this, RecyclerView.VERTICAL, false));
        // The single list also starts on roomList; showSearchResult later swaps its data to either
        // rooms or people.
        singleAdapter = new SearchResultAdapter(roomList);
        mRvSingle.setAdapter(singleAdapter);
    }

    @OnClick({R.id.result_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.result_back:
                finish();
                break;
        }
    }

    @Override
    public final void showSearchResult(SearchResultBean entity, boolean isFirst) {
        // The spinner stops before any null check, so a null or empty response still ends the
        // refresh.
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);

        if (isFirst) {
            if (searchType.equals("")) {
                if (entity == null || entity.getUrdata() == null) {
                    return;
                }

                // On a first mix page, people come from getEsUserList and rooms from getEsList,
                // and each replaces its adapter's data.
                peopleList = entity.getUrdata().getEsUserList();
                roomList = entity.getUrdata().getEsList();
                peopleAdapter.setNewData(peopleList);
                roomAdapter.setNewData(roomList);
            } else {
                if (entity == null || entity.getUrdata() == null) {
                    return;
                }

                // In single mode a null room list returns before the list is updated or the
                // empty-result toast is shown.
                if (entity.getUrdata().getEsList() == null) {
                    return;
                }

                roomList = entity.getUrdata().getEsList();
                peopleList = entity.getUrdata().getEsUserList();
                // A non-empty room list is shown; otherwise the player list is shown. For example,
                // a partner search returning 0 rooms and 3 users shows the 3 users.
                if (entity.getUrdata().getEsList() != null && entity.getUrdata().getEsList().size() > 0) {
                    singleAdapter.setNewData(roomList);
                } else {
                    singleAdapter.setNewData(peopleList);
                }
            }

            // The empty-result toast appears only for a first page where both lists are null or
            // empty.
            if ((entity.getUrdata().getEsUserList() == null || entity.getUrdata().getEsUserList().size() == 0) &&
					(entity.getUrdata().getEsList() == null || entity.getUrdata().getEsList().size() == 0)) {
                ToastUtils.showShort("没有搜索到任何相关信息");
            }
        } else {
            if (searchType.equals("")) {
                if (entity == null || entity.getUrdata() == null) {
                    return;
                }

                if (entity.getUrdata().getEsList() == null) {
                    return;
                }

                // Later mix pages are appended to both lists instead of replacing them.
                peopleAdapter.addData(entity.getUrdata().getEsUserList());
                roomAdapter.addData(entity.getUrdata().getEsList());
            } else {
                if (entity == null || entity.getUrdata() == null) {
                    return;
                }

                if (entity.getUrdata().getEsList() == null) {
                    return;
                }

                // Later single-mode pages replace the list with that page's rooms rather than
                // appending them.
                roomList = entity.getUrdata().getEsList();
                singleAdapter.setNewData(roomList);
            }
        }
    }

    @Override
    public final void loadData() {
        mSrl.setEnabled(true);
        mSrl.setRefreshing(false);
    }

}
