/*
 * Shows a two-tab leaderboard in a RecyclerView: the viewer's own row first, then either the class
 * list or the world list. The host calls setData and serInfo before the view is built, because
 * onCreateView hands the lists and liveAttribute to a new RankAdapter and reads the class
 * description. After that, wordList and smallList refill those same list objects in place, and the
 * rank setters push the viewer's rank and points into the adapter; each of these then rebinds the
 * rows. Both tab views share one RankTabClickListener that receives this fragment.
 */
package com.cyvonex.fengxiao.app.live.rank;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.app.live.LiveAttribute;
import com.cyvonex.fengxiao.base.view.BaseFragment;
import com.cyvonex.fengxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DimenUtils;
import com.bumptech.glide.Glide;
import unnamed.Logger2;
import unnamed.RankTabClickListener;

public class RankFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public RankAdapter rankAdapter;
    public TextView worldRankTV;
    public TextView smallRankTV;

    public String classRoomId;
    public String lessonId;
    public String accountId = "";
    public RankCallBack rankCallBack;
    /**
     * The viewer's own point and rank strings, empty until set. They are read only when
     * onCreateView builds the adapter; the later rank setters update the adapter alone.
     */
    public String mPoint = "";
    public String mRank = "";
    public String worldPoint = "";
    public String worldRank = "";
    public LiveAttribute liveAttribute;

    /**
     * Kept so that an adapter built later in onCreateView starts in the same compact or regular
     * layout.
     */
    public boolean isSmallFontSize = false;
    public LiveAttribute getInfo(){
        return liveAttribute;
    }
    /**
     * Created by setData and shared by reference with the adapter, so wordList and smallList must
     * refill these lists rather than replace them.
     */
    public List<RankBean> smallList;
    public List<RankBean> smallListBase;
    public List<String> forGetDetail;
    public HashMap<String, RankBean> smallHashMap;

    public List<RankBean> worldList;
    public List<RankBean> worldListBase;
    public List<String> worldforGetDetail;
    public HashMap<String, RankBean> worldHashMap;
    /**
     * Set in setData; onCreateView uses it to choose the list's margins and background.
     */
    public boolean isThree;
    /**
     * Shows the class description on the class tab. Once the tab view exists this dereferences
     * liveAttribute, so serInfo must already have run.
     */
    private void changeSmallTV(){
        if(smallRankTV!=null){
            smallRankTV.setText(liveAttribute.getSmallClassDec());
        }
    }

    /**
     * The flag is stored even before the view exists. Once the adapter exists it gets the flag
     * too, and every row rebinds so onBindViewHolder applies the new sizes.
     */
    public void changeSize(boolean isSmallFontSize){
        this.isSmallFontSize = isSmallFontSize;
        if (rankAdapter != null) {
            rankAdapter.setSmallFontSize(this.isSmallFontSize);
            notifyDataSetChanged();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.logInfo("RankFragment CreateView");
        View view = inflater.inflate(R.layout.fragment_rank, container, false);
        recyclerView = view.findViewById((R.id.recycleRanks));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts on the class list (isSmall false) with the fragment's current lists, rank
        // strings, liveAttribute and font flag. If setData has not run, the lists are null and
        // only the viewer's own row appears.
        rankAdapter = new RankAdapter(getActivity(), smallList, worldList, false,
                mRank, worldRank, worldPoint, mPoint, liveAttribute,isSmallFontSize);
        recyclerView.setAdapter(rankAdapter);
        // One listener instance serves both tabs and gets this fragment to act on.
        RankTabClickListener rankTabClickListener = new RankTabClickListener(this);
        worldRankTV = view.findViewById(R.id.tvWorldRankTab);
        worldRankTV.setOnClickListener(rankTabClickListener);
        smallRankTV = view.findViewById(R.id.tvClassRankTab);
        smallRankTV.setOnClickListener(rankTabClickListener);
        changeSmallTV();
        // The cast needs the list's parent in fragment_rank to be a RelativeLayout; with any other
        // parent it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // When isThree is true the list has no margin and uses shape_small_bg; when false it gets
        // a 6dp margin on every side and uses shape_small_three_bg.
        if (isThree) {
            params.setMargins(0,0,0,0);
            recyclerView.setBackgroundResource(R.drawable.shape_small_bg);
        } else {
            params.setMargins(DimenUtils.dpToPx(6),DimenUtils.dpToPx(6),DimenUtils.dpToPx(6),DimenUtils.dpToPx(6));
            recyclerView.setBackgroundResource(R.drawable.shape_small_three_bg);
        }
        // The margins were changed on the params object in place; setting it back makes the view
        // lay itself out again with them.
        recyclerView.setLayoutParams(params);
        return view;
    }

    /**
     * Replaces every list and map with a new empty one, so this belongs before onCreateView. Run
     * afterwards, it would leave the adapter reading the old lists while the refill methods write
     * to the new ones.
     */
    public void setData(String classRoomId, String lessonId, RankCallBack rankCallBack, boolean isThree) {
        this.isThree = isThree;
        this.classRoomId = classRoomId;
        this.lessonId = lessonId;
        Logger2.logInfo("set RankCallBack" + rankCallBack);
        this.rankCallBack = rankCallBack;
        smallList = new ArrayList<>();
        smallListBase = new ArrayList<>();
        forGetDetail = new ArrayList<>();
        smallHashMap = new HashMap<>();

        worldList = new ArrayList<>();
        worldListBase = new ArrayList<>();
        worldforGetDetail = new ArrayList<>();
        worldHashMap = new HashMap<>();
    }

    /**
     * Copies the entries in order into the existing worldList, which the adapter also holds. This
     * throws NullPointerException if setData has not run, since the list is still null; the rows
     * rebind only once the adapter exists.
     */
    public void wordList(List<RankBean> rankBeans) {
        worldList.clear();
        for (RankBean rankBean : rankBeans) {
            worldList.add(rankBean);
        }
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same in-place refill for the class list. An empty input leaves only the viewer's own row.
     */
    public void smallList(List<RankBean> closedList) {
        smallList.clear();
        for (RankBean rankBean : closedList) {
            smallList.add(rankBean);
        }

        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The arguments are given in (rank, point) order; the adapter's setter takes (point, rank).
     */
    public void setRankAndPoint(String mRank, String mPoint) {
        // Does nothing before onCreateView. Only the adapter's copy changes, so the fragment's
        // mRank and mPoint keep their old values, and those are what a rebuilt adapter receives.
        if (rankAdapter != null) {
            rankAdapter.setSmallRankAndPoint(mPoint, mRank);
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same pattern for the viewer's world-tab rank and points, with the same swap to the adapter's
     * (point, rank) order.
     */
    public void setWorldRankAndAdapter(String mRank, String mPoint) {
        if (rankAdapter != null) {
            rankAdapter.setWorldRankAndPoint(mPoint, mRank);
            rankAdapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        if (rankAdapter != null) {
            rankAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Also turns the attribute's account id into the accountId string and refreshes the class tab
     * text. Once the adapter exists, it gets the new attribute and the rows rebind, so row 0 shows
     * the new name, avatar and class.
     */
    public void serInfo(LiveAttribute rankInfo) {
        liveAttribute = rankInfo;
        this.accountId = liveAttribute.getAccountId() + "";
        changeSmallTV();
        if (rankAdapter != null) {
            rankAdapter.setLiveAttribute(liveAttribute);
            notifyDataSetChanged();
        }
    }

    /**
     * Callback passed in through setData and stored in rankCallBack.
     */
    public interface RankCallBack {
        void onRankRefresh();
    }

    /**
     * Row 0 is always the viewer, built from liveAttribute and the rank strings of the active
     * mode. Each row n with n ≥ 1 shows entry n−1 of currentList and is numbered n.
     */
    public static class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankViewHolder> {
        /**
         * True selects worldList and shows the class labels; false selects smallList and hides
         * them.
         */
        public boolean isSmallMode;
        public List<RankBean> smallList;
        public List<RankBean> worldList;
        /**
         * Points at worldList or smallList itself, not a copy, so in-place refills show up after a
         * rebind.
         */
        public List<RankBean> currentList;
        /**
         * These rank strings must be non-null whenever row 0 binds, because it calls equals and
         * length on them.
         */
        public String smallRank;
        public String worldRank;
        public String worldPoint;
        public String smallPoint;
        public Context context;
        public LiveAttribute liveAttribute;
        public boolean isSmallFontSize;

        public void setLiveAttribute(LiveAttribute liveAttribute) {
            this.liveAttribute = liveAttribute;
        }

        /**
         * Switches the active list and rebinds every row. The rebind also redoes the medal, margin
         * and class-label choices that depend on the mode.
         */
        public void setSmallMode(boolean isSmall) {
            isSmallMode = isSmall;
            if (isSmallMode) {
                currentList = worldList;
            } else {
                currentList = smallList;
            }
            notifyDataSetChanged();
        }

        public RankAdapter(Context context, List<RankBean> smallList, List<RankBean> worldList,
                           boolean isSmall, String smallRank, String worldRank, String worldPoint,
                           String smallPoint, LiveAttribute liveAttribute,boolean isSmallFontSize) {
            this.context = context;
            this.worldList = worldList;
            this.isSmallMode = isSmall;
            this.smallList = smallList;
            if (isSmallMode) {
                currentList = worldList;
            } else {
                currentList = smallList;
            }
            this.smallRank = smallRank;
            this.worldRank = worldRank;
            this.worldPoint = worldPoint;
            this.smallPoint = smallPoint;
            this.liveAttribute = liveAttribute;
            this.isSmallFontSize = isSmallFontSize;
        }

        @Override
        public int getItemCount() {
            // The extra item is the viewer's own row, so a null or empty list still gives one row;
            // for example, 5 entries give 6 items.
            return currentList == null ? 1 : currentList.size() + 1;
        }

        public void setSmallFontSize(boolean isSmallFontSize){
            this.isSmallFontSize = isSmallFontSize;
        }

        @NonNull
        @Override
        public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rankView = LayoutInflater.from(context)
                    .inflate(R.layout.view_rank_item, parent, false);
            return new RankViewHolder(rankView);
        }

        @Override
        public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
            // Position 1000 and above shows "1k外" instead of a number. Each branch below sets
            // numberText again for its own row.
            if (position > 999) {
                holder.numberText.setText("1k外");
            } else {
                holder.numberText.setText("" + position);
            }

            // Row 0 is the viewer's own entry and needs liveAttribute to be set.
            if (position == 0) {
                String name = liveAttribute.getStudentName();
                holder.rankText.setText(name);
                {
                    // The medal and crown follow the rank of the active mode, as does the number
                    // text below.
                    String ownRank = isSmallMode ? worldRank : smallRank;
                    // Only the exact strings "1", "2" and "3" earn a medal; any other value, such
                    // as "01" or "", falls through to the plain number.
                    if (ownRank.equals("1")) {
                        holder.medalIcon.setBackgroundResource(R.mipmap.ic_gold_medal);
                        holder.medalIcon.setVisibility(View.VISIBLE);
                        holder.numberText.setVisibility(View.GONE);
                        holder.crownIcon.setVisibility(View.VISIBLE);
                        holder.crownIcon.setBackgroundResource(R.mipmap.ic_gold_crown);
                    } else if (ownRank.equals("2")) {
                        holder.medalIcon.setBackgroundResource(R.mipmap.ic_silver_medal);
                        holder.medalIcon.setVisibility(View.VISIBLE);
                        holder.numberText.setVisibility(View.GONE);
                        holder.crownIcon.setVisibility(View.VISIBLE);
                        holder.crownIcon.setBackgroundResource(R.mipmap.ic_silver_crown);
                    } else if (ownRank.equals("3")) {
                        holder.medalIcon.setBackgroundResource(R.mipmap.ic_bronze_medal);
                        holder.medalIcon.setVisibility(View.VISIBLE);
                        holder.numberText.setVisibility(View.GONE);
                        holder.crownIcon.setVisibility(View.VISIBLE);
                        holder.crownIcon.setBackgroundResource(R.mipmap.ic_bronze_crown);
                    } else {
                        holder.medalIcon.setVisibility(View.GONE);
                        holder.numberText.setVisibility(View.VISIBLE);
                        holder.crownIcon.setVisibility(View.INVISIBLE);
                    }
                }
                holder.classText.setText(liveAttribute.getSmallClassDec());
                Glide.with(context).load("https:" + liveAttribute.getAvatar()).into(holder.avatar);
                // A rank string longer than three characters, such as "1000", shows "1k外"; "999"
                // is shown as it is.
                if (isSmallMode) {//世界
                    if(worldRank.length()>3){
                        holder.numberText.setText("1k外");
                    }else{
                        holder.numberText.setText(worldRank);
                    }
                    holder.pointText.setText(worldPoint);
                } else {//分班
                    if(smallRank.length()>3){
                        holder.numberText.setText("1k外");
                    }else{
                        holder.numberText.setText(smallRank);
                    }
                    holder.pointText.setText(smallPoint);
                }
            } else {
                // Rows 1 to 3 swap the number for a medal and a crown. Views are recycled, so the
                // else branch resets the crown, medal and number visibility that an earlier
                // top-three row may have left.
                if (position == 1 || position == 2 || position == 3) {
                    holder.numberText.setVisibility(View.GONE);
                    holder.medalIcon.setVisibility(View.VISIBLE);
                    if (position == 1) {
                        holder.medalIcon.setBackgroundResource(R.mipmap.ic_gold_medal);
                        holder.crownIcon.setVisibility(View.VISIBLE);
                        holder.crownIcon.setBackgroundResource(R.mipmap.ic_gold_crown);
                    }
                    if (position == 2) {
                        holder.medalIcon.setBackgroundResource(R.mipmap.ic_silver_medal);
                        holder.crownIcon.setVisibility(View.VISIBLE);
                        holder.crownIcon.setBackgroundResource(R.mipmap.ic_silver_crown);
                    }
                    if (position == 3) {
                        holder.medalIcon.setBackgroundResource(R.mipmap.ic_bronze_medal);
                        holder.crownIcon.setVisibility(View.VISIBLE);
                        holder.crownIcon.setBackgroundResource(R.mipmap.ic_bronze_crown);
                    }
                } else {
                    holder.crownIcon.setVisibility(View.INVISIBLE);
                    holder.medalIcon.setVisibility(View.GONE);
                    holder.numberText.setVisibility(View.VISIBLE);
                }

                // position − 1 maps row 1 to the first list entry, because row 0 is the viewer.
                String name = currentList.get(position - 1).getName();
                if (position > 999) {
                    holder.numberText.setText("1k外");
                } else {
                    holder.numberText.setText("" + position);
                }
                holder.rankText.setText(name);
                // Concatenation turns the point into a String whatever its type; an int passed to
                // setText would be read as a string resource id.
                holder.pointText.setText("" + currentList.get(position - 1).getPoint());
                Glide.with(context).load("https:" + currentList.get(position - 1).getImage()).into(holder.avatar);
                holder.classText.setText(currentList.get(position - 1).getClassName());
            }
            // Compact rows are 32dp high instead of 50dp, with a smaller medal, avatar, crown and
            // class icon, white name text and 7sp class text. The regular branch sets the
            // container, medal, avatar, class icon, name and class text back to larger values, but
            // leaves the crown's size and margin as they are.
            if(isSmallFontSize){
                ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
                layoutParams.height = DimenUtils.dpToPx(32);
                holder.container.setLayoutParams(layoutParams);
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.live_color_80E0D2ED));
                ViewGroup.LayoutParams medalLayoutParams = holder.medalIcon.getLayoutParams();
                medalLayoutParams.height = DimenUtils.dpToPx(12);
                medalLayoutParams.width = DimenUtils.dpToPx(12);
                holder.medalIcon.setLayoutParams(medalLayoutParams);
                ViewGroup.LayoutParams headLayoutParams = holder.avatar.getLayoutParams();
                headLayoutParams.height = DimenUtils.dpToPx(16);
                headLayoutParams.width = DimenUtils.dpToPx(16);
                holder.avatar.setLayoutParams(headLayoutParams);

                ViewGroup.LayoutParams crownLayoutParams = holder.crownIcon.getLayoutParams();
                crownLayoutParams.height = DimenUtils.dpToPx(18);
                crownLayoutParams.width = DimenUtils.dpToPx(18);
                ((ViewGroup.MarginLayoutParams)crownLayoutParams).setMargins(DimenUtils.dpToPx(7),0,0,0);
                holder.crownIcon.setLayoutParams(crownLayoutParams);


                ViewGroup.MarginLayoutParams classIconParams = (ViewGroup.MarginLayoutParams)holder.classIcon.getLayoutParams();
                classIconParams.height = DimenUtils.dpToPx(14);
                classIconParams.width = DimenUtils.dpToPx(14);
                classIconParams.setMargins(0,0, DimenUtils.dpToPx(3),0);
                holder.classIcon.setLayoutParams(classIconParams);

                ViewGroup.MarginLayoutParams rankTextParams = (ViewGroup.MarginLayoutParams) holder.rankText.getLayoutParams();
                rankTextParams.setMargins(DimenUtils.dpToPx(5), DimenUtils.dpToPx(3), DimenUtils.dpToPx(2), 0);
                holder.rankText.setLayoutParams(rankTextParams);
                holder.rankText.setTextColor(Color.parseColor("#ffffff"));

                ViewGroup.MarginLayoutParams classTextParams = (ViewGroup.MarginLayoutParams)holder.classText.getLayoutParams();;
                classTextParams.setMargins(0, DimenUtils.dpToPx(1), DimenUtils.dpToPx(4), 0);
                holder.classText.setLayoutParams(classTextParams);
                holder.classText.setTextSize(7f);
                holder.classText.setBackgroundResource(R.mipmap.ic_small_name_bg);
            }else{
                ViewGroup.LayoutParams layoutParams = holder.container.getLayoutParams();
                layoutParams.height = DimenUtils.dpToPx(50);
                holder.container.setLayoutParams(layoutParams);
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.live_color_FFEFE9F2));
                ViewGroup.LayoutParams medalLayoutParams = holder.medalIcon.getLayoutParams();
                medalLayoutParams.height = DimenUtils.dpToPx(18);
                medalLayoutParams.width = DimenUtils.dpToPx(15);
                holder.medalIcon.setLayoutParams(medalLayoutParams);
                ViewGroup.LayoutParams headLayoutParams = holder.avatar.getLayoutParams();
                headLayoutParams.height = DimenUtils.dpToPx(28);
                headLayoutParams.width = DimenUtils.dpToPx(28);
                holder.avatar.setLayoutParams(headLayoutParams);

                ViewGroup.MarginLayoutParams classIconParams = (ViewGroup.MarginLayoutParams)holder.classIcon.getLayoutParams();
                classIconParams.height = DimenUtils.dpToPx(15);
                classIconParams.width = DimenUtils.dpToPx(17);
                classIconParams.setMargins(0,0, DimenUtils.dpToPx(5),0);
                holder.classIcon.setLayoutParams(classIconParams);

                ViewGroup.MarginLayoutParams rankTextParams = (ViewGroup.MarginLayoutParams)holder.rankText.getLayoutParams();;
                // In class mode the class text below the name is hidden, and the name gets a 16dp
                // top margin instead of 6dp.
                if (isSmallMode) {
                    rankTextParams.setMargins(DimenUtils.dpToPx(6), DimenUtils.dpToPx(6), DimenUtils.dpToPx(4), 0);
                } else {
                    rankTextParams.setMargins(DimenUtils.dpToPx(6), DimenUtils.dpToPx(16), DimenUtils.dpToPx(4), 0);
                }
                holder.rankText.setLayoutParams(rankTextParams);

                ViewGroup.MarginLayoutParams classTextParams = (ViewGroup.MarginLayoutParams)holder.classText.getLayoutParams();;
                classTextParams.setMargins(DimenUtils.dpToPx(6), DimenUtils.dpToPx(2), DimenUtils.dpToPx(4), 0);
                holder.classText.setLayoutParams(classTextParams);
                holder.classText.setTextSize(9f);
                holder.classText.setBackgroundResource(R.mipmap.ic_class_name_bg);

                holder.rankText.setTextColor(Color.parseColor("#5C416D"));
            }

            // Class labels show only when isSmallMode is true. This is set on every bind so that
            // recycled rows follow the current mode.
            if (isSmallMode) {
                holder.classText.setVisibility(View.VISIBLE);
            } else {
                holder.classText.setVisibility(View.GONE);
            }

        }

        /**
         * Looks up each row view once when the holder is created, so binding does not search the
         * hierarchy again.
         */
        class RankViewHolder extends RecyclerView.ViewHolder {
            public TextView rankText;
            public TextView classText;
            public ImageView medalIcon;
            public ImageView avatar;
            public TextView pointText;
            public TextView numberText;
            public ImageView crownIcon;
            public ImageView classIcon;
            public RelativeLayout container;
            public RankViewHolder(@NonNull View itemView) {
                super(itemView);
                rankText = itemView.findViewById(R.id.tvRankItem);
                container = itemView.findViewById(R.id.rlItemContainer);
                numberText = itemView.findViewById(R.id.tvNumberItem);
                medalIcon = itemView.findViewById(R.id.imvMedalIcon);
                classText = itemView.findViewById(R.id.tvClassItem);
                pointText = itemView.findViewById(R.id.tvPointItem);
                avatar = itemView.findViewById(R.id.iv_icon);
                crownIcon = itemView.findViewById(R.id.imvCrown);
                classIcon =itemView.findViewById(R.id.imvClassIcon);
            }
        }

        /**
         * Takes (point, rank), the reverse of the fragment's setters. It only stores the values
         * and does not rebind; the fragment calls notifyDataSetChanged afterwards.
         */
        public void setWorldRankAndPoint(String mPoint, String mRank) {
            this.worldPoint = mPoint;
            this.worldRank = mRank;
        }

        /**
         * Class-tab counterpart, with the same (point, rank) order and no rebind of its own.
         */
        public void setSmallRankAndPoint(String mPoint, String mRank) {
            this.smallPoint = mPoint;
            this.smallRank = mRank;
        }
    }
}
