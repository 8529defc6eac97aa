/*
 * Extends JsonRequestBase, implements Serializable, and holds an int status, a list of
 * ApplyYuelaoAnswerBean and a nested DataBean of exam fields. Serializing an instance also
 * serializes each ApplyYuelaoAnswerBean in answer. If that class is not Serializable, this throws
 * NotSerializableException.
 */
package com.dalvetec.rtcroom.json;

import com.dalvetec.rtcroom.model.ApplyYuelaoAnswerBean;
import com.dalvetec.voice.json.JsonRequestBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 答题实体
 */
public class JsonRequestApplyYuelaoAnswerData extends JsonRequestBase implements Serializable {

    /**
     * Null until setData is called, whereas answer starts as an empty ArrayList.
     */
    private DataBean data;
    /**
     * Defaults to 0 and is stored separately from DataBean's exam_status; nothing here keeps the
     * two in step.
     */
    private int status;
    /**
     * answer 答案
     */
    private List<ApplyYuelaoAnswerBean> answer = new ArrayList<>();

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ApplyYuelaoAnswerBean> getAnswer() {
        return answer;
    }

    public void setAnswer(List<ApplyYuelaoAnswerBean> answer) {
        this.answer = answer;
    }

    /**
     * Static and Serializable, so it is written out along with the outer object when that object
     * is serialized.
     */
    public static class DataBean implements Serializable {

        /**
         * The int fields here default to 0, while exam_type, exam_num and exam_unit are Strings
         * that default to null.
         */
        private int exam_status;
        private String exam_type;// 考试类型ID
        private String exam_num;
        private int exam_time;
        private String exam_unit;
        private int exam_ture;
        /**
         * remaining is declared last, but its accessors come first in the class.
         */
        private int remaining;

        public int getRemaining() {
            return remaining;
        }

        public void setRemaining(int remaining) {
            this.remaining = remaining;
        }


        public int getExam_status() {
            return exam_status;
        }

        public void setExam_status(int exam_status) {
            this.exam_status = exam_status;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public String getExam_num() {
            return exam_num;
        }

        public void setExam_num(String exam_num) {
            this.exam_num = exam_num;
        }

        public int getExam_time() {
            return exam_time;
        }

        public void setExam_time(int exam_time) {
            this.exam_time = exam_time;
        }

        public int getExam_ture() {
            return exam_ture;
        }

        public void setExam_ture(int exam_ture) {
            this.exam_ture = exam_ture;
        }

        public String getExam_unit() {
            return exam_unit;
        }

        public void setExam_unit(String exam_unit) {
            this.exam_unit = exam_unit;
        }
    }
}
