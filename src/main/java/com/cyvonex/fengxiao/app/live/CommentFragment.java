/*
 * Shows a rating form with three independent five-star rows, each tied to its own tag grid, plus a
 * free-text box, and posts the result as one comment. The fragment is created through newInstance,
 * which stores the classroom, course and lesson ids; onCreateView reads them back, wires the views
 * and requests the available tags. A star click records that row's rating, redraws its stars and
 * caption, and refills that row's tag list from allList with tags of the matching level and of the
 * row's type (1, 2 or 3). Submit posts only when all three rows are rated and each has at least
 * one tag chosen.
 */
package com.cyvonex.fengxiao.app.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.live.bean.CommentTagsResponse;
import com.cyvonex.fengxiao.app.live.bean.PostCommentRequst;
import com.cyvonex.fengxiao.base.view.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CommentCloseListener;
import unnamed.CommentService;
import unnamed.CommentTagsObserver;
import unnamed.DimenUtils;
import unnamed.Logger2;
import unnamed.PostCommentObserver;
import unnamed.SchedulerTransformer;
import unnamed.TagClickListener;
import unnamed.ToastHelper;

/**
 * Fragment that acts as its own click listener for every star in the three rows and for both
 * buttons, dispatching on view id in onClick.
 */
@SuppressLint("ValidFragment")
public class CommentFragment extends BaseFragment implements View.OnClickListener {

    public ImageView closeIV;
    public TextView textView;

    /**
     * One adapter per row; each wraps the matching arrayList instance, so refilling that list and
     * notifying the adapter updates the grid in place.
     */
    public CommentAdapter commentAdapter;
    public CommentAdapter commentAdapter2;
    public CommentAdapter commentAdapter3;

    /**
     * Filled from the fragment arguments in onCreateView and copied into the posted request.
     */
    public String classroomId;
    public String courseId;
    public String lessonId;
    /**
     * Star rows: imageView1–5 for the first row, imageView21–25 for the second and imageView31–35
     * for the third, each bound in initView to a star id ending in the same digits.
     */
    public ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    public ImageView imageView21, imageView22, imageView23, imageView24, imageView25;
    public ImageView imageView31, imageView32, imageView33, imageView34, imageView35;
    public ImageView imageLogo;
    /**
     * submitBtn posts the comment; submitBtn2 only forwards onCancel to closeCall.
     */
    public Button submitBtn, submitBtn2;
    public RelativeLayout contentRL2, contentRL1;
    public TextView okText;
    public ImageView okImage;

    /**
     * Optional receiver for cancel events; set through setOnCommentCall and checked for null
     * before use.
     */
    public CloseCallback closeCall;

    /**
     * Current rating of each row, 0 until a star in that row is clicked and 1 to 5 after; submit
     * needs all three non-zero.
     */
    public int select = 0;
    public int select2 = 0;
    public int select3 = 0;


    /**
     * Caption per rating, indexed by the row's select value: index 0 is shown before any rating,
     * and 1 to 5 run from very dissatisfied to very satisfied, so the array must keep six entries.
     */
    public String[] levelDescs = new String[]{
            "",
            "非常不满意，各方面都很差",
            "不满意，比较差",
            "一般般，还需要改善",
            "比较满意，还可以优化",
            "非常满意，无可挑剔",
    };

    /**
     * Tag grids for the three rows, each laid out three columns wide in onCreateView.
     */
    public RecyclerView recyclerView;
    public RecyclerView recyclerView2;
    public RecyclerView recyclerView3;

    /**
     * msgET holds the free text sent with the comment; msgET2, msgET22 and msgET23 show the
     * captions of rows one, two and three.
     */
    public EditText msgET;
    public TextView msgET2;
    public TextView msgET22;
    public TextView msgET23;
    /**
     * Tags currently shown in each row; the adapters keep references to these same lists, so they
     * are cleared and refilled in place rather than replaced.
     */
    public ArrayList<CommentTagsResponse.DataBean.TagsBean> arrayList;
    public ArrayList<CommentTagsResponse.DataBean.TagsBean> arrayList2;
    public ArrayList<CommentTagsResponse.DataBean.TagsBean> arrayList3;
    /**
     * Tag groups by level; each row picks the group whose level equals the clicked rating and
     * keeps only tags of its own type.
     */
    public ArrayList<CommentTagsResponse.DataBean> allList;


