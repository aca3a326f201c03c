/*
 * Collects a student's name, gender, grade, birth date, English experience and region, then sends
 * them to the presenter as a StudentUpdateRequest. initView creates and attaches the presenter,
 * wires the views and click handlers, and then asks the presenter for the student's info. The four
 * picker methods, layout3 to layout6, are paired with views in
 * UploadPersionInforActivity_ViewBinding, and each passes the activity to its own listener class.
 * Choices live in public fields where -1 means nothing has been picked, and the submit handler
 * copies only the fields that are set. The presenter reports back through the CityView callbacks:
 * getCitySuccess supplies region lists, and showSuccess broadcasts a reload before closing the
 * screen.
 */
package com.cyvonex.fengxiao.app.login.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.login.bean.StudentUpdateRequest;
import com.cyvonex.fengxiao.app.login.net.CityResponse;
import com.cyvonex.fengxiao.base.view.BaseMVPActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CityItem;
import unnamed.CityView;
import unnamed.FinishAllEvent;
import unnamed.GradeSelectListener;
import unnamed.Layout4PickerListener;
import unnamed.Layout5PickerListener;
import unnamed.Layout6PickerListener;
import unnamed.LoadingDialog;
import unnamed.LoopPickerDialog;
import unnamed.NameTextWatcher;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerDialog;
import unnamed.ReloadEvent;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerDialog;
import unnamed.StudentUpdatePresenter;

public class UploadPersionInforActivity extends BaseMVPActivity<StudentUpdatePresenter> implements CityView {

    public Button sureBtn;
    public EditText etName;

    /**
     * grade, dateLong, exp and city each use -1 to mean not chosen yet, and the submit handler
     * leaves the matching request field null while the value is still -1.
     */
    public int grade = -1;
    public long dateLong = -1;
    public int exp = -1;
    public long city = -1;
    // 1 = male, 2 = female
    public int itemSelect = 1;

    public ImageView imageM;
    public ImageView imageFm;

    public RelativeLayout itemRL1;
    public RelativeLayout itemRL2;

    public TextView tvGrade;
    public TextView tvDate;
    public TextView tvExp;
    public TextView tvCity;


    public HashMap<String, ArrayList<CityResponse.DataBean>> hashMap;
    public ArrayList<CityResponse.DataBean> provinceCode;
    public String provinceStr;
    /**
     * Both lists start empty and getCitySuccess replaces them together; layout5 hands both to the
     * options picker.
     */
    public ArrayList<ArrayList<CityItem>> options2Items = new ArrayList<>();
    public ArrayList<CityItem> options1Items = new ArrayList<>();
    public ImageView clearName;
    public TextView jumpActivityTV;
    /**
     * Holds the dialog from the latest showLoading so that hideLoading can dismiss it.
     */
    public LoadingDialog dialog;
    public ArrayList<CityResponse.DataBean> allCity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_personnel_info;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        // The presenter is attached before any handler can call it, and loadStudentInfo at the end
        // of this method depends on that.
        mPresenter = new StudentUpdatePresenter();
        mPresenter.attachView(this);

        regEvent = true;

