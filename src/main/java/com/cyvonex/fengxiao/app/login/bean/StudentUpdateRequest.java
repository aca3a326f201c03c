/*
 * Carries the student profile values that the activity passes to the presenter's updateStudent
 * call. Every field is a String, and any field left unset stays null. @Keep stops code shrinking
 * from removing or renaming the class.
 */
package com.cyvonex.fengxiao.app.login.bean;

import androidx.annotation.Keep;

@Keep
public class  StudentUpdateRequest {

    public String gender;
    public String division;
    public String englishExperience;
    public String zhName;
    public String birthday;
    public String currentGrade;


    public String getBirthday() {
        return birthday;
    }

    public String getCurrentGrade() {
        return currentGrade;
    }

    public String getDivision() {
        return division;
    }

    public String getEnglishExperience() {
        return englishExperience;
    }

    public String getGender() {
        return gender;
    }

    public String getZhName() {
        return zhName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCurrentGrade(String currentGrade) {
        this.currentGrade = currentGrade;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setEnglishExperience(String englishExperience) {
        this.englishExperience = englishExperience;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }


    @Override
    public String toString() {
        // Null fields print as the quoted word null; for example, a request with only gender "1"
        // set gives gender='1', division='null' and so on, so the output cannot tell a null from
        // the text "null".
        return "StudentUpdateRequest{" +
                "gender='" + gender + '\'' +
                ", division='" + division + '\'' +
                ", englishExperience='" + englishExperience + '\'' +
                ", zhName='" + zhName + '\'' +
                ", birthday='" + birthday + '\'' +
                ", currentGrade='" + currentGrade + '\'' +
                '}';
    }
}