    /**
     * Handles a rating of 1 to 5 in the first row: it reveals the row's grid and the text box,
     * stores the rating, updates the submit button, caption and stars, then loads the type-1 tags
     * for that level. For example, rating 3 enables submit only if rows two and three already hold
     * a non-zero rating, shows levelDescs[3], lights stars one to three, and fills arrayList with
     * the type-1 tags of the level-3 group.
     */
    public final void changeBG(int rating) {
        recyclerView.setVisibility(View.VISIBLE);
        msgET.setVisibility(View.VISIBLE);
        select = rating;
        // Recomputed on every rating change in any of the three rows, so the button turns on only
        // once the last unrated row gets a rating.
        if (select!=0 && select2!=0 && select3!=0){
            submitBtn.setEnabled(true);
        }else {
            submitBtn.setEnabled(false);
        }

        // Reads levelDescs with the new rating, so a value above 5 would be out of range; onClick
        // only passes 1 to 5.
        msgET2.setText(levelDescs[select]);
        DimenUtils.dpToPx(12);
        // lit stars up to the rating, dim stars after it
        switch (rating) {
            case 1:
                imageView1.setBackgroundResource(R.drawable.star_on);
                imageView2.setBackgroundResource(R.drawable.star_off);
                imageView3.setBackgroundResource(R.drawable.star_off);
                imageView4.setBackgroundResource(R.drawable.star_off);
                imageView5.setBackgroundResource(R.drawable.star_off);
                break;
            case 2:
                imageView1.setBackgroundResource(R.drawable.star_on);
                imageView2.setBackgroundResource(R.drawable.star_on);
                imageView3.setBackgroundResource(R.drawable.star_off);
                imageView4.setBackgroundResource(R.drawable.star_off);
                imageView5.setBackgroundResource(R.drawable.star_off);
                break;
            case 3:
                imageView1.setBackgroundResource(R.drawable.star_on);
                imageView2.setBackgroundResource(R.drawable.star_on);
                imageView3.setBackgroundResource(R.drawable.star_on);
                imageView4.setBackgroundResource(R.drawable.star_off);
                imageView5.setBackgroundResource(R.drawable.star_off);
                break;
            case 4:
                imageView1.setBackgroundResource(R.drawable.star_on);
                imageView2.setBackgroundResource(R.drawable.star_on);
                imageView3.setBackgroundResource(R.drawable.star_on);
                imageView4.setBackgroundResource(R.drawable.star_on);
                imageView5.setBackgroundResource(R.drawable.star_off);
                break;
            case 5:
                imageView1.setBackgroundResource(R.drawable.star_on);
                imageView2.setBackgroundResource(R.drawable.star_on);
                imageView3.setBackgroundResource(R.drawable.star_on);
                imageView4.setBackgroundResource(R.drawable.star_on);
                imageView5.setBackgroundResource(R.drawable.star_on);
                break;
        }

        // Stops at the first group whose level matches; if none matches, arrayList keeps its
        // previous tags and the adapter is not notified.
        for (int i = 0; i < allList.size(); i++) {
            int level = allList.get(i).getLevel();
            if (level == rating) {
                // Cleared only after a matching group is found, so a rating with no group leaves
                // the earlier tags in place.
                arrayList.clear();
                for (int j = 0; j < allList.get(i).getTags().size(); j++) {
                    if (1 == allList.get(i).getTags().get(j).getType()) {
                        arrayList.add(allList.get(i).getTags().get(j));
                    }
                }
                // Must follow the refill: it resets the selection map to one false entry per new
                // position before redrawing, so old tag choices never point into the new list.
                notifyCommentAdater();
                return;
            }
        }
    }

