/*
 * Combines the classroom component and host roles with lifecycle observation, and gives callers
 * the hosting FragmentActivity and the current lesson info.
 */
package com.cyvonex.fengxiao.classroom;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;

import unnamed.ClassroomComponent;
import unnamed.ClassroomHost;

public interface IClassroomFragmentManager extends ClassroomComponent, ClassroomHost, LifecycleObserver {

    FragmentActivity getActivity();

    ClassLessonInfo getClassLessonInfo();
}
