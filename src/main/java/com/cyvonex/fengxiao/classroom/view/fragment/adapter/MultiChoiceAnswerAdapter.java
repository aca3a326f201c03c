/*
 * Shows the options of one multiple-choice quiz topic as text, audio or image rows. The user can
 * toggle any number of them, and afterwards each row is coloured by comparing the picks with the
 * topic's right answers. One adapter-wide viewType picks the holder for every row, so all options
 * of a topic share one layout. A tap adds or removes the option's cid string in selectedCids and
 * rebinds every row. getAnswerState then turns that list, rightAnswerHeads and showAnswer into the
 * AnswerState that each holder's bind draws. setSelectable(false) locks input, and
 * setShowAnswer(true) reveals results and also rebinds.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.adapter;

import unnamed.SpacingItemDecoration;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicMultiChoice;

import java.util.ArrayList;
import java.util.List;

import unnamed.NullChecks;

public class MultiChoiceAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Told of every accepted tap, and of taps on audio rows even while input is locked; it may be
     * null, and each call site checks for that.
     */
    public ItemClickListener listener;
    /**
     * Fixed for the whole adapter: 535 image, 536 audio, 537 text. getItemViewType is not
     * overridden, so onCreateViewHolder reads this field rather than its type argument.
     */
    public int viewType;
    public RBSingleTopicMultiChoice topic;
    // cid集合 用过缓存user选中状态
    public List<String> selectedCids = new ArrayList<>();
    /**
     * Compared in getAnswerState against each option's cid turned into a string, so its entries
     * have to be cid strings for result colours to match.
     */
    public List<String> rightAnswerHeads;
    /**
     * False while answering, when rows can only be USER or DEFAULT; once true, rows are drawn as
     * RIGHT, WRONG, MISS or DEFAULT.
     */
    public boolean showAnswer;
    /**
     * Only gates the click handler; changing it through setSelectable does not rebind any row.
     */
    public boolean selectable;

    public MultiChoiceAnswerAdapter(int viewType, RBSingleTopicMultiChoice topic) {
        this.viewType = viewType;
        // Rejects a null topic before its right answers and items are read.
        NullChecks.requireNonNull(topic, "wrong arg!");
        this.topic = topic;
        showAnswer = false;
        setSelectable(true);
        rightAnswerHeads = topic.getRightAnswerHeads();
        // Seeds one empty-string entry per right answer. These entries stay in the list beside the
        // cids that taps add, so getSelectedCids returns them too: with two right answers and a
        // tap on cid 7, the list is ["", "", "7"].
        for (int i = 0; i < rightAnswerHeads.size(); i++) {
            selectedCids.add(""); // default
        }
    }


    /**
     * Returns the live list, so callers see later taps, and getAnswerState sees any change they
     * make.
     */
    public List<String> getSelectedCids() {
        return selectedCids;
    }

    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public int getItemCount() {
        // The row count is the topic's item count, read on each call.
        return topic.getItems().size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        final RBSingleTopicMultiChoice.ItemsBean bean = topic.getItems().get(i);
        AnswerState state = getAnswerState(bean);
        // Audio rows store their animation view as the item view's tag, so a click receiver can
        // get it from the clicked view.
        if (viewType == 536) {
            AudioChoiceViewHolder viewHolder = (AudioChoiceViewHolder) holder;
            viewHolder.itemView.setTag(viewHolder.audioAnim);
        }
        // The handler captures the position i and bean from this bind; the full rebind after each
        // tap replaces it with a fresh one.
        holder.itemView.setOnClickListener(v -> {
            // When input is locked, taps change no selection; only audio rows still forward the
            // click to the listener.
            if (!isSelectable()) {
                if (viewType == 536) {
                    if (listener != null) {
                        listener.onItemClick(v, viewType, i, bean);
                    }
                }
                return;
            }
            // Toggle: the cid string is removed (first occurrence) if present and appended
            // otherwise, so tapping cid 4 twice first adds "4" and then removes it.
            if (selectedCids.contains(String.valueOf(bean.getCid()))) {
                selectedCids.remove(String.valueOf(bean.getCid()));
            } else {
                selectedCids.add(String.valueOf(bean.getCid()));
            }
            // Rebinds every row, not just this one, so each holder recomputes its state from
            // selectedCids before the listener runs.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemClick(v, viewType, i, bean);
            }
        });
        // A viewType other than these three gets a text holder from onCreateViewHolder but no bind
        // here.
        if (viewType == 537) {
            // 答题界面 文本选项
            TextChoiceViewHolder textChoiceViewHolder = (TextChoiceViewHolder) holder;
            textChoiceViewHolder.bind(state, bean);
        } else if (viewType == 536) {
            // 答题界面 音频选项
            AudioChoiceViewHolder audioChoiceViewHolder = (AudioChoiceViewHolder) holder;
            audioChoiceViewHolder.bind(state, bean);
        } else if (viewType == 535) {
            // 答题界面 图片选项
            ImageChoiceViewHolder imageChoiceViewHolder = (ImageChoiceViewHolder) holder;
            imageChoiceViewHolder.bind(state, bean);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The adapter's own viewType picks the layout; any value other than 535 or 536 falls
        // through to the text layout.
        if (viewType == 535) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.single_choice_img_item, viewGroup, false);
            ImageChoiceViewHolder viewHolder = new ImageChoiceViewHolder(view);
            return viewHolder;
        } else if (viewType == 536) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.single_choice_audio_item, viewGroup, false);
            AudioChoiceViewHolder viewHolder = new AudioChoiceViewHolder(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.single_choice_text_item, viewGroup, false);
            TextChoiceViewHolder viewHolder = new TextChoiceViewHolder(view);
            return viewHolder;
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Switches every row between answering colours and result colours at once by rebinding all of
     * them.
     */
    public void setShowAnswer(boolean show) {
        showAnswer = show;
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        /**
         * 项目点击监听
         *
         * @param view      项目view
         * @param viewType  项目类型
         * @param bean      data
         * @param positions adapter position
         */
        void onItemClick(View view, int viewType, int positions, RBSingleTopicMultiChoice.ItemsBean bean);
    }

    /**
     * Example with showAnswer true and rightAnswerHeads ["3"]: cid 3 picked gives RIGHT, cid 3 not
     * picked gives MISS, cid 5 picked gives WRONG, and cid 5 not picked gives DEFAULT. With
     * showAnswer false, a picked cid gives USER and any other gives DEFAULT.
     */
    @NonNull
    public final AnswerState getAnswerState(RBSingleTopicMultiChoice.ItemsBean bean) {
        AnswerState state;
        if (!showAnswer) { //没点提交按钮
            if (selectedCids.contains(bean.getCid() + "")) {
                state = AnswerState.USER;
            } else { // 正常状态
                state = AnswerState.DEFAULT;
            }
        } else { //点击提交按钮
            if (rightAnswerHeads.contains(bean.getCid() + "")) { // 正确 缺 正确
                if (selectedCids.contains(bean.getCid() + "")) { // 正确：用户选了正确答案
                    state = AnswerState.RIGHT;
                } else { // 缺：选项是正确答案，但是用户没选择
                    state = AnswerState.MISS;
                }
            } else { // 错 默认
                if (selectedCids.contains(bean.getCid() + "")) { // 错：选项不是正确答案，但是用户选择了该项
                    state = AnswerState.WRONG;
                } else { // 默认：选项不是正确答案，用户选择了其他项
                    state = AnswerState.DEFAULT;
                }
            }
        }
        return state;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Returns a new SpacingItemDecoration on every call, so each attach adds a separate instance.
     */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new SpacingItemDecoration();
    }

    /**
     * Text option row: a head label and the answer text, with a status icon replacing the label
     * once the answer is judged.
     */
    private static class TextChoiceViewHolder extends RecyclerView.ViewHolder {
        public TextView headTv;
        public TextView answerTv;

        public ImageView statusIv;

        public TextChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            answerTv = itemView.findViewById(R.id.single_choice_answer_tv);
            headTv = itemView.findViewById(R.id.single_choice_answer_head);
            statusIv = itemView.findViewById(R.id.single_choice_answer_status);
        }

        /**
         * Each branch sets only some properties and rows are recycled. RIGHT and WRONG hide headTv
         * and show statusIv, so both are reset first for a recycled row.
         */
        public void bind(AnswerState state, RBSingleTopicMultiChoice.ItemsBean bean) {
            headTv.setText(bean.getHead() + ".");
            headTv.setVisibility(View.VISIBLE);
            statusIv.setVisibility(View.GONE);
            answerTv.setText(bean.getField().getText());
            Resources resources = itemView.getResources();
            if (state == AnswerState.DEFAULT) {
                headTv.setTextColor(resources.getColor(R.color.quiz_text_black));
                answerTv.setTextColor(resources.getColor(R.color.quiz_text_black));
                itemView.setBackgroundResource(R.drawable.answer_default_bg);
            } else if (state == AnswerState.USER) {
                headTv.setTextColor(resources.getColor(android.R.color.white));
                answerTv.setTextColor(resources.getColor(android.R.color.white));
                itemView.setBackgroundResource(R.drawable.user_answer);
            } else if (state == AnswerState.RIGHT) {
                headTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.mipmap.answer_status_right);
                answerTv.setTextColor(resources.getColor(android.R.color.white));
                itemView.setBackgroundResource(R.drawable.right_answer);
            } else if (state == AnswerState.WRONG) {
                headTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.mipmap.answer_status_wrong);
                answerTv.setTextColor(resources.getColor(android.R.color.white));
                itemView.setBackgroundResource(R.drawable.wrong_answer);
            } else if (state == AnswerState.MISS) {
                headTv.setTextColor(resources.getColor(R.color.quiz_text_black));
                answerTv.setTextColor(resources.getColor(R.color.quiz_text_black));
                itemView.setBackgroundResource(R.drawable.miss_answer);
            }
        }
    }

    /**
     * Audio option row: a Lottie animation inside audioRoot stands for the option, with the same
     * switch between head label and status icon as the text row.
     */
    private static class AudioChoiceViewHolder extends RecyclerView.ViewHolder {
        public LottieAnimationView audioAnim;
        public TextView headTv;
        public ImageView statusIv;
        public ViewGroup audioRoot;

        public AudioChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            audioAnim = itemView.findViewById(R.id.single_choice_answer_audio);
            headTv = itemView.findViewById(R.id.single_choice_answer_head);
            statusIv = itemView.findViewById(R.id.single_choice_answer_status);
            audioRoot = itemView.findViewById(R.id.single_choice_answer_audio_root);
        }

        public void bind(AnswerState state, RBSingleTopicMultiChoice.ItemsBean bean) {
            headTv.setText(bean.getHead() + ".");
            // Reset first, because a recycled row may come from a RIGHT or WRONG bind that hid the
            // label and showed the icon.
            headTv.setVisibility(View.VISIBLE);
            statusIv.setVisibility(View.GONE);
            Resources resources = itemView.getResources();
            if (state == AnswerState.DEFAULT) {
                headTv.setTextColor(resources.getColor(R.color.blue));
                audioRoot.setBackgroundResource(R.drawable.single_audio_default);
                // Loads the idle animation and stops any run left over from an earlier USER bind
                // on this recycled row.
                audioAnim.setAnimation("leftPlay.json");
                audioAnim.loop(false);
                // 停止播放
                if (audioAnim.isAnimating())
                    audioAnim.cancelAnimation();
            } else if (state == AnswerState.USER) {
                headTv.setTextColor(resources.getColor(android.R.color.white));
                audioRoot.setBackgroundResource(R.drawable.single_audio_user);
                audioAnim.setAnimation("audio_play_white.json");
                audioAnim.loop(false);
                // A picked row plays the white animation once on every bind; since each tap
                // rebinds all rows, every visible picked audio row restarts its animation.
                audioAnim.playAnimation();
            } else if (state == AnswerState.RIGHT) {
                headTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.mipmap.answer_status_right);
                audioRoot.setBackgroundResource(R.drawable.single_audio_right);
                // Result rows load the white animation without playing it.
                audioAnim.setAnimation("audio_play_white.json");
            } else if (state == AnswerState.WRONG) {
                headTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.mipmap.answer_status_wrong);
                audioRoot.setBackgroundResource(R.drawable.single_audio_wrong);
                audioAnim.setAnimation("audio_play_white.json");
            } else if (state == AnswerState.MISS) {
                headTv.setTextColor(resources.getColor(R.color.blue));
                // MISS loads no animation, so the row keeps whatever animation its previous bind
                // loaded.
                audioRoot.setBackgroundResource(R.drawable.single_audio_miss);
            }

        }
    }

    /**
     * Image option row: one label carries both head and text, and the option image is loaded with
     * Glide into imageIv.
     */
    private static class ImageChoiceViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup contentRoot;
        public ImageView imageIv;
        public TextView headTv;
        public ImageView statusIv;

        public ImageChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.single_choice_answer_img);
            headTv = itemView.findViewById(R.id.single_choice_answer_head);
            contentRoot = itemView.findViewById(R.id.single_choice_img_root);
            statusIv = itemView.findViewById(R.id.single_choice_answer_status);
        }

        public void bind(AnswerState state, RBSingleTopicMultiChoice.ItemsBean bean) {
            // Builds "head.text" and bolds the head plus the dot. For head "B" and text "cat", the
            // label is "B.cat" with indices 0 to 2 ("B.") bold; a null text leaves just "B.".
            SpannableStringBuilder headBuilder = new SpannableStringBuilder(bean.getHead());
            headBuilder.append('.');
            String text = bean.getField().getText();
            if (text != null) {
                headBuilder.append(text);
            }
            headBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, bean.getHead().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            headTv.setText(headBuilder);
            headTv.setVisibility(View.VISIBLE);
            statusIv.setVisibility(View.GONE);

            Resources resources = itemView.getResources();
            // Requested on every bind with the placeholder option applied first; into(imageIv)
            // replaces any earlier request on this recycled view.
            RequestBuilder<Drawable> request = Glide.with(itemView.getContext())
                    .load(bean.getField().getImage());
            request.apply(new RequestOptions().placeholder(R.drawable.topic_img_default));
            request.into(imageIv);
            if (state == AnswerState.DEFAULT) {
                headTv.setTextColor(resources.getColor(R.color.quiz_text_black));
                contentRoot.setBackgroundResource(R.drawable.answer_default_bg);
            } else if (state == AnswerState.USER) {
                headTv.setTextColor(resources.getColor(android.R.color.white));
                contentRoot.setBackgroundResource(R.drawable.user_answer);
            } else if (state == AnswerState.RIGHT) {
                headTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.mipmap.answer_status_right);
                contentRoot.setBackgroundResource(R.drawable.right_answer);
            } else if (state == AnswerState.WRONG) {
                headTv.setVisibility(View.GONE);
                statusIv.setVisibility(View.VISIBLE);
                statusIv.setImageResource(R.mipmap.answer_status_wrong);
                contentRoot.setBackgroundResource(R.drawable.wrong_answer);
            } else if (state == AnswerState.MISS) {
                headTv.setTextColor(resources.getColor(R.color.quiz_text_black));
                contentRoot.setBackgroundResource(R.drawable.miss_answer);
            }
        }
    }
}
