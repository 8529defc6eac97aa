/*
 * Passes a user model, a channel name and one extra string between Android components as a
 * Parcelable, written and read back field by field.
 */
package com.dalvetec.voice.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class UserChatData implements Parcelable {

    private UserModel userModel;
    private String channelName;
    private String str;

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public UserChatData() {
    }





    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order userModel, channelName, str must match the read order in the Parcel
        // constructor; changing one without the other misassigns the fields.
        dest.writeParcelable(this.userModel, flags);
        dest.writeString(this.channelName);
        dest.writeString(this.str);
    }

    protected UserChatData(Parcel in) {
        // UserModel's class loader is passed so that the nested Parcelable can be recreated.
        this.userModel = in.readParcelable(UserModel.class.getClassLoader());
        this.channelName = in.readString();
        this.str = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserChatData> CREATOR = new Parcelable.Creator<UserChatData>() {
        @Override
        public UserChatData createFromParcel(Parcel source) {
            return new UserChatData(source);
        }

        @Override
        public UserChatData[] newArray(int size) {
            return new UserChatData[size];
        }
    };
}
