/*
 * Holds one user's id, name, status and creation time, and makes it an Android Parcelable so it
 * can cross process boundaries: writeToParcel flattens the fields, and CREATOR rebuilds an
 * instance through the Parcel constructor.
 */
package com.zenvolix.lib.common.user;

import android.os.Parcel;
import android.os.Parcelable;

import space.UserStatus;

public class FUserInfo implements Parcelable {
    public int id;
    public String name;
    public UserStatus status;
    public long createTime;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only id, name and createTime are written, in that order. The Parcel constructor must
        // read them in the same order. Status is not carried, so a rebuilt copy has status null.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeLong(this.createTime);
    }

    public static final Creator<FUserInfo> CREATOR = new Creator<FUserInfo>() {
        @Override
        public FUserInfo createFromParcel(Parcel source) {
            return new FUserInfo(source);
        }

        @Override
        public FUserInfo[] newArray(int size) {
            return new FUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public FUserInfo(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.createTime = in.readLong();
    }

    public FUserInfo() {
    }
}
