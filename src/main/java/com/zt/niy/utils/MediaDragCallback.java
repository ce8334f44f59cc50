/*
 * Drives drag-to-reorder and drag-to-delete for the media grid shown by PSGridImageAdapter,
 * working on the same LocalMedia list that the adapter displays. ItemTouchHelper calls
 * onSelectedChanged when a drag starts, which asks the listener to show the delete bar. onMove
 * then swaps list entries to follow the finger, onChildDraw checks on each frame whether the item
 * lies over the bar, and clearView resets state when the gesture ends. A drop onto the bar is
 * detected through removeOnDrop, which getAnimationDuration sets on release, so the next frame
 * drawn over the bar removes the item.
 */
package com.zt.niy.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zt.niy.App;
import com.zt.niy.R;
import com.zt.niy.adapter.PSGridImageAdapter;
import com.zt.niy.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaDragCallback extends ItemTouchHelper.Callback {
    public int actionState;
    public MediaDragListener listener;
    public List<LocalMedia> mediaList = new ArrayList<>();
    private PSGridImageAdapter adapter;
    /**
     * Set by getAnimationDuration when the helper animates the released item, and cleared by
     * resetDragState. While it is true, the next frame drawn over the delete bar removes the item.
     */
    private boolean removeOnDrop;
    private LocalMedia draggedMedia;

    /**
     * Both start at 0 and are only set for a FullyGridLayoutManager, so any other layout gets no
     * movement unless an earlier call has already set them.
     */
    private int dragFlags;
    private int swipeFlags;

    public MediaDragCallback(PSGridImageAdapter adapter, List<LocalMedia> list) {
        this.adapter = adapter;
        mediaList = list;
    }

    @Override
    public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder vh) {
        if (rv.getLayoutManager() instanceof FullyGridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT
                    | ItemTouchHelper.UP
                    | ItemTouchHelper.RIGHT
                    | ItemTouchHelper.DOWN;
            swipeFlags = 0;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromPosition = source.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // A position equal to the list size is the slot after the last media item; with 3 media
        // that slot is position 3, so moves to or from it are refused.
        if (toPosition == mediaList.size() || mediaList.size() == fromPosition) {
            //防止 拖着拖着 会跑到add_moment 图标
            return false;
        }
        // Adjacent swaps shift every item between the two positions by one. For example, moving 0
        // to 2 in [A,B,C] gives [B,A,C] and then [B,C,A], which matches what notifyItemMoved
        // animates.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mediaList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mediaList, i, i - 1);
            }
        }
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Dragging has to be started from outside by calling startDrag on the ItemTouchHelper, because
     * neither a long press nor a swipe begins a gesture here.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Rebinds every cell once the gesture ends, so the views reflect the final list order and
        // any removal made during the drag.
        adapter.notifyDataSetChanged();
        resetDragState();
        if (this.listener != null) {
            this.listener.onDragEnd();
        }
    }

    private void resetDragState() {
        if (this.listener != null) {
            this.listener.setHoverDelete(false);
            this.listener.setDeleteVisible(false);
        }
        removeOnDrop = false;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (this.listener == null) {
            return;
        }
        // Both sizes read the same dp_50 dimension, so they cancel out and the test below reduces
        // to dY >= list height minus item bottom. With a height of 1000 and an item bottom of 600,
        // the item must move down at least 400 pixels, to the list's bottom edge.
        int deleteBarHeight = App.getContext().getResources().getDimensionPixelSize(R.dimen.dp_50);
        int dragOffset = App.getContext().getResources().getDimensionPixelSize(R.dimen.dp_50);
        //item dragged down onto the delete bar
        if (dY >= recyclerView.getHeight() - viewHolder.itemView.getBottom() - deleteBarHeight + dragOffset) {
            this.listener.setHoverDelete(true);
            // Reached only after release, once getAnimationDuration has set removeOnDrop. The
            // media is read before removal because remove shifts the later entries, and returning
            // early skips super, so the view is not drawn back into its slot.
            if (removeOnDrop) {
                viewHolder.itemView.setVisibility(View.INVISIBLE);
                draggedMedia = mediaList.get(viewHolder.getAdapterPosition());
                mediaList.remove(viewHolder.getAdapterPosition());
                this.listener.onMediaRemoved(this.draggedMedia);
                adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                resetDragState();
                return;
            }
        } else {
            // Hides the delete bar only when the item view was made invisible by the removal
            // branch above.
            if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                this.listener.setDeleteVisible(false);
            }
            this.listener.setHoverDelete(false);
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState && this.listener != null) {
            this.listener.setDeleteVisible(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // ItemTouchHelper asks for this duration when it starts the settle animation after the
        // finger lifts, so setting the flag here marks the drag as released. The frames drawn
        // during that animation are where onChildDraw performs the removal.
        removeOnDrop = true;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    public interface MediaDragListener {
        //whether the dragged item is over the delete bar
        void setHoverDelete(boolean hover);

        //true when a drag starts, false when it is reset
        void setDeleteVisible(boolean deleteVisible);

        //when dragging ends
        void onDragEnd();

        // while media is dropped on delete bar
        void onMediaRemoved(LocalMedia media);
    }

}
