/*
 * Holds an audio clip's URL and duration, and can be passed in a Bundle or Intent as a Parcelable
 * or through Java serialization.
 */
package com.dalvetec.voice.audiorecord.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AudioEntity implements Parcelable,Serializable{
    private String url;
    private long duration;

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The fields are written as url and then duration, which must match the read order in the
        // Parcel constructor.
        dest.writeString(this.url);
        dest.writeLong(this.duration);

    }
    /**
     * No-argument constructor for building an instance and filling it through the setters.
     */
    public AudioEntity(){}
    protected AudioEntity(Parcel in) {

        // Reads the fields in the same order writeToParcel wrote them; swapping these lines would
        // make the fields read the wrong bytes.
        this.url = in.readString();
        this.duration = in.readLong();
    }

    /**
     * Factory Android uses to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<AudioEntity> CREATOR = new Creator<AudioEntity>() {
        @Override
        public AudioEntity createFromParcel(Parcel in) {
            return new AudioEntity(in);
        }

        @Override
        public AudioEntity[] newArray(int size) {
            return new AudioEntity[size];
        }
    };
}
