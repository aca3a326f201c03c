/*
 * Shows a multiple-choice question whose title may carry an image, an audio clip and text,
 * followed by a list of options. loadData reads the question back from the saved state or the
 * arguments and sets up the title parts. It then inspects the first option to pick audio, image or
 * text mode, which decides the layout, the adapter type and what a tap on an option does. Audio
 * goes through the quiz helper held by the activity view model: clips are prepared in loadData,
 * played on taps and released in onDestroyView. Two view-model streams reveal the correct answers
 * and stop further selection.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.quiz.content;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicMultiChoice;
import com.cyvonex.fengxiao.classroom.view.fragment.adapter.MultiChoiceAnswerAdapter;

import java.io.IOException;
import java.util.List;

import unnamed.DimenUtils;
import unnamed.QuizAnswerUtils;
import unnamed.VoicePrompter;

public class TopicFragmentMultiChoice extends QuizFragmentContent {
    public ImageView topicImg;
    public TextView topicText;
    public TextView topicOrder;
    public LottieAnimationView laImageView;
    public RecyclerView answerList;
    public RBSingleTopicMultiChoice data;
    public MultiChoiceAnswerAdapter answerAdapter;

    public static TopicFragmentMultiChoice newInstance(RBSingleTopicMultiChoice data, boolean isDialog) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        TopicFragmentMultiChoice topic = new TopicFragmentMultiChoice();
        topic.setArguments(bundle);
        topic.data = data;
        topic.setShowsDialog(isDialog);
        return topic;
    }

    @Override
    public RBSingleTopicBase getData() {
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_multi_choice_base;
    }

    @Override
    public List<String> getRightAnswerHeads() {
        return data.getRightAnswerHeads();
    }

    @Override
    public List<String> getUserAnswerHeads() {
        // Null before loadData has built the adapter, and also when loadData returned early
        // because there were no usable options.
        return answerAdapter == null ? null : answerAdapter.getSelectedCids();
    }

    @Override
    public void initView(View view) {
        topicImg = view.findViewById(R.id.topic_img);
        topicText = view.findViewById(R.id.topic_text);
        topicOrder = view.findViewById(R.id.topic_order);
        laImageView = view.findViewById(R.id.topic_audio);
        answerList = view.findViewById(R.id.answer_list_drag);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Saved state wins over the arguments; both are expected to hold the question under
        // "data".
        Bundle bundle = savedInstanceState == null
                ? getArguments()
                : savedInstanceState;
        data = (RBSingleTopicMultiChoice) bundle.getSerializable("data");
        topicOrder.setText(data.getOrder() + ".");

        if (!TextUtils.isEmpty(data.getTitle().getImage())) {
            topicImg.setVisibility(View.VISIBLE);

            RequestBuilder<Drawable> request = Glide.with(getActivity())
                    .load(data.getTitle().getImage());
            request.apply(QuizAnswerUtils.defaultImageOptions());
            request.into(topicImg);

        } else {
            topicImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getTitle().getAudio())) {
            laImageView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(data.getTitle().getAudio())) {
                // Preparing the title clip here lets a later tap on the audio icon play it through
                // the same helper.
                quizActivityViewModel.getQuizHelper().prepare(getActivity(), data.getTitle().getAudio());
            }

            // Moves the animation to its last frame, so the audio icon shows its finished state
            // until it is tapped.
            laImageView.setProgress(1.0f);
            laImageView.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                onClickView(v);
            });
        } else {
            laImageView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getTitle().getText())) {
            topicText.setVisibility(View.VISIBLE);
            // The type label is always appended; with no title text the view shows just the label.
            topicText.setText(data.getTitle().getText() + " (多选题)");
        } else {
            topicText.setVisibility(View.VISIBLE);
            topicText.setText(" (多选题)");
        }

        List<RBSingleTopicMultiChoice.ItemsBean> item = data.getItems();
        // With no options, or a first option without a field, the option list and both result
        // observers are never set up.
        if (item == null || item.size() == 0) {
            return;
        }

        if (item.get(0).getField() == null) {
            return;
        }

        // option type: 536 audio, 535 image, 537 text
        int type;

        // The first option alone decides the mode, checked in the order audio, image, text. For
        // example, a first option that has both audio and an image is treated as audio.
        if (!TextUtils.isEmpty(item.get(0).getField().getAudio())) {
            type = 536;
            for (int i = 0; i < item.size(); i++) {
                String audioUrl = item.get(i).getField().getAudio();
                if (!TextUtils.isEmpty(audioUrl)) {
                    // Each non-empty option clip is prepared up front, so any option can be played
                    // when tapped.
                    quizActivityViewModel.getQuizHelper().prepare(getActivity(), audioUrl);
                }
            }

            // Audio options scroll in one horizontal row with 82 dp padding on both sides. Image
            // options use four columns and text options use two.
            answerList.setPadding(DimenUtils.dpToPx(82), 0, DimenUtils.dpToPx(82), 0);
            answerList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        } else if (!TextUtils.isEmpty(item.get(0).getField().getImage())) {
            type = 535;
            answerList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        } else {
            type = 537;
            answerList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }

        answerAdapter = new MultiChoiceAnswerAdapter(type, data);
        // The listener lambda needs an effectively final copy of type.
        int finalType = type;
        answerAdapter
                .setListener((v, adapterPosition, position, bean) -> {
                    if (finalType == 536) {
                        // In audio mode the tapped view's tag is expected to hold that option's
                        // animation view. Nothing plays if the tag or the option is missing, or if
                        // the activity is gone or destroyed.
                        LottieAnimationView laImageView = (LottieAnimationView) v.getTag();
                        if (laImageView == null || bean == null || getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        laImageView.loop(false);
                        laImageView.playAnimation();
                        try {
                            // An IOException from playback is only printed.
                            quizActivityViewModel.getQuizHelper().playRemoteAudio(getActivity(),
                                    bean.getField().getAudio(),
                                    (mp) -> laImageView.loop(false));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // In image and text mode a tap plays voice prompt 10 instead of option
                        // audio.
                        VoicePrompter.playVoicePrompt(getContext(), 10);
                    }
                });
        answerList.addItemDecoration(answerAdapter.getItemDecoration());
        answerList.setAdapter(answerAdapter);

        quizFragmentViewModel.getShowResult().observe(this, (visible) -> {
            if (visible) {
                answerAdapter.setShowAnswer(true);
            }
        });
        // Only false acts, and it sets the adapter field directly; nothing here turns selection
        // back on.
        quizFragmentViewModel.getAnswerEnabled().observe(this, (value) -> {
            if (!value) {
                answerAdapter.selectable = false;
            }
        });
    }

    /**
     * Plays the title clip when the audio icon is tapped. If the helper reports that playback did
     * not start, the animation is cancelled so the icon does not keep moving.
     */
    public void onClickView(View v) {
        String url = data.getTitle().getAudio();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LottieAnimationView laImageView = (LottieAnimationView) v;
        laImageView.playAnimation();
        try {
            boolean play = quizActivityViewModel.getQuizHelper().playRemoteAudio(getActivity(), url,
                    (mp) -> laImageView.loop(false));
            if (!play) {
                laImageView.cancelAnimation();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running title animation, then releases the activity view model's quiz helper
        // that loadData prepared clips on.
        if (laImageView != null && laImageView.isAnimating()) {
            laImageView.cancelAnimation();
        }
        quizActivityViewModel.getQuizHelper().release();
    }
}
