/*
 * Response whose data object holds four strings: cancellation content and time, coin and income.
 * DataBean is Parcelable, which lets it be put into a Bundle or Intent. Its Parcel constructor and
 * writeToParcel must use the same field order.
 */
package com.dalvetec.voice.json;

import android.os.Parcel;
import android.os.Parcelable;

public class JsonRequestDeleteAccountAgreement extends JsonRequestBase {
    private DataBean data;

    public static JsonRequestDeleteAccountAgreement getJsonObj(String json) {
        return getJsonObj(json, JsonRequestDeleteAccountAgreement.class);
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Parcelable {
        private String cancellation_content;
        private String cancellation_time;
        /**
         * coin and income are strings, so any amount math needs parsing by the caller.
         */
        private String coin;
        private String income;

        /**
         * Declared explicitly because adding the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Reads the four strings in the exact order writeToParcel writes them. Swapping or
            // adding a field on one side only shifts every later value.
            cancellation_content = in.readString();
            cancellation_time = in.readString();
            coin = in.readString();
            income = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cancellation_content);
            dest.writeString(cancellation_time);
            dest.writeString(coin);
            dest.writeString(income);
        }

        @Override
        public int describeContents() {
            // 0 because no field is a file descriptor.
            return 0;
        }

        /**
         * CREATOR is the static field Android looks up to rebuild DataBean instances and typed
         * arrays from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getCancellation_content() {
            return cancellation_content;
        }

        public void setCancellation_content(String cancellation_content) {
            this.cancellation_content = cancellation_content;
        }

        public String getCancellation_time() {
            return cancellation_time;
        }

        public void setCancellation_time(String cancellation_time) {
            this.cancellation_time = cancellation_time;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }
    }
}
