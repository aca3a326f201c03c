/*
 * Shows the options of one single-choice question in a RecyclerView as text, image or audio rows.
 * The row kind is picked once for the whole adapter by the viewType given to the constructor, not
 * per item. While the adapter is enabled, a row click writes that option's cid into the single
 * slot of selectedIds and rebinds every row, so the previous choice falls back to its default
 * look. Each bind asks getAnswerState for the row's state, which depends on that slot, the
 * revealed flag and the first right answer head, and the holder styles the row from it. Calling
 * setRevealed(true) switches every row from showing the user's pick to showing right, wrong and
 * missed marks.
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
import android.text.TextUtils;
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
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopic;

import java.util.ArrayList;
import java.util.List;

import unnamed.NullChecks;

public class SingleChoiceAnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Adapter-wide layout selector. getItemViewType is not overridden here, so onCreateViewHolder
	 * and onBindViewHolder both branch on this field and ignore the per-position type.
	 */
	public int viewType;

	public RBSingleTopic topic;

	/**
	 * Read once from the topic in the constructor. Only element 0 is used, and getAnswerState
	 * parses it with Integer.parseInt, so it must be a numeric cid or revealing throws
	 * NumberFormatException.
	 */
	public List<String> rightAnswerHeads;

	/**
	 * Single slot holding the chosen option's cid as a string. The constructor seeds it with an
	 * empty string, which means nothing is chosen, and clicks only overwrite it with set(0, ...),
	 * so the list never grows. getSelectedIds returns this same list.
	 */
	public List<String> selectedIds = new ArrayList<>(1);

	/**
	 * When false, rows show only the user's pick; when true, getAnswerState compares each option
	 * against the right answer.
	 */
	public boolean revealed;

	/**
	 * Read only inside the click listeners, so changing it does not rebind any row.
	 */
	public boolean enabled;

	public ItemClickListener clickListener;

	public SingleChoiceAnswerAdapter(int viewType, RBSingleTopic topic) {
		this.viewType = viewType;
		NullChecks.requireNonNull(topic, "wrong arg!");
		this.topic = topic;
		this.revealed = false;
		this.setEnabled(true);
		rightAnswerHeads = topic.getRightAnswerHeads();
		// Seeds slot 0 so get(0) and set(0, ...) work before any click. The empty value makes
		// isSelected return false and never equals a cid string in getAnswerState.
		selectedIds.add("");
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public int getItemCount() {
		return topic.getItems().size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// The listener set below captures this item and position and is replaced on every bind, so
		// a recycled row reports the option it currently shows.
		final RBSingleTopic.ItemsBean item = topic.getItems().get(position);
		AnswerState state = getAnswerState(item);
		// 537: text items, 536: audio items, otherwise image items
		if (viewType == 537) {
			holder.itemView.setOnClickListener(view -> {
				if (!isEnabled()) return;
				// Overwrites the previous choice. notifyDataSetChanged then rebinds all rows, so
				// the old row returns to DEFAULT and this one shows USER before the listener is
				// told.
				selectedIds.set(0, String.valueOf(item.getCid()));
				notifyDataSetChanged();
				if (clickListener != null) {
					clickListener.onItemClick(view, viewType, position, item);
				}
			});
			((TextAnswerHolder) holder).bind(state, item);
		} else if (viewType == 536) {
			AudioAnswerHolder audioHolder = ((AudioAnswerHolder) holder);
			audioHolder.bind(state, item);
			// The click listener receives itemView, whose tag is this row's LottieAnimationView,
			// so a receiver can reach the animation through getTag().
			audioHolder.itemView.setTag(audioHolder.audioView);
			audioHolder.itemView.setOnClickListener(v -> {
				if (!isEnabled()) {
					// 不可选时仍通知监听器，但不改变选中项
					if (clickListener != null) {
						clickListener.onItemClick(v, viewType, position, item);
					}
					return;
				}
				selectedIds.set(0, String.valueOf(item.getCid()));
				notifyDataSetChanged();
				if (clickListener != null) {
					clickListener.onItemClick(v, viewType, position, item);
				}
			});
		} else {
			holder.itemView.setOnClickListener(view -> {
				if (!isEnabled()) return;
				selectedIds.set(0, String.valueOf(item.getCid()));
				notifyDataSetChanged();
				if (clickListener != null) {
					clickListener.onItemClick(view, viewType, position, item);
				}
			});
			((ImageAnswerHolder) holder).bind(state, item);
		}
	}

	/**
	 * Picks the holder class from the adapter's viewType field; the int argument is not read. The
	 * holder made here must match the cast in onBindViewHolder, and the two agree for 535, 536 and
	 * 537.
	 */
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		// 535: image items, 536: audio items, otherwise text items
		if (viewType == 535) {
			return new ImageAnswerHolder(LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.single_choice_img_item, viewGroup, false));
		} else if (viewType == 536) {
			return new AudioAnswerHolder(LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.single_choice_audio_item, viewGroup, false));
		} else {
			return new TextAnswerHolder(LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.single_choice_text_item, viewGroup, false));
		}
	}

	public RecyclerView.ItemDecoration createItemDecoration() {
		return new SpacingItemDecoration();
	}

	public void setListener(ItemClickListener l) {
		this.clickListener = l;
	}

	/**
	 * Parses slot 0 back to an int and compares it with the item's cid. An empty slot returns
	 * false first, so Integer.parseInt never sees an empty string.
	 */
	public final boolean isSelected(RBSingleTopic.ItemsBean item) {
		if (TextUtils.isEmpty(selectedIds.get(0))) return false;
		return item.getCid() == Integer.parseInt(selectedIds.get(0));
	}

	public List<String> getSelectedIds() {
		return selectedIds;
	}

	/**
	 * Rebinds all rows because getAnswerState reads this flag while binding.
	 */
	public void setRevealed(boolean revealed) {
		this.revealed = revealed;
		notifyDataSetChanged();
	}

	/**
	 * Maps an option to its display state. Before reveal, the selected option is USER and all
	 * others are DEFAULT. After reveal, with right head "3": cid 3 selected is RIGHT, cid 3
	 * unselected is MISS, cid 5 selected is WRONG, and cid 5 unselected is DEFAULT.
	 */
	@NonNull
	public final AnswerState getAnswerState(RBSingleTopic.ItemsBean item) {
		int cid = item.getCid();
		if (!revealed) {
			// Compares strings instead of parsing, so the empty initial slot needs no guard here.
			if (selectedIds.get(0).equalsIgnoreCase("" + cid)) {
				return AnswerState.USER;
			}
			return AnswerState.DEFAULT;
		}
		if (cid == Integer.parseInt(rightAnswerHeads.get(0))) {
			return isSelected(item) ? AnswerState.RIGHT : AnswerState.MISS;
		}
		return isSelected(item) ? AnswerState.WRONG : AnswerState.DEFAULT;
	}

	/**
	 * Does not notify the adapter; it only changes how later clicks behave.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Receives the clicked row, the adapter-wide viewType, the position captured at bind time and
	 * the option.
	 */
	public interface ItemClickListener {
		void onItemClick(View view, int questionType, int position, RBSingleTopic.ItemsBean item);
	}

	/**
	 * Row for text options: a head letter with a dot, the option text, and a status icon that
	 * takes the head's place once the answer is judged.
	 */
	private static class TextAnswerHolder extends RecyclerView.ViewHolder {

		public TextView contentView;

		public TextView headView;

		public ImageView statusView;


		public TextAnswerHolder(@NonNull View itemView) {
			super(itemView);
			contentView = itemView.findViewById(R.id.single_choice_answer_tv);
			headView = itemView.findViewById(R.id.single_choice_answer_head);
			statusView = itemView.findViewById(R.id.single_choice_answer_status);
		}

		/**
		 * Styles a text row by state. RIGHT and WRONG hide the head and show the status icon, so
		 * both are reset first for a recycled row.
		 */
		public void bind(AnswerState state, RBSingleTopic.ItemsBean item) {
			headView.setText(item.getHead() + ".");
			headView.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			contentView.setText(item.getField().getText());
			Resources resources = this.itemView.getResources();
			if (state == AnswerState.DEFAULT) {
				headView.setTextColor(resources.getColor(R.color.quiz_text_black));
				contentView.setTextColor(resources.getColor(R.color.quiz_text_black));
				itemView.setBackgroundResource(R.drawable.answer_default_bg);
			} else if (state == AnswerState.USER) {
				headView.setTextColor(resources.getColor(android.R.color.white));
				contentView.setTextColor(resources.getColor(android.R.color.white));
				itemView.setBackgroundResource(R.drawable.user_answer);
			} else if (state == AnswerState.RIGHT) {
				headView.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				statusView.setImageResource(R.mipmap.answer_status_right);
				contentView.setTextColor(resources.getColor(android.R.color.white));
				itemView.setBackgroundResource(R.drawable.right_answer);
			} else if (state == AnswerState.WRONG) {
				headView.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				statusView.setImageResource(R.mipmap.answer_status_wrong);
				contentView.setTextColor(resources.getColor(android.R.color.white));
				itemView.setBackgroundResource(R.drawable.wrong_answer);
			} else if (state == AnswerState.MISS) {
				// MISS keeps the head visible with dark text and marks the right option the user
				// did not choose by its background alone.
				headView.setTextColor(resources.getColor(R.color.quiz_text_black));
				contentView.setTextColor(resources.getColor(R.color.quiz_text_black));
				itemView.setBackgroundResource(R.drawable.miss_answer);
			}
		}
	}

	/**
	 * Row for image options. Unlike the text row, its background is set on rootView rather than
	 * itemView.
	 */
	private static class ImageAnswerHolder extends RecyclerView.ViewHolder {

		public ImageView imageView;

		public TextView headView;

		public ViewGroup rootView;

		public ImageView statusView;

		public ImageAnswerHolder(@NonNull View itemView) {
			super(itemView);
			imageView = itemView.findViewById(R.id.single_choice_answer_img);
			headView = itemView.findViewById(R.id.single_choice_answer_head);
			rootView = itemView.findViewById(R.id.single_choice_img_root);
			statusView = itemView.findViewById(R.id.single_choice_answer_status);
		}

		public void bind(AnswerState state, RBSingleTopic.ItemsBean item) {
			// For head B and text apple this builds "B.apple". The bold span covers the head plus
			// the dot, indices 0 to 2, and the text stays regular. A null text yields just "B.".
			SpannableStringBuilder title = new SpannableStringBuilder(item.getHead());
			title.append('.');
			String content = item.getField().getText();
			if (content != null) {
				title.append(content);
			}
			title.setSpan(new StyleSpan(Typeface.BOLD), 0, item.getHead().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			headView.setText(title);
			headView.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			Resources resources = this.itemView.getResources();
			// Glide loads the option image into imageView and shows the placeholder drawable until
			// it arrives.
			RequestBuilder<Drawable> load = Glide.with(itemView.getContext()).load(item.getField().getImage());
			load.apply(new RequestOptions().placeholder(R.drawable.topic_img_default));
			load.into(imageView);
			if (state == AnswerState.DEFAULT) {
				headView.setTextColor(resources.getColor(R.color.quiz_text_black));
				rootView.setBackgroundResource(R.drawable.answer_default_bg);
			} else if (state == AnswerState.USER) {
				headView.setTextColor(resources.getColor(android.R.color.white));
				rootView.setBackgroundResource(R.drawable.user_answer);
			} else if (state == AnswerState.RIGHT) {
				headView.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				statusView.setImageResource(R.mipmap.answer_status_right);
				rootView.setBackgroundResource(R.drawable.right_answer);
			} else if (state == AnswerState.WRONG) {
				headView.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				statusView.setImageResource(R.mipmap.answer_status_wrong);
				rootView.setBackgroundResource(R.drawable.wrong_answer);
			} else if (state == AnswerState.MISS) {
				headView.setTextColor(resources.getColor(R.color.quiz_text_black));
				rootView.setBackgroundResource(R.drawable.miss_answer);
			}
		}
	}

	/**
	 * Row for audio options; its Lottie view serves as the play indicator.
	 */
	private static class AudioAnswerHolder extends RecyclerView.ViewHolder {

		public LottieAnimationView audioView;

		public TextView headView;

		public ImageView statusView;

		public ViewGroup rootView;

		public AudioAnswerHolder(@NonNull View itemView) {
			super(itemView);
			audioView = itemView.findViewById(R.id.single_choice_answer_audio);
			headView = itemView.findViewById(R.id.single_choice_answer_head);
			statusView = itemView.findViewById(R.id.single_choice_answer_status);
			rootView = itemView.findViewById(R.id.single_choice_answer_audio_root);
		}

		public void bind(AnswerState state, RBSingleTopic.ItemsBean item) {
			// The head and status icon are reset first, as in the text row, because RIGHT and
			// WRONG swap them.
			headView.setText(item.getHead() + ".");
			headView.setVisibility(View.VISIBLE);
			statusView.setVisibility(View.GONE);
			Resources resources = this.itemView.getResources();
			if (state == AnswerState.DEFAULT) {
				headView.setTextColor(resources.getColor(R.color.blue));
				rootView.setBackgroundResource(R.drawable.single_audio_default);
				// DEFAULT shows the idle animation without looping and stops any animation still
				// running from a recycled row.
				audioView.setAnimation("leftPlay.json");

				audioView.loop(false);
				if (audioView.isAnimating()) {
					audioView.cancelAnimation();
				}
			} else if (state == AnswerState.USER) {
				headView.setTextColor(resources.getColor(android.R.color.white));
				rootView.setBackgroundResource(R.drawable.single_audio_user);
				// USER plays the white animation once. RIGHT and WRONG below only set this
				// animation and do not start it.
				audioView.setAnimation("audio_play_white.json");
				audioView.loop(false);
				audioView.playAnimation();
			} else if (state == AnswerState.RIGHT) {
				headView.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				statusView.setImageResource(R.mipmap.answer_status_right);
				rootView.setBackgroundResource(R.drawable.single_audio_right);
				audioView.setAnimation("audio_play_white.json");
			} else if (state == AnswerState.WRONG) {
				headView.setVisibility(View.GONE);
				statusView.setVisibility(View.VISIBLE);
				statusView.setImageResource(R.mipmap.answer_status_wrong);
				rootView.setBackgroundResource(R.drawable.single_audio_wrong);
				audioView.setAnimation("audio_play_white.json");
			} else if (state == AnswerState.MISS) {
				headView.setTextColor(resources.getColor(R.color.blue));
				rootView.setBackgroundResource(R.drawable.single_audio_miss);
			}
		}
	}
}