    /**
     * Same steps as changeBG for the second row: its stars, the caption in msgET22, and type-2
     * tags into arrayList2 through commentAdapter2.
     */
    public final void changeBG2(int rating) {
        recyclerView2.setVisibility(View.VISIBLE);
        msgET.setVisibility(View.VISIBLE);
        select2 = rating;
        if (select!=0 && select2!=0 && select3!=0){
            submitBtn.setEnabled(true);
        }else {
            submitBtn.setEnabled(false);
        }
        msgET22.setText(levelDescs[select2]);
        DimenUtils.dpToPx(12);
        switch (rating) {
            case 1:
                imageView21.setBackgroundResource(R.drawable.star_on);
                imageView22.setBackgroundResource(R.drawable.star_off);
                imageView23.setBackgroundResource(R.drawable.star_off);
                imageView24.setBackgroundResource(R.drawable.star_off);
                imageView25.setBackgroundResource(R.drawable.star_off);
                break;
            case 2:
                imageView21.setBackgroundResource(R.drawable.star_on);
                imageView22.setBackgroundResource(R.drawable.star_on);
                imageView23.setBackgroundResource(R.drawable.star_off);
                imageView24.setBackgroundResource(R.drawable.star_off);
                imageView25.setBackgroundResource(R.drawable.star_off);
                break;
            case 3:
                imageView21.setBackgroundResource(R.drawable.star_on);
                imageView22.setBackgroundResource(R.drawable.star_on);
                imageView23.setBackgroundResource(R.drawable.star_on);
                imageView24.setBackgroundResource(R.drawable.star_off);
                imageView25.setBackgroundResource(R.drawable.star_off);
                break;
            case 4:
                imageView21.setBackgroundResource(R.drawable.star_on);
                imageView22.setBackgroundResource(R.drawable.star_on);
                imageView23.setBackgroundResource(R.drawable.star_on);
                imageView24.setBackgroundResource(R.drawable.star_on);
                imageView25.setBackgroundResource(R.drawable.star_off);
                break;
            case 5:
                imageView21.setBackgroundResource(R.drawable.star_on);
                imageView22.setBackgroundResource(R.drawable.star_on);
                imageView23.setBackgroundResource(R.drawable.star_on);
                imageView24.setBackgroundResource(R.drawable.star_on);
                imageView25.setBackgroundResource(R.drawable.star_on);
                break;
        }

        // As in changeBG, only the first group with the clicked level is used, and nothing changes
        // when no group matches.
        for (int i = 0; i < allList.size(); i++) {
            int level = allList.get(i).getLevel();
            if (level == rating) {
                arrayList2.clear();
                for (int j = 0; j < allList.get(i).getTags().size(); j++) {
                    if (2 == allList.get(i).getTags().get(j).getType()) {
                        arrayList2.add(allList.get(i).getTags().get(j));
                    }
                }
                notifyCommentAdater2();
                return;
            }
        }
    }