        jumpActivityTV = findViewById(R.id.tv_right_text);
        // Closes the screen without sending any request.
        jumpActivityTV.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            finish();
        });

        clearName = findViewById(R.id.iv_clear_name);
        clearName.setVisibility(View.INVISIBLE);

        // The lambda reads etName only when it is clicked, which is after etName is assigned just
        // below.
        clearName.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            etName.setText("");
        });
        etName = findViewById(R.id.et_name);
        etName.addTextChangedListener(new NameTextWatcher(this));

        sureBtn = findViewById(R.id.btn_sure);

        tvGrade = findViewById(R.id.tv_grade);
        tvDate = findViewById(R.id.tv_date);
        tvExp = findViewById(R.id.tv_exp);
        tvCity = findViewById(R.id.tv_city);

        // The button starts enabled whatever has been entered, so a request can go out with only
        // the gender set.
        sureBtn.setEnabled(true);
        sureBtn.setText("完成注册，去上课啦");
        sureBtn.setTextColor(Color.parseColor("#ffffff"));


        // Only the values the user actually picked are sent
        sureBtn.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            StudentUpdateRequest studentUpdateRequest = new StudentUpdateRequest();
            // Gender is always sent, as "1" unless the second option was tapped; for example,
            // picking only grade 3 gives gender "1", currentGrade "3" and every other field null.
            studentUpdateRequest.setGender(itemSelect + "");
            if (dateLong != -1) {
                studentUpdateRequest.setBirthday(dateLong + "");
            }
            if (grade != -1) {
                studentUpdateRequest.setCurrentGrade(grade + "");
            }
            if (city != -1) {
                studentUpdateRequest.setDivision(city + "");
            }
            if (exp != -1) {
                studentUpdateRequest.setEnglishExperience(exp + "");
            }
            // TextUtils.isEmpty checks only the length, so a name made only of spaces is still
            // sent unchanged.
            if (!TextUtils.isEmpty(etName.getText().toString())) {
                studentUpdateRequest.setZhName(etName.getText().toString());
            }
            // Logs the whole request through toString at error level on every submit.
            Log.e("studentUpdateRequest: ", studentUpdateRequest.toString());
            mPresenter.updateStudent(studentUpdateRequest);
        });

        itemRL1 = findViewById(R.id.item_relative_1);
        itemRL2 = findViewById(R.id.item_relative_2);

        imageM = findViewById(R.id.image_m);
        imageFm = findViewById(R.id.image_fm);

        itemRL1.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            itemSelect = 1;
            changeSex();
        });

        itemRL2.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            itemSelect = 2;
            changeSex();
        });

        // Requested last, so every view and listener exists before the presenter can respond.
        mPresenter.loadStudentInfo();

    }

    @Override
    public void loadData() {

    }

    // Updates the gender icons to match itemSelect
    public void changeSex() {
        // Any value other than 1 shows the second icon as active.
        if (itemSelect == 1) {
            imageM.setImageResource(R.drawable.m_active);
            imageFm.setImageResource(R.drawable.fm_normal);
        } else {
            imageM.setImageResource(R.drawable.m_normal);
            imageFm.setImageResource(R.drawable.fm_active);
        }
    }

    public void layout3() {
        LoopPickerDialog.Builder builder = new LoopPickerDialog.Builder(this);
        builder.setOnPickListener(new GradeSelectListener(this));
        LoopPickerDialog dialog = builder.build();
        dialog.show();
    }

    public void layout4() {
        Calendar calendar = Calendar.getInstance();
        Calendar startCal = Calendar.getInstance();
        // Calendar months are zero-based, so this start date is 1 February 1990; the end of the
        // range and the initial selection are both the current moment.
        startCal.set(1990, 1, 1);
        Calendar endCal = Calendar.getInstance();
        TimePickerBuilder picker = new TimePickerBuilder(this, new Layout4PickerListener(this));
        picker.setDate(calendar);
        picker.setRangeDate(startCal, endCal);
        TimePickerDialog timePickerDialog = picker.build();
        timePickerDialog.show();
    }

    public void layout5() {
        // The toast appears only if the field is null; because the field starts as an empty list,
        // tapping before city data arrives opens the picker with empty lists.
        if (options1Items != null) {
            OptionsPickerDialog actionDialog = new OptionsPickerBuilder(this, new Layout5PickerListener(this)).build();

            actionDialog.setData(options1Items, options2Items);
            actionDialog.show();
        } else {
            Toast.makeText(this, "正在获取数据，请稍等", Toast.LENGTH_LONG).show();
        }
    }

    public void layout6() {
        LoopPickerDialog.Builder builder = new LoopPickerDialog.Builder(this);
        builder.setShortItems();
        builder.setOnPickListener(new Layout6PickerListener(this));
        LoopPickerDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public void showLoading() {
        // Each call builds a new dialog and overwrites the field, so hideLoading can no longer
        // reach an earlier dialog.
        dialog = new LoadingDialog();
        dialog.show(this);
    }

    @Override
    public void hideLoading() {
        // Expects showLoading to have run first, because dialog is assigned only there.
        dialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }



    @Override
    public void showSuccess() {
        // The event is posted before finish, so subscribers are told to reload while this screen
        // closes.
        EventBus.getDefault().post(new ReloadEvent("reload"));
        finish();
    }

    @Override
    public void getCitySuccess(ArrayList<CityItem> options1Items, ArrayList<ArrayList<CityItem>> options2Items) {
        // Stores the given list references directly, so later changes the caller makes to those
        // lists show up in the picker.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    /**
     * Runs on the main thread and closes this screen whenever a FinishAllEvent is posted, provided
     * the activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAll(FinishAllEvent event) {
        finish();
    }
}
