/*
 * Gson model of an engine evaluation result. Most scores are Number fields, so both integer and
 * fractional JSON values fit, and a field stays null when the JSON lacks it. Fluency, details,
 * rhythm and recscore.matched go through custom JsonAdapter parsers instead of Gson's default
 * mapping. Nested types cover fluency, per-character details with their phones, stresses and
 * words, rhythm, the match result and audio info.
 */
package com.cyvonex.libraryeva.lanvatia.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.cyvonex.libraryeva.lanvatia.model.parser.DetailsParser;
import com.cyvonex.libraryeva.lanvatia.model.parser.FluencyParser;
import com.cyvonex.libraryeva.lanvatia.model.parser.RecscoreMatchedParser;
import com.cyvonex.libraryeva.lanvatia.model.parser.RhythmParser;

import java.util.List;

/**
 * 引擎评测返回的结果
 */
@Keep
public class Result {

    //获得评测的信心值 ，暨最终得分，值越大则得分越高(0-21.XX)21.XX是极限情况下可达到的值 (英文)
    public Number conf;

    //结束时间(ms)
    @Deprecated
    public Number endtime;

    //开始时间(ms)
    @Deprecated
    public Number starttime;

    //发音准确度 (0-1.XX)1.XX是极限情况下可达到的值
    @Deprecated
    public Number accuracy;

    //流利度、语速评分 (0-1.XX)1.XX是极限情况下可达到的值
    @JsonAdapter(FluencyParser.class)
    public Fluency fluency;

    //完整度评分 (0-1.XX)1.XX是极限情况下可达到的值
    public Number integrity;

    //音频切边时间(ms)
    @Deprecated
    public Number delaytime;

    //强制截断开关 (0:无截断 1:截断)
    @Deprecated
    public Number forceout;

    public String rec;

    @Deprecated
    public Number en_prob;

    //是否是英语 (0:否 1:是)
    @Deprecated
    public Number is_en;

    //在限制范围内的名次 <=rank(0-255)
    @Deprecated
    public Number rank;

    //起始静音时间(ms)
    @Deprecated
    public Number pretime;

    //总体评分(0-100)
    @Deprecated
    public Number overall;

    //发音质量 (0-1.XX)1.XX是极限情况下可达到的值
    @Deprecated
    public Number pron;

    @Deprecated
    public String res;

    @Deprecated
    public String version;

    //是否是标准语音/默认0 (1是, 0否)
    @Deprecated
    public Number textmode;

    //是否计算hookw/默认0 (1是 0否)
    @Deprecated
    public Number usehookw;

    @Deprecated
    public Number useref;

    //语音波形时间 (0-N)
    public Number wavetime;

    // 音频信息
    public Info info;

    @Deprecated
    public Number systime;

    //各字符细节 (数组)
    @JsonAdapter(DetailsParser.class)
    @Deprecated
    public List<Details> details;

    @JsonAdapter(RhythmParser.class)
    public Rhythm rhythm;

    //匹配结果
    public Recscore recscore;


    /**
     * Static nested, like Rhythm, so it can be created without an enclosing Result, unlike the
     * inner classes Details, Recscore and Info.
     */
    @Keep
    public static class Fluency {

        //综合流利度
        public Number overall;

        //速度分数
        @Deprecated
        public Number speed;

        //停顿
        @Deprecated
        public Number pause;
    }

    /**
     * Inner class whose instances make up the details list built by DetailsParser from a JSON
     * array; every field in it is marked deprecated.
     */
    @Keep
    public class Details {

        //开始时间 (ms)
        @Deprecated
        public Number start;

        //结束时间 (ms)
        @Deprecated
        public Number end;

        //字符
        @SerializedName("char")
        @Deprecated
        public String _char;

        //发音质量
        @Deprecated
        public Number score;

        //包含音标信息的详细发音质量评估
        @Deprecated
        public List<Phone> phone;

        /**
         * Its score is a primitive int, so a missing JSON score reads as 0 rather than null, and a
         * fractional value such as 85.5 makes Gson's int parsing fail.
         */
        @Keep
        public class Phone {
            @Deprecated
            public int score;

            //音标
            @SerializedName("char")
            @Deprecated
            public String _char;
        }

        @Deprecated
        public List<Stress> stress;

        /**
         * Unlike Phone, score and ref here are Number fields, so they accept fractions and stay
         * null when absent.
         */
        @Keep
        public class Stress {
            @Deprecated
            public Number score;

            //重读音标参考
            @SerializedName("char")
            @Deprecated
            public String _char;

            //加重音读音标参考
            @Deprecated
            public Number ref;
        }

        @Deprecated
        public List<Word> words;

        /**
         * A word carries its own per-phone list as Phn entries, separate from the Details-level
         * phone list.
         */
        @Keep
        public class Word {
            @Deprecated
            public Number score;
            @Deprecated
            public Number start;
            @Deprecated
            public Number end;
            @Deprecated
            public String text;
            @Deprecated
            public List<Phn> phns;
        }

        @Keep
        public class Phn {
            /**
             * The JSON key is char, a Java keyword, hence the _char name mapped through
             * SerializedName; Details, Phone and Stress use the same mapping.
             */
            @SerializedName("char")
            @Deprecated
            public String _char;//音标
            @Deprecated
            public Number score;//发音质量
        }

        //是否是插入词 (1是, 0否)
        @Deprecated
        public Number indict;

        //流利度
        @Deprecated
        public Number fluency;

        //语调参考值
        @Deprecated
        public Number toneref;

        //语调准确度
        @Deprecated
        public Number tonescore;

        //加重音参考值
        @Deprecated
        public Number stressref;

        //加重音分数
        @Deprecated
        public Number stressscore;

        //节奏正确性
        @Deprecated
        public Number sensescore;
        @Deprecated
        public Number senseref;
        @Deprecated
        public Number endindex;
        @Deprecated
        public Number beginindex;
        @Deprecated
        public String text;
        @Deprecated
        public Number dur;

    }

    /**
     * Filled through RhythmParser, and overall is its only field not marked deprecated.
     */
    @Keep
    public static class Rhythm {
        @Deprecated
        public Number stress;//本段评测 韵律－重音
        public Number overall;//本段评测 韵律－综合得分
        @Deprecated
        public Number sense;//本段评测 韵律－语义
        @Deprecated
        public Number tone;//本段评测 韵律－语调
    }

    /**
     * Inner class whose matched field is filled by RecscoreMatchedParser rather than Gson's own
     * string handling.
     */
    @Keep
    public class Recscore {
        public Number status_code;

        //匹配的句子号（按服务器发送顺序,从0开始计数)
        @JsonAdapter(RecscoreMatchedParser.class)
        public String matched;
    }

    /**
     * snr and clip are primitive doubles, so when the JSON omits them they read as 0.0, while
     * volume, trunc and tipId stay null.
     */
    @Keep
    public class Info {
        @Deprecated
        public Number volume;//音量分贝 (0-N)
        @Deprecated
        public double snr;//信噪比
        @Deprecated
        public double clip;//截幅率(>=0,0.XX))
        @Deprecated
        public Number trunc;//0-直接输出，1-音频长度截断
        public Number tipId;// ID 为 67 60 80 时，进行提示，保存录音到 WEA 流程走完后，提示录音时间过短
    }
}
