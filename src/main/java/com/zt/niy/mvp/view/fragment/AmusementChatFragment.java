/*
 * Shows one category of rooms in a vertical list, picking the category by matching its type string
 * against the amusement_title string array. init2 reads the type back from the arguments, builds
 * the adapter over roomList, and asks the presenter for rooms at the matched index. The presenter
 * answers through showTypeRooms, which refills roomList in place so the adapter sees the new rows.
 * A NetworkEvent posted on EventBus repeats the same request, and the subscription opened in init2
 * is closed in onDestroy.
 */
package com.zt.niy.mvp.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.adapter.AmusementChatAdapter;
import com.zt.niy.di.FragmentComponent;
import com.zt.niy.event.NetworkEvent;
import com.zt.niy.mvp.contract2.TypeRoomContract;
import com.zt.niy.mvp.presenter2.TypeRoomPresenter;
import com.zt.niy.retrofit.entity.TypeRoomBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专门为各类型房间提供布局，仅布局相同，变量不一样，细节不一样
 */
public class AmusementChatFragment extends BaseMvpFragment<TypeRoomPresenter> implements TypeRoomContract.View2 {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in init2 over roomList itself, so showTypeRooms only has to change that list and
     * notify.
     */
    private AmusementChatAdapter adapter;
    /**
     * Also kept in the arguments Bundle, so a fragment re-created by the system gets it back.
     */
    private String type = "";
    private String[] titles;
    /**
     * Owned by this fragment and handed to the adapter by reference, so it is cleared and refilled
     * but never replaced.
     */
    private List<TypeRoomBean.TypeRoomInfoListBean> roomList = new ArrayList<>();


    public static AmusementChatFragment newInstance(String type) {
        AmusementChatFragment fragment = new AmusementChatFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.amusement_chat_fragment;
    }

    @Override
    public void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void init2(Bundle savedInstanceState) {

        EventBus.getDefault().register(this);
        if (getArguments() != null) type = getArguments().getString("type", "");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AmusementChatAdapter(roomList, getActivity(), type);
        recyclerView.setAdapter(adapter);
        // The array needs at least five entries, because selectTypeByTitle reads indexes 0 to 4.
        titles = App.getContext().getResources().getStringArray(R.array.amusement_title);
        selectTypeByTitle();
    }

    /**
     * Maps type to the presenter's category index by its position in titles. A type equal to
     * titles[2] loads index 2, and a type matching none of the first five, including the empty
     * default, loads index 5.
     */
    private void selectTypeByTitle() {
        if (type.equals(titles[0]))
            presenter.loadTypeRooms(0);
        else if (type.equals(titles[1]))
            presenter.loadTypeRooms(1);
        else if (type.equals(titles[2]))
            presenter.loadTypeRooms(2);
        else if (type.equals(titles[3]))
            presenter.loadTypeRooms(3);
        else if (type.equals(titles[4]))
            presenter.loadTypeRooms(4);
        else
            presenter.loadTypeRooms(5);
    }

    @Override
    public void showTypeRooms(TypeRoomBean roomBean) {
        // The list is cleared before the null check. A null list leaves it empty, and the adapter
        // is notified either way.
        roomList.clear();
        if (roomBean.getTypeRoomInfoList() != null)
            roomList.addAll(roomBean.getTypeRoomInfoList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread, so the reload may touch views, and it reuses the current type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetworkEvent event) {
        selectTypeByTitle();
    }
}
