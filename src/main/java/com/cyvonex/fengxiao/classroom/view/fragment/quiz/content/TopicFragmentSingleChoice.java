/*
 * Renders one single-choice quiz question: an optional title image, an optional title audio
 * button, the title text with a suffix, and a grid of answers. The answer kind (audio, image or
 * text) is picked from the first item's field and fixes the grid width and adapter type. The topic
 * travels in the fragment arguments, and loadData reads it back from there or from saved state.
 * Reveal and disable signals come from quizFragmentViewModel LiveData, and audio runs through the
 * activity view model's quiz helper, which loadData prepares and onDestroyView releases.
 */
package com.cyvonex.fengxiao.classroom.view.fragment.quiz.content;

import unnamed.TopicImageListener;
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopic;
import com.cyvonex.fengxiao.classroom.view.fragment.adapter.SingleChoiceAnswerAdapter;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.SingleTopicFragment;

import java.io.IOException;
import java.util.List;

import unnamed.QuizAnswerUtils;
import unnamed.VoicePrompter;

public class TopicFragmentSingleChoice extends QuizFragmentContent {

    public static final String TAG = "TopicFragmentSingleChoi";
    public ImageView topicImg;
    public TextView topicText;
    public TextView topicOrder;

    public LottieAnimationView laImageView;
    public RecyclerView answerList;
    public int type = -1;
    public SingleChoiceAnswerAdapter answerAdapter;
    public RBSingleTopic data;

