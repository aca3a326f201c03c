/*
 * Renders a drag-to-match quiz as a flat list where each row takes three consecutive positions: a
 * left-hand content cell, a slot for the user's chosen answer, and a candidate-answer cell. Answer
 * heads are kept in per-row lists and turned into displayable beans through a map keyed by head.
 * The nested ItemTouchHelper callback accepts drags only between answer cells, lets moveItem trade
 * heads between those lists, and then rebinds everything. setChecked switches to marking mode and
 * rewrites the candidate column to reveal right answers. getItemState combines the lists and the
 * checked flag into a display state for each cell.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.adapter;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicDrag;

import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.NullChecks;
import unnamed.QuizAnswerUtils;
import unnamed.SpacingItemDecoration;

public class DragAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DragItemTouchHelper";
    public RBSingleTopicDrag topic;
    /**
     * Correct head for each row; its size sets the row count, which fixes the item count and the
     * size of userAnswerHeads.
     */
    public final List<String> rightAnswerHeads;
    /**
     * Left-hand content per row, read at index position / 3, so it needs at least as many entries
     * as rightAnswerHeads.
     */
    public List<RBSingleTopicDrag.ItemsBean.ABean> leftListContents;
    /**
     * Head shown in each row's candidate cell, with an empty string for an empty cell; moveItem
     * and setChecked overwrite its entries in place.
     */
    public final List<String> allAnswerHeads;
    /**
     * Head the user has placed in each row's answer slot, with an empty string for an unfilled
     * slot.
     */
    public final List<String> userAnswerHeads;
    /**
     * Answer bean per head, used to turn a head from either list into displayable content; if two
     * beans share a head, the later one wins.
     */
    public final HashMap<String, RBSingleTopicDrag.ItemsBean.BBean> answerBeanMap;
    /**
     * True once answers are marked; it blocks dragging and switches getItemState to right and
     * wrong states.
     */
    public boolean checked;
    /**
     * When false, getMovementFlags refuses drags, while the cells keep their unmarked display.
     */
    public boolean enabled;



    /**
     * Every user slot starts empty, one per right answer, so the whole user column begins in state
     * -1.
     */
    public DragAnswerAdapter(RBSingleTopicDrag rbs) {
        NullChecks.requireNonNull(rbs.getItems(), "illegal args!");
        NullChecks.requireNonNull(rbs, "illegal args!");
        this.topic = rbs;
        this.rightAnswerHeads = rbs.getRightAnswerHeads();
        this.leftListContents = rbs.getLeftListContents();
        this.allAnswerHeads = rbs.getAllAnswerHeads();
        this.userAnswerHeads = new ArrayList<>(rightAnswerHeads.size());
        this.answerBeanMap = new HashMap<>();
        // fromIterable with forEach runs on the calling thread when no scheduler is given, so the
        // map is full before the constructor returns.
        Observable.fromIterable(rbs.getAllAnswer())
                .forEach(bBean -> answerBeanMap.put(bBean.getHead(), bBean));
        for (int i = 0; i < rightAnswerHeads.size(); i++) {
            userAnswerHeads.add("");
        }
        checked = false;
        enabled = true;
    }

    /**
     * Static entry point used by the touch callback; it returns moveItem's result unchanged.
     */
    public static boolean moveItemOf(DragAnswerAdapter adapter, int start, int stop) {
        return adapter.moveItem(start, stop);
    }

    public List<String> getUserAnswerHeads() {
        return userAnswerHeads;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isChecked() {
        return checked;
    }


    @Override
    public int getItemCount() {
        // Three cells per row: with two right answers the list has six positions, 0 to 5.
        return rightAnswerHeads.size() * 3;
    }


    @Override
    public int getItemViewType(int position) {
        // Only the content column (positions 0, 3, 6, ...) is type 0; both answer columns share
        // type 1 and one holder class.
        return position % 3 == 0 ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The state is computed before the type switch so both holder kinds receive it; content
        // cells always get 1.
        int itemState = getItemState(position);
        if (getItemViewType(position) == 0) {
            ContentViewHolder h = (ContentViewHolder) holder;
            h.bindContent(itemState, leftListContents.get(position / 3));
        } else {
            if (position % 3 == 1) {
                //index 1 is user's answer
                AnswerViewHolder h = (AnswerViewHolder) holder;
                // Empty slot heads are looked up too; the resulting bean is only used when the
                // state is not -1.
                h.bindAnswer(itemState, answerBeanMap.get(userAnswerHeads.get(position / 3)));
            } else {
                AnswerViewHolder h = (AnswerViewHolder) holder;
                h.bindAnswer(itemState, answerBeanMap.get(allAnswerHeads.get(position / 3)));
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is already 0 or 1, and getItemViewType maps each to itself (0 % 3 is 0, 1 % 3
        // is 1), so the inflated layout matches the type.
        if (getItemViewType(viewType) == 0) {
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drag_content_item,parent,false));

        } else {
            return new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drag_answer_item, parent, false));
        }
    }

    /**
     * Marking rewrites the candidate column: a right user answer empties that row's candidate
     * cell, while an empty or wrong one puts the right head there. For example, right [B, A] and
     * user [B, ""] give candidates ["", A]. Clearing the flag only resets it, without restoring
     * candidates or notifying.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if(!checked) return;
        for (int i = 0; i < rightAnswerHeads.size(); i++) {
            String usersAnswer = userAnswerHeads.get(i);
            if(TextUtils.isEmpty(usersAnswer)){
                allAnswerHeads.set(i, rightAnswerHeads.get(i));
            }else if (usersAnswer.equals(rightAnswerHeads.get(i))) {
                allAnswerHeads.set(i, "");
            }else{
                allAnswerHeads.set(i, rightAnswerHeads.get(i));
            }
        }
        // Any row can change, so the whole list is rebound.
        notifyDataSetChanged();
    }

    // item states: -1 empty, 1 normal, 2 right, 3 wrong, 4 user's answer, 5 missed answer
    public int getItemState(int position) {
        // Row and column of the cell: position 5 is row 1, column 2.
        int index = position / 3;
        int num = position % 3;


        if (num == 0) {
            return 1;
        } else if (num == 1) {
            // User slot: empty gives -1, unmarked gives 4, and marked compares with the right head
            // to give 2 or 3.
            String userAnswer = userAnswerHeads.get(index);
            if (TextUtils.isEmpty(userAnswer)) {
                return -1;
            } else if (!isChecked()) {
                return 4;
            } else {
                if (userAnswer.equals(rightAnswerHeads.get(index))) {
                    return 2;
                }
                return 3;
            }
        } else {
            // Candidate cell: when marked, a right head gives 5 if the user left the slot empty
            // and 2 otherwise. Continuing the setChecked example, position 1 gives 2, position 2
            // holds "" and gives -1, position 4 is empty and gives -1, and position 5 holds A with
            // an empty slot and gives 5.
            String allAnswer = allAnswerHeads.get(index);

            if (TextUtils.isEmpty(allAnswer)) {
                return -1;
            } else if (!isChecked()){
                return  1;
            }else if(allAnswer.equals(rightAnswerHeads.get(index))) {
                if(TextUtils.isEmpty(userAnswerHeads.get(index))){
                    return  5;
                }
                return 2;
            }else {
                return 3;
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Holder for the left-hand column, showing the row's head followed by either an image or text.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView orderText;
        public TextView contentText;
        public ImageView imageView;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            orderText = itemView.findViewById(R.id.drag_content_order);
            contentText = itemView.findViewById(R.id.drag_content_tv);
            imageView = itemView.findViewById(R.id.drag_content_iv);
        }

        /**
         * An item with a URL shows only the image, loaded through Glide with the shared default
         * options; otherwise non-empty text is shown and the image hidden. itemState is not read
         * here.
         */
        public void bindContent(int itemState,RBSingleTopicDrag.ItemsBean.ABean contentBean) {
            String order = contentBean.getHead() + ".";
            orderText.setText(order);
            if (!TextUtils.isEmpty(contentBean.getUrl())) {
                contentText.setText("");
                contentText.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> imageRequest = Glide.with(itemView)
                        .load(contentBean.getUrl());
                imageRequest.apply(QuizAnswerUtils.defaultImageOptions());
                imageRequest.into(imageView);
            } else {
                if (!TextUtils.isEmpty(contentBean.getContent())) {
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(contentBean.getContent());
                    imageView.setVisibility(View.GONE);

                }
            }

        }

    }

    /**
     * Holder for both answer columns; one class serves user slots and candidate cells.
     */
    static class AnswerViewHolder extends RecyclerView.ViewHolder {
        public TextView orderText, contentText;
        public View statusView;
        public ViewGroup rootView;
        public ImageView imageView;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            orderText = itemView.findViewById(R.id.drag_answer_order);
            contentText = itemView.findViewById(R.id.drag_answer_tv);
            statusView = itemView.findViewById(R.id.drag_answer_status);
            rootView = itemView.findViewById(R.id.drag_answer_root);
            imageView = itemView.findViewById(R.id.drag_answer_iv);
        }


        /**
         * Each state sets visibility, the status icon and the background. Only state -1 leaves the
         * bean untouched, so the null that answerBeanMap gives for an empty head (when no bean has
         * one) is never dereferenced. States 1, 4 and 5 hide the icon and differ only in
         * background. A value outside these states changes nothing.
         */
        public void bindAnswer(int itemState, RBSingleTopicDrag.ItemsBean.BBean answerBean) {

            if (itemState == -1) {
                orderText.setVisibility(View.INVISIBLE);
                contentText.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.GONE);
                rootView.setBackgroundResource(R.drawable.drag_answer_empty_bg);
                imageView.setVisibility(View.GONE);
            } else if (itemState == 1) {
                orderText.setVisibility(View.VISIBLE);
                orderText.setText(answerBean.getHead() + ".");
                bindContent(answerBean);
                statusView.setVisibility(View.GONE);
                rootView.setBackgroundResource(R.drawable.drag_answer_default_bg);

            } else if (itemState == 2) {
                orderText.setVisibility(View.VISIBLE);
                orderText.setText(answerBean.getHead() + ".");
                bindContent(answerBean);
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.mipmap.drag_status_right);
                rootView.setBackgroundResource(R.drawable.drag_answer_right_bg);
            } else if (itemState == 3) {
                orderText.setVisibility(View.VISIBLE);
                orderText.setText(answerBean.getHead() + ".");
                bindContent(answerBean);
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.mipmap.drag_status_wrong);
                rootView.setBackgroundResource(R.drawable.drag_answer_wrong_bg);

            }else if(itemState == 4){
                orderText.setVisibility(View.VISIBLE);
                orderText.setText(answerBean.getHead() + ".");
                bindContent(answerBean);
                statusView.setVisibility(View.GONE);
                rootView.setBackgroundResource(R.drawable.drag_answer_user_bg);

            }else if(itemState == 5){
                orderText.setVisibility(View.VISIBLE);
                orderText.setText(answerBean.getHead() + ".");
                bindContent(answerBean);
                statusView.setVisibility(View.GONE);
                rootView.setBackgroundResource(R.drawable.miss_answer);
            }
        }

        /**
         * Same image-or-text choice as the content holder, applied to an answer bean.
         */
        public final void bindContent(RBSingleTopicDrag.ItemsBean.BBean answerBean) {
            if (!TextUtils.isEmpty(answerBean.getUrl())) {
                contentText.setText("");
                contentText.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                RequestBuilder<Drawable> imageRequest = Glide.with(itemView)
                        .load(answerBean.getUrl());
                imageRequest.apply(QuizAnswerUtils.defaultImageOptions());
                imageRequest.into(imageView);
            }else{
                if (!TextUtils.isEmpty(answerBean.getContent())) {
                    contentText.setVisibility(View.VISIBLE);
                    contentText.setText(answerBean.getContent());
                    imageView.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * Callback that limits dragging to answer cells and turns each accepted move into a head
     * exchange; subclasses supply onItemSelected and onItemReleased to react to the start and end
     * of a drag.
     */
    public abstract static class DragItemTouchHelper extends ItemTouchHelper.Callback {
        public DragAnswerAdapter adapter;

        public DragItemTouchHelper(DragAnswerAdapter adapter) {
            this.adapter = adapter;

        }

        @Override
        public float getMoveThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            // Used by chooseDropTarget: the overlap must reach 80% of the dragged view's width and
            // height.
            return 0.8F;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            //不需要侧滑功能
            return false;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // With long-press dragging off, a drag starts only when the host calls startDrag on
            // the ItemTouchHelper.
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            //此处无须实现
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // target 中有一个 与 source 可交换的位置；

            if (fromPosition % 3 == 2 && toPosition % 3 == 2) return false;
            // Content cells can neither be dragged nor receive a drop, and the check above rejects
            // candidate-to-candidate moves. What remains is slot-to-slot, slot-to-candidate and
            // candidate-to-slot, and moveItem handles all three.
            if (fromPosition % 3 == 0 || toPosition % 3 == 0) return false;
            moveItemOf(adapter, fromPosition, toPosition);
            // A full rebind is needed because a move changes heads in two rows instead of
            // reordering positions.
            adapter.notifyDataSetChanged();
            return true;
        }


        public abstract void onItemSelected(int start, int stop);
        public abstract void onItemReleased(int start, int stop);


        @Override
        public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected, @NonNull List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
            // With the 0.8 threshold, a 200 by 100 dragged view needs an overlap of at least 160
            // by 80.
            float thresholdWidth = getMoveThreshold(selected) * selected.itemView.getWidth();
            float thresholdHeight = getMoveThreshold(selected) * selected.itemView.getHeight();

            // out keeps the dragged item's rect; each target is tested on a copy that intersect()
            // shrinks to the overlap.
            Rect out = new Rect(curX, curY, curX + selected.itemView.getWidth(), curY + selected.itemView.getHeight());
            int dropTargetsSize = dropTargets.size();

            // The first qualifying target in list order wins, not the one with the largest
            // overlap; returning null means no move this frame.
            for (int i = 0; i < dropTargetsSize; i++) {
                RecyclerView.ViewHolder viewHolder = dropTargets.get(i);

                Rect overlap = new Rect(out);
                if (overlap.intersect(viewHolder.itemView.getLeft(), viewHolder.itemView.getTop(), viewHolder.itemView.getRight(), viewHolder.itemView.getBottom())) {
                    // 如果有重叠的部分，且重叠部分的尺寸不小于阈值，则这个ViewHolder就是返回的值
                    if (overlap.width() >= thresholdWidth && overlap.height() >= thresholdHeight) {
                        return viewHolder;
                    }
                }
            }

            return null;
        }


        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            Log.d(TAG, "clearView: "+viewHolder.getAdapterPosition());
            // Reports the position where the dragged view was released, with -1 as the stop
            // argument.
            onItemReleased(viewHolder.getAdapterPosition(),-1);

        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Returning 0 makes ItemTouchHelper ignore the view, so a marked or disabled quiz
            // cannot be dragged; otherwise all four drag directions are allowed and no swipe.
            if (adapter.isChecked() || !adapter.isEnabled()) {
                return 0;
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder,actionState);
            // The holder is null when the drag ends, so only the start is reported here; the end
            // arrives through clearView.
            if (viewHolder != null) onItemSelected(viewHolder.getAdapterPosition(),-1);
            Log.d(TAG, "onSelectedChanged: "+(viewHolder != null ? viewHolder.getAdapterPosition() : -1));

        }
    }

    /**
     * Rows come from position / 3 and columns from position % 3. Slot-to-slot swaps two user
     * heads. Between a slot and a candidate cell, List.set returns the replaced head, so the two
     * heads trade places in one expression. For example, start 1 holding C and stop 5 holding A
     * give user[0] = A and candidate[1] = C. Any other pairing changes nothing and returns false.
     */
    public final boolean moveItem(int start, int stop) {
        if (start % 3 == 1 && stop % 3 == 1) {
            // start和stop上绑定的数据应该在userAnswerHeads数据上交换
            Collections.swap(userAnswerHeads, start / 3, stop / 3);
        } else if(start%3==1&&stop%3==2){
            userAnswerHeads.set(start/3,  allAnswerHeads.set(stop/3, userAnswerHeads.get(start/3)));
        }else if(start % 3 ==2 && stop%3==1){
            userAnswerHeads.set(stop/3,  allAnswerHeads.set(start / 3, userAnswerHeads.get(stop/3)));
        }else {
            return false;
        }
        return true;
    }


    public RecyclerView.ItemDecoration getItemDecoration(){
        // A new decoration object is created on each call.
        return new SpacingItemDecoration();
    }


}