    /**
     * Same steps as changeBG for the third row: its stars, the caption in msgET23, and type-3 tags
     * into arrayList3 through commentAdapter3.
     */
    public final void changeBG3(int rating) {
        recyclerView3.setVisibility(View.VISIBLE);
        msgET.setVisibility(View.VISIBLE);
        select3 = rating;
        if (select!=0 && select2!=0 && select3!=0){
            submitBtn.setEnabled(true);
        }else {
            submitBtn.setEnabled(false);
        }

        msgET23.setText(levelDescs[select3]);
        DimenUtils.dpToPx(12);
        switch (rating) {
            case 1:
                imageView31.setBackgroundResource(R.drawable.star_on);
                imageView32.setBackgroundResource(R.drawable.star_off);
                imageView33.setBackgroundResource(R.drawable.star_off);
                imageView34.setBackgroundResource(R.drawable.star_off);
                imageView35.setBackgroundResource(R.drawable.star_off);
                break;
            case 2:
                imageView31.setBackgroundResource(R.drawable.star_on);
                imageView32.setBackgroundResource(R.drawable.star_on);
                imageView33.setBackgroundResource(R.drawable.star_off);
                imageView34.setBackgroundResource(R.drawable.star_off);
                imageView35.setBackgroundResource(R.drawable.star_off);
                break;
            case 3:
                imageView31.setBackgroundResource(R.drawable.star_on);
                imageView32.setBackgroundResource(R.drawable.star_on);
                imageView33.setBackgroundResource(R.drawable.star_on);
                imageView34.setBackgroundResource(R.drawable.star_off);
                imageView35.setBackgroundResource(R.drawable.star_off);
                break;
            case 4:
                imageView31.setBackgroundResource(R.drawable.star_on);
                imageView32.setBackgroundResource(R.drawable.star_on);
                imageView33.setBackgroundResource(R.drawable.star_on);
                imageView34.setBackgroundResource(R.drawable.star_on);
                imageView35.setBackgroundResource(R.drawable.star_off);
                break;
            case 5:
                imageView31.setBackgroundResource(R.drawable.star_on);
                imageView32.setBackgroundResource(R.drawable.star_on);
                imageView33.setBackgroundResource(R.drawable.star_on);
                imageView34.setBackgroundResource(R.drawable.star_on);
                imageView35.setBackgroundResource(R.drawable.star_on);
                break;
        }

        for (int i = 0; i < allList.size(); i++) {
            int level = allList.get(i).getLevel();
            if (level == rating) {
                arrayList3.clear();
                for (int j = 0; j < allList.get(i).getTags().size(); j++) {
                    // The type filter is what separates the rows: one level group can hold tags
                    // for all three rows, and each row keeps only its own type.
                    if (3 == allList.get(i).getTags().get(j).getType()) {
                        arrayList3.add(allList.get(i).getTags().get(j));
                    }
                }
                notifyCommentAdater3();
                return;
            }
        }
    }


    /**
     * Binds every view field from the inflated layout; onCreateView calls it before attaching
     * listeners and adapters, which would otherwise hit null fields.
     */
    @SuppressLint("ResourceAsColor")
    private void initView(View view) {
        imageView1 = (ImageView) view.findViewById(R.id.star_imageview1);
        imageView2 = (ImageView) view.findViewById(R.id.star_imageview2);
        imageView3 = (ImageView) view.findViewById(R.id.star_imageview3);
        imageView4 = (ImageView) view.findViewById(R.id.star_imageview4);
        imageView5 = (ImageView) view.findViewById(R.id.star_imageview5);

        imageView21 = view.findViewById(R.id.star_imageview21);
        imageView22 = view.findViewById(R.id.star_imageview22);
        imageView23 = view.findViewById(R.id.star_imageview23);
        imageView24 = view.findViewById(R.id.star_imageview24);
        imageView25 = view.findViewById(R.id.star_imageview25);

        imageView31 = view.findViewById(R.id.star_imageview31);
        imageView32 = view.findViewById(R.id.star_imageview32);
        imageView33 = view.findViewById(R.id.star_imageview33);
        imageView34 = view.findViewById(R.id.star_imageview34);
        imageView35 = view.findViewById(R.id.star_imageview35);

        imageLogo = view.findViewById(R.id.top_logo_imageview);
        submitBtn = view.findViewById(R.id.submit_btn);
        submitBtn2 = view.findViewById(R.id.submit_btn2);
        contentRL2 = view.findViewById(R.id.contentRL2);
        contentRL1 = view.findViewById(R.id.contentRL1);
        okText = view.findViewById(R.id.ok_text);
        okImage = view.findViewById(R.id.ok_image);

        textView = (TextView) view.findViewById(R.id.textView);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView2 = view.findViewById(R.id.recyclerView2);
        recyclerView3 = view.findViewById(R.id.recyclerView3);
        msgET = view.findViewById(R.id.msg_edittext);
        msgET2 = view.findViewById(R.id.text2);
        msgET22 = view.findViewById(R.id.text22);
        msgET23 = view.findViewById(R.id.text23);
        closeIV = view.findViewById(R.id.close_iv);
    }

