package com.cyvonex.chinook;

/** 进程工作类型 */
public enum AppMode {
    /** 教师 */
    TEACHER_APP,
    
    /** 学生 */
    STUDENT_APP,
    
    /** 家长 */
    PARENT_APP
}