    /**
     * The topic is stored twice: serialized under "data" so loadData can restore it, and assigned
     * to the field directly so getData answers before loadData runs.
     */
    public static TopicFragmentSingleChoice newInstance(RBSingleTopic data, boolean showsDialog) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        TopicFragmentSingleChoice fragment = new TopicFragmentSingleChoice();
        fragment.setArguments(args);
        fragment.data = data;
        fragment.setShowsDialog(showsDialog);
        return fragment;
    }

    /**
     * Always builds the fragment in dialog mode, then hands its class name as tag and "quiz" to
     * addQuiz.
     */
    public static void show(RBSingleTopic data) {
        TopicFragmentSingleChoice fragment = TopicFragmentSingleChoice.newInstance(data, true);
        fragment.addQuiz(TopicFragmentSingleChoice.class.getName(), "quiz");
    }

    @Override
    public Object getAnswerPostBody() {
        return super.getAnswerPostBody();
    }

    @Override
    public RBSingleTopicBase getData() {
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_single_choice_base;
    }

    @Override
    public List<String> getRightAnswerHeads() {
        return data.getRightAnswerHeads();
    }

    public int getType() {
        return type;
    }

    /**
     * Stays null until loadData builds the adapter, which happens only when the topic has items
     * and the first item's field is non-null.
     */
    @Override
    public List<String> getUserAnswerHeads() {
        return answerAdapter == null ? null : answerAdapter.getSelectedIds();
    }

    @Override
    public void initView(View view) {
        topicImg = (ImageView) view.findViewById(R.id.topic_img);
        topicText = (TextView) view.findViewById(R.id.topic_text);
        topicOrder = (TextView) view.findViewById(R.id.topic_order);
        laImageView = (LottieAnimationView) view.findViewById(R.id.topic_audio);
        answerList = (RecyclerView) view.findViewById(R.id.answer_list_drag);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);

        // After recreation the saved-state bundle is read instead of the arguments, and the cast
        // expects an RBSingleTopic under "data".
        data = (RBSingleTopic) ((savedInstanceState == null) ? getArguments() : savedInstanceState).getSerializable("data");

        // An order of 3, for example, is shown as "3.".
        topicOrder.setText(data.getOrder() + ".");

        // The image view is shown only for a non-empty title image URL; Glide loads it with the
        // topic listener and the shared default options.
        if (!TextUtils.isEmpty(data.getTitle().getImage())) {
            topicImg.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> imageRequest = Glide.with(getActivity()).load(data.getTitle().getImage());
            imageRequest.listener(new TopicImageListener(this));
            imageRequest.apply(QuizAnswerUtils.defaultImageOptions());
            imageRequest.into(topicImg);
        } else {
            topicImg.setVisibility(View.GONE);
        }

        // The title audio is prepared up front so the first tap can play it, and progress 1.0
        // parks the animation on its last frame while idle.
        if (!TextUtils.isEmpty(data.getTitle().getAudio())) {
            laImageView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getTitle().getAudio())) {
                quizActivityViewModel.getQuizHelper().prepare(getActivity(), data.getTitle().getAudio());
            }
            laImageView.setProgress(1.0f);
            laImageView.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                onClickView(v);
            });
        } else {
            laImageView.setVisibility(View.GONE);
        }

        // The text view is made visible in both branches, so with an empty title only the suffix
        // is shown.
        if (!TextUtils.isEmpty(data.getTitle().getText())) {
            topicText.setVisibility(View.VISIBLE);
            topicText.setText(data.getTitle().getText() + " (单选题)");
        } else {
            topicText.setVisibility(View.VISIBLE);
            topicText.setText(" (单选题)");
        }

        List<RBSingleTopic.ItemsBean> itemsBeans = data.getItems();
        if (itemsBeans != null && itemsBeans.size() != 0) {
            // Returning here leaves the adapter null, type at -1 and no observers registered, so
            // no answers can be picked or revealed.
            if (itemsBeans.get(0).getField() == null)
                return;

            // The first item alone decides the kind for every item; audio and image answers use 4
            // columns, text answers 2, and each non-empty answer audio is prepared ahead.
            if (!TextUtils.isEmpty(itemsBeans.get(0).getField().getAudio())) {
                // audio answers
                type = 536;
                for (int i = 0; i < itemsBeans.size(); i++) {
                    String audio = itemsBeans.get(i).getField().getAudio();
                    if (!TextUtils.isEmpty(audio)) {
                        quizActivityViewModel.getQuizHelper().prepare(getActivity(), audio);
                    }
                }
                answerList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            } else if (!TextUtils.isEmpty(itemsBeans.get(0).getField().getImage())) {
                // image answers
                type = 535;
                answerList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            } else {
                // text answers
                type = 537;
                answerList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            }

            answerAdapter = new SingleChoiceAnswerAdapter(getType(), data);

            // The type is copied into a local so the click lambda keeps the value chosen above.
            int mType = getType();

            // For audio answers a tap only plays the sample: it reads the LottieAnimationView that
            // the adapter put in the tag and does not mark an answer as chosen. For any other
            // kind, a tap plays a voice prompt and sets answerChosen, but only when the parent is
            // a SingleTopicFragment.
            answerAdapter.setListener((view, position, id, item) -> {
                if (mType == 536) {
                    LottieAnimationView laImageLButton = (LottieAnimationView) view.getTag();
                    laImageLButton.loop(false);
                    laImageLButton.playAnimation();
                    try {
                        quizActivityViewModel.getQuizHelper().playRemoteAudio(getActivity(), item.getField().getAudio(), mp -> laImageLButton.loop(false));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    VoicePrompter.playVoicePrompt(getContext(), 10);
                    if (getParentFragment() instanceof SingleTopicFragment) {
                        quizFragmentViewModel.setAnswerChosen(true);
                    }
                }
            });

            // Only the text grid gets the adapter's item decoration.
            if (this.type == 537) {
                answerList.addItemDecoration(answerAdapter.createItemDecoration());
            }
            answerList.setAdapter(answerAdapter);

            // Both observers follow this fragment's lifecycle and act on one value only: true
            // reveals, false disables, and the opposite value never calls the adapter back.
            quizFragmentViewModel.getShowResult().observe(this, x -> {
                if (x) answerAdapter.setRevealed(true);
            });

            quizFragmentViewModel.getAnswerEnabled().observe(this, x -> {
                if (!x) answerAdapter.setEnabled(false);
            });
        }

    }


    /**
     * Returns at once when the title has no audio. If playRemoteAudio returns false, the animation
     * started here is cancelled; an IOException only prints its stack trace.
     */
    public void onClickView(View v) {
        String audio = data.getTitle().getAudio();
        if (TextUtils.isEmpty(audio))
            return;
        LottieAnimationView topicAudio = (LottieAnimationView) v;
        topicAudio.playAnimation();

        try {
            boolean result = quizActivityViewModel.getQuizHelper().playRemoteAudio(getActivity(), audio, mp -> topicAudio.loop(false));
            if (!result)
                topicAudio.cancelAnimation();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The title animation is cancelled only while it runs, and the shared quiz helper is
        // released so the audio prepared in loadData is freed.
        if (laImageView != null && laImageView.isAnimating())
            laImageView.cancelAnimation();

        quizActivityViewModel.getQuizHelper().release();
    }

}