    /**
     * Public no-argument constructor; create the fragment through newInstance so the id arguments
     * exist when onCreateView reads them.
     */
    @SuppressLint("ValidFragment")
    public CommentFragment() {
    }


    /**
     * Packs the three ids into the argument bundle under the keys onCreateView reads back; the
     * keys must match on both sides.
     */
    public static CommentFragment newInstance(String classroomId, String courseId, String lessonId) {
        Bundle args = new Bundle();
        args.putString("classroomId", classroomId);
        args.putString("courseId", courseId);
        args.putString("lessonId", lessonId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Used by the row-one refill; resetting before notifying keeps the selection map the same size
     * as the new list, which onBindViewHolder relies on.
     */
    private void notifyCommentAdater() {
        commentAdapter.resetSelection();
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Same reset-then-redraw order for row two and commentAdapter2.
     */
    private void notifyCommentAdater2() {
        commentAdapter2.resetSelection();
        commentAdapter2.notifyDataSetChanged();
    }

    /**
     * Same reset-then-redraw order for row three and commentAdapter3.
     */
    private void notifyCommentAdater3() {
        commentAdapter3.resetSelection();
        commentAdapter3.notifyDataSetChanged();
    }

    /**
     * Dispatches one click by view id: star views route to their row's changeBG method with the
     * star's position, submitBtn2 forwards a cancel, and submitBtn builds and posts the comment.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reports the click to the Sensors Data analytics SDK before any handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        if (view.getId() == R.id.star_imageview1) {
            changeBG(1);
        }

        if (view.getId() == R.id.star_imageview2) {
            changeBG(2);
        }

        if (view.getId() == R.id.star_imageview3) {
            changeBG(3);
        }

        if (view.getId() == R.id.star_imageview4) {
            changeBG(4);
        }

        if (view.getId() == R.id.star_imageview5) {
            changeBG(5);
        }

        if (view.getId() == R.id.star_imageview21) {
            changeBG2(1);
        }

        if (view.getId() == R.id.star_imageview22) {
            changeBG2(2);
        }

        if (view.getId() == R.id.star_imageview23) {
            changeBG2(3);
        }

        if (view.getId() == R.id.star_imageview24) {
            changeBG2(4);
        }

        if (view.getId() == R.id.star_imageview25) {
            changeBG2(5);
        }

        if (view.getId() == R.id.star_imageview31) {
            changeBG3(1);
        }

        if (view.getId() == R.id.star_imageview32) {
            changeBG3(2);
        }

        if (view.getId() == R.id.star_imageview33) {
            changeBG3(3);
        }

        if (view.getId() == R.id.star_imageview34) {
            changeBG3(4);
        }

        if (view.getId() == R.id.star_imageview35) {
            changeBG3(5);
        }

        // Only notifies the callback; the fragment itself does nothing else on this button.
        if (view.getId() == R.id.submit_btn2) {
            if (closeCall != null) {
                closeCall.onCancel();
            }
        }

        if (view.getId() == R.id.submit_btn) {
            // Guards the post even if the button is clickable, since its enabled state is only set
            // once a rating changes.
            if (select == 0 || select2 == 0 || select3 == 0){
                return;
            }

            Logger2.logInfo("select:" + select);
            String msg = msgET.getText().toString();

            PostCommentRequst postCommentRequst = new PostCommentRequst();

            postCommentRequst.setClassroomId(classroomId);
            postCommentRequst.setCourseId(courseId);
            postCommentRequst.setLessonId(lessonId);
            postCommentRequst.setInClass("1");
            postCommentRequst.setText(msg);
            ArrayList<PostCommentRequst.TagIdsBean> tagIds = new ArrayList<>();
            PostCommentRequst.TagIdsBean tagIdsBean = new PostCommentRequst.TagIdsBean();
            ArrayList<String> arrayStr = new ArrayList<>();

            // Selection keys are adapter positions, so each true key indexes straight into
            // arrayList; ids are turned into strings for the request.
            for (int key : commentAdapter.getSelection().keySet()) {
                if (commentAdapter.getSelection().get(key)) {
                    arrayStr.add("" + arrayList.get(key).getId());
                }
            }

            ArrayList<String> arrayStr2 = new ArrayList<>();
            for (int key : commentAdapter2.getSelection().keySet()) {
                if (commentAdapter2.getSelection().get(key)) {
                    arrayStr2.add("" + arrayList2.get(key).getId());
                }
            }

            ArrayList<String> arrayStr3 = new ArrayList<>();
            for (int key : commentAdapter3.getSelection().keySet()) {
                if (commentAdapter3.getSelection().get(key)) {
                    arrayStr3.add("" + arrayList3.get(key).getId());
                }
            }



            //请至少选择一个标签
            if (arrayStr.size() == 0 || arrayStr2.size() == 0 || arrayStr3.size() == 0) {
                // Stops the post when any row has no chosen tag, even if the other two rows do.
                ToastHelper.show(getContext(), "请至少选择一个标签");
                return;
            }

            // Builds one entry per row carrying that row's tag ids, its type (1, 2 or 3) and its
            // rating as level; row two rated 4 with two tags chosen, for example, gives type 2,
            // level 4 and two ids.
            tagIdsBean.setTagId(arrayStr);
            tagIdsBean.setType(1);
            tagIdsBean.setLevel(select);
            tagIds.add(tagIdsBean);

            PostCommentRequst.TagIdsBean tagIdsBean2 = new PostCommentRequst.TagIdsBean();
            tagIdsBean2.setTagId(arrayStr2);
            tagIdsBean2.setType(2);
            tagIdsBean2.setLevel(select2);
            tagIds.add(tagIdsBean2);

            PostCommentRequst.TagIdsBean tagIdsBean3 = new PostCommentRequst.TagIdsBean();
            tagIdsBean3.setTagId(arrayStr3);
            tagIdsBean3.setType(3);
            tagIdsBean3.setLevel(select3);
            tagIds.add(tagIdsBean3);
            postCommentRequst.setTagIds(tagIds);
            // Sends the request through the shared Retrofit client with the schedulers from
            // SchedulerTransformer; disposal is bound through bindAutoDispose, and
            // PostCommentObserver receives the reply along with this fragment.
            ApiClient.getRetrofit().create(CommentService.class)
                    .postComment(postCommentRequst)
                    .compose(SchedulerTransformer.applySchedulers())
                    .as(bindAutoDispose())
                    .subscribe(new PostCommentObserver(this));
        }

    }

    /**
     * Inflates the form, reads the ids and binds the views, then creates the lists before the
     * adapters so each adapter holds the list the rating methods refill; finally it registers
     * click listeners and requests the tags.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.logInfo("RankFragment CreateView");
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        //获取参数
        Bundle arguments = getArguments();
        // In the shown code arguments are only set by newInstance, so a fragment built any other
        // way has no bundle to read here.
        classroomId = arguments.getString("classroomId");
        courseId = arguments.getString("courseId");
        lessonId = arguments.getString("lessonId");
        initView(view);

        // The close icon uses its own listener that receives this fragment, not onClick.
        closeIV.setOnClickListener(new CommentCloseListener(this));

        // Three columns per tag grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView3.setLayoutManager(new GridLayoutManager(getContext(), 3));

        arrayList = new ArrayList<>();
        arrayList2 = new ArrayList<>();
        arrayList3 = new ArrayList<>();
        allList = new ArrayList<>();
        commentAdapter = new CommentAdapter(getContext(), arrayList);
        commentAdapter2 = new CommentAdapter(getContext(), arrayList2);
        commentAdapter3 = new CommentAdapter(getContext(), arrayList3);

        recyclerView.setAdapter(commentAdapter);
        recyclerView2.setAdapter(commentAdapter2);
        recyclerView3.setAdapter(commentAdapter3);
        // Every star and both buttons route to onClick.
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);

        imageView21.setOnClickListener(this);
        imageView22.setOnClickListener(this);
        imageView23.setOnClickListener(this);
        imageView24.setOnClickListener(this);
        imageView25.setOnClickListener(this);

        imageView31.setOnClickListener(this);
        imageView32.setOnClickListener(this);
        imageView33.setOnClickListener(this);
        imageView34.setOnClickListener(this);
        imageView35.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        submitBtn2.setOnClickListener(this);

        // Row one starts on the index-0 caption.
        msgET2.setText(levelDescs[0]);
        // Requests the tag groups for this classroom, course and lesson; CommentTagsObserver
        // receives the fragment so it can act on the reply.
        ApiClient.getRetrofit().create(CommentService.class)
                .getCommentTags(classroomId, courseId, lessonId)
                .compose(SchedulerTransformer.applySchedulers())
                .as(bindAutoDispose())
                .subscribe(new CommentTagsObserver(this));
        return view;
    }


    /**
     * Grid adapter for one row's tags; it tracks which positions are chosen in selectedMap and
     * draws chosen tags in blue on the selected background, others in grey on the normal one.
     */
    public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.TagViewHolder> {
        /**
         * Maps each position of tags to whether it is chosen; the fragment reads it on submit.
         */
        public HashMap<Integer, Boolean> selectedMap;
        public Context context;
        public ArrayList<CommentTagsResponse.DataBean.TagsBean> tags;

        /**
         * Stores the shared list by reference and builds the selection map from whatever the list
         * holds now.
         */
        public CommentAdapter(Context context, ArrayList<CommentTagsResponse.DataBean.TagsBean> tagList) {
            this.context = context;
            this.tags = tagList;
            selectedMap = new HashMap<>();
            // Starts with one false entry per tag already in the list; with the empty lists from
            // onCreateView that leaves the map empty.
            resetSelection();
        }

        @Override
        public void onBindViewHolder(@NonNull TagViewHolder holder, final int position) {
            if (selectedMap.get(position)) {
                holder.tagText.setTextColor(Color.parseColor("#0378E1"));
                holder.tagText.setBackgroundResource(R.drawable.tag_selected_bg);
            } else {
                holder.tagText.setTextColor(Color.parseColor("#666666"));
                holder.tagText.setBackgroundResource(R.drawable.tag_normal_bg);
            }
            holder.tagText.setOnClickListener(new TagClickListener(this, position, holder));
            holder.tagText.setText(tags.get(position).getDesc());
        }

        /**
         * Returns the live map, not a copy, so callers see later toggles.
         */
        public HashMap<Integer, Boolean> getSelection() {
            return selectedMap;
        }


        @Override
        public int getItemCount() {
            Logger2.logInfo("size:" + tags.size());
            return tags.size();
        }

        @NonNull
        @Override
        public TagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each item is inflated from item_comment_tag with the adapter's context, not attached
            // to the parent yet.
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment_tag, parent, false);
            return new TagViewHolder(view);
        }

        /**
         * Clears all choices and re-creates one false entry for each index from 0 to size minus 1;
         * call it after the list changes and before notifying.
         */
        public void resetSelection() {
            selectedMap.clear();
            for (int i = 0; i < tags.size(); i++) {
                selectedMap.put(i, false);
            }
        }

        /**
         * Holds the single tag TextView that binding colours, labels and attaches the click
         * listener to.
         */
        public class TagViewHolder extends RecyclerView.ViewHolder {
            public TextView tagText;

            public TagViewHolder(@NonNull View itemView) {
                super(itemView);
                tagText = itemView.findViewById(R.id.tagText);
            }
        }
    }


    /**
     * Callback set by the host; in this class only onCancel is called, when submitBtn2 is clicked.
     */
    public interface CloseCallback {
        void close();

        void onCancel();
    }


    /**
     * Replaces any earlier callback; passing null turns off cancel forwarding, since onClick
     * checks for null.
     */
    public void setOnCommentCall(CloseCallback closeCall) {
        this.closeCall = closeCall;
    }
}
