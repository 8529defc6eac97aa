/*
 * Holds one quiz question: its title, the option texts, and two option indexes, one for the answer
 * and one for the choice made.
 */
package com.dalvetec.rtcroom.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so it can be passed whole, as long as the list given to setSelect is itself
 * serializable.
 */
public class ApplyYuelaoAnswerBean implements Serializable {
    private String title;
    /**
     * The indexes below point into this list, which is stored as given and not copied.
     */
    private List<String> select;
    // 正确答案序号
    private int ans_num;
    // 已选的序号
    private int selectNum;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getSelect() {
        return select;
    }

    public void setSelect(List<String> select) {
        this.select = select;
    }

    public int getAns_num() {
        return ans_num;
    }

    public void setAns_num(int ans_num) {
        this.ans_num = ans_num;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }
}
