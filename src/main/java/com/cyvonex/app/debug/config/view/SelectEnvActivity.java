/*
 * Debug screen that lists environment configurations and lets the user pick one from a list or
 * through a manual button. A presenter created in onCreate reports the current environment name
 * and the available configs through updateData. Each config is converted into an EnvObject with a
 * selection state and a sort number. The list is then sorted and handed to the adapter. The
 * presenter is detached in onDestroy.
 */
package com.cyvonex.app.debug.config.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.app.debug.R;
import com.cyvonex.app.debug.config.view.adapter.SelectEnvAdapter;
import com.cyvonex.app.debug.config.view.model.EnvObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DataUpdateListener;
import unnamed.DebugEnvPresenter;
import unnamed.DetachListener;
import unnamed.EnvConfig;
import unnamed.EnvObjectComparator;
import unnamed.SelectEnvClickListener;
import unnamed.SelectEnvItemClickListener;

public class SelectEnvActivity extends AppCompatActivity implements DataUpdateListener {
  /**
   * Key in a config's params whose value is parsed as the entry's sort number.
   */
  public static final String __ENV_PROPERTY_NUMBER__ = "__number__";
  public Button mManualButton;
  public RecyclerView mContentListView;
  public SelectEnvAdapter mContentListAdapter;
  /**
   * Both listeners are created with the field initializers and hold this activity instance.
   */
  public SelectEnvAdapter.OnItemClickListener mOnItemClickListener = new SelectEnvItemClickListener(this);
  public View.OnClickListener mOnManualButtonClickListener = new SelectEnvClickListener(this);

  public DetachListener mPresent;

  private void initView() {
    mManualButton=findViewById(R.id.debug_activity_select_env_manual_button);
    mManualButton.setOnClickListener(mOnManualButtonClickListener);
    mContentListView=findViewById(R.id.debug_activity_select_env_content_list);
    mContentListView.setLayoutManager(new LinearLayoutManager(this));
    mContentListAdapter=new SelectEnvAdapter();
    mContentListView.setAdapter(mContentListAdapter);
    mContentListAdapter.setOnItemClickListener(mOnItemClickListener);
  }

  /**
   * Builds a fresh list on every call, so a null or empty envs list ends with the adapter cleared.
   */
  private void updateDataInternal(String currentEnv, List<EnvConfig> envs) {
    List<EnvObject>envInfos=new ArrayList<>();
    if(envs != null&&envs.size()>0)
    {
      for (EnvConfig env:envs)
      {
        if(env == null)
        {
          continue;
        }

        EnvObject envObject=new EnvObject();
        envObject.name=env.name;
        // An empty current name never marks anything selected; otherwise every config whose name
        // matches is SELECTED.
        if(!TextUtils.isEmpty(currentEnv)&&TextUtils.equals(currentEnv,env.name))
        {
          envObject.state=EnvObject.State.SELECTED;
        }
        else
        {
          envObject.state=EnvObject.State.NORMAL;
        }
        // A missing key, a null params map or unparsable text such as "abc" all throw here and
        // give 100000, while "3" gives 3.
        try{
          String number=env.params.get(__ENV_PROPERTY_NUMBER__);
          envObject.number=Integer.valueOf(number);
        }catch (Exception e)
        {
          envObject.number=100000;
        }
        envInfos.add(envObject);
      }
    }

    // The comparator is built with this activity; the sorted order is what the adapter shows.
    Collections.sort(envInfos,new EnvObjectComparator(this));
    mContentListAdapter.updateItems(envInfos);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lib_debug_debug_activity_select_env_layout);

    initView();

    // initView has already run, so the adapter that updateDataInternal writes to exists before the
    // presenter can deliver data.
    mPresent=new DebugEnvPresenter(this,this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // mPresent is assigned in onCreate, so this relies on onCreate having completed.
    mPresent.onDetach(this);
  }

  @Override
  public void updateData(String env, List<EnvConfig> envs) {
    updateDataInternal(env,envs);
  }
}
